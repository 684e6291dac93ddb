/*
 * Runs the screen where a user types the last digits of a payment card to activate it, with the
 * host CardActivationActivity supplying the digit count, account, error count and navigation. The
 * content stays invisible after view creation until initView runs, which picks the icon and texts,
 * limits input length and wires the input, help and submit listeners. Submitting sends the digits
 * with the selected contract and support reference from the shared model through Retrofit. A
 * wrong-number reply updates the remaining-attempts message and allows another try, any other
 * reply navigates by its error code, and a failed call opens the error screen.
 */
package lu.cyvanex.spm.core.activities.modules.synthesis.details.cards.activation

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import kotlinx.android.synthetic.main.fragment_creditcard_activation.*

import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.DrawerActivity
import lu.cyvanex.spm.core.utils.UI.DashedUnderlinedTextView
import lu.cyvanex.spm.core.utils.application.activities.SPMFragment
import lu.cyvanex.spm.data.models.SPMMainModelBusLine
import lu.cyvanex.spm.data.services.RetrofitClient
import lu.cyvanex.spm.data.services.payment.PaymentApi
import lu.cyvanex.spm.data.services.payment.requests.CardActivationRequest

class CardActivation : SPMFragment()  {

    private var cardActivationActivity: CardActivationActivity? = null;
    /**
     * Created once per view inflation and dismissed in onPause if its dialog is showing.
     */
    private var helpBottomSheet: CardActivationHelpBottomSheet? = null;
    /**
     * Compared against the response errorCode to tell a wrong-digits reply from every other
     * outcome.
     */
    internal val cardActivationErrorTypeWrongNumber = "ERROR_WRONG_NUMBERS"

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_creditcard_activation, container, false)
        // The cast throws if the host activity is not a CardActivationActivity.
        cardActivationActivity = activity as CardActivationActivity;
        helpBottomSheet =
            CardActivationHelpBottomSheet((activity as DrawerActivity?)!!)

        return view;
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as CardActivationActivity).setupHeaderForCardActivation(false);

        containerView!!.setOnClickListener {v ->
            (activity as CardActivationActivity).hideKeyboard(v)
        }

        // Kept hidden until initView makes it visible.
        containerView!!.visibility = View.INVISIBLE
    }

    override fun onPause() {
        super.onPause()
        // Dismisses only a sheet whose dialog exists and is showing, so pausing never tries to
        // close a sheet that was never opened.
        if (helpBottomSheet != null && helpBottomSheet!!.dialog != null && helpBottomSheet!!.dialog!!.isShowing) {
            helpBottomSheet!!.dismiss();
        }
    }

    fun initView(){
        containerView!!.visibility = View.VISIBLE

        // Six digits selects the debit texts and icon; any other count uses the eight-digit hint,
        // and the account type picks between visa-debit (case ignored) and credit, with a null
        // account or type falling to credit.
        if ((activity as CardActivationActivity).numberOfDigit == 6) {
            icon_card?.background = context?.getDrawable(R.drawable.ic_vpay)
            activation_description?.text = context?.getString(R.string.creditCard_activation_code_subtitle_debit)
            creditcard_input?.hint = context?.getString(R.string.creditCard_activation_code_6_last_digits)?.toUpperCase()
        } else {
            val account = (activity as CardActivationActivity).account;

            if (account?.type.equals("visa-debit", ignoreCase = true)) {
                icon_card?.background = context?.getDrawable(R.drawable.ic_activate_debit)
                activation_description?.text =
                    context?.getString(R.string.creditCard_activation_code_subtitle_visa_debit)
                creditcard_input?.hint = context?.getString(R.string.creditCard_activation_code_8_last_digits)?.toUpperCase()
            } else {
                icon_card?.background = context?.getDrawable(R.drawable.ic_credit_card)
                activation_description?.text =
                    context?.getString(R.string.creditCard_activation_code_subtitle_credit)
                creditcard_input?.hint = context?.getString(R.string.creditCard_activation_code_8_last_digits)?.toUpperCase()
            }
        }

        // Caps entry at numberOfDigit characters, so together with the >= check in
        // updateButtonStatus the button enables only at exactly that length.
        credit_card_input_edittext!!.filters = arrayOf<InputFilter>(InputFilter.LengthFilter((activity as CardActivationActivity).numberOfDigit))

        displayError()

        // Sets the initial button state before the watcher below exists.
        updateButtonStatus((activity as CardActivationActivity).numberOfDigit)
        view?.findViewById<DashedUnderlinedTextView>(R.id.link_button_help)?.setOnClickListener(getHelpClickListener())

        credit_card_input_edittext?.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int,
                                           count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int,
                                       before: Int, count: Int) {
                // Rechecks the length on every change, so deleting a digit disables the button
                // again.
                updateButtonStatus((activity as CardActivationActivity).numberOfDigit)

            }
        })

        button_activation?.setOnClickListener(getValidateClickListener())

        // Enter key-down or IME Done submits only while the button is enabled; returning false
        // leaves the default editor action handling in place.
        credit_card_input_edittext?.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
            if ((event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN
                || actionId == EditorInfo.IME_ACTION_DONE) && button_activation?.isEnabled == true
            ) {
                getValidateClickListener().onClick(v)
            }
            false
        })
    }

    fun displayError(){
        // Remaining attempts are 3 minus the stored error count: 1 error gives 2 and the plural
        // suffix, 2 errors give 1 and the singular suffix, 3 or more show only the base message,
        // and 0 hides the view.
        val numberofErrors = (activity as CardActivationActivity).numberOfErrors;
        if(numberofErrors != 0){
            error_input_view!!.visibility = View.VISIBLE
            val remainingErrors = 3 - (activity as CardActivationActivity).numberOfErrors
            // Reached only with a nonzero error count, so a negative count lands here and hides
            // the error.
            if (remainingErrors >= 3) {
                error_input_view!!.visibility = View.GONE
            } else {
                if (remainingErrors < 1) {
                    error_input_label?.text = context?.getString(R.string.creditCard_activation_code_error)
                } else {
                    if (remainingErrors == 1) {
                        error_input_label?.text = context?.getString(R.string.creditCard_activation_code_error)+" ("+
                                String.format(context?.getString(R.string.creditCard_activation_code_error_number_1) ?: "", remainingErrors.toString())+')'

                    } else {
                        if (remainingErrors == 2) {
                            error_input_label?.text = context?.getString(R.string.creditCard_activation_code_error)+" ("+
                                    String.format(context?.getString(R.string.creditCard_activation_code_error_number_plural) ?: "", remainingErrors.toString())+')'
                        } else {
                            error_input_label?.text = context?.getString(R.string.creditCard_activation_code_error)

                        }
                    }
                }
            }
        }else{
            error_input_view!!.visibility = View.GONE
        }
    }

    private fun updateButtonStatus(numberOfDigits: Int) {
        button_activation?.apply {
            // The elvis binds tighter than >=, so a missing text counts as length 0; with 8 digits
            // required, 7 characters leave the button disabled.
            val enabled = credit_card_input_edittext?.text?.length ?: 0 >= numberOfDigits
            isEnabled = enabled
        }
    }

    private fun getHelpClickListener(): View.OnClickListener {
        return View.OnClickListener {
            helpBottomSheet?.apply {
                // The sheet is shown on the hosting DrawerActivity's fragment manager under a
                // fixed tag.
                show((this@CardActivation.activity as DrawerActivity).supportFragmentManager, "helpBottomSheet")
            }
        }
    }

    private fun getValidateClickListener(): View.OnClickListener {
        return View.OnClickListener {
            // Disabling the button and showing the loader blocks repeat submissions while the
            // request is in flight.
            button_activation?.isEnabled = false;
            (activity as DrawerActivity).showLoader()
            val request = CardActivationRequest();
            val text = credit_card_input_edittext?.text.toString()
            request.cardNumberCheck = text
            // Contract and support reference come from the shared model singleton and stay null if
            // nothing is selected there.
            request.primaryContract = SPMMainModelBusLine.getInstance().selectPrimaryContractModel?.currentPrimaryContract?.primaryContractReference
            request.supportReference = SPMMainModelBusLine.getInstance().selectPrimaryContractModel?.familyModel?.selectedAccount?.supportReference
            // The first lambda handles a received response and the second a failed call, which
            // re-enables the button and opens the error destination.
            RetrofitClient.buildPaymentApi(spmContext, PaymentApi::class.java).activateCard(request).also { call ->
                RetrofitClient.call(call, {
                    (activity as? DrawerActivity)?.hideLoader()

                    // A wrong-number reply takes the server's tryCount as the new error count
                    // (null becomes 0, which hides the error), refreshes the message and
                    // re-enables the button; any other reply, including a null code sent as an
                    // empty string, is passed to navigateToFragment.
                    if (it.errorCode == cardActivationErrorTypeWrongNumber && activity != null) {
                        (activity as CardActivationActivity).numberOfErrors = it.tryCount ?: 0;
                        displayError();
                        button_activation?.isEnabled = true;
                    } else {
                        (activity as? CardActivationActivity)?.navigateToFragment(it.errorCode ?: "")
                    }

                    (activity as? DrawerActivity)?.hideLoader()
                }, { t ->
                    button_activation?.isEnabled = true;
                    (activity as? DrawerActivity)?.hideLoader()
                    (activity as? CardActivationActivity)?.navController?.navigate(R.id.action_cardActivation_to_cardActivationError)
                })
            }
        }
    }
}
