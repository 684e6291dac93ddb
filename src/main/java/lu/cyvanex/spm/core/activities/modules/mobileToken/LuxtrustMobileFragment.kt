/*
 * Shows a settings screen as a vertical list of cards: an information card, a card for the store
 * download and credential recovery, and, outside the "wm" flavor, a contact card with a
 * documentation link. Credential recovery either asks the server at once for an order number and
 * phone, or first launches a signature activity and marks the shared bus-line model's app-to-app
 * state. Whenever that state reads EXECUTE on resume, the same server call runs. Its result is
 * written into the host SettingsActivity's phone model and decides whether the phone screen or the
 * error screen opens. Screen display and every button click are sent to the tracking helper.
 */
package lu.cyvanex.spm.core.activities.modules.mobileToken

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import java.io.Serializable
import java.util.Locale

import lu.cyvanex.spm.core.BuildConfig
import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.DrawerActivity
import lu.cyvanex.spm.core.activities.GenericSignatureActivity
import lu.cyvanex.spm.core.activities.modules.settings.SettingsActivity
import lu.cyvanex.spm.core.activities.navigateWithTryCatch
import lu.cyvanex.spm.core.utils.SPMUtils
import lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog
import lu.cyvanex.spm.core.utils.application.activities.SPMFragment
import lu.cyvanex.spm.core.utils.cardView.CardViewType
import lu.cyvanex.spm.core.utils.cardView.generic.CardViewLayout
import lu.cyvanex.spm.core.utils.cardView.generic.GenericContactCardView
import lu.cyvanex.spm.core.utils.cardView.generic.GenericDocDataClass
import lu.cyvanex.spm.core.utils.cardView.generic.RecyclerViewAdapter
import lu.cyvanex.spm.core.utils.cardView.luxtrust.LuxtrustMobileDiscoverCardView
import lu.cyvanex.spm.core.utils.cardView.luxtrust.LuxtrustMobilePasswordForgottenCardView
import lu.cyvanex.spm.core.utils.tracking.AdobeTracking
import lu.cyvanex.spm.data.controllers.modules.mobile_token.LuxtrustMobilePhoneController
import lu.cyvanex.spm.data.domain.authentication.CallUsage
import lu.cyvanex.spm.data.domain.authentication.orely.App2AppState
import lu.cyvanex.spm.data.domain.authentication.orely.OrelyChallengeContext
import lu.cyvanex.spm.data.domain.luxtrustmobilesms.LTOrderNumberSMSResponse
import lu.cyvanex.spm.data.models.SPMMainModelBusLine
import lu.cyvanex.spm.data.models.SPMModel
import lu.cyvanex.spm.data.utils.context.SPMContext
import lu.cyvanex.spm.data.utils.tracking.AdobeTrackingDataClass
import lu.cyvanex.spm.data.utils.tracking.BusinessLineToTrack

class LuxtrustMobileFragment : SPMFragment() {

    companion object {
        const val INTENT_TAG_LAUNCH_GET_MOBILE_TOKEN = "param_get_mobile_token"
        const val INTENT_TAG_LAUNCH_MOBILE_TOKEN = "param_discover_mobile_token"
    }
    /**
     * Stays null until onCreateView builds it from the card list.
     */
    private var recyclerViewAdapter: RecyclerViewAdapter? = null

    /**
     * Replaced on every onCreateView, so it always holds the same card instances the current
     * adapter was given.
     */
    var arrayList = ArrayList<View>()
    /**
     * Runs the order-number request and reports back through separate success and failure
     * callbacks.
     */
    private val controller = LuxtrustMobilePhoneController()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment framework attaches the returned view to its
        // container.
        val view = inflater.inflate(R.layout.luxtrust_mobile_fragment, container, false)
        (activity as DrawerActivity).appBarLayout?.setExpanded(true)
        // The cards must exist before the adapter, which receives this list in its constructor.
        arrayList = getCardview()

        recyclerViewAdapter = RecyclerViewAdapter(arrayList, spmContext.applicativeConstants.flavor, activity as DrawerActivity)

        view.findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(view.context)
            adapter = recyclerViewAdapter
        }

        // Runs once per view creation, so returning to the fragment without recreating its view
        // does not report the screen again.
        trackScreenState()
        return view
    }

    /**
     * on view resume, get order number, contact phone and navigate to fragment
     */
    override fun onResume() {
        super.onResume()
        // Any resume while the shared state is EXECUTE triggers the fetch. The success callback
        // resets the state to NONE, so a later resume does not fetch again.
        if (SPMMainModelBusLine.getInstance().app2AppState == App2AppState.EXECUTE) {
            getOrderNumberForSMSResend()
        } else if ((activity as SettingsActivity).navToLuxtrustFromDashboardWithDelayDepass) {
            (activity as SettingsActivity).refreshTopBar(true, false, false, false, false)
        }
    }

    /**
     * Function used to configure card
     */
    private fun getCardview(): ArrayList<View> {
        // Built in display order, so the discover card is first, the recovery card second and the
        // contact card, when present, last.
        val cardLuxtrustList = ArrayList<View>()

        val card1 = LuxtrustMobileDiscoverCardView(CardViewType.LUXTRUSTDISCOVER, getDiscoverClickListener(), activity as SettingsActivity)
        card1.cardViewState = CardViewLayout.DISABLE
        cardLuxtrustList.add(card1)

        val card2 = LuxtrustMobilePasswordForgottenCardView(CardViewType.LUXTRUSTPASSWORDFORGOTTEN, getStoreLogoClickListener(), getPasswordForgottenClickListener(), activity as SettingsActivity)
        card2.cardViewState = CardViewLayout.DISABLE
        cardLuxtrustList.add(card2)

        // isWM compares the runtime flavor exactly, so the list has three cards for any flavor
        // other than "wm" and two for "wm".
        if (!isWM()) {
            val cardContactList = GenericContactCardView(CardViewType.DISCOVER_CREDIT_CARDS_CONTACT, null, activity as DrawerActivity, null, getDocumentsData(), null)
            cardContactList.cardViewState = CardViewLayout.ENABLE
            cardLuxtrustList.add(cardContactList)
        }

        return cardLuxtrustList
    }

    /**
     * Function used to be redirected to the luxtrust mobile information page
     */
    private fun getDiscoverClickListener(): View.OnClickListener {
        // Each click rebuilds the URL, so a language change made while the screen is open is
        // picked up on the next click.
        return View.OnClickListener {
            // Only the two-letter language is used, e.g. "fr" from a French locale; an unmatched
            // value such as "it" gets the default page.
            val language = Locale.getDefault().language
            val luxtrustLink: String = urlBuilder(language)
            trackButtonsClick(CardViewType.LUXTRUSTDISCOVER)

            // The link opens only from the dialog's positive button; getDialog may return null, in
            // which case nothing is shown or opened.
            AlertDialog.getDialog(activity as SettingsActivity, AlertDialog.Type.REDIRECT_NAVIGATOR, positiveListener = DialogInterface.OnClickListener { _: DialogInterface, _: Int ->
                SPMUtils.launchLink(activity as SettingsActivity, (activity as SettingsActivity).context, luxtrustLink)
            })?.show()
        }
    }

    /**
     * Function used to be redirected to store for download luxtrust application
     */
    private fun getStoreLogoClickListener(): View.OnClickListener {
        return View.OnClickListener {
            val playStoreLink: String = "https://play.google.com/store/apps/details?id=com.LuxTrustMobile"
            // A null card type sends tracking to the download branch, which requires this non-null
            // URL as its link name.
            trackButtonsClick(null, Uri.parse(playStoreLink).toString())
            // Uses a plain ACTION_VIEW intent, so the system chooses which app handles the store
            // page.
            this.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(playStoreLink)))
        }
    }

    /**
     * Function used to make signature and redirect to phone number screen
     */
    private fun getPasswordForgottenClickListener(): View.OnClickListener {
        return View.OnClickListener {
            // The click is tracked before either branch runs, so both paths report it.
            trackButtonsClick(CardViewType.LUXTRUSTPASSWORDFORGOTTEN)
            (activity as SettingsActivity).showLoader()
            // A null status is treated like an inactive one and leads to the signature path.
            val stepUpStatus = SPMModel.getInstance().user.stepUpStatus
                if (stepUpStatus?.isActive == true){
                    // With an active step-up no signature is requested; the loader shown above is
                    // hidden in the request's callbacks.
                    getOrderNumberForSMSResend()
                } else{
                    (activity as SettingsActivity).showLoader()
                    // Set before launching the signature flow. onResume fetches only on EXECUTE,
                    // so this value by itself does not start the fetch on return.
                    SPMMainModelBusLine.getInstance().app2AppState = App2AppState.VALIDATE_SIGNATURE
                    val intent = Intent(activity, GenericSignatureActivity::class.java)
                    // Null when no primary contract model or reference is present; the extra is
                    // then stored as null.
                    val primaryContract: String? = SPMMainModelBusLine.getInstance().selectPrimaryContractModel?.currentPrimaryContract?.primaryContractReference
                    // These string keys must match the ones GenericSignatureActivity reads; a
                    // mismatch would leave its arguments empty.
                    intent.putExtra("PRIMARY_CONTRACT_ARG", primaryContract)
                    intent.putExtra("CALL_USAGE_ARG", CallUsage.StepUp.value)
                    intent.putExtra("BUS_CONSTANT_ARG", "RESEND_INITIAL_SMS_LUXTRUST")
                    val orelyChallengeContext = OrelyChallengeContext()
                    orelyChallengeContext.operation = resources.getString(R.string.orely_title_luxtrust_information)
                    // The explicit cast selects the Serializable overload of putExtra.
                    intent.putExtra("ORELY_CHALLENGE_CONTEXT_ARG", orelyChallengeContext as Serializable)
                    // Started from the activity, so the result for request code 101 is delivered
                    // to the activity's onActivityResult, not to this fragment's.
                    requireActivity().startActivityForResult(
                        intent,
                        101
                    )
                }
            }
        }

    /**
     * get orderNumber for SMS resend before calling
     */
    private fun getOrderNumberForSMSResend() {
        // Responses arrive after the click or resume, so each callback checks that the fragment is
        // still attached before touching the activity.
        controller.getOrderNumberForSMSResend(spmContext as SPMContext, { response: LTOrderNumberSMSResponse ->
            // The fragment may be detached by the time the response arrives.
            if (activity == null) return@getOrderNumberForSMSResend
            (activity as SettingsActivity).luxtrustMobilePhoneModel.hasNeedToOrderNewCertificate = response.orderNewCertificate
            (activity as SettingsActivity).luxtrustMobilePhoneModel.orderNumber = response.orderNumber
            (activity as SettingsActivity).luxtrustMobilePhoneModel.receivePhone = response.phoneNumber
            (activity as SettingsActivity).hideLoader()
            // Cleared only on success; after a failure the state stays as it was, so the next
            // resume can try again.
            SPMMainModelBusLine.getInstance().app2AppState = App2AppState.NONE
            // The phone number alone picks the route: "+352…" goes to the phone screen, while null
            // or "" goes to the error screen.
            if (!(activity as SettingsActivity).luxtrustMobilePhoneModel.receivePhone.isNullOrEmpty()) {
                (activity as SettingsActivity).navController?.navigateWithTryCatch(spmContext as SPMContext, R.id.action_nav_luxtrust_mobile_to_nav_luxtrust_mobile_phone)
            } else {
                (activity as SettingsActivity).navController?.navigateWithTryCatch(spmContext as SPMContext, R.id.action_nav_luxtrust_mobile_to_nav_luxtrust_mobile_error)
            }
        },
        {
            // When detached, the failure is dropped silently, with no loader change and no dialog.
            if (activity != null) {
                (activity as SettingsActivity).hideLoader()
                AlertDialog.getDialog(requireActivity(), AlertDialog.Type.GENERIC_TECHNICAL_ERROR, null, null, null, null)?.show()
            }
        })
    }

    /**
     * Function used to get documentation data
     */
    private fun getDocumentsData(): ArrayList<GenericDocDataClass> {
        val creditCardContactDataList = ArrayList<GenericDocDataClass>()

        creditCardContactDataList.apply {
            // A single entry pairing a title string with a documentation URL string, both read
            // from resources at build time of the card.
            add(GenericDocDataClass(resources.getString(R.string.luxtrustMobile_header_titel),resources.getString(R.string.luxtrustMobile_label_documentation_url)))
        }
        return creditCardContactDataList
    }

    /**
     * Function used to build url to download luxtrust application base on the users lang and the flavour
     * @param value the user's language code
     */
    private fun urlBuilder(value: String): String {
        // Fallback for the retail flavor and any unmatched language.
        var url: String = "https://www.bank.example/en/individuals/bank-account/online-services/luxtrust-mobile.html"
        // Reads the build-time flavor and ignores case, unlike isWM, which reads the runtime
        // context flavor.
        if (BuildConfig.FLAVOR.equals("wm", true)) {
            url = "https://wealth.example/lu/en/what-we-do/digital-bank/mywealth/luxtrust-mobile.html"
            // Only "fr", "de" and "nl" get their own page; every other language keeps the default
            // page set just above.
            when (value) {
                "fr" -> {url = "https://wealth.example/lu/fr/what-we-do/digital-bank/mywealth/luxtrust-mobile.html"}
                "de" -> {url = "https://wealth.example/lu/de/what-we-do/digital-bank/mywealth/luxtrust-mobile.html"}
                "nl" -> {url = "https://wealth.example/lu/de/what-we-do/digital-bank/mywealth/luxtrust-mobile-nl.html"}
            }

        } else {
            // "nl" deliberately leaves the default retail page in place, while "fr" and "de"
            // switch to localized pages.
            when (value) {
                "nl" -> { url }
                "fr" -> {url = "https://www.bank.example/fr/particuliers/comptes-bancaires/services-en-ligne/luxtrust-mobile.html"}
                "de" -> {url = "https://www.bank.example/de/Privatkunden/bank-konto/online-dienste/luxtrust-mobile.html"}
            }
        }
        return url
    }

    /**
     * Function used to determine if current flavor is retail or wm
     * @return true if the current flavor is wm
     */
    private fun isWM(): Boolean {
        // Case-sensitive, so "WM" would count as not wm.
        return getSPMContextImpl().applicativeConstants.flavor == "wm"
    }

    /**
     * Track screen state
     */
    private fun trackScreenState() {
        // The business line is always RETAIL, whatever the flavor.
        val atdc = AdobeTrackingDataClass("luxtrust_landing", null, null, null, businessLineToTrack = BusinessLineToTrack.RETAIL)
        AdobeTracking.trackState(atdc)
    }

    /**
     * Track button click
     */
    private fun trackButtonsClick(cardType: CardViewType?, url: String? = null) {
        var eventString: String
        var buttonName = HashMap<String, String>()

        // Null or any card type other than the two listed falls to the download branch.
        when (cardType) {
            CardViewType.LUXTRUSTDISCOVER -> {
                eventString = "Click on DISCOVER LUXTRUST MOBILE button"
                buttonName["button.name"] = "discover_luxtrust_mobile"
                // Discover sends both button and link names, while recovery sends only a button
                // name.
                buttonName["link.name"] = "discover_luxtrust_mobile"
                AdobeTracking.trackAction(eventString, AdobeTrackingDataClass("luxtrust_landing", null, null,
                    "click_discover_luxtrust_mobile", buttonName, BusinessLineToTrack.RETAIL))
            }
            CardViewType.LUXTRUSTPASSWORDFORGOTTEN -> {
                eventString = "Click on RECOVER LUXTRUST CREDENTIALS button"
                buttonName["button.name"] = "recover_luxtrust_credentials"
                AdobeTracking.trackAction(eventString, AdobeTrackingDataClass("luxtrust_landing", null, null,
                    "click_recover_luxtrust_credentials", buttonName, BusinessLineToTrack.RETAIL))
            }
            else -> {
                eventString = "Click on DOWNLOAD MOBILE LUXTRUST APP button"
                buttonName["button.name"] = "download_mobile_luxtrust_app"
                // Throws if a caller reaches this branch without a URL; the store listener always
                // passes one.
                buttonName["link.name"] = url!!
                AdobeTracking.trackAction(eventString, AdobeTrackingDataClass("luxtrust_landing", null, null,
                    "click_download_mobile_luxtrust_app", buttonName, BusinessLineToTrack.RETAIL))
            }
        }
    }
}
