/*
 * Shows the partner model's tokens in a spinner and records which one the user picks. On
 * validation it stores that token in the hosting PartnerActivity's partnerModel and navigates to
 * the OTP consent or OTP sign screen, depending on the transaction type. The transaction type and
 * light-auth flag come from navigation arguments in onViewCreated, which runs before onResume
 * builds the list in initUI. With exactly one token, validation starts by itself, and with no
 * selected token the activity is sent back with a noDevices error.
 */
package lu.cyvanex.spm.core.activities.modules.partner

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import java.util.Locale
import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.databinding.FragmentPartnerTokenListBinding
import lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog
import lu.cyvanex.spm.core.utils.Utilities
import lu.cyvanex.spm.core.utils.application.activities.SPMFragment
import lu.cyvanex.spm.data.controllers.modules.partner.PartnerError
import lu.cyvanex.spm.data.domain.partner.TokenLT

/**
 * A [Fragment] subclass.
 */
internal class PartnerTokenListFragment : SPMFragment(), View.OnClickListener {

    /**
     * Valid only between onCreateView and onDestroyView; outside that window checkNotNull throws
     * IllegalStateException.
     */
    private val binding: FragmentPartnerTokenListBinding
        get() = checkNotNull(_binding)
    private var _binding: FragmentPartnerTokenListBinding? = null

    /**
     * Keeps these defaults (CONSENT, no light auth) when the fragment has no arguments bundle.
     */
    var transactionType: PartnerTransactionType = PartnerTransactionType.CONSENT
    var isLightAuth: Boolean = false
    /**
     * Set by the spinner listener or by the single-token shortcut; if it is still null at
     * validation, the activity is sent back with PartnerError.noDevices.
     */
    private var selectedToken: TokenLT? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentPartnerTokenListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val arg = arguments?.let { PartnerTokenListFragmentArgs.fromBundle(it) }
        if (arguments != null) {
            // The argument is an ordinal used as an index into values(), so 0 gives CONSENT and 1
            // gives PAYMENT; any other number throws ArrayIndexOutOfBoundsException.
            transactionType =
                PartnerTransactionType.values()[arg?.partnerTransactionType
                    ?: PartnerTransactionType.CONSENT.ordinal]
            isLightAuth = arg?.lightAuthent ?: false
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the spinner is rebuilt from the current token list and the
        // single-token auto-validation can fire again.
        initUI()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun initUI() {
        // A null tokenList becomes an empty list, which gives an empty spinner; with adapter.count
        // at 0 no token is selected.
        val tokenList = ((activity as PartnerActivity).partnerModel.tokenList) ?: emptyList()
        val data: MutableList<String> = convertTokenList(tokenList).toMutableList()
        val adapter = ArrayAdapter(spmContext.context, R.layout.spinner_item_left_simple, data)
        adapter.setDropDownViewResource(R.layout.spinner_item_left_simple)
        binding.spinnerToken.adapter = adapter
        binding.spinnerToken.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
            ) {
                // The position indexes the model's list directly, which works because
                // convertTokenList keeps the list's order, so spinner row n is token n.
                selectedToken = (activity as PartnerActivity).partnerModel.tokenList?.get(position)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        // With only one token there is nothing to choose, so that token is selected and validated
        // without a tap.
        if (adapter.count == 1) {
            selectedToken = tokenList.first()
            validateAction()
        }
        binding.imageButtonHelpOtpList.setOnClickListener(this)
        binding.signLtTokenValidateButton.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        if (v != null) {
            when (v.id) {
                // Opens a help dialog whose message contains the bank contact phone number;
                // tapping the number opens a call dialog.
                binding.imageButtonHelpOtpList.id -> {
                    val bankContactPhone =
                        resources.getString(R.string.rootContainer_popup_last_connection_bankContactPhone)
                    val message = getString(R.string.access_labels_ssn_help_message)
                    val spannablePhone: CharSequence =
                        Utilities.getSpannablePhone(
                            spmContext, bankContactPhone, message,
                        object : ClickableSpan() {
                            override fun onClick(view: View) {
                                AlertDialog.getPhoneNumberCallDialog(
                                    activity as PartnerActivity,
                                    bankContactPhone
                                ).show()
                            }
                        }
                    )
                    val dialog =
                        AlertDialog.getDialog(
                            activity as PartnerActivity,
                            AlertDialog.Type.CUSTOM_TITLE_AND_MESSAGE,
                            getString(R.string.access_labels_ssn_help_title).uppercase(
                                Locale.getDefault()
                            ),
                            spannablePhone
                        )
                    dialog?.show()
                    // The message TextView is looked up only after show(), and LinkMovementMethod
                    // is what lets the ClickableSpan receive taps.
                    val messageTextView = dialog?.findViewById<TextView>(android.R.id.message)
                    messageTextView?.linksClickable = true
                    messageTextView?.isClickable = true
                    messageTextView?.movementMethod = LinkMovementMethod.getInstance()
                }
                binding.signLtTokenValidateButton.id -> {
                    validateAction()
                }
            }
        }
    }

    enum class PartnerTransactionType {
        CONSENT,
        PAYMENT
    }

    private fun validateAction() {
        // The button is disabled before navigating so that repeated taps cannot start a second
        // navigation; nothing in this class enables it again.
        binding.signLtTokenValidateButton.isEnabled = false
        if (selectedToken != null) {
            (activity as PartnerActivity).partnerModel.choosedToken = selectedToken

            when (transactionType) {
                PartnerTransactionType.CONSENT -> {
                    val action =
                        PartnerTokenListFragmentDirections.actionPartnerTokenListFragmentToPartnerOtpConsentFragment()
                    (activity as PartnerActivity).navController?.navigate(action)
                }
                PartnerTransactionType.PAYMENT -> {
                    val action =
                        PartnerTokenListFragmentDirections.actionPartnerTokenListFragmentToPartnerOtpSignFragment()
                            .apply {
                                // Only the sign route receives the light-auth flag; the consent
                                // route takes no arguments.
                                lightAuthent = isLightAuth
                            }
                    (activity as PartnerActivity).navController?.navigate(action)
                }
            }
        } else {
            (activity as PartnerActivity).goBackSmid(PartnerError.noDevices)
        }
    }

    /**
     * map keeps the input order, which keeps spinner positions aligned with tokenList indices.
     */
    private fun convertTokenList(list: List<TokenLT>): List<String> =
            list.map { token -> token.formatTokenNumber() }

}
