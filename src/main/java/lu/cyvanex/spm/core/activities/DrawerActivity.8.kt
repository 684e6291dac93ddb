package lu.cyvanex.spm.core.activities

import androidx.appcompat.app.AlertDialog
import com.google.android.material.navigation.NavigationView
import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.modules.contact.ContactActivity
import lu.cyvanex.spm.core.activities.modules.dashboard.DashboardActivity
import lu.cyvanex.spm.core.activities.modules.invest.InvestActivity
import lu.cyvanex.spm.core.activities.modules.loansimulator.LoanSimulatorActivity
import lu.cyvanex.spm.core.activities.modules.settings.SettingsActivity
import lu.cyvanex.spm.core.activities.modules.synthesis.SynthesisActivity
import lu.cyvanex.spm.core.activities.modules.transfer.TransferActivity
import lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog as SPMAlertDialog
import lu.cyvanex.spm.core.utils.application.activities.SPMActivity
import lu.cyvanex.spm.core.utils.tracking.AdobeTracking
import lu.cyvanex.spm.data.domain.feedback.SPMFeedBackRequest
import lu.cyvanex.spm.data.models.SPMMainModelBusLine
import lu.cyvanex.spm.data.services.RetrofitClient
import lu.cyvanex.spm.data.services.comon.feedback.FeedBackApi
import lu.cyvanex.spm.data.utils.tracking.AdobeTrackingDataClass
import lu.cyvanex.spm.data.utils.tracking.BusinessLineToTrack

// Base for the drawer screens: feedback dialogs, feedback submission, menu tracking and logout tracking.
abstract class DrawerActivity : SPMActivity(),
    NavigationView.OnNavigationItemSelectedListener {


    fun openFeedback() {
        // With the feedback flag off, the unavailable dialog replaces the feedback dialog, and
        // nothing is tracked.
        if (!SPMMainModelBusLine.getInstance().getFeatureFlippingModel().getMailFeatureFlipping().getFeedback()) {
            val dialog: AlertDialog? = SPMAlertDialog.getDialog(this, SPMAlertDialog.Type.UNAVALAIBLE_FONCTIONALITY)
            dialog?.show()
            return
        }
        val dialog: AlertDialog? = SPMAlertDialog.getDialog(this, SPMAlertDialog.Type.FEEDBACK)
        dialog?.show()

        // Only the dashboard and contact screens track opening the form, each under its own state
        // and form name. Other screens show the dialog untracked.
        if (this is DashboardActivity) {
            val trackData: MutableMap<String?, String?> = HashMap()
            trackData["form.name"] = "my_feedback_form"
            val atdc = AdobeTrackingDataClass(
                "my_feedback_form",
                null,
                null,
                null,
                trackData,
                BusinessLineToTrack.BOTH
            )
            AdobeTracking.trackState(atdc)
        } else if (this is ContactActivity) {
            val trackData: MutableMap<String?, String?> = HashMap()
            trackData["form.name"] = "my_opinion_form"
            val atdc = AdobeTrackingDataClass("my_opinion", null, null, null, trackData, BusinessLineToTrack.BOTH)
            AdobeTracking.trackState(atdc)
        }
    }

    /**
     * noteApp is the rating out of 5 and is sent both in the body and as the rate.
     */
    fun sendFeedback(text: String, noteApp: Int) {
        val feedBackRequest = SPMFeedBackRequest()
        // The body is the text, a newline, then the rating out of 5. For example, "Nice" with 4
        // gives "Nice\n4/5".
        feedBackRequest.setBody(text + "\n" + noteApp + "/5")
        // The contract reference is null when no primary contract model is selected or it has no
        // current contract.
        feedBackRequest.setPrimaryContract(
            if (SPMMainModelBusLine.getInstance().getSelectPrimaryContractModel() == null) null else SPMMainModelBusLine.getInstance()
                .getSelectPrimaryContractModel()!!
                .getCurrentPrimaryContract()?.getPrimaryContractReference()
        )
        feedBackRequest.setRate(noteApp)
        // Nothing is sent only when there is no rating (0 or less) and the text is empty. A rating
        // with empty text, or text with no rating, is still sent.
        if (noteApp <= 0 && "" == text) {
            return
        }
        val feedBackApi = RetrofitClient.buildMessageApi(spmContext, FeedBackApi::class.java)
        val call = feedBackApi.sendFeedBack(feedBackRequest)

        RetrofitClient.callWithHttpResponse(call, { response ->
            if (response.code() == 204) {
                val dialog = SPMAlertDialog.getDialog(
                    this@DrawerActivity,
                    SPMAlertDialog.Type.FEEDBACK_SUCCESS
                )
                dialog?.show()
            }
        }, { t ->
            val dialog = SPMAlertDialog.getDialog(
                this@DrawerActivity,
                SPMAlertDialog.Type.FEEDBACK_ERROR
            )
            dialog?.show()
        })
    }

    private fun trackMenuAction(navId: Int) {
        var tracking = false
        var pageName: String? = null
        var buttonName: String? = null
        var menuItemName: String? = null
        var actionName: String? = null
        var actionToTrack: String? = null
        var trackBusinessLine: BusinessLineToTrack? = BusinessLineToTrack.BOTH

        when (navId) {
            R.id.nav_dashboard -> {
                tracking = true
                pageName = getPageName()
                buttonName = "dashboard_menu_item"
                menuItemName = "dashboard"
                actionName = "Click on \"dashboard \"menu item"
                actionToTrack = "click_dashboard_menu_item"
            }
            R.id.nav_credits -> {
                tracking = true
                pageName = getPageName()
                // Only credit is tracked for the retail business line. Every other item is tracked
                // for both.
                trackBusinessLine = BusinessLineToTrack.RETAIL
                buttonName = "credit_menu_item"
                menuItemName = "credit"
                actionName = "Click on CREDIT menu item"
                actionToTrack = "click_credit_menu_item"
            }
            R.id.nav_mes_comptes -> {
                tracking = true
                pageName = getPageName()
                buttonName = "account_menu_item"
                menuItemName = "account"
                actionName = "Click on \"account\" menu item"
                actionToTrack = "click_account_menu_item"
            }
            R.id.nav_paiements -> {
                tracking = true
                pageName = getPageName()
                buttonName = "payment_menu_item"
                menuItemName = "payment"
                actionName = "Click on \"payment\" menu item"
                actionToTrack  = "click_payment_menu_item"
            }
            R.id.nav_investir -> {
                tracking = true
                // Invest is always tracked as from the dashboard page, whatever screen the menu
                // was opened on.
                pageName = "dashboard"
                buttonName = "invest_menu_item"
                menuItemName = "invest"
                actionName = "Click on INVEST item from the menu"
                actionToTrack = "click_invest_menu_item"
            }
            R.id.nav_marches -> {
                tracking = true
                pageName = getPageName()
                buttonName = "market_menu_item"
                menuItemName = "infoFin"
                actionName = "Click on \"market\" menu item"
                actionToTrack = "click_market_menu_item"
            }
            R.id.nav_parametres -> {
                tracking = true
                pageName = getPageName()
                buttonName = "settings_menu_item"
                menuItemName = "settings"
                actionName = "Click on \"settings\" menu item"
                actionToTrack = "click_settings_menu_item"
            }
            R.id.nav_contact -> {
                tracking = true
                pageName = getPageName()
                buttonName = "contact_menu_item"
                menuItemName = "contact"
                actionName = "Click on \"contact\" menu item"
                actionToTrack = "click_contact_menu_item"
            }
            else -> tracking = false
        }

        // Every tracked branch sets all these fields, so this check also lets them be used as
        // non-null below.
        if (tracking && menuItemName != null && buttonName != null && pageName != null && actionName != null && actionToTrack != null) {
            val trackData: MutableMap<String?, String?> = HashMap()
            trackData["button.name"] = buttonName
            trackData["menuitem.name"] = menuItemName
            val atdc = AdobeTrackingDataClass(
                pageName,
                null,
                null,
                actionToTrack,
                trackData,
                trackBusinessLine
            )
            AdobeTracking.trackAction(actionName, atdc)
        }
    }

    /**
     * Maps the current screen to the page name used in menu tracking. Any screen not listed falls
     * back to "other".
     */
    private fun getPageName(): String {
        return when (this) {
            is DashboardActivity -> {
                "dashboard"
            }
            is SynthesisActivity -> { "account" }
            is TransferActivity -> { "payment" }
            is SettingsActivity -> { "settings" }
            is LoanSimulatorActivity -> { "credit" }
            is ContactActivity -> { "contact" }
            is InvestActivity -> { "infoFin" }
            else -> { "other" }
        }
    }

    /**
     * Logout is always tracked against the dashboard page, with the button name also used as the
     * trigger.
     */
    private fun trackLogOutButtonAction() {
        val trackData: MutableMap<String?, String?> = HashMap()
        trackData["button.name"] = "logout_button"
        trackData["logout.trigger"] = "logout_button"
        val atdc = AdobeTrackingDataClass(
            "dashboard", null, null, "click_logout_button", trackData,
            BusinessLineToTrack.BOTH
        )

        AdobeTracking.trackAction("Click on logoff button", atdc)
    }
}
