/*
 * Builds a dashboard card that holds a search field and a search button, and opens another
 * navigation destination with the typed phrase. The init block inflates the card layout and then
 * wires the field and the button. The search button and the keyboard search action both end in the
 * same click listener from getInvestClickListener. A text watcher enables the button only once the
 * field holds three or more characters. On each search the listener first records a tracking event
 * chosen by the parent activity's class, then navigates with the phrase in a bundle.
 */
package lu.cyvanex.spm.core.utils.cardView.invest

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.DrawerActivity
import lu.cyvanex.spm.core.activities.modules.dashboard.DashboardActivity
import lu.cyvanex.spm.core.activities.modules.dashboardInvest.DashboardInvestActivity
import lu.cyvanex.spm.core.utils.cardView.CardViewType
import lu.cyvanex.spm.core.utils.cardView.generic.CardViewLayout
import lu.cyvanex.spm.core.utils.tracking.AdobeTracking
import lu.cyvanex.spm.data.utils.tracking.AdobeTrackingDataClass
import lu.cyvanex.spm.data.utils.tracking.BusinessLineToTrack

class InvestCardView @JvmOverloads constructor(type: CardViewType, clickListener: View.OnClickListener?, activity: DrawerActivity, attrs: AttributeSet? = null, defStyleAttr: Int = 0): CardViewLayout(type, activity.context, clickListener, attrs, defStyleAttr) {

    /**
     * Kept so that the click listener and the tracking code can reach navController and check the
     * activity's class after construction ends.
     */
    private val parentActivity: DrawerActivity

    init {
        this.parentActivity = activity
        this.gradientType = GRADIENT_NONE
        this.leftViewVisibility = true
        // Inflated without attaching to the card, then added explicitly on the next lines so it
        // becomes the card's only content.
        this.containerView = activity.layoutInflater.inflate(R.layout.cardview_invest, this, false) as ConstraintLayout
        val cs = ConstraintSet()
        this.addView(this.containerView)
        cs.match(this.containerView as ConstraintLayout, this)

        (this.containerView as ConstraintLayout).findViewById<TextInputEditText>(R.id.search).setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                // Closes the soft keyboard whenever the search field loses focus.
                activity.hideKeyboard(
                    v
                )
            }
        }
        // The keyboard "search" action behaves like the search button once at least 3 characters are typed
        (this.containerView as ConstraintLayout).findViewById<TextInputEditText>(R.id.search).setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH && this.findViewById<TextInputEditText>(R.id.search).text.toString().length > 2) {
                // A new listener is built on each action, and it is passed the text field rather
                // than the button; the listener ignores its view argument, so the result is the
                // same.
                val clickLsitener = this.getInvestClickListener(activity)
                clickLsitener.onClick(v)
                // Clearing the field after navigating also makes the text watcher disable the
                // button again, because the length drops to 0.
                this.findViewById<TextInputEditText>(R.id.search).setText("")
                activity.hideKeyboard(v)
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
        (this.containerView as ConstraintLayout).findViewById<TextInputEditText>(R.id.search).addTextChangedListener(object: TextWatcher {
            // Uses the same threshold as the keyboard path: "abc" (length 3) enables the button,
            // and "ab" (length 2) disables it.
            override fun afterTextChanged(s: Editable) { findViewById<MaterialButton>(R.id.button_search).isEnabled = s.length >= 3 }
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) { }
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) { }
        })

        (this.containerView as ConstraintLayout).findViewById<MaterialButton>(R.id.button_search).setOnClickListener(this.getInvestClickListener(activity))
    }

    private fun getInvestClickListener(activity: Activity): View.OnClickListener {
        return View.OnClickListener {
            // The text is read when the click happens, not when the listener is created.
            var text = this@InvestCardView.findViewById<TextInputEditText>(R.id.search).text.toString()
            // Input of two characters or fewer is sent as an empty phrase, so "ab" navigates with
            // SEARCH_TEXT set to "" instead of being blocked.
            if (text.length <= 2) text = ""
            this.trackSearchButtonAction(text)
            val bundle = Bundle()
            bundle.putString("SEARCH_TEXT", text)
            // If navController is null, navigation is skipped without error, but the tracking
            // event has already been sent.
            this.parentActivity.navController?.navigate(R.id.action_nav_dashboard_to_nav_marches, bundle)
        }
    }

    /**
     * Only the two checked activity classes produce an event; any other parent activity records
     * nothing.
     */
    private fun trackSearchButtonAction(searchPhrase: String) {
        if (this.parentActivity is DashboardActivity) {
            val clickData = hashMapOf<String, String>()
            clickData["button.name"] = "asset_search"
            // The dashboard event leaves out the search phrase, whereas the invest event adds it
            // under search.phrase.
            val data = AdobeTrackingDataClass("dashboard", null, null, "click_asset_search", clickData, BusinessLineToTrack.WM)
            AdobeTracking.trackAction("Click on search button", data)
        } else if (this.parentActivity is DashboardInvestActivity) {
            val clickData = hashMapOf<String, String>()
            clickData["button.name"] = "search_funds"
            clickData["search.phrase"] = searchPhrase
            val data = AdobeTrackingDataClass("invest_landing_page", null, null, "click_search_funds", clickData, BusinessLineToTrack.BOTH)
            AdobeTracking.trackAction("Click on search button", data)
        }
    }
}
