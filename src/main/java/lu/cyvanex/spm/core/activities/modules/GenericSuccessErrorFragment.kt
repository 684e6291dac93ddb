/*
 * Shows the result screen for a card subscription, an e-commerce activation or a card lock/unlock,
 * picking the icon, texts and buttons from a Constants.ValidationType. onCreateView reads that
 * status from the "status" argument, resolves the hosting activity into parentActivity, sets up
 * the header and then fills the layout through setUpView. The two controllers report back through
 * confirmSendSubscription and confirmActivationECommerce, which replace status and run setUpView
 * again on the same view. Retry buttons go through showGenericSignature, which writes
 * App2AppState.VALIDATE_SIGNATURE into the shared SPMMainModelBusLine and launches
 * GenericSignatureActivity for a result. onResume hands control to the matching controller when
 * that shared state reads EXECUTE.
 */
package lu.cyvanex.spm.core.activities.modules

import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.medallia.digital.mobilesdk.MedalliaDigital
import java.util.HashMap
import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.DrawerActivity
import lu.cyvanex.spm.core.activities.GenericSignatureActivity
import lu.cyvanex.spm.core.activities.OverlapActivityType
import lu.cyvanex.spm.core.activities.modules.discovercreditcards.DiscoverCreditCardsActivity
import lu.cyvanex.spm.core.activities.modules.synthesis.SynthesisActivity
import lu.cyvanex.spm.core.utils.Constants
import lu.cyvanex.spm.core.utils.UI.DashedUnderlinedTextView
import lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog
import lu.cyvanex.spm.core.utils.application.activities.SPMFragment
import lu.cyvanex.spm.data.activities.modules.synthesis.details.cards.SubscriptionCardSendFragment
import lu.cyvanex.spm.data.activities.modules.synthesis.details.creditcards.CreditCardECommerce
import lu.cyvanex.spm.data.controllers.modules.subscription_card.SubscriptionCardController
import lu.cyvanex.spm.data.controllers.modules.synthesis.details.creditcards.CreditCardECommerceController
import lu.cyvanex.spm.data.domain.authentication.CallUsage
import lu.cyvanex.spm.data.domain.authentication.orely.App2AppState
import lu.cyvanex.spm.data.domain.authentication.orely.OrelyChallengeContext
import lu.cyvanex.spm.data.models.SPMMainModelBusLine

/**
 * Implements both controller callback interfaces, so SubscriptionCardController and
 * CreditCardECommerceController can each push their outcome into this one screen.
 */
class GenericSuccessErrorFragment : SPMFragment(),
    SubscriptionCardSendFragment,
    CreditCardECommerce {

    /**
     * Resolved in onCreateView from status; it stays null for statuses outside the two groups
     * listed there, and then navigation, loader calls and the onResume hand-off through it do
     * nothing.
     */
    private var parentActivity: DrawerActivity? = null
    /**
     * Drives every branch of setUpView and setupHeader; first set from the fragment arguments,
     * later overwritten by the controller callbacks.
     */
    var status: Constants.ValidationType? = null
    /**
     * The shared controller instance is fetched when the fragment is constructed, but it only
     * reports to this fragment after onCreate calls setActivity.
     */
    private var controller: SubscriptionCardController? = SubscriptionCardController.getInstance()
    /**
     * Local copy of the signature flow state; showGenericSignature also writes it to
     * SPMMainModelBusLine, and onResume reads only the shared value.
     */
    private var app2AppState: App2AppState = App2AppState.NONE
    /**
     * Created in onCreate with this fragment as its callback target, so it stays null until
     * onCreate has run.
     */
    private var controllerECommerce: CreditCardECommerceController? =
        null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers this fragment as the subscription controller's receiver, so its
        // confirmSendSubscription results land here.
        controller?.setActivity(this)
        controllerECommerce = CreditCardECommerceController(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.generic_success_error_layout, container, false)

        // The argument holds an enum ordinal: 0 maps to the first ValidationType constant, and a
        // value at or past values().size throws ArrayIndexOutOfBoundsException. Bundle.getInt
        // returns 0 for a missing key, so non-null arguments without "status" still pick the first
        // constant.
        arguments?.getInt("status")?.let {
            status = Constants.ValidationType.values()[it]
        }

        // Card subscription outcomes expect a DiscoverCreditCardsActivity host, and e-commerce or
        // lock outcomes expect a SynthesisActivity. The safe casts give null when the host is of
        // another type.
        parentActivity = when (status) {
            Constants.ValidationType.DEBIT_CARD_SUCCESS, Constants.ValidationType.CREDIT_CARD_SUCCESS, Constants.ValidationType.DEBIT_CARD_ERROR, Constants.ValidationType.CREDIT_CARD_ERROR -> {
                activity as? DiscoverCreditCardsActivity
            }

            Constants.ValidationType.CARD_ACTIVE_E_COMMERCE_SUCCESS, Constants.ValidationType.CARD_UNACTIVE_E_COMMERCE_SUCCESS, Constants.ValidationType.CARD_E_COMMERCE_ERROR, Constants.ValidationType.CARD_LOCKED_SUCCESS, Constants.ValidationType.CARD_UNLOCKED_SUCCESS, Constants.ValidationType.CARD_LOCKED_ERROR, Constants.ValidationType.CARD_UNLOCKED_ERROR -> {
                activity as? SynthesisActivity
            }

            else -> {
                null
            }
        }
        // Only a DiscoverCreditCardsActivity host adjusts the main button's side margins.
        if (activity is DrawerActivity) {
            (activity as? DiscoverCreditCardsActivity)?.let {
                val buttonView = view.findViewById<MaterialButton>(R.id.materialButton)
                it.setStartAndEndMargins(buttonView)
            }
        }
        // Runs after status is resolved, because the header choice depends on status.
        setupHeader()

        setUpView(view)
        return view
    }

    override fun onResume() {
        super.onResume()
        // Checks the shared bus line state rather than the local app2AppState. The parentActivity
        // type then decides which controller is told that the signature is ready.
        if (SPMMainModelBusLine.instance.app2AppState == App2AppState.EXECUTE) {
            if (parentActivity is DiscoverCreditCardsActivity) {
                controller?.onRegisterOnSignatureReady()
            }
            if (parentActivity is SynthesisActivity) {
                controllerECommerce?.onRegisterOnSignatureReady()
            }
        }
    }

    /**
     * Overlap-type hosts get a fixed-size toolbar. A SynthesisActivity host gets the e-commerce
     * header and title for every status except the four lock/unlock ones, and other hosts are left
     * unchanged.
     */
    private fun setupHeader() {
        activity?.also {
            val isTypeOverlap = it is OverlapActivityType
            if (isTypeOverlap) {
                (it as? OverlapActivityType)?.initToolBarFixedSize()
            } else {
                if (activity is SynthesisActivity && status != Constants.ValidationType.CARD_LOCKED_SUCCESS && status != Constants.ValidationType.CARD_UNLOCKED_SUCCESS && status != Constants.ValidationType.CARD_LOCKED_ERROR && status != Constants.ValidationType.CARD_UNLOCKED_ERROR) {
                    (activity as? SynthesisActivity)?.setupHeaderForCardECommerce()
                    (activity as? SynthesisActivity)?.viewToInject?.findViewById<TextView>(R.id.title_header)
                        ?.text =
                        (activity as? SynthesisActivity)?.getString(R.string.ecommerce_confirmation_view_title)
                }
            }
        }
    }

    /**
     * Builds the screen for the current status and can run more than once on the same view. It
     * sets the shared block visibilities from the enum and then writes the per-status texts and
     * click listeners, replacing the previous ones.
     */
    private fun setUpView(view: View) {
        // helpText is a string resource id carried by each ValidationType; with no status the
        // description is empty and no span is added.
        val descriptionText = if (status == null) "" else resources.getString(status!!.helpText)
        // The three e-commerce statuses match against a fixed number string; all other statuses
        // match against the phone number from the personal-loan resource.
        val hotline =
            if (status == Constants.ValidationType.CARD_ACTIVE_E_COMMERCE_SUCCESS || status == Constants.ValidationType.CARD_UNACTIVE_E_COMMERCE_SUCCESS || status == Constants.ValidationType.CARD_E_COMMERCE_ERROR) {
                "+000 00 00 0000"
            } else {
                resources.getString(R.string.personalLoan_details_loan_phone_pi_bdl)
            }
        val descriptionSpannable = SpannableString(descriptionText)

        // The call link is only added when the chosen number literally appears in the description
        // text; otherwise the plain text is shown.
        if (descriptionText.contains(hotline)) {
            // Tapping the linked part opens the call dialog for the same number string that was
            // matched. That dialog needs the host to be a DrawerActivity.
            val clickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    AlertDialog.getPhoneNumberCallDialog(
                        this@GenericSuccessErrorFragment.activity as DrawerActivity,
                        hotline
                    ).show()
                }
            }
            // The link starts at the first '+' for e-commerce texts or the first '(' otherwise and
            // always runs to the end of the text. For example, '(' at index 40 in a 90-character
            // text links characters 40 to 89. If that character is absent, indexOf returns -1, and
            // setSpan rejects a negative start.
            val beginSpan =
                if (status == Constants.ValidationType.CARD_ACTIVE_E_COMMERCE_SUCCESS || status == Constants.ValidationType.CARD_UNACTIVE_E_COMMERCE_SUCCESS || status == Constants.ValidationType.CARD_E_COMMERCE_ERROR) {
                    descriptionText.indexOf('+')
                } else {
                    descriptionText.indexOf('(')
                }
            descriptionSpannable.setSpan(
                clickableSpan, beginSpan, descriptionText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // Colours exactly the same range as the click span, so the linked part is visibly
            // marked.
            descriptionSpannable.setSpan(
                activity?.let {
                    ForegroundColorSpan(ContextCompat.getColor(it, R.color.cardview_informational_text))
                },
                beginSpan, descriptionText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // Icon and text-block visibilities come from properties of the status enum. This only
        // happens when parentActivity and its context are available, so statuses that resolve no
        // parent keep the layout defaults.
        parentActivity?.context?.let { context ->
            status?.let {
                view.findViewById<ImageView>(R.id.success_error_icon)
                    .setImageDrawable(ContextCompat.getDrawable(context, it.drawableRes))
                view.findViewById<MaterialTextView>(R.id.first_text_block)
                    .visibility = it.firstTextVisibility
                view.findViewById<MaterialTextView>(R.id.second_text_block)
                    .visibility = it.secondTextVisibility
                view.findViewById<MaterialTextView>(R.id.third_text_block)
                    .visibility = it.thirdTextVisibility
                view.findViewById<DashedUnderlinedTextView>(R.id.secondary_button)
                    .visibility = it.secondButtonVisibility
            }
        }

        // Each branch fills only the blocks that its status makes visible; the description
        // spannable goes into the last visible text block.
        when (status) {
            Constants.ValidationType.DEBIT_CARD_SUCCESS -> {
                // The card label is fed into both format strings, so the bold and small messages
                // name the same card.
                val cardName =
                    resources.getString(R.string.creditCard_discover_cards_select_cardview_visa_deb_label)

                view.findViewById<MaterialTextView>(R.id.first_text_block).text =
                    resources.getString(
                        R.string.creditCard_discover_cards_form_subscription_confirm_valid_visa_deb_message_bold,
                        cardName
                    )
                view.findViewById<MaterialTextView>(R.id.second_text_block).text =
                    resources.getString(
                        R.string.creditCard_discover_cards_form_subscription_confirm_valid_visa_deb_message_small,
                        cardName
                    )
                view.findViewById<MaterialTextView>(R.id.third_text_block).text =
                    descriptionSpannable
                // LinkMovementMethod is needed for the ClickableSpan inside this block to receive
                // taps.
                view.findViewById<MaterialTextView>(R.id.third_text_block).movementMethod =
                    LinkMovementMethod.getInstance()
                view.findViewById<MaterialButton>(R.id.materialButton).text =
                    resources.getString(
                        R.string.creditCard_error_back_button
                    )
                // Navigates to the dashboard and then finishes the host activity; both use the
                // host resolved in onCreateView.
                view.findViewById<MaterialButton>(R.id.materialButton).setOnClickListener {
                    parentActivity?.navController?.navigate(R.id.action_genericSuccessErrorFragment_to_nav_dashboard)
                    activity?.finish()
                }

                // Only the debit card success outcome sets the survey custom parameter.
                showMedalliaFormIfNeeded()
            }

            Constants.ValidationType.CREDIT_CARD_SUCCESS -> {
                // The credit card success screen joins the bold and small messages with a newline
                // into the first block, and the description with the call link moves to the second
                // block.
                val firstRow =
                    resources.getString(R.string.creditCard_discover_cards_form_subscription_confirm_valid_mc_message_bold) +
                            "\n" +
                            resources.getString(R.string.creditCard_discover_cards_form_subscription_confirm_valid_mc_message_small)
                view.findViewById<MaterialTextView>(R.id.first_text_block).text =
                    firstRow
                view.findViewById<MaterialTextView>(R.id.second_text_block).text =
                    descriptionSpannable
                view.findViewById<MaterialTextView>(R.id.second_text_block).movementMethod =
                    LinkMovementMethod.getInstance()


                view.findViewById<MaterialButton>(R.id.materialButton).text =
                    resources.getString(
                        R.string.creditCard_error_back_button
                    )
                view.findViewById<MaterialButton>(R.id.materialButton).setOnClickListener {
                    parentActivity?.navController?.navigate(R.id.action_genericSuccessErrorFragment_to_nav_dashboard)
                    activity?.finish()
                }
            }

            Constants.ValidationType.DEBIT_CARD_ERROR -> {
                val cardName =
                    resources.getString(R.string.creditCard_discover_cards_select_cardview_visa_deb_label)

                view.findViewById<MaterialTextView>(R.id.first_text_block).text =
                    resources.getString(
                        R.string.creditCard_discover_cards_form_subscription_confirm_error_deb_message_bold,
                        cardName
                    )
                // Error screens put the description with the call link in the second block. The
                // secondary dashed button leads back to the dashboard, and the main button
                // retries.
                view.findViewById<MaterialTextView>(R.id.second_text_block).movementMethod =
                    LinkMovementMethod.getInstance()
                view.findViewById<MaterialTextView>(R.id.second_text_block).text =
                    descriptionSpannable

                view.findViewById<DashedUnderlinedTextView>(R.id.secondary_button)
                    .setOnClickListener {
                        parentActivity?.navController?.navigate(R.id.action_genericSuccessErrorFragment_to_nav_dashboard)
                        activity?.finish()
                    }

                view.findViewById<MaterialButton>(R.id.materialButton).text =
                    resources.getString(
                        R.string.creditCard_error_try_again_button
                    )
                view.findViewById<MaterialButton>(R.id.materialButton).setOnClickListener {
                    // The lambda reads the status property when tapped, not when set. A callback
                    // that changes status before the tap changes which signature flow starts.
                    showGenericSignature(status)
                }
            }

            Constants.ValidationType.CREDIT_CARD_ERROR -> {
                view.findViewById<MaterialTextView>(R.id.first_text_block).text =
                    resources.getString(R.string.creditCard_discover_cards_form_subscription_confirm_error_mc_message_bold)
                view.findViewById<MaterialTextView>(R.id.second_text_block).movementMethod =
                    LinkMovementMethod.getInstance()
                view.findViewById<MaterialTextView>(R.id.second_text_block).text =
                    descriptionSpannable

                view.findViewById<DashedUnderlinedTextView>(R.id.secondary_button)
                    .setOnClickListener {
                        parentActivity?.navController?.navigate(R.id.action_genericSuccessErrorFragment_to_nav_dashboard)
                        activity?.finish()
                    }

                view.findViewById<MaterialButton>(R.id.materialButton).text =
                    resources.getString(
                        R.string.creditCard_error_try_again_button
                    )
                view.findViewById<MaterialButton>(R.id.materialButton).setOnClickListener {
                    showGenericSignature(status)
                }
            }

            // E-commerce success screens show only the confirmation text and a back button to the
            // dashboard.
            Constants.ValidationType.CARD_ACTIVE_E_COMMERCE_SUCCESS -> {
                view.findViewById<MaterialTextView>(R.id.first_text_block).text =
                    resources.getString(R.string.ecommerce_confirmation_view_success_activation)

                view.findViewById<MaterialButton>(R.id.materialButton).text =
                    resources.getString(
                        R.string.creditCard_error_back_button
                    )
                view.findViewById<MaterialButton>(R.id.materialButton).setOnClickListener {
                    parentActivity?.navController?.navigate(R.id.action_genericSuccessErrorFragment_to_nav_dashboard)
                    activity?.finish()
                }
            }

            Constants.ValidationType.CARD_UNACTIVE_E_COMMERCE_SUCCESS -> {
                view.findViewById<MaterialTextView>(R.id.first_text_block).text =
                    resources.getString(R.string.ecommerce_confirmation_view_success_desactivation)

                view.findViewById<MaterialButton>(R.id.materialButton).text =
                    resources.getString(
                        R.string.creditCard_error_back_button
                    )
                view.findViewById<MaterialButton>(R.id.materialButton).setOnClickListener {
                    parentActivity?.navController?.navigate(R.id.action_genericSuccessErrorFragment_to_nav_dashboard)
                    activity?.finish()
                }
            }

            // The e-commerce error branch sets no first-block text; it shows the description with
            // the call link, a dashed button back to the dashboard and a retry button.
            Constants.ValidationType.CARD_E_COMMERCE_ERROR -> {
                view.findViewById<MaterialTextView>(R.id.second_text_block).movementMethod =
                    LinkMovementMethod.getInstance()
                view.findViewById<MaterialTextView>(R.id.second_text_block).text =
                    descriptionSpannable

                view.findViewById<DashedUnderlinedTextView>(R.id.secondary_button)
                    .setOnClickListener {
                        parentActivity?.navController?.navigate(R.id.action_genericSuccessErrorFragment_to_nav_dashboard)
                        activity?.finish()
                    }

                view.findViewById<MaterialButton>(R.id.materialButton).text =
                    resources.getString(
                        R.string.creditCard_error_try_again_button
                    )
                view.findViewById<MaterialButton>(R.id.materialButton).setOnClickListener {
                    showGenericSignature(status)
                }
            }

            // Lock and unlock outcomes stay inside the SynthesisActivity flow: the button
            // navigates to the card movements destination without finishing the activity.
            Constants.ValidationType.CARD_LOCKED_SUCCESS -> {
                view.findViewById<MaterialTextView>(R.id.first_text_block).text =
                    resources.getString(R.string.creditCard_locked_card_form_success_title_locked)
                view.findViewById<MaterialTextView>(R.id.second_text_block).text =
                    resources.getString(R.string.creditCard_locked_card_form_success_info)
                view.findViewById<MaterialTextView>(R.id.third_text_block).text =
                    resources.getString(R.string.creditCard_locked_card_form_success_info_unlock_subtitle)
                view.findViewById<MaterialButton>(R.id.materialButton).text =
                    resources.getString(
                        R.string.creditCard_locked_card_form_success_button
                    )
                view.findViewById<MaterialButton>(R.id.materialButton).setOnClickListener {
                    (activity as? SynthesisActivity)?.navController?.navigate(R.id.action_genericSuccessErrorFragment2_to_creditCardMovementsFragment)
                }
            }

            Constants.ValidationType.CARD_UNLOCKED_SUCCESS -> {
                view.findViewById<MaterialTextView>(R.id.first_text_block).text =
                    resources.getString(R.string.creditCard_locked_card_form_success_title_unlocked)
                view.findViewById<MaterialTextView>(R.id.second_text_block).text =
                    resources.getString(R.string.creditCard_locked_card_form_success_info)
                view.findViewById<MaterialTextView>(R.id.third_text_block).text =
                    resources.getString(R.string.creditCard_locked_card_form_success_info_lock_subtitle)
                view.findViewById<MaterialButton>(R.id.materialButton).text =
                    resources.getString(
                        R.string.creditCard_locked_card_form_success_button
                    )
                view.findViewById<MaterialButton>(R.id.materialButton).setOnClickListener {
                    (activity as? SynthesisActivity)?.navController?.navigate(R.id.action_genericSuccessErrorFragment2_to_creditCardMovementsFragment)
                }
            }

            // Both lock and unlock errors share the same subtitle and button text.
            Constants.ValidationType.CARD_LOCKED_ERROR -> {
                view.findViewById<MaterialTextView>(R.id.first_text_block).text =
                    resources.getString(R.string.creditCard_locked_card_form_error_subtitle)
                view.findViewById<MaterialButton>(R.id.materialButton).text =
                    resources.getString(
                        R.string.creditCard_locked_card_form_success_button
                    )
                view.findViewById<MaterialButton>(R.id.materialButton).setOnClickListener {
                    (activity as? SynthesisActivity)?.navController?.navigate(R.id.action_genericSuccessErrorFragment2_to_creditCardMovementsFragment)
                }
            }

            Constants.ValidationType.CARD_UNLOCKED_ERROR -> {
                view.findViewById<MaterialTextView>(R.id.first_text_block).text =
                    resources.getString(R.string.creditCard_locked_card_form_error_subtitle)
                view.findViewById<MaterialButton>(R.id.materialButton).text =
                    resources.getString(
                        R.string.creditCard_locked_card_form_success_button
                    )
                view.findViewById<MaterialButton>(R.id.materialButton).setOnClickListener {
                    (activity as? SynthesisActivity)?.navController?.navigate(R.id.action_genericSuccessErrorFragment2_to_creditCardMovementsFragment)
                }
            }

            null -> {
                showGenericSignature()
            }

            else -> {}
        }
    }

    /**
     * Picks the signature title and bus function for the status and marks the shared flow state.
     * It then starts GenericSignatureActivity with request code 101 through parentActivity, so the
     * result reaches the host activity, not this fragment. With a null status, nothing happens.
     */
    private fun showGenericSignature(status: Constants.ValidationType? = null) {
        // The challenge context carries the operation title shown by the signature screen; it is
        // passed to the activity as an intent extra.
        val context = OrelyChallengeContext()
        var busFunction = ""
        if (status != null) {
            when (status) {
                // Debit and credit subscription errors share one title and the SEND_NEW_CARD bus
                // function.
                Constants.ValidationType.DEBIT_CARD_ERROR, Constants.ValidationType.CREDIT_CARD_ERROR -> {
                    context.operation = resources.getString(R.string.orely_title_credit_card_order)
                    busFunction = "SEND_NEW_CARD"
                }
                Constants.ValidationType.CARD_E_COMMERCE_ERROR -> {
                    context.operation =
                        resources.getString(R.string.orely_title_activation_e_commerce)
                    busFunction = "SEND_ACTIVATE_CARD_E_COMMERCE"
                }
                else -> {}
            }
            // Written both locally and on the shared bus line before the loader and the launch, so
            // any reader of the shared state sees the new flow phase.
            app2AppState = App2AppState.VALIDATE_SIGNATURE
            SPMMainModelBusLine.instance.app2AppState = app2AppState
            parentActivity?.showLoader()
            val intent = Intent(activity, GenericSignatureActivity::class.java)
            intent.putExtra(
                "PRIMARY_CONTRACT_ARG",
                SPMMainModelBusLine.instance.selectPrimaryContractModel!!.currentPrimaryContract.primaryContractReference
            )
            intent.putExtra(
                "CALL_USAGE_ARG",
                CallUsage.Signature.value
            )
            intent.putExtra("BUS_CONSTANT_ARG", busFunction)
            intent.putExtra("ORELY_CHALLENGE_CONTEXT_ARG", context)
            // For the e-commerce retry, a false activate flag on the shared request sends the
            // activation request directly through the controller and skips the signature screen.
            // Only a true flag goes through the signature screen.
            if (status == Constants.ValidationType.CARD_E_COMMERCE_ERROR) {
                if (!(SPMMainModelBusLine.instance.cardActivateECommerceRequest.activate)) {
                    controllerECommerce?.activateEcommerce()
                } else {
                    parentActivity?.startActivityForResult(intent, 101)
                }
            } else {
                parentActivity?.startActivityForResult(intent, 101)
            }
        }
    }

    /**
     * Loader calls from the controllers only reach a DiscoverCreditCardsActivity host; with any
     * other host they do nothing.
     */
    override fun showLoader() {
        (activity as? DiscoverCreditCardsActivity)?.showLoader()
    }

    override fun hideLoader() {
        (activity as? DiscoverCreditCardsActivity)?.hideLoader()
    }


    /**
     * Maps the outcome and the requested card type to a status. For example, success with a card
     * type equal to VISA_DEBIT's label_request gives DEBIT_CARD_SUCCESS, and failure with any
     * other card type gives CREDIT_CARD_ERROR.
     */
    override fun confirmSendSubscription(success: Boolean) {
        status = if (success) {
            if (SPMMainModelBusLine.instance.cardSubscriptionRequest.cardType == Constants.CreditCardType.VISA_DEBIT.label_request) {
                Constants.ValidationType.DEBIT_CARD_SUCCESS
            } else {
                Constants.ValidationType.CREDIT_CARD_SUCCESS
            }
        } else {
            if (SPMMainModelBusLine.instance.cardSubscriptionRequest.cardType == Constants.CreditCardType.VISA_DEBIT.label_request) {
                Constants.ValidationType.DEBIT_CARD_ERROR
            } else {
                Constants.ValidationType.CREDIT_CARD_ERROR
            }
        }
        // The view can be null if the callback arrives after the view was destroyed; then only
        // status changes, and the next onCreateView reads the argument again.
        view?.let {
            setUpView(it)
        }
    }

    override fun refreshUI(activate: Boolean) {
    }


    /**
     * Success with activate true gives the active screen and success with activate false gives the
     * inactive one. Any failure gives CARD_E_COMMERCE_ERROR, whichever the activate flag is.
     */
    override fun confirmActivationECommerce(success: Boolean, activate: Boolean) {
        status = if (success) {
            if (activate) {
                Constants.ValidationType.CARD_ACTIVE_E_COMMERCE_SUCCESS
            } else {
                Constants.ValidationType.CARD_UNACTIVE_E_COMMERCE_SUCCESS
            }
        } else {
            Constants.ValidationType.CARD_E_COMMERCE_ERROR
        }
        // Hides the loader that showGenericSignature showed through the same parentActivity before
        // the screen is rebuilt.
        parentActivity?.hideLoader()
        view?.let {
            setUpView(it)
        }
    }

    override fun showSkeleton() {
    }

    override fun hideSkeleton() {
    }

    /**
     * Sends a single custom parameter, debitCardSubscriptionSuccess set to true, to the Medallia
     * SDK; it is only called from the debit card success branch.
     */
    private fun showMedalliaFormIfNeeded() {
        val customParams = HashMap<String, Any>().apply {
            put("debitCardSubscriptionSuccess", true)
        }
        MedalliaDigital.setCustomParameters(customParams)
    }
}
