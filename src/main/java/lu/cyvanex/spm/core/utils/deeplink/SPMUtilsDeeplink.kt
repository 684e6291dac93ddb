/*
 * Routes an incoming deeplink URL to a target by checking, in a fixed order, whether the URL
 * contains one of the tags of SPMUtilsDeeplinkData. On a match it passes the entry to
 * completionHandle, and the caller performs the navigation. The returned flag is true for every
 * matched tag, even when a flavor check, feature flag or device check suppresses the callback. A
 * URL that matches no tag returns false and triggers no callback.
 */
package lu.cyvanex.spm.core.utils.deeplink

import android.text.SpannableString
import androidx.appcompat.app.AlertDialog
import androidx.biometric.BiometricManager
import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.DrawerActivity
import lu.cyvanex.spm.data.models.SPMMainModelBusLine
import lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog as SPMAlertDialog

object SPMUtilsDeeplink {
    fun handleDeeplink(activity: DrawerActivity, url: String, completionHandle: (SPMUtilsDeeplinkData) -> Unit): Boolean {
        var handle = false

        // Checks run top to bottom and stop at the first tag found anywhere in the URL, so a URL
        // that carries several tags is routed only by the earliest branch; matching is
        // case-sensitive.
        if (url.contains(SPMUtilsDeeplinkData.INFO_LTM_TAG.tag)) {
            handle = true
            completionHandle(SPMUtilsDeeplinkData.INFO_LTM_TAG)
        } else if (url.contains(SPMUtilsDeeplinkData.INFO_DISCOVER_GREEN_MOBILITY_LOAN_TAG.tag)) {
            handle = true
            // The "wm" flavor recognises this link but never calls completionHandle; the same
            // guard is repeated on the loan simulator, invest and genius branches.
            if (activity.spmContext.applicativeConstants.flavor != "wm") {
                completionHandle(SPMUtilsDeeplinkData.INFO_DISCOVER_GREEN_MOBILITY_LOAN_TAG)
            }
        } else if (url.contains(SPMUtilsDeeplinkData.INFO_DISCOVER_CREDIT_CARDS_TAG.tag)) {
            handle = true
            // Gated by the card subscription flag read from SPMMainModelBusLine.instance; when the
            // flag is off, the link is still reported as handled.
            if (SPMMainModelBusLine.instance.featureFlippingModel.mailFeatureFlipping.card_subscription_visible){
                completionHandle(SPMUtilsDeeplinkData.INFO_DISCOVER_CREDIT_CARDS_TAG)
            }
        } else if (url.contains(SPMUtilsDeeplinkData.INFO_BIOMETRIC_TAG.tag)) {
            val dialog: AlertDialog?

            handle = true
            val biometricManager = BiometricManager.from(activity)
            // Only devices without biometric hardware get the alert; it closes the activity
            if (biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) != BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE) {
                // Any result other than missing hardware, such as hardware present with nothing
                // enrolled, still forwards the tag to the caller.
                completionHandle(SPMUtilsDeeplinkData.INFO_BIOMETRIC_TAG)
            } else {
                dialog = SPMAlertDialog.getDialog(
                    activity,
                    SPMAlertDialog.Type.CUSTOM_TITLE_AND_MESSAGE,
                    null,
                    SpannableString(activity.resources.getString(R.string.biometric_deeplink_alert_no_biometrics)),
                    { _, _ -> activity.finish() }, null
                )
                // If getDialog returns null, nothing is shown and the activity stays open.
                dialog?.show()
            }
        } else if (url.contains(SPMUtilsDeeplinkData.INFO_LOAN_SIMULATOR_TAG.tag)) {
            handle = true
            if (activity.spmContext.applicativeConstants.flavor != "wm") {
                completionHandle(SPMUtilsDeeplinkData.INFO_LOAN_SIMULATOR_TAG)
            }
        } else if (url.contains(SPMUtilsDeeplinkData.INFO_INVEST_TAG.tag)) {
            handle = true
            if (activity.spmContext.applicativeConstants.flavor != "wm") {
                completionHandle(SPMUtilsDeeplinkData.INFO_INVEST_TAG)
            }
        } else if (url.contains(SPMUtilsDeeplinkData.INFO_GENIUS_TAG.tag)) {
            handle = true
            if (activity.spmContext.applicativeConstants.flavor != "wm") {
                val spmTalvira = SPMMainModelBusLine.instance.spmTalvira
                // Requires both a non-null spmTalvira and canDisplayOnLeftMenu(); otherwise
                // the URL is consumed without navigating.
                if (spmTalvira != null && spmTalvira.canDisplayOnLeftMenu()) {
                    completionHandle(SPMUtilsDeeplinkData.INFO_GENIUS_TAG)
                }
            }
        }
        else if (url.contains(SPMUtilsDeeplinkData.INFO_TRANSFER_TAG.tag)) {
        // Transfer, contact, message, document and card links are forwarded without any flavor or
        // flag check.
        handle = true
        completionHandle(SPMUtilsDeeplinkData.INFO_TRANSFER_TAG)
        }
        else if (url.contains(SPMUtilsDeeplinkData.INFO_CONTACT_TAG.tag)) {
            handle = true
            completionHandle(SPMUtilsDeeplinkData.INFO_CONTACT_TAG)
        }
        else if (url.contains(SPMUtilsDeeplinkData.INFO_MESSAGE_TAG.tag)) {
            handle = true
            completionHandle(SPMUtilsDeeplinkData.INFO_MESSAGE_TAG)
        }
        else if (url.contains(SPMUtilsDeeplinkData.INFO_DOCUMENT_TAG.tag)) {
            handle = true
            completionHandle(SPMUtilsDeeplinkData.INFO_DOCUMENT_TAG)
        }
        else if (url.contains(SPMUtilsDeeplinkData.INFO_CARD_TAG.tag)) {
            handle = true
            completionHandle(SPMUtilsDeeplinkData.INFO_CARD_TAG)
        }

        return handle
    }
}
