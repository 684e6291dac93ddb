/*
 * Lists the contact options offered before login as cards in a vertical RecyclerView. onCreateView
 * looks up the app code for the current flavor, builds the cards for that code, hands them to a
 * RecyclerViewAdapter and records a page-view event. Each card carries its own listener: mail
 * opens a send chooser, and agency asks for confirmation before opening a browser link. Phone and
 * blocked card record a tracking action, then show a call dialog. The fragment casts its host to
 * DrawerActivity, and the listeners cast it to LoginContactActivityImpl, so a different host
 * throws ClassCastException.
 */
package lu.cyvanex.spm.core.activities.login.contact

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.DrawerActivity
import lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog
import lu.cyvanex.spm.core.utils.application.activities.SPMFragment
import lu.cyvanex.spm.core.utils.cardView.CardViewType
import lu.cyvanex.spm.core.utils.cardView.generic.CardViewLayout
import lu.cyvanex.spm.core.utils.cardView.generic.RecyclerViewAdapter
import lu.cyvanex.spm.core.utils.tracking.AdobeTracking
import lu.cyvanex.spm.data.models.SPMModel
import lu.cyvanex.spm.data.utils.tracking.AdobeTrackingDataClass
import lu.cyvanex.spm.data.utils.tracking.BusinessLineToTrack

class LoginContactFragmentImpl : SPMFragment() {

    /**
     * Null until onCreateView runs, then replaced on each view creation.
     */
    private var cardsListAdapter: RecyclerViewAdapter? = null

    // ==================================================================================================================
    // MARK: Fragment Lifecycle
    // ==================================================================================================================

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.login_contact, container, false)

        // The app code decides which card set getCardview builds.
        val currentAppCode = SPMModel.getInstance().getAppCode(spmContext.applicativeConstants.flavor)
        this.cardsListAdapter = RecyclerViewAdapter(getCardview(currentAppCode), currentAppCode, activity as DrawerActivity)

        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerViewContact)
        // LinearLayoutManager defaults to a vertical list, so the cards stack in the order
        // getCardview added them.
        recyclerView.layoutManager = LinearLayoutManager(view.context)
        recyclerView.adapter = this.cardsListAdapter

        // The page view is recorded each time the view is created, not just once per fragment
        // instance.
        trackState()
        return view
    }

    // ==================================================================================================================
    // MARK: Cards creation and configuration
    // ==================================================================================================================

    private fun getCardview(appFlavor: String): ArrayList<View> {
        val cardviews = ArrayList<View>()
        // "SPM" yields three cards (mail, phone, agency) and "SPM_WM" yields two (phone, blocked
        // card). Any other code returns an empty list, and the screen then shows no cards.
        when (appFlavor) {
            "SPM" -> {
                var cardView = ContactCardViewLayout(CardViewType.MAIL, this.contactByMail(), activity as DrawerActivity)
                cardView.cardViewState = CardViewLayout.ENABLE
                cardviews.add(cardView)

                cardView = ContactCardViewLayout(CardViewType.PHONE, this.contactByPhone(), activity as DrawerActivity)
                cardView.cardViewState = CardViewLayout.ENABLE
                cardviews.add(cardView)

                cardView = ContactCardViewLayout(CardViewType.AGENCY, this.contactByAgency(), activity as DrawerActivity)
                cardView.cardViewState = CardViewLayout.ENABLE
                cardviews.add(cardView)
            }

            "SPM_WM" -> {
                // Uses the same phone listener as the "SPM" set, so taps are tracked under the
                // same phone_contact action, with only the card type differing.
                var cardView = ContactCardViewLayout(CardViewType.PHONEWM, this.contactByPhone(), activity as DrawerActivity)
                cardView.cardViewState = CardViewLayout.ENABLE
                cardviews.add(cardView)

                cardView = ContactCardViewLayout(CardViewType.CARDBLOCKEDWM, this.contactByBlockedCard(), activity as DrawerActivity)
                cardView.cardViewState = CardViewLayout.ENABLE
                cardviews.add(cardView)
            }
        }

        return cardviews
    }

    // ==================================================================================================================
    // MARK: Cards listener
    // ==================================================================================================================

    private fun contactByMail(): View.OnClickListener {
        // A new listener is created per call, and each card gets its own instance.
        return View.OnClickListener {
            val mIntent = Intent(Intent.ACTION_SEND)
            mIntent.type = "text/plain"
            // EXTRA_EMAIL takes a String array of recipients, hence the single-element arrayOf.
            mIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(getString(R.string.contact_login_widget_mail_link)))
            // The chooser lets the user pick which app sends the mail.
            startActivity(Intent.createChooser(mIntent, "Send mail..."))
        }
    }

    private fun contactByPhone(): View.OnClickListener {
        return View.OnClickListener {
            val map = HashMap<String, String?>()
            map["button.name"] = "phone_contact"

            val adobeTracking = AdobeTrackingDataClass(
                page = "login_contact",
                sequence = "assistance_call",
                step = "assistance_call_step1_click_phone_contact",
                userAction = "click_phone_contact",
                otherData = map,
                businessLineToTrack = BusinessLineToTrack.WM
            )

            // The action is recorded before the dialog appears, so it is counted even if the user
            // then cancels the call.
            AdobeTracking.trackAction("Click on contact us widget", adobeTracking)

            val number = this.getString(R.string.contact_login_widget_phone_number)
            // The number comes from a string resource and is shown in a dialog rather than dialled
            // directly.
            AlertDialog.getPhoneNumberCallDialog(activity as LoginContactActivityImpl, number, "call").show()
        }
    }

    private fun contactByAgency(): View.OnClickListener {
        return View.OnClickListener {

            // Only the positive handler is supplied, and it opens the agency link in a browser.
            // The other callbacks are null, so dismissing does nothing extra.
            val dialog = AlertDialog.getDialog(activity as LoginContactActivityImpl, AlertDialog.Type.REDIRECT_NAVIGATOR, null, null, { _, _ ->
                val link = getString(R.string.contact_login_widget_agency_link)
                val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
                startActivity(browserIntent)
            }, null)
            // getDialog may return null, in which case no dialog is shown.
            dialog?.show()
        }
    }

    private fun contactByBlockedCard(): View.OnClickListener {
        return View.OnClickListener {
            val map = HashMap<String, String?>()
            map["button.name"] = "card_block"

            val adobeTracking = AdobeTrackingDataClass(
                page = "login_contact",
                sequence = "card_block_call",
                step = "card_block_call_step1_click_card_block",
                userAction = "click_card_block",
                otherData = map,
                businessLineToTrack = BusinessLineToTrack.WM
            )

            AdobeTracking.trackAction("Click on card block widget", adobeTracking)

            // Reads the blocked-card number from its own resource, distinct from the general phone
            // number.
            val number = this.getString(R.string.contact_numbers_widget_card_blocked_number)
            AlertDialog.getPhoneNumberCallDialog(activity as LoginContactActivityImpl, number, "card_block_call").show()
        }
    }

    private fun trackState() {
        // Sequence, step and userAction are null because this records the page state rather than a
        // user action.
        val adobeTracking = AdobeTrackingDataClass(
            page = "login_contact",
            sequence = null,
            step = null,
            userAction = null,
            businessLineToTrack = BusinessLineToTrack.WM
        )
        AdobeTracking.trackState(adobeTracking)
    }

}
