/*
 * Builds the app's dialogs. Most go through getDialog, which picks the texts from a Type or from
 * the caller and a dedicated content view or builder for a few types, then hands everything to
 * build. build is the shared AppCompat builder that sets the title row, message, buttons and the
 * rules for cancelling. customAlert is a second, layout-based pattern whose close icon and back
 * key map onto its buttons, with a flag that lets only one action run. The remaining helpers open
 * CMS documents, web views, the dialer, a mail app and the store, and fall back to the generic
 * technical error dialog when a load fails.
 */
package lu.cyvanex.spm.core.utils.UI.dialogs

import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.text.Editable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.EditText

import androidx.annotation.StringRes
import androidx.core.text.HtmlCompat

import lu.cyvanex.spm.core.BuildConfig
import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.DrawerActivity
import lu.cyvanex.spm.core.activities.cookies.CookiesManagementActivity
import lu.cyvanex.spm.core.databinding.AggregationErrorPopupBinding
import lu.cyvanex.spm.core.databinding.AlertCustomBinding
import lu.cyvanex.spm.core.databinding.AlertLogoutBinding
import lu.cyvanex.spm.core.databinding.AlertNewMessageBinding
import lu.cyvanex.spm.core.databinding.AlertSmidMigrationBinding
import lu.cyvanex.spm.core.databinding.DialogCustomMsgViewBinding
import lu.cyvanex.spm.core.databinding.DialogCustomTitleViewBinding
import lu.cyvanex.spm.core.databinding.DialogCustomTitleWithoutCloseIconViewBinding
import lu.cyvanex.spm.core.databinding.DialogFeedbackBinding
import lu.cyvanex.spm.core.databinding.DialogInfoBinding
import lu.cyvanex.spm.core.databinding.DialogLastConnexionBinding
import lu.cyvanex.spm.core.databinding.DialogNoTokenBinding
import lu.cyvanex.spm.core.databinding.DialogTermsOfUseBinding
import lu.cyvanex.spm.core.databinding.DialogWebviewBinding
import lu.cyvanex.spm.core.utils.SPMUtils
import lu.cyvanex.spm.core.utils.Utilities
import lu.cyvanex.spm.core.utils.application.SharedPreferences.SPMSecureSharedPreferences
import lu.cyvanex.spm.core.utils.application.activities.SPMActivity
import lu.cyvanex.spm.core.utils.application.files.FilesUtil
import lu.cyvanex.spm.core.utils.tracking.AdobeTracking
import lu.cyvanex.spm.data.controllers.cms.CMSController
import lu.cyvanex.spm.data.controllers.modules.aggregation.ConfigurationController
import lu.cyvanex.spm.data.models.SPMMainModel
import lu.cyvanex.spm.data.utils.AdobeConstants
import lu.cyvanex.spm.data.utils.cms.CMSManager
import lu.cyvanex.spm.data.utils.context.SPMContext
import lu.cyvanex.spm.data.utils.security.BiometricSignature
import lu.cyvanex.spm.data.utils.tracking.AdobeTrackingDataClass
import lu.cyvanex.spm.data.utils.tracking.BusinessLineToTrack

import timber.log.Timber

import androidx.appcompat.app.AlertDialog as AppCompatAlertDialog

/**
 * The app's dialogs. getDialog builds the dialog of a [Type]: its title, message and buttons come
 * from the type unless the caller gives its own title or message. The listeners passed are called
 * by the buttons (positive: the main action, negative: the cancelling one). Closing a dialog with
 * the back key or its close icon counts as cancelling it: backListener runs if given, else the
 * negative listener, else, for a one-button dialog, its button's listener.
 *
 * The dialogs are returned unshown, except the new message dialog.
 */
object AlertDialog {

    /**
     * Default title, message and buttons of each dialog (0: none). goBack dialogs leave the
     * screen (back navigation) once their button is pressed; the dialogs that are not cancelable
     * close only through their buttons.
     */
    enum class Type(
        @StringRes val title: Int = 0,
        @StringRes val message: Int = 0,
        @StringRes val positiveButton: Int = R.string.generique_bouton_ok,
        @StringRes val negativeButton: Int = 0,
        val cancelable: Boolean = true,
        val goBack: Boolean = false
    ) {
        // Generic
        GENERIC_TECHNICAL_ERROR(R.string.generique_error_title, R.string.generique_error_technique),
        /**
         * Two buttons: positive labelled retry, negative labelled cancel. What retrying does comes
         * only from the caller's positive listener.
         */
        GENERIC_LOADING_ERROR(R.string.generique_error_title, R.string.generique_error_loading,
            R.string.generique_bouton_retry, R.string.generique_bouton_cancel),
        /**
         * With goBack set, build calls onBackPressed after the positive listener runs.
         */
        ERROR_GO_BACK(R.string.generique_error_title, R.string.generique_error_technique, goBack = true),
        /**
         * Not cancelable, so build uses the title without the close icon and the back key does
         * nothing.
         */
        ERROR_NOT_CANCELABLE(R.string.generique_error_title, R.string.generique_error_technique, cancelable = false),
        /**
         * Carries no texts of its own; the caller supplies the title and message, and there is a
         * single OK button.
         */
        CUSTOM_TITLE_AND_MESSAGE,
        CUSTOM_TITLE_AND_MESSAGE_WITH_CANCEL_BUTTON(positiveButton = R.string.generique_bouton_validate,
            negativeButton = R.string.generique_bouton_cancel),
        GENERIC_YES_NO_CHOISE(positiveButton = R.string.generique_label_yes, negativeButton = R.string.generique_label_no),
        UNAVALAIBLE_FONCTIONALITY(R.string.alert_unavailable_title, R.string.generique_error_unavailableFonctionality),
        UNAVALAIBLE_FONCTIONALITY_GO_BACK(R.string.alert_unavailable_title, R.string.generique_error_unavailableFonctionality,
            goBack = true),
        REDIRECT_NAVIGATOR(R.string.alert_redirect_navigator_title, R.string.alert_redirect_navigator_message,
            R.string.generique_bouton_continue, R.string.generique_bouton_cancel),
        OPEN_FILE_MISSING_APP(R.string.generique_error_title, R.string.alert_open_file_missing_app_message),
        CONNECTION_ERROR(R.string.generique_connection_lost_alert_title, R.string.generique_connection_lost_alert_message),
        /**
         * Same texts as CONNECTION_ERROR; only the type differs.
         */
        LOST_CONNECTION(R.string.generique_connection_lost_alert_title, R.string.generique_connection_lost_alert_message),
        SESSION_EXPIRED(R.string.alert_session_expired_title, R.string.alert_session_expired_message),
        STEPUP_ERROR(R.string.signature_header_stepup_title, R.string.alert_stepup_error_message),
        NO_PRIMARY_CONTRACT(R.string.generique_error_title, R.string.alert_no_primary_contract_message),
        /**
         * No title, so build adds no title row and therefore no close icon. The back key still
         * cancels.
         */
        READ_ONLY_DISABLED(message = R.string.alert_read_only_disabled_message),
        NO_TOKEN(R.string.alert_no_token_title, R.string.alert_no_token_message),

        // Login
        INFO_LOGIN(R.string.alert_info_login_title),
        HELP_LOGIN_SMID(R.string.alert_help_login_smid_title, R.string.alert_help_login_smid_message),
        LOGIN_SAVE_SMID(R.string.alert_login_save_smid_title, R.string.alert_login_save_smid_message),
        /**
         * Not cancelable. When no positive listener is given, getDialog makes the button open the
         * store page.
         */
        LOGIN_UPGRADE(R.string.alert_login_upgrade_title, R.string.alert_login_upgrade_message,
            R.string.alert_login_upgrade_button, cancelable = false),
        /**
         * getDialog replaces the message with lastConnectionView and passes no title to build,
         * because that layout prints its own.
         */
        LAST_CONNECTION(R.string.rootContainer_info_last_connection),
        LAST_CONNECTION_90_DAYS(R.string.rootContainer_info_last_connection, R.string.alert_last_connection_90_days_message,
            R.string.generique_bouton_continue),
        /**
         * Not cancelable. Its message text goes into termsOfUseView.
         */
        TERMS_OF_USE_ACCEPTANCE(R.string.alert_terms_of_use_title, R.string.alert_terms_of_use_message,
            R.string.generique_bouton_accept, cancelable = false),

        // Settings and security
        TOUCH_ID_NOT_ACTIVATED(R.string.biometric_main_title, R.string.biometric_enrollment_settings_no_biometric_desc),
        SETTINGS_DISABLE_TOKEN(R.string.access_security_pref_title, R.string.access_security_pref_conf_message,
            R.string.generique_bouton_validate, R.string.generique_bouton_cancel),
        SETTINGS_HELP_TOKEN(R.string.access_security_pref_help_title, R.string.access_security_pref_help_message),
        SETTINGS_NOTIFICATIONS_REVOKE_ALERT(R.string.notifications_settings_app_title,
            R.string.alert_settings_notifications_revoke_message, R.string.generique_label_yes, R.string.generique_label_no),
        LUXTRUST_NO_APP(R.string.luxtrustMobile_header_titel, R.string.alert_luxtrust_no_app_message),
        EXPRESS_VIEW_SAVE(R.string.express_view_global_title),

        // Feedback and contact
        FEEDBACK(R.string.widget_feedback_title_short),
        FEEDBACK_SUCCESS(R.string.widget_feedback_title_short, R.string.alert_feedback_success_message),
        FEEDBACK_ERROR(R.string.generique_error_title, R.string.alert_feedback_error_message),
        CONTACT_WRONG_PHONE_FORMAT(R.string.generique_error_title, R.string.contact_contact_me_widget_wrong_phone),
        MAIL_ATTACHMENTS_TOO_BIG(R.string.generique_error_title, R.string.alert_mail_attachments_too_big_message),
        MAIL_MESSAGE_NOT_SENT(R.string.generique_error_title, R.string.alert_mail_message_not_sent_message),
        MAIL_MESSAGE_SENT(R.string.contact_labels_messages_title, R.string.alert_mail_message_sent_message),
        /**
         * No title: the message with Delete and Cancel buttons.
         */
        MAIL_DELETING_CONFIRM(message = R.string.alert_mail_deleting_confirm_message,
            positiveButton = R.string.generique_bouton_delete, negativeButton = R.string.generique_bouton_cancel),
        MAIL_DELETING_ERROR(R.string.generique_error_title, R.string.alert_mail_deleting_error_message),
        SEND_MSG_FAIL(R.string.generique_error_title, R.string.alert_send_msg_fail_message),

        // Accounts, cards, loans
        ROOT_ACCOUNT_INFO(message = R.string.alert_root_account_info_message),
        CARD_SUBSCRIPTION_FORM_ERROR(R.string.generique_error_title, R.string.alert_card_subscription_form_error_message),
        INCREASING_CARD_LIMIT_ERROR(R.string.account_change_limit_title, R.string.alert_increasing_card_limit_error_message),
        LOAN_DISCLAMER(R.string.personalLoan_details_loan_legal_disclaimer),

        // Investments
        INVEST_MIFID_ACCEPT(positiveButton = R.string.generique_bouton_accept, negativeButton = R.string.generique_bouton_cancel),
        INVEST_NO_SECURITIES_ACCOUNT(message = R.string.alert_invest_no_securities_account_message),
        PORTFOLIO_FOOTER_DISCLAIMER(message = R.string.portfolio_footer_disclaimer),
        PORTFOLIO_PERFORMANCE_DISCLAIMER(R.string.portfolio_header_performance, R.string.alert_portfolio_performance_disclaimer_message),
        RETRIEVE_MARKET_DATA_ERROR(R.string.generique_error_title, R.string.alert_retrieve_market_data_error_message),
        CLIENT_ORDER_GENERIC_ERROR(R.string.generique_error_title, R.string.clientOrder_error_ORDER_GENERIC_EXCEPTION),
        CLIENT_ORDER_CANCEL_ERROR(R.string.generique_error_title, R.string.alert_client_order_cancel_error_message),
        CLIENT_ORDER_DELETE_CONFIRM(message = R.string.alert_client_order_delete_confirm_message,
            positiveButton = R.string.generique_label_yes, negativeButton = R.string.generique_label_no),

        // Payments
        TRANSFER_READ_ONLY_DISABLED(message = R.string.alert_transfer_read_only_disabled_message),
        TRANSFER_CANT_MAKE_TRANSFER(message = R.string.alert_transfer_cant_make_transfer_message),
        TRANSFER_MODIFY(message = R.string.alert_transfer_modify_message,
            positiveButton = R.string.generique_label_yes, negativeButton = R.string.generique_label_no),
        TRANSFER_CANCEL_UNIQUE_TRANSFER(message = R.string.alert_transfer_cancel_unique_transfer_message,
            positiveButton = R.string.generique_label_yes, negativeButton = R.string.generique_label_no),
        TRANSFER_CANCEL_PERMANENT_TRANSFER(message = R.string.alert_transfer_cancel_permanent_transfer_message,
            positiveButton = R.string.generique_label_yes, negativeButton = R.string.generique_label_no),
        TRANSFER_CANCEL_DATE_FAILURE(R.string.payment_error_prompt_title, R.string.alert_transfer_cancel_date_failure_message),
        TRANSFER_BENEFICIARIES_VALIDATION_ERROR(R.string.payment_error_prompt_title,
            R.string.alert_transfer_beneficiaries_validation_error_message, R.string.generique_bouton_retry,
            R.string.generique_bouton_cancel),
        TRANSFER_ERROR_FIRST_DATE_INCORRECT(R.string.payment_error_prompt_title, R.string.alert_transfer_error_first_date_incorrect_message),
        TRANSFER_ERROR_DUE_DATES_INTERVAL(R.string.payment_error_prompt_title, R.string.alert_transfer_error_due_dates_interval_message),
        TRANSFER_ERROR_DUE_DATES_PERIODICITY(R.string.payment_error_prompt_title,
            R.string.alert_transfer_error_due_dates_periodicity_message),
        TRANSFER_TO_BENEFICIARY_WITH_BAD_DEBIT_ACCOUNT(R.string.payment_error_prompt_title,
            R.string.alert_transfer_to_beneficiary_with_bad_debit_account_message),
        TRANSFER_TO_OTHER_WITH_BAD_DEBIT_ACCOUNT(R.string.payment_error_prompt_title,
            R.string.alert_transfer_to_other_with_bad_debit_account_message),
        STANDING_ORDER_TO_BENEFICIARY_WITH_BAD_DEBIT_ACCOUNT(R.string.payment_error_prompt_title,
            R.string.alert_standing_order_to_beneficiary_with_bad_debit_account_message),
        STANDING_ORDER_TO_OTHER_WITH_BAD_DEBIT_ACCOUNT(R.string.payment_error_prompt_title,
            R.string.alert_standing_order_to_other_with_bad_debit_account_message)
    }

    /**
     * Legal documents, by their CMS resource.
     */
    enum class LegalType(val cmsResource: String) {
        /**
         * The string is the resource name that openLegalDocument passes to CMSManager.resourceUrl.
         */
        LEGAL_INFO("legalNotice"),
        TERMS_OF_SERVICE("termsOfService")
    }

    /**
     * Documents opened in the browser, by their CMS resource.
     */
    enum class CMSResourcePathType(val cmsResource: String) {
        /**
         * Opened in the browser by showPDFInNavigator.
         */
        LTM_GUIDE_MIGRATION("ltm_guide_migration")
    }

    /* =============================
        DIALOGS BY TYPE
     ============================= */

    /**
     * The dialog of type, or null when there is no activity or it is finishing. title and message
     * replace the type's own texts when given.
     */
    fun getDialog(
        activity: Activity?,
        type: Type,
        title: String? = null,
        message: CharSequence? = null,
        positiveListener: DialogInterface.OnClickListener? = null,
        negativeListener: DialogInterface.OnClickListener? = null
    ): AppCompatAlertDialog? =
        getDialog(activity, type, title, message, positiveListener, negativeListener, null, null)

    /**
     * As above; dismissListener runs whenever the dialog goes away, and backListener when it is
     * closed without its buttons (back key, close icon).
     */
    fun getDialog(
        activity: Activity?,
        type: Type,
        title: String?,
        message: CharSequence?,
        positiveListener: DialogInterface.OnClickListener?,
        negativeListener: DialogInterface.OnClickListener?,
        dismissListener: DialogInterface.OnDismissListener? = null,
        backListener: (() -> Unit)?
    ): AppCompatAlertDialog? {
        // A dialog cannot be shown on a finishing activity, so null is returned and callers use
        // ?.show().
        if (activity == null || activity.isFinishing) {
            return null
        }
        // The caller's text wins, and 0 in the type means no text. For example, getDialog(a,
        // Type.SESSION_EXPIRED) takes both texts from resources, while passing only a title keeps
        // the type's message.
        val titleText: CharSequence? = title ?: type.title.takeIf { it != 0 }?.let { activity.getString(it) }
        val messageText: CharSequence? = message ?: type.message.takeIf { it != 0 }?.let { activity.getString(it) }

        // These two types skip build and return their own dialogs, so the positive, negative and
        // back listeners passed in are not used.
        when (type) {
            Type.FEEDBACK -> return feedbackDialog(activity, titleText, dismissListener)
            Type.HELP_LOGIN_SMID -> return helpLoginSmidDialog(activity, titleText, messageText, dismissListener)
            else -> {}
        }
        // When a type has a content view, build gets null for the message, so the content view
        // takes its place.
        val content: View? = when (type) {
            Type.INFO_LOGIN -> infoLoginView(activity)
            Type.LAST_CONNECTION -> lastConnectionView(activity)
            Type.NO_TOKEN -> noTokenView(activity, titleText, messageText)
            Type.TERMS_OF_USE_ACCEPTANCE -> termsOfUseView(activity, messageText)
            else -> null
        }
        var positive = positiveListener
        // Gives the only button of this non-cancelable dialog an action even when the caller
        // passes no listener.
        if (type == Type.LOGIN_UPGRADE && positive == null) {
            positive = DialogInterface.OnClickListener { _, _ -> openStorePage(activity) }
        }
        // The negative text is null for types without a negative button. build then makes a
        // one-button dialog, and cancelling it falls through to the positive listener.
        return build(
            activity,
            // These layouts show the title themselves.
            if (type == Type.NO_TOKEN || type == Type.LAST_CONNECTION) null else titleText,
            if (content != null) null else messageText,
            content,
            activity.getString(type.positiveButton), positive,
            type.negativeButton.takeIf { it != 0 }?.let { activity.getString(it) }, negativeListener,
            type.cancelable, type.goBack, dismissListener, backListener
        )
    }

    /**
     * The common dialog: a title row (with a close icon when it can be cancelled), the message or
     * a content view, and up to two buttons.
     */
    private fun build(
        activity: Activity,
        title: CharSequence?,
        message: CharSequence?,
        content: View?,
        positiveText: CharSequence?,
        positiveListener: DialogInterface.OnClickListener?,
        negativeText: CharSequence?,
        negativeListener: DialogInterface.OnClickListener?,
        cancelable: Boolean,
        goBack: Boolean,
        dismissListener: DialogInterface.OnDismissListener?,
        backListener: (() -> Unit)?
    ): AppCompatAlertDialog {
        // Everything is set on the builder before create(), except the outside-touch rule and the
        // close icon, which need the created dialog.
        val builder = AppCompatAlertDialog.Builder(activity)
        var closeIcon: View? = null
        // The title row depends on cancelable: only the cancelable variant has a close icon. It is
        // kept in closeIcon and wired once the dialog exists. With no title, there is no row and
        // no icon.
        if (!title.isNullOrEmpty()) {
            if (cancelable) {
                val titleBinding = DialogCustomTitleViewBinding.inflate(activity.layoutInflater)
                titleBinding.title.text = title
                closeIcon = titleBinding.icClose
                builder.setCustomTitle(titleBinding.root)
            } else {
                val titleBinding = DialogCustomTitleWithoutCloseIconViewBinding.inflate(activity.layoutInflater)
                titleBinding.title.text = title
                builder.setCustomTitle(titleBinding.root)
            }
        }
        // A content view takes the message's place; if both are given, only the content shows.
        if (content != null) {
            builder.setView(content)
        } else if (!message.isNullOrEmpty()) {
            val messageBinding = DialogCustomMsgViewBinding.inflate(activity.layoutInflater)
            messageBinding.contentMsg.text = message
            // Lets clickable spans (phone numbers, links) in the message react to taps.
            messageBinding.contentMsg.movementMethod = LinkMovementMethod.getInstance()
            builder.setView(messageBinding.root)
        }

        // Wraps the positive listener so that goBack runs after it. The cancel listener below
        // reuses this wrapper, so cancelling a one-button goBack dialog also leaves the screen.
        val afterPositive = DialogInterface.OnClickListener { dialog, which ->
            positiveListener?.onClick(dialog, which)
            if (goBack) {
                // Runs after the caller's listener, so that listener still sees the screen open.
                activity.onBackPressed()
            }
        }
        // A null text adds no button. The feedback and web view dialogs pass null and rely on
        // their own controls.
        if (positiveText != null) {
            builder.setPositiveButton(positiveText, afterPositive)
        }
        if (negativeText != null) {
            builder.setNegativeButton(negativeText, negativeListener)
        }
        // With false, the back key does nothing; such dialogs also lack the close icon, because
        // the title variant without it was chosen above.
        builder.setCancelable(cancelable)
        // Order: backListener first. Otherwise, if there is a negative button, its listener runs
        // as if tapped; when that listener is null, nothing runs. Otherwise the wrapped positive
        // listener runs. Example: a one-button error dialog closed with the back key runs its OK
        // listener, then onBackPressed if goBack is set.
        builder.setOnCancelListener { dialog ->
            when {
                backListener != null -> backListener()
                negativeText != null -> negativeListener?.onClick(dialog, DialogInterface.BUTTON_NEGATIVE)
                positiveText != null -> afterPositive.onClick(dialog, DialogInterface.BUTTON_POSITIVE)
            }
        }
        if (dismissListener != null) {
            builder.setOnDismissListener(dismissListener)
        }

        val dialog = builder.create()
        // A tap outside does nothing, so the back key and the close icon are the only ways to
        // cancel, and both reach the cancel listener.
        dialog.setCanceledOnTouchOutside(false)
        // cancel(), not dismiss(), so the icon goes through the cancel listener rules above.
        closeIcon?.setOnClickListener { dialog.cancel() }
        return dialog
    }

    /* =============================
        CUSTOM CONTENTS
     ============================= */

    /**
     * Rating (one to five stars) and free text, sent through the drawer activity. The store block
     * invites satisfied users (four stars or more) to rate the app in the store.
     */
    private fun feedbackDialog(
        activity: Activity,
        title: CharSequence?,
        dismissListener: DialogInterface.OnDismissListener?
    ): AppCompatAlertDialog {
        val binding = DialogFeedbackBinding.inflate(activity.layoutInflater)
        // No buttons; the layout's send button closes the dialog. It is built first so the send
        // click can dismiss it.
        val dialog = build(
            activity, title, null, binding.root, null, null, null, null,
            cancelable = true, goBack = false, dismissListener = dismissListener, backListener = null
        )
        binding.feedbackIntroductionText.text = activity.getString(R.string.alert_feedback_introduction)
        binding.textView.text = activity.getString(R.string.alert_feedback_assessment_title)
        binding.contactMeFromBlock.hint = activity.getString(R.string.alert_feedback_text_hint)
        binding.goToStoreTxt.text = activity.getString(R.string.alert_feedback_go_to_store_message)
        binding.goToStore.text = activity.getString(R.string.alert_feedback_go_to_store_button)
        binding.sendFeedback.text = activity.getString(R.string.alert_feedback_send_button)
        binding.goToStore.setOnClickListener { openStorePage(activity) }

        // Stars in display order; index 0 is the one-star rating.
        val stars = listOf(binding.star1, binding.star2, binding.star3, binding.star4, binding.star5)
        // Shared through the lambdas by the star clicks, refresh and the send click; 0 means no
        // rating yet.
        var rating = 0
        // Lights stars 1 to rating. Example: rating 4 lights indices 0–3, shows the store block
        // and enables sending. Rating 0 with a blank text disables sending.
        val refresh = {
            stars.forEachIndexed { index, star ->
                star.setImageResource(
                    if (index < rating) android.R.drawable.btn_star_big_on else android.R.drawable.btn_star_big_off
                )
            }
            binding.storeFeedbackBlock.visibility = if (rating >= 4) View.VISIBLE else View.GONE
            // Nothing is sent without a rating or a text.
            binding.sendFeedback.isEnabled = rating > 0 || !binding.feedbackText.text.isNullOrBlank()
        }
        stars.forEachIndexed { index, star ->
            star.setOnClickListener {
                // Tapping a star sets the rating to that star's number, so tapping a lower star
                // lowers it.
                rating = index + 1
                refresh()
            }
        }
        // The text alone can enable sending, so every edit reruns refresh.
        binding.feedbackText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = refresh()
        })
        // A null text is sent as an empty string. From an activity other than DrawerActivity
        // nothing is sent, but the dialog still closes.
        binding.sendFeedback.setOnClickListener {
            (activity as? DrawerActivity)?.sendFeedback(binding.feedbackText.text?.toString() ?: "", rating)
            dialog.dismiss()
        }
        // Initial state: no star lit, store block hidden, send button disabled unless the field
        // already holds text.
        refresh()
        return dialog
    }

    /**
     * App version and the information links: terms, security advice, cookies, legal notice.
     */
    private fun infoLoginView(activity: Activity): View {
        val binding = DialogInfoBinding.inflate(activity.layoutInflater)
        // The version name from the build config is filled into a format string.
        binding.appVersion.text = activity.getString(R.string.generique_label_app_version_format, BuildConfig.VERSION_NAME)
        binding.conditionsG.text = activity.getString(R.string.rootContainer_info_terms_of_service)
        binding.conseilsS.text = activity.getString(R.string.alert_info_security_advice)
        binding.cookies.text = activity.getString(R.string.cookies_policy_main_title)
        binding.informationsL.text = activity.getString(R.string.rootContainer_info_legal_notice)

        binding.conditionsG.setOnClickListener { openLegalDocument(activity, LegalType.TERMS_OF_SERVICE.cmsResource) }
        binding.informationsL.setOnClickListener { openLegalDocument(activity, LegalType.LEGAL_INFO.cmsResource) }
        // The advice page loads from the CMS; nothing appears if the activity has no SPMContext or
        // the load fails, apart from the error dialog in the second case.
        binding.conseilsS.setOnClickListener { showSecurityAdvices(activity) }
        binding.cookies.setOnClickListener {
            // The cookie screen returns to the info page when it is left.
            activity.startActivity(Intent(activity, CookiesManagementActivity::class.java).putExtra("comeFromInfo", true))
        }
        return binding.root
    }

    /**
     * Date and outcome of the previous login, and whom to call if it was not the user.
     */
    private fun lastConnectionView(activity: Activity): View {
        val binding = DialogLastConnexionBinding.inflate(activity.layoutInflater)
        // Null when the activity is not an SPMActivity; the date is then shown as unavailable and
        // the phone stays plain text.
        val spmContext = spmContextOf(activity)
        val info = spmContext?.lastConnectionInfo
        binding.lastConnexionTitle.text = activity.getString(R.string.rootContainer_info_last_connection)
        val date = info?.dateTimeLastLogin
        if (date != null) {
            binding.lastConnexionDate.text = Utilities.formatLastConnectionDate(date, activity)
            // A non-blank message in the info replaces the generic success or failure text.
            binding.lastConnexionState.text = if (!info.message.isNullOrBlank()) {
                info.message
            } else {
                activity.getString(
                    if (info.isSuccess) R.string.alert_last_connection_success else R.string.alert_last_connection_failure
                )
            }
        } else {
            // Without a date, only the unavailable text shows; the state line is removed from the
            // layout.
            binding.lastConnexionDate.text = activity.getString(R.string.alert_last_connection_unavailable)
            binding.lastConnexionState.visibility = View.GONE
        }

        val bankPhone = activity.getString(R.string.rootContainer_popup_last_connection_bankContactPhone)
        val bankText = activity.getString(R.string.alert_last_connection_bank) + " " + bankPhone
        // The number becomes a tappable span, opening the call dialog, only when an SPMContext
        // exists.
        binding.lastConnexionBank.text = if (spmContext != null) {
            Utilities.getSpannablePhone(spmContext, bankPhone, bankText, callSpan(activity, bankPhone))
        } else {
            bankText
        }
        // Without a LinkMovementMethod, the ClickableSpan gets no taps.
        binding.lastConnexionBank.movementMethod = LinkMovementMethod.getInstance()
        binding.lastConnexionLuxTrust.text = activity.getString(R.string.alert_last_connection_luxtrust)
        return binding.root
    }

    /**
     * The layout shows the title and message itself; getDialog passes no title to build for this
     * type, so the title is not shown twice.
     */
    private fun noTokenView(activity: Activity, title: CharSequence?, message: CharSequence?): View {
        val binding = DialogNoTokenBinding.inflate(activity.layoutInflater)
        binding.imageView.setImageResource(R.drawable.luxtrust_token)
        binding.textView.text = title
        binding.textView1.text = message
        return binding.root
    }

    /**
     * The new terms of use, with a link to their full text and the number to call with
     * questions.
     */
    private fun termsOfUseView(activity: Activity, message: CharSequence?): View {
        val binding = DialogTermsOfUseBinding.inflate(activity.layoutInflater)
        binding.dearClientText.text = message
        binding.termsOfUseLaunchPDF.text = activity.getString(R.string.alert_terms_of_use_link)
        // Opens the terms document by its own resource name rather than through LegalType.
        binding.termsOfUseLaunchPDF.setOnClickListener { openLegalDocument(activity, "termsOfUse") }
        val phone = activity.getString(R.string.contact_numbers_widget_questions_number)
        val questions = activity.getString(R.string.alert_terms_of_use_questions) + " " + phone
        val spmContext = spmContextOf(activity)
        binding.anyQuestions.text = if (spmContext != null) {
            Utilities.getSpannablePhone(spmContext, phone, questions, callSpan(activity, phone))
        } else {
            questions
        }
        binding.anyQuestions.movementMethod = LinkMovementMethod.getInstance()
        return binding.root
    }

    /**
     * Help on the login identifier: explanation, how to reach the digital support, and a link to
     * the web banking where the identifier is managed. The layout has its own title and close
     * button.
     */
    private fun helpLoginSmidDialog(
        activity: Activity,
        title: CharSequence?,
        message: CharSequence?,
        dismissListener: DialogInterface.OnDismissListener?
    ): AppCompatAlertDialog {
        val binding = AlertSmidMigrationBinding.inflate(activity.layoutInflater)
        // Built directly, not through build, so there are no dialog buttons and the AppCompat
        // defaults apply to back and outside taps. The layout's close button cancels.
        val dialog = AppCompatAlertDialog.Builder(activity).setView(binding.root).create()
        binding.alertTitle.text = title
        binding.alertContentMsg.text = message
        binding.alertMoreinfoMsg.text = activity.getString(R.string.alert_help_login_smid_more_info)

        val mail = activity.getString(R.string.contact_login_widget_mail_link)
        binding.alertDigitalSupportMail.text = mail
        binding.alertDigitalSupportMail.setOnClickListener {
            try {
                // SENDTO with a mailto URI is offered only to apps that send mail. Without one,
                // the failure is logged and nothing shows.
                activity.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$mail")))
            } catch (e: ActivityNotFoundException) {
                Timber.e(e, "No mail application")
            }
        }
        val phone = activity.getString(R.string.contact_login_widget_phone_number)
        binding.alertDigitalSupportTel.text = phone
        // A new call dialog is built and shown on each tap; the tag selects its tracking in
        // trackCall.
        binding.alertDigitalSupportTel.setOnClickListener { getPhoneNumberCallDialog(activity, phone, "call").show() }

        binding.goToWeb.text = activity.getString(R.string.alert_help_login_smid_go_to_web)
        binding.goToWeb.setOnClickListener {
            // The same activity is passed as both arguments, so launchLink starts the link from
            // the activity without the new-task flag.
            SPMUtils.launchLink(activity, activity, Utilities.getLoginUrl(activity))
        }
        binding.alertClose.setOnClickListener { dialog.cancel() }
        if (dismissListener != null) {
            dialog.setOnDismissListener(dismissListener)
        }
        return dialog
    }

    /* =============================
        OTHER DIALOGS
     ============================= */

    /**
     * Offers to call number (the dialer opens with it). tag names the tracked contact sequence:
     * "call" (assistance), "card_block_call" or "private_banker"; null tracks nothing.
     */
    fun getPhoneNumberCallDialog(activity: Activity, number: String, tag: String? = null): AppCompatAlertDialog {
        // Title, the number as the message, then Call and Cancel buttons. Cancel has no listener,
        // and cancelling with the back key or the icon runs nothing either.
        return build(
            activity,
            activity.getString(R.string.alert_phone_call_title),
            number,
            null,
            activity.getString(R.string.generique_bouton_call),
            DialogInterface.OnClickListener { _, _ ->
                trackCall(tag)
                // Tracking runs before the dial attempt, so the click is recorded even when no
                // dialer exists.
                try {
                    // Keeps only + and digits; for example "+12 34 56-7" becomes "tel:+1234567".
                    // ACTION_DIAL only opens the dialer with the number and places no call.
                    activity.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number.replace("[^+0-9]".toRegex(), ""))))
                } catch (e: ActivityNotFoundException) {
                    Timber.e(e, "No dialer")
                }
            },
            activity.getString(R.string.generique_bouton_cancel),
            null,
            cancelable = true, goBack = false, dismissListener = null, backListener = null
        )
    }

    private fun trackCall(tag: String?) {
        // A null or unknown tag returns from the function inside the when, so nothing is tracked.
        val (sequence, step) = when (tag) {
            AdobeConstants.ASSISTANCE_CALL -> AdobeConstants.SEQUENCE_ASSISTANCE_CALL to AdobeConstants.STEP_ASSISTANCE_CALL_TWO
            AdobeConstants.CARD_BLOCKED_CALL -> AdobeConstants.SEQUENCE_CARD_BLOCKED_CALL to AdobeConstants.STEP_CARD_BLOCKED_TWO
            AdobeConstants.PRIVATE_BANKER -> AdobeConstants.PRIVATE_BANKER to AdobeConstants.STEP_PRIVATE_BANKER_STEP2_CLICK_CALL
            else -> return
        }
        val data = HashMap<String, String>()
        // Each matched tag sends the same button name and click label; only the sequence and step
        // differ.
        data[AdobeConstants.BUTTON_NAME] = AdobeConstants.ASSISTANCE_CALL
        AdobeTracking.trackAction(
            AdobeConstants.ACTION_CLICK_ON_CALL_BUTTON,
            AdobeTrackingDataClass(null, sequence, step, AdobeConstants.CLICK_ASSISTANCE_CALL, data, BusinessLineToTrack.BOTH)
        )
    }

    /**
     * Asks to confirm the logout; confirming logs the user out.
     */
    fun getLogoutDialog(activity: DrawerActivity): Dialog {
        val binding = AlertLogoutBinding.inflate(activity.layoutInflater)
        val dialog = AppCompatAlertDialog.Builder(activity).setView(binding.root).create()
        binding.alertLogoutContent.text = activity.getString(R.string.alert_logout_message)
        binding.buttonLogout.text = activity.getString(R.string.alert_logout_button)
        binding.buttonCancelLogout.text = activity.getString(R.string.generique_bouton_cancel)
        binding.buttonCancelLogout.setOnClickListener { dialog.dismiss() }
        binding.buttonLogout.setOnClickListener {
            // Dismissed before the loader and the logout start.
            dialog.dismiss()
            activity.showLoader()
            activity.logOut()
        }
        return dialog
    }

    /**
     * The form to write a new message, shown at once. The mailbox screen wires its fields, and
     * closes it through its close button.
     */
    fun getNewMailDialog(@Suppress("UNUSED_PARAMETER") spmContext: SPMContext, activity: Activity): Dialog {
        val binding = AlertNewMessageBinding.inflate(activity.layoutInflater)
        // A plain full-screen Dialog, not an AlertDialog, so none of build's button or cancel
        // rules apply.
        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(binding.root)
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Leaving without the close button would keep the attachments of this message.
        dialog.setCancelable(false)
        binding.msgTitle.text = activity.getString(R.string.alert_new_message_title)
        binding.demoLabel.visibility = View.GONE
        binding.contentNewMsg.hint = activity.getString(R.string.alert_new_message_content_hint)
        binding.sendNewMsg.text = activity.getString(R.string.alert_new_message_send_button)
        // Shown here, unlike the other builders, so the caller gets it already on screen.
        dialog.show()
        return dialog
    }

    /**
     * The page at url (a CMS news page) in a web view.
     */
    fun getNewsDialog(activity: Activity, url: String): AppCompatAlertDialog {
        // The page starts loading at once, before the dialog is shown.
        val webView = webView(activity) { it.loadUrl(url) }
        return build(
            activity, null, null, webView,
            activity.getString(R.string.generique_bouton_ok), null, null, null,
            cancelable = true, goBack = false, dismissListener = null, backListener = null
        )
    }

    /**
     * The conditions of the notifications (html). Read only, it just shows them; otherwise
     * accepting calls okListener, and refusing or leaving calls dismissListener or cancelListener.
     */
    fun getNotificationsConditionsDialog(
        activity: DrawerActivity,
        html: String,
        readOnly: Boolean,
        okListener: DialogInterface.OnClickListener,
        cancelListener: DialogInterface.OnCancelListener,
        dismissListener: DialogInterface.OnDismissListener
    ): AppCompatAlertDialog? {
        // A dialog cannot be shown on a finishing activity, so null is returned.
        if (activity.isFinishing) {
            return null
        }
        // HTML loaded from the string with no base URL.
        val webView = webView(activity) { it.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null) }
        val builder = AppCompatAlertDialog.Builder(activity)
            .setView(webView)
            .setOnCancelListener(cancelListener)
        if (readOnly) {
            builder.setPositiveButton(activity.getString(R.string.generique_bouton_ok), okListener)
        } else {
            builder.setPositiveButton(activity.getString(R.string.generique_bouton_accept), okListener)
            // Refusing calls dismissListener directly. The builder never gets it as an
            // OnDismissListener, so the back key and outside taps reach only cancelListener.
            builder.setNegativeButton(activity.getString(R.string.generique_bouton_cancel)) { dialog, _ ->
                dismissListener.onDismiss(dialog)
            }
        }
        // Title row without a close icon; the buttons and the default cancel routes are the only
        // ways out.
        val titleBinding = DialogCustomTitleWithoutCloseIconViewBinding.inflate(activity.layoutInflater)
        titleBinding.title.text = activity.getString(R.string.notifications_settings_app_title)
        builder.setCustomTitle(titleBinding.root)
        return builder.create()
    }

    /**
     * Explains the investment profile of the offer (strings portfolio_profile_<offer> and
     * portfolio_global_description_<offer>).
     */
    fun getProfileDialog(activity: Activity, keyOffer: String): AppCompatAlertDialog {
        val resources = activity.resources
        // getIdentifier returns 0 for an unknown name. A missing title hides the title layout in
        // customAlert, and a missing message leaves it empty.
        val titleId = resources.getIdentifier("portfolio_profile_$keyOffer", "string", "lu.cyvanex.spm.retail")
        val messageId = resources.getIdentifier("portfolio_global_description_$keyOffer", "string", "lu.cyvanex.spm.retail")
        return customAlert(
            activity,
            if (titleId != 0) activity.getString(titleId) else null,
            if (messageId != 0) activity.getString(messageId) else "",
            activity.getString(R.string.generique_bouton_ok), null
        )
    }

    /**
     * The user logged in to the app of the other business line: reason 1 for a myWealth user in
     * this app, 2 for a web banking user in the myWealth app.
     */
    fun getWrongUserDialog(activity: Activity, reason: Int): AppCompatAlertDialog {
        // Any reason other than 2 gets the other message; for example, reason 1 shows
        // alert_wrong_user_wm_message.
        val message = if (reason == 2) R.string.alert_wrong_user_retail_message else R.string.alert_wrong_user_wm_message
        return customAlert(
            activity,
            activity.getString(R.string.generique_error_title),
            activity.getString(message),
            activity.getString(R.string.generique_bouton_ok), null
        )
    }

    /**
     * Asks to confirm the reset; confirming forgets the saved login and the biometric login of
     * this device and logs out.
     */
    fun getResetApplicationDialog(activity: DrawerActivity): AppCompatAlertDialog {
        return customAlert(
            activity,
            activity.getString(R.string.generique_full_reset_button),
            activity.getString(R.string.alert_reset_application_message),
            activity.getString(R.string.generique_label_yes), {
                // Order: clear the stored long session token, remove the biometric enrollment,
                // clean the model, then show the loader and log out.
                val spmContext = activity.getSPMContext()
                SPMSecureSharedPreferences.storeLongSessionTokenToSecurePreferences(null, activity)
                // The callback is empty, so the logout goes on without waiting for the removal's
                // result.
                BiometricSignature.removeBiometricEnrollment(activity, spmContext) {}
                SPMMainModel.instance.cleanForLogout(spmContext, true)
                activity.showLoader()
                activity.logOut()
            },
            activity.getString(R.string.generique_label_no), null
        )
    }

    /**
     * Asks to confirm removing the fingerprint login; callback gets true if confirmed, false if
     * refused or closed.
     */
    fun getRemoveFingerprintDialog(activity: Activity, callback: (Boolean) -> Unit): AppCompatAlertDialog {
        // customAlert sends the close icon and the back key to the second action, so closing the
        // dialog gives false.
        return customAlert(
            activity,
            activity.getString(R.string.biometric_main_title),
            activity.getString(R.string.alert_remove_fingerprint_message),
            activity.getString(R.string.generique_label_yes), { callback(true) },
            activity.getString(R.string.generique_label_no), { callback(false) }
        )
    }

    /**
     * The aggregation with the other bank failed; onDismiss runs when the popup is closed.
     */
    fun getAggregationErrorPopUp(activity: Activity, message: String, onDismiss: () -> Unit): Dialog {
        val binding = AggregationErrorPopupBinding.inflate(activity.layoutInflater)
        // The retry-labelled button only dismisses. onDismiss runs for every way the dialog goes
        // away, the back key included.
        val dialog = AppCompatAlertDialog.Builder(activity).setView(binding.root).create()
        binding.aggregErrorImageview.setImageResource(R.drawable.ic_erreur_1)
        binding.aggregErrorTextview.text = message
        binding.aggregErrorBtn.text = activity.getString(R.string.generique_bouton_retry)
        binding.aggregErrorBtn.setOnClickListener { dialog.dismiss() }
        dialog.setOnDismissListener { onDismiss() }
        return dialog
    }

    /**
     * Asks for an amount typed in editText (the caller sets its input type); validating calls
     * listener, which reads the field.
     */
    fun launchInputAmount(
        activity: Activity,
        title: String,
        editText: EditText,
        listener: DialogInterface.OnClickListener
    ): AppCompatAlertDialog {
        // editText becomes the content view as it is, so it must not already have a parent. Cancel
        // has no listener.
        return AppCompatAlertDialog.Builder(activity)
            .setTitle(title)
            .setView(editText)
            .setPositiveButton(activity.getString(R.string.generique_bouton_validate), listener)
            .setNegativeButton(activity.getString(R.string.generique_bouton_cancel), null)
            .create()
    }

    /**
     * Downloads the legal document and opens it in a PDF viewer.
     */
    fun showLegalPDF(activity: DrawerActivity, type: LegalType) {
        // activity is a DrawerActivity, so openLegalDocument downloads the file and opens it in a
        // viewer instead of the browser.
        openLegalDocument(activity, type.cmsResource)
    }

    /**
     * Opens the document in the browser.
     */
    fun showPDFInNavigator(activity: DrawerActivity, type: CMSResourcePathType) {
        // The CMS URL goes straight to launchLink; a null or blank URL makes launchLink return
        // without doing anything.
        SPMUtils.launchLink(activity, activity, CMSManager.resourceUrl(activity.getSPMContext(), type.cmsResource))
    }

    /**
     * Loads the aggregation conditions of use (general part and PSD2 part) and shows them.
     */
    fun showAggregationConditionsOfUse(activity: DrawerActivity) {
        // The loader stays up until one of the two callbacks hides it.
        activity.showLoader()
        ConfigurationController().getConditionsOfUse(activity.getSPMContext(), { conditions ->
            activity.hideLoader()
            // Newlines become <br> so line breaks survive HTML parsing. Example: body "A\nB" and
            // psd2 "C" give "A<br>B<br><br>C".
            val html = (conditions.body + "\n\n" + conditions.psd2).replace("\n", "<br>")
            // The parsed HTML goes in as the caller's message; build puts it in the message view
            // with a LinkMovementMethod, so its links can be tapped.
            getDialog(
                activity, Type.CUSTOM_TITLE_AND_MESSAGE,
                activity.getString(R.string.alert_aggregation_conditions_title),
                SpannableString(HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY))
            )?.show()
        }, {
            activity.hideLoader()
            // A failed load shows only the generic technical error.
            getDialog(activity, Type.GENERIC_TECHNICAL_ERROR)?.show()
        })
    }

    /* =============================
        HELPERS
     ============================= */

    /**
     * A dialog on the alert_custom layout: title, scrolling message, one or two buttons and a
     * close icon (closing counts as the second button, or the first when alone).
     */
    private fun customAlert(
        activity: Activity,
        title: CharSequence?,
        message: CharSequence,
        firstText: CharSequence,
        firstAction: (() -> Unit)?,
        secondText: CharSequence? = null,
        secondAction: (() -> Unit)? = null
    ): AppCompatAlertDialog {
        val binding = AlertCustomBinding.inflate(activity.layoutInflater)
        val dialog = AppCompatAlertDialog.Builder(activity).setView(binding.root).create()
        // The layout's loading bar is never used in these dialogs.
        binding.progressBarLoading.visibility = View.GONE
        // A null or empty title hides the whole title layout.
        if (title.isNullOrEmpty()) {
            binding.titleLayoutAlert.visibility = View.GONE
        } else {
            binding.alertTitle.text = title
        }
        binding.alertContentMsg.text = message
        binding.alertContentMsg.movementMethod = LinkMovementMethod.getInstance()
        // Lets at most one action run per dialog. Each button sets it, and so does the first
        // cancel.
        var answered = false
        binding.alertButton1.text = firstText
        binding.alertButton1.setOnClickListener {
            answered = true
            // Dismissed before the action, so an action that opens another dialog or logs out
            // finds this one already closed.
            dialog.dismiss()
            firstAction?.invoke()
        }
        if (secondText != null) {
            binding.alertButton2.text = secondText
            binding.alertButton2.setOnClickListener {
                answered = true
                dialog.dismiss()
                secondAction?.invoke()
            }
        } else {
            // One-button form: the second button is removed, and cancelling falls back to the
            // first action.
            binding.alertButton2.visibility = View.GONE
        }
        binding.alertClose.setOnClickListener { dialog.cancel() }
        // The back key and the close icon arrive here. Example: closing the reset dialog runs its
        // No action, which is null, so nothing happens. Closing the fingerprint dialog calls back
        // with false.
        dialog.setOnCancelListener {
            if (!answered) {
                answered = true
                (if (secondText != null) secondAction else firstAction)?.invoke()
            }
        }
        return dialog
    }

    /**
     * Wraps the layout's WebView; the caller's load lambda decides the content.
     */
    private fun webView(activity: Activity, load: (WebView) -> Unit): View {
        val binding = DialogWebviewBinding.inflate(activity.layoutInflater)
        // Links open inside the dialog.
        binding.webContent.webViewClient = WebViewClient()
        // Loading starts before the view is placed in any dialog.
        load(binding.webContent)
        return binding.root
    }

    private fun callSpan(activity: Activity, number: String) = object : ClickableSpan() {
        override fun onClick(widget: View) {
            // Opens the call dialog with no tag, so trackCall records nothing for these taps.
            getPhoneNumberCallDialog(activity, number).show()
        }
    }

    /**
     * Null for activities that are not SPMActivity; callers then skip CMS work or keep plain text.
     */
    private fun spmContextOf(activity: Activity): SPMContext? = (activity as? SPMActivity)?.getSPMContext()

    /**
     * The store page of this app.
     */
    private fun openStorePage(activity: Activity) {
        // Built from the running package name, so the store page matches the package that shows
        // the dialog.
        SPMUtils.launchLink(activity, activity, "https://play.google.com/store/apps/details?id=" + activity.packageName)
    }

    /**
     * Opens a document of the CMS (resource name as CMSManager knows it): downloaded and opened in
     * a viewer from a drawer activity, in the browser otherwise.
     */
    private fun openLegalDocument(activity: Activity, cmsResource: String) {
        // Without an SPMContext nothing opens and no error is shown.
        val spmContext = spmContextOf(activity) ?: return
        val url = CMSManager.resourceUrl(spmContext, cmsResource)
        // A null or empty URL shows the generic error instead of trying to open it.
        if (url.isNullOrEmpty()) {
            getDialog(activity, Type.GENERIC_TECHNICAL_ERROR)?.show()
            return
        }
        // Only a DrawerActivity has the loader used below, so other activities hand the URL to the
        // browser.
        if (activity !is DrawerActivity) {
            SPMUtils.launchLink(activity, activity, url)
            return
        }
        // The last path segment before any query. Example: "a/b/terms.pdf?x=1" gives "terms.pdf";
        // a URL ending in "/" falls back to the resource name plus ".pdf".
        val fileName = url.substringBefore('?').substringAfterLast('/').ifEmpty { "$cmsResource.pdf" }
        activity.showLoader()
        CMSController().getPDF(url, spmContext, { response ->
            activity.hideLoader()
            // Reads the whole body into memory before handing the bytes to the viewer.
            FilesUtil.openFile(activity, response.source().readByteArray(), fileName)
        }, {
            activity.hideLoader()
            // On failure, the loader is hidden first and then the generic error is shown.
            getDialog(activity, Type.GENERIC_TECHNICAL_ERROR)?.show()
        })
    }

    /**
     * Loads the security advice page of the CMS and shows it.
     */
    private fun showSecurityAdvices(activity: Activity) {
        // Without an SPMContext nothing loads. No loader is shown while the page loads.
        val spmContext = spmContextOf(activity) ?: return
        CMSController().getSecurityAdvices(spmContext, { body ->
            val html = body.string()
            val webView = webView(activity) { it.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null) }
            // A title and an OK button around the web view, shown as soon as the page arrives.
            build(
                activity, activity.getString(R.string.alert_info_security_advice), null, webView,
                activity.getString(R.string.generique_bouton_ok), null, null, null,
                cancelable = true, goBack = false, dismissListener = null, backListener = null
            ).show()
        }, {
            // A failed load shows the generic technical error.
            getDialog(activity, Type.GENERIC_TECHNICAL_ERROR)?.show()
        })
    }
}
