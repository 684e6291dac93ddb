/*
 * Collects an SMID entry for the partner flow hosted by PartnerActivity, then hands it on to the
 * password/biometric consent screen. When the view is created, it reads the navigation arguments:
 * it shows at most one error dialog and keeps the lightAuthent flag. Each onResume refreshes the
 * activity's top bar and rewires the input, its keyboard handling and its buttons. Validation
 * writes the text into the activity's shared partnerModel before navigating, and onStop empties
 * the arguments bundle so its stored error is not read from it again.
 */
package lu.cyvanex.spm.core.activities.modules.partner

import android.os.Bundle
import android.text.SpannableString
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnFocusChangeListener
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import java.util.Locale
import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.databinding.FragmentPartnerSmidBinding
import lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog
import lu.cyvanex.spm.core.utils.application.activities.SPMFragment
import lu.cyvanex.spm.core.utils.listener.InputTextChangedListener
import lu.cyvanex.spm.data.controllers.modules.partner.PartnerError
import lu.cyvanex.spm.data.models.partner.PartnerModel

class PartnerSmidFragment : SPMFragment(), View.OnClickListener {
    private var _binding: FragmentPartnerSmidBinding? = null
    /**
     * Non-null view of _binding; it is valid only between onCreateView and onDestroyView, and any
     * access outside that window throws.
     */
    private val binding get() = _binding!!
    /**
     * Holds the decoded error only while its dialog is chosen in onViewCreated, then goes back to
     * null.
     */
    private var partnerError: PartnerError? = null
    /**
     * Chooses the pisp label wording in initUI and is forwarded unchanged to the next screen's
     * lightAuthent argument.
     */
    private var isLightAuth = false
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentPartnerSmidBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments bundle, no dialog is shown and isLightAuth stays false.
        val args = arguments?.let { PartnerSmidFragmentArgs.fromBundle(it) }
        if (args != null) {
            // -1 means no error; any other value is taken as an ordinal of PartnerError, so an
            // index outside values() throws.
            if (args.partnerError != -1) {
                partnerError = PartnerError.values()[args.partnerError]
            }
            if (partnerError != null) {
                when (partnerError) {
                    // lgst and bioSignin share the unauthorized message; any value not listed here
                    // falls through to the technical-error message.
                    PartnerError.lgst, PartnerError.bioSignin -> {
                        AlertDialog.getDialog(
                            (activity as PartnerActivity?)!!,
                            AlertDialog.Type.CUSTOM_TITLE_AND_MESSAGE, null,
                            SpannableString(getString(R.string.partner_errors_unauthorized))
                        )?.show()
                    }
                    PartnerError.challenge -> {
                        AlertDialog.getDialog(
                            (activity as PartnerActivity?)!!,
                            AlertDialog.Type.CUSTOM_TITLE_AND_MESSAGE, null,
                            SpannableString(getString(R.string.partner_errors_error_signin_chall))
                        )?.show()
                    }
                    PartnerError.stepUpVal -> {
                        AlertDialog.getDialog(
                            (activity as PartnerActivity?)!!,
                            AlertDialog.Type.CUSTOM_TITLE_AND_MESSAGE, null,
                            SpannableString(getString(R.string.partner_errors_error_stepup_val))
                        )?.show()
                    }
                    PartnerError.stepUpChall -> {
                        AlertDialog.getDialog(
                            (activity as PartnerActivity?)!!,
                            AlertDialog.Type.CUSTOM_TITLE_AND_MESSAGE, null,
                            SpannableString(getString(R.string.partner_errors_error_stepup_chall))
                        )?.show()
                    }
                    else -> {
                        AlertDialog.getDialog(
                            (activity as PartnerActivity?)!!,
                            AlertDialog.Type.CUSTOM_TITLE_AND_MESSAGE, null,
                            SpannableString(getString(R.string.partner_errors_technical_error))
                        )?.show()
                    }
                }
                // Cleared so the handled error does not linger in the field.
                partnerError = null
            }
            isLightAuth = args.lightAuthent
        }

    }

    override fun onResume() {
        super.onResume()
        (activity as PartnerActivity).refreshTopBar(
            true, false, false,
            isLogOutVisible = false,
            isRootSpinnerVisible = false,
            isCancelRightButtonVisible = true,
            cancelRightButtonClickListener = {
                (activity as PartnerActivity).closeNavOnClickCancelButton()
            }
        )
        // Runs on every resume, so the label is rebuilt from the current partnerModel each time
        // the screen returns to the foreground.
        initUI()
    }

    override fun onStop() {
        super.onStop()
        arguments?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun initUI() {
        // Only pisp with light auth uses the pisp_sign text; for example, pisp with isLightAuth
        // false gets the same aisp text as the aisp scope, uppercased in the default locale.
        binding.contextLabel.text = when ((activity as PartnerActivity).partnerModel.tppScope) {
            PartnerModel.PartnerScope.pisp -> {
                if (isLightAuth) {
                    getString(R.string.partner_context_pisp_sign, (activity as PartnerActivity).partnerModel.tppName).uppercase(
                        Locale.getDefault())
                } else {
                    getString(R.string.partner_context_aisp, (activity as PartnerActivity).partnerModel.tppName).uppercase(
                        Locale.getDefault())
                }
            }
            PartnerModel.PartnerScope.aisp -> {
                getString(R.string.partner_context_aisp, (activity as PartnerActivity).partnerModel.tppName).uppercase(
                    Locale.getDefault())
            }
        }
          binding.smidTextInput.addTextChangedListener(
            InputTextChangedListener(
                binding.smidTextInput,
                binding.btnValidate
            )
        )

        // Keeps the soft keyboard in step with focus: it is shown on gaining focus and hidden on
        // losing it.
        binding.smidTextInput.onFocusChangeListener = OnFocusChangeListener { v: View, hasFocus: Boolean ->
            if (!hasFocus) {
                (activity as PartnerActivity).hideKeyboard(v)
            } else {
                (activity as PartnerActivity).showKeyboard(v)
            }
        }

        // The IME Done action calls validate directly and returns true to consume the event; other
        // actions return false, so default editor handling still applies.
        binding.smidTextInput.setOnEditorActionListener { _: TextView?, actionId: Int, _: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                validate()
                return@setOnEditorActionListener true
            }
            false
        }

        binding.helpLogin.setOnClickListener(this)
        binding.btnValidate.setOnClickListener(this)
        // Sets the button's initial state from whatever text the field already holds, since the
        // text listener only reacts to later changes.
        updateValidateBtn()
        // Tapping outside the field hides the keyboard and clears focus, which also fires the
        // focus listener's hide branch.
        binding.root.setOnClickListener {
            (activity as PartnerActivity).hideKeyboard(binding.root)
            binding.smidTextInput.clearFocus()
        }
    }

    private fun updateValidateBtn() {
        // The button is enabled only for non-empty text; null text or "" leaves it disabled.
        binding.btnValidate.isEnabled = binding.smidTextInput.text?.let { it.isNotEmpty() } ?: false
    }

    /**
     * Clicks are told apart by view id; a null view or any other id does nothing.
     */
    override fun onClick(v: View?) {
        if (v != null) {
            if (v.id == binding.helpLogin.id) {
                AlertDialog.getDialog(
                    (activity as PartnerActivity), AlertDialog.Type.HELP_LOGIN_SMID
                )?.show()
            } else if (v.id == binding.btnValidate.id) {
                validate()
            }
        }
    }


    /**
     * Stores the raw field text as the partner's smid first, so the next screen can read it from
     * the shared model; if navController is null, the value is still stored but no navigation
     * happens.
     */
    private fun validate() {
        (activity as PartnerActivity).partnerModel.smid = binding.smidTextInput.text.toString()
        PartnerSmidFragmentDirections.actionPartnerSmidFragmentToPartnerPasswordBiometricConsentFragment().let {
            // Passes the light-auth mode on as a navigation argument rather than through
            // partnerModel.
            it.lightAuthent = isLightAuth
            (activity as PartnerActivity).navController?.navigate(
                it
            )
        }
    }

}
