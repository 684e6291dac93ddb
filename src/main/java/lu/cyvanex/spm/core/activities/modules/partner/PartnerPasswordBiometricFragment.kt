/*
 * Builds the partner screen where the user authorizes with a password or biometrics, inside a
 * PartnerActivity. onViewCreated decodes a pending PartnerError and the light-auth flag from
 * navigation arguments and passes any error to dealWithError. Each onResume registers the fragment
 * with the activity's aisp and pisp controllers, refreshes the top bar and runs initUI. initUI
 * wires the input field and buttons and sets the context label and biometric visibility; it may
 * start a biometric signature straight away. User actions end in startSignature, with the typed
 * password or with the biometric flag set.
 */
package lu.cyvanex.spm.core.activities.modules.partner

import android.os.Bundle
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.databinding.FragmentPartnerPasswordBiometricBinding
import lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog
import lu.cyvanex.spm.core.utils.application.activities.SPMFragment
import lu.cyvanex.spm.core.utils.listener.InputTextChangedListener
import lu.cyvanex.spm.data.activities.modules.partner.PartnerPasswordBiometric
import lu.cyvanex.spm.data.controllers.modules.partner.PartnerError
import lu.cyvanex.spm.data.models.SPMModel
import lu.cyvanex.spm.data.models.partner.PartnerModel
import lu.cyvanex.spm.data.utils.security.BiometricSignature
import java.util.Locale

/**
 * Subclasses are told apart by type checks: PartnerPasswordBiometricSignFragment changes the top
 * bar flags and the context label, and the activity's current fragment decides which arguments
 * class is parsed.
 */
abstract class PartnerPasswordBiometricFragment :
    SPMFragment(),
    PartnerPasswordBiometric,
    View.OnClickListener {

    /**
     * Holds an error decoded from the arguments only until dealWithError has handled it; it is
     * then reset to null.
     */
    private var partnerError: PartnerError? = null
    /**
     * Set only from consent arguments; it is passed to every startSignature call and, for pisp
     * scope, selects the sign label instead of the login label.
     */
    var isLightAuth = false

    private var _binding: FragmentPartnerPasswordBiometricBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * NullPointerException.
     */
    val binding get() = _binding!!

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is no longer referenced by the
        // fragment.
        _binding = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        _binding = FragmentPartnerPasswordBiometricBinding.inflate(inflater, container, false)
        return (binding.root)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let {
            // The arguments class is chosen by the activity's current fragment, not by this
            // instance's type; only the consent arguments carry lightAuthent.
            if ((activity as PartnerActivity).getCurrentFragment()
                is PartnerPasswordBiometricConsentFragment) {
                val args = PartnerPasswordBiometricConsentFragmentArgs.fromBundle(it)
                // -1 means no error; any other value is an ordinal into PartnerError.values(), so
                // 0 maps to the first constant, and an out-of-range value throws.
                if (args.partnerError != -1)
                    partnerError = PartnerError.values()[args.partnerError]
                partnerError?.let {
                    dealWithError(it)
                    partnerError = null
                }
                isLightAuth = args.lightAuthent
            } else {
                val args = PartnerPasswordBiometricSignFragmentArgs.fromBundle(it)
                if (args.partnerError != -1)
                    partnerError = PartnerError.values()[args.partnerError]
                partnerError?.let {
                    dealWithError(it)
                    partnerError = null
                }
            }
        }
    }

    override fun onResume() {
        // After the base call, the fragment registers with both controllers on each resume and
        // refreshes the top bar, whose first and third flags are always opposite. For example,
        // with lgsToken true, a sign fragment passes false and true while other subclasses pass
        // true and false. The trailing lambda runs closeNavOnClickCancelButton.
        super.onResume()
        (activity as PartnerActivity).aispController.fragment = this
        (activity as PartnerActivity).pispController.fragment = this
        (activity as PartnerActivity)
            .refreshTopBar(
                if (this is PartnerPasswordBiometricSignFragment)
                    !(activity as PartnerActivity).partnerModel.lgsToken
                else (activity as PartnerActivity).partnerModel.lgsToken,
                false,
                if (this is PartnerPasswordBiometricSignFragment)
                    (activity as PartnerActivity).partnerModel.lgsToken
                else !(activity as PartnerActivity).partnerModel.lgsToken,
                false,
                false,
                null,
                false,
                false,
                true) {
                    (activity as PartnerActivity).closeNavOnClickCancelButton()
                }

        // Runs on every resume, so listeners are set again and the automatic biometric start can
        // repeat each time the screen returns.
        initUI()
    }

    override fun onStop() {
        super.onStop()
        // Empties the arguments bundle once the fragment stops, so the values read in
        // onViewCreated no longer remain in it.
        arguments?.clear()
    }

    override fun onClick(view: View?) {
        // Clicks without a view are ignored.
        view ?: return

        when (view.id) {
            binding.helpPassword.id -> {
                // Default help texts; they are replaced by the PIN variants only when
                // authenticationType and allowedApp are both non-null and allowedApp equals
                // "SPM_PI", ignoring case.
                var helpmssg = resources.getString(R.string.access_labels_old_password_help_smp)
                var titlemssg =
                    resources
                        .getString(R.string.access_labels_old_password_help_title_smp)
                        .uppercase(Locale.getDefault())
                if (SPMModel.instance.user.authenticationType != null &&
                    SPMModel.instance.user.authenticationType!!.allowedApp != null &&
                    SPMModel.instance.user.authenticationType!!
                        .allowedApp!!
                        .equals("SPM_PI", true)) {
                    helpmssg = resources.getString(R.string.access_labels_old_password_help_pin)
                    titlemssg =
                        resources
                            .getString(R.string.access_labels_old_password_help_title_pin)
                            .uppercase(Locale.getDefault())
                }

                // getDialog may return null, in which case nothing is shown.
                val messageDialog =
                    AlertDialog.getDialog(
                        (activity as PartnerActivity),
                        AlertDialog.Type.CUSTOM_TITLE_AND_MESSAGE,
                        titlemssg,
                        SpannableString(helpmssg))

                messageDialog?.show()
            }
            // The validate button sends the typed password with the biometric flag false; both
            // fingerprint views send a null password with the flag true.
            binding.btnValidate.id -> startSignature(false, binding.pwd.text.toString(), isLightAuth)
            binding.fingerprintButton.id -> startSignature(true, null, isLightAuth)
            binding.fingerprintImage.id -> startSignature(true, null, isLightAuth)
        }
    }

    private fun initUI() {
        // Must run first: it hides biometricView, and the visibility is decided again further
        // down.
        initBiometricView()
        // For pisp scope, a sign fragment or light auth gets the sign text and any other case gets
        // the login text; each branch formats the partner name and uppercases it with the default
        // locale.
        binding.contextLabel.text =
            when ((activity as PartnerActivity).partnerModel.tppScope) {
                PartnerModel.PartnerScope.aisp ->
                    getString(
                            R.string.partner_context_aisp,
                            (activity as PartnerActivity).partnerModel.tppName)
                        .uppercase(Locale.getDefault())
                PartnerModel.PartnerScope.pisp ->
                    when {
                        this is PartnerPasswordBiometricSignFragment ->
                            getString(
                                    R.string.partner_context_pisp_sign,
                                    (activity
                                            as PartnerActivity)
                                        .partnerModel
                                        .tppName)
                                .uppercase(Locale.getDefault())
                        isLightAuth ->
                            getString(
                                    R.string.partner_context_pisp_sign,
                                    (activity as PartnerActivity).partnerModel
                                        .tppName)
                                .uppercase(Locale.getDefault())
                        else ->
                            getString(
                                    R.string.partner_context_pisp_login,
                                    (activity as PartnerActivity).partnerModel
                                        .tppName)
                                .uppercase(Locale.getDefault())
                    }
            }

        if (isBiometricPossible()) binding.biometricView.visibility = View.VISIBLE
        else binding.biometricView.visibility = View.GONE

        // Runs after visibility is set, because it may start a biometric signature at once.
        contextAndBiometricHandling()

        // Tapping the background hides the keyboard and takes focus off the password field.
        binding.root.setOnClickListener {
            (activity as PartnerActivity).hideKeyboard(binding.root)
            binding.pwd.clearFocus()
        }
        binding.pwd.clearFocus()
    }

    /**
     * With lgsToken true, the context label is shown and the screen waits for the user. Otherwise
     * the label is hidden, and startSignature(true) begins immediately whenever biometrics are
     * possible.
     */
    fun contextAndBiometricHandling() {
        if ((activity as PartnerActivity).partnerModel.lgsToken) {
            binding.contextLabel.visibility = View.VISIBLE
        } else {
            binding.contextLabel.visibility = View.GONE
            if (isBiometricPossible()) startSignature(true)
        }
    }

    // ****************
    // BIOMETRIC VIEW
    // ****************

    private fun initBiometricView() {
        binding.biometricView.visibility = View.GONE
        binding.pwd.addTextChangedListener(InputTextChangedListener(binding.pwd, binding.btnValidate))
        // Losing focus hides the keyboard; gaining focus opens it only while the field is empty.
        binding.pwd.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) (activity as PartnerActivity).hideKeyboard(v)
            else if (binding.pwd.text?.length == 0)
                (activity as PartnerActivity).showKeyboard(v)
        }
        // The Done action submits the same way as the validate button and returns true to consume
        // the event; other actions return false and keep their default handling.
        binding.pwd.setOnEditorActionListener { v, actionId, _ ->
            return@setOnEditorActionListener when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    startSignature(false, binding.pwd.text.toString(), isLightAuth)
                    true
                }
                else -> {
                    false
                }
            }
        }

        // All four views share onClick, which dispatches by view id.
        binding.helpPassword.setOnClickListener(this)
        binding.btnValidate.setOnClickListener(this)
        binding.fingerprintButton.setOnClickListener(this)
        binding.fingerprintImage.setOnClickListener(this)

        updateValidateBtn()
    }

    private fun updateValidateBtn() {
        // Enabled only when at least one character is present: an empty or null text gives length
        // 0 and disables the button.
        binding.btnValidate.isEnabled = (binding.pwd.text?.length ?: 0) > 0
    }

    // The result is read right after the call, so the callback is expected to run synchronously.
    override fun isBiometricPossible(): Boolean {
        // Stays false unless the callback reports biometry enabled and
        // partnerModel.canTryBiometric is also true.
        var result = false
        BiometricSignature.isBiometryEnable((activity as PartnerActivity).context) {
            result = it && (activity as PartnerActivity).partnerModel.canTryBiometric
        }
        return result
    }
}
