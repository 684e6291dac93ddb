/*
 * Card for choosing an account type and starting account opening. The chosen position lives in
 * selectedIndex, which indexes a two-entry list of type labels, and the edit field shows the label
 * at that position. Tapping the field opens a bottom sheet whose pick updates the index and the
 * text and then runs the method callback. setSelectedAccountType sets the same two values from
 * code and fires the card's click listener instead. The open button sends a tracking action and
 * then navigates to the marketing step.
 */
package lu.cyvanex.spm.core.utils.cardView.fin4good

import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import java.util.HashMap
import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.DrawerActivity
import lu.cyvanex.spm.core.activities.modules.synthesis.HoursContactBottomSheet
import lu.cyvanex.spm.core.utils.cardView.CardViewType
import lu.cyvanex.spm.core.utils.cardView.generic.CardViewLayout
import lu.cyvanex.spm.core.utils.tracking.AdobeTracking
import lu.cyvanex.spm.data.utils.OpeningType
import lu.cyvanex.spm.data.utils.tracking.AdobeTrackingDataClass
import lu.cyvanex.spm.data.utils.tracking.BusinessLineToTrack

class AccountTypeCardView : CardViewLayout {

    /**
     * Position in accountTypeList: 0 is the optiflex label and 1 the savings label; any other
     * value makes the list lookup throw.
     */
    var selectedIndex = 0

    private lateinit var parentActivity : DrawerActivity

    /**
     * Run only after a choice in the bottom sheet, not by setSelectedAccountType.
     */
    private val method: () -> Unit

    private lateinit var accountTypeList : ArrayList<CharSequence>
    /**
     * Replaced by a new sheet on each showSpinner call.
     */
    var accountTypeBottomSheet: HoursContactBottomSheet? = null

    @JvmOverloads
    constructor(
        type: CardViewType,
        method: () -> Unit,
        activity: DrawerActivity,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(type, activity.context, null, attrs, defStyleAttr) {
        this.method = method
        parentActivity = activity
        accountTypeList = ArrayList()

        this.gradientType = CardViewLayout.GRADIENT_NONE
        this.leftViewVisibility = false

        this.containerView =
            parentActivity.layoutInflater.inflate(R.layout.cardview_account_type_selection, this, false) as ConstraintLayout
        val constraintSet = ConstraintSet()
        addView(containerView)
        constraintSet.match(containerView as ConstraintLayout, this)

        // The order of these adds fixes which index means which type.
        accountTypeList.add(resources.getString(R.string.account_account_opening_optiflex_account))
        accountTypeList.add(resources.getString(R.string.account_account_opening_savings_account))

        containerView?.findViewById<TextInputLayout>(R.id.account_type_block)?.hint = resources.getString(R.string.account_account_opening_type_account)

        // Shows the label at the initial index 0.
        containerView?.findViewById<TextInputEditText>(R.id.account_type_edit)?.setText(accountTypeList[selectedIndex])

        containerView?.findViewById<TextInputEditText>(R.id.account_type_edit)?.setOnClickListener {
            showSpinner()
        }

        containerView?.findViewById<MaterialButton>(R.id.button_open)?.isEnabled = true
        containerView?.findViewById<MaterialButton>(R.id.button_open)?.isClickable = true
        // Tracking runs before navigation; if navController is null, the safe call skips
        // navigation without error.
        containerView?.findViewById<MaterialButton>(R.id.button_open)?.setOnClickListener {
            trackOpenAccountAction()
            val bundleOpenAccountOptiFlex = Bundle()
            // The receiver gets the enum ordinal, so reordering OpeningType changes the number
            // sent.
            bundleOpenAccountOptiFlex.putInt(
                "OPENING_TYPE",
                OpeningType.ACCOUNT.ordinal
            )
            activity.navController?.navigate(
                R.id.action_openingAccountTypeSelectionFragmentImpl_to_openingAccountMarketingFragmentImpl,
                bundleOpenAccountOptiFlex
            )
        }

        this.applyCardViewState(CardViewLayout.NOT_SPECIFIED)
    }

    private fun showSpinner() {
        // The sheet opens with the current index preselected; its callback stores the picked
        // index, shows its label, then calls method.
        accountTypeBottomSheet = HoursContactBottomSheet(
            accountTypeList,
            selectedIndex,
            { accountType: CharSequence, index: Int ->
                selectedIndex = index
                containerView?.findViewById<TextInputEditText>(R.id.account_type_edit)?.setText(accountType)
                method()
            }
        )
        accountTypeBottomSheet?.show(parentActivity.supportFragmentManager, "accountTypeBottomSheet")
    }

    fun hideOpenAccountButton() {
        // GONE removes the button from the layout instead of only hiding it.
        containerView?.findViewById<MaterialButton>(R.id.button_open)?.visibility = View.GONE
    }

    fun showOpenAccountButton() {
        containerView?.findViewById<MaterialButton>(R.id.button_open)?.visibility = View.VISIBLE
    }

    /**
     * For example, index 1 shows the savings label and notifies clickListener with the container
     * as the view; method is not called here.
     */
    fun setSelectedAccountType(index: Int) {
        selectedIndex = index
        containerView?.findViewById<TextInputEditText>(R.id.account_type_edit)?.setText(accountTypeList[selectedIndex])
        this.clickListener?.onClick(containerView)
    }

    private fun trackOpenAccountAction() {
        // The tracking fields are fixed literals sent together with the action label.
        val extraData = HashMap<String, String>()
        extraData["account.type"] = "current_account"
        extraData["button.name"] = "open_account_button"
        val adobeTrackingDataClass =
            AdobeTrackingDataClass(
                "account_opening",
                "open_account",
                "open_account_step2_click_open_account_button",
                "click_open_account_button",
                extraData,
                BusinessLineToTrack.RETAIL
            )
        AdobeTracking.trackAction(
            "Click on OPEN AN ACCOUNT button",
            adobeTrackingDataClass
        )
    }
}
