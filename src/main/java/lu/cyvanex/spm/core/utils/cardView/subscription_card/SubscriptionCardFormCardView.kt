/*
 * Builds a card-subscription form inside a card view: a card-type picker, a client name field, an
 * optional replacement-card picker, a payer-account picker, a conditions checkbox with its link,
 * and a send button. Calling setCreditCardType starts one or two network fetches; their callbacks
 * fill the picker lists and report to handleSkeletonView, which keeps the skeleton and loader up
 * until every fetch the chosen type needs has finished. Picker selections and checkbox changes
 * update the selected indices and field texts, then re-run checkValidationButton, which decides
 * whether send is enabled. The selected card type is read back from the type field's text by
 * matching it against the resource labels.
 */
package lu.cyvanex.spm.core.utils.cardView.subscription_card

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.DrawerActivity
import lu.cyvanex.spm.core.activities.modules.synthesis.HoursContactBottomSheet
import lu.cyvanex.spm.core.utils.Constants
import lu.cyvanex.spm.core.utils.SPMUtils
import lu.cyvanex.spm.core.utils.UI.DashedUnderlinedTextView
import lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog
import lu.cyvanex.spm.core.utils.UI.skeleton.SkeletonConstraintLayout
import lu.cyvanex.spm.core.utils.cardView.CardViewType
import lu.cyvanex.spm.core.utils.cardView.generic.CardViewLayout
import lu.cyvanex.spm.data.domain.creditcards.PayerAccountList
import lu.cyvanex.spm.data.domain.creditcards.VPayCardList
import lu.cyvanex.spm.data.models.SPMMainModelBusLine
import lu.cyvanex.spm.data.services.RetrofitClient
import lu.cyvanex.spm.data.services.payment.PaymentApi
import lu.cyvanex.spm.data.services.payment.requests.AccountPayerListRequest
import lu.cyvanex.spm.data.services.payment.requests.ListVPayEssentialRequest

/**
 * The method callback receives the card type picked in the type sheet, and methodVpay receives the
 * picked replacement index. recyclerView only gets the keyboard-dismiss touch listener.
 * refreshVpay makes handleSkeletonView rewrite the replacement field when more than one
 * replacement card is loaded.
 */
class SubscriptionCardFormCardView @JvmOverloads constructor(type: CardViewType,
                                   clickListener: View.OnClickListener?,
                                   activity: DrawerActivity,
                                   private val method: (creditCardType: Constants.CreditCardType) -> (Unit),
                                   private val methodVpay: (selectedVPayIndex: Int) -> (Unit),
                                   var recyclerView: RecyclerView?,
                                   var refreshVpay: Boolean = false,
                                   attrs: AttributeSet? = null,
                                   defStyleAttr : Int = 0) : CardViewLayout(type, activity.context, null, attrs, defStyleAttr) {
	private var parentActivity : DrawerActivity = activity
	/**
	 * Labels shown in the type sheet, built once in init. Index 0 is the VISA_DEBIT label, so
	 * reading the first entry and the fallback index 0 both point to it.
	 */
	private var cardTypeList     : ArrayList<CharSequence> = ArrayList()
	var creditCardTypeBottomSheet : HoursContactBottomSheet? = null
    /**
     * Display strings of the form "label - number", added in the same order as
     * vpayCards.vPayCardList, so index i here matches entry i there; selectLinkedPayerAccount
     * relies on that.
     */
    var vpayList       : ArrayList<CharSequence> = ArrayList()
	var selectVpayBottomSheet     : HoursContactBottomSheet? = null
	/**
	 * Display strings of the form "label - IBAN", in the same order as
	 * payerAccount.payerAccountList, so a selected index points into both lists.
	 */
	var payerAccountList       : ArrayList<CharSequence> = ArrayList()
	var selectAccountPayerBottomSheet     : HoursContactBottomSheet? = null
	/**
	 * Completion flags for the two fetches. handleSkeletonView only raises them, and resets both
	 * to false once every fetch the current type needs has finished.
	 */
	var fetchVPayEssentialCallEnd = false
	var fetchPayerAccountCallEnd = false
	/**
	 * Decides which fetches handleSkeletonView waits for and which validation rule
	 * checkValidationButton applies.
	 */
	var creditCardType : Constants.CreditCardType? = null
	var vpayCards: VPayCardList? = null
	var payerAccount: PayerAccountList? = null
	/**
	 * Stays null until an account is picked or auto-selected; while it is null, send stays
	 * disabled.
	 */
	var selectedPayerAccountIndex : Int? = null
	var selectedCreditCardIndex : Int = 0
	var selectedVpayIndex : Int? = null
    /**
     * cguIsChecked mirrors the checkbox state. asClickCG becomes true only after the user confirms
     * the conditions-link dialog, and until then the checkbox is pushed back to unchecked.
     */
    var cguIsChecked = false
    var asClickCG = false
    /**
     * Lower bound for the debit limit. The limit field and seek bar both move in steps of 100, so
     * a progress of 1 equals this value.
     */
    val MIN_VALUE = 100

	init  {
        gradientType = CardViewLayout.GRADIENT_NONE
        leftViewVisibility = false
		// The layout is inflated without attaching it to the root, then added explicitly, so
		// containerView is the form's own root and holds every view looked up below.
		containerView = parentActivity.layoutInflater.inflate(R.layout.cardview_cards_subscription_form, this, false) as ConstraintLayout

		val set = ConstraintSet()
		addView(containerView)
		set.match(containerView as ConstraintLayout, this)

        containerView?.findViewById<MaterialButton>(R.id.button_send)?.setOnClickListener(clickListener)
        containerView?.findViewById<MaterialTextView>(R.id.label_text)?.text = resources.getString(R.string.creditCard_discover_cards_form_cardview_warning_label)

		// If asClickCG is false, the box is forced back to unchecked and the warning appears.
		// Setting isChecked to false fires this listener once more with false; that pass takes the
		// same branch and stops there because the state does not change again.
		containerView?.findViewById<CheckBox>(R.id.check_conditions)?.setOnCheckedChangeListener { _, isChecked ->
            cguIsChecked = isChecked
            val initialText = resources.getString(R.string.creditCard_discover_cards_form_cardview_conditions_toggle_label)
            val spannableString = SpannableString(initialText)
            spannableString.setSpan(StyleSpan(Typeface.BOLD), 0, initialText.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            if (asClickCG) {
                containerView?.findViewById<MaterialTextView>(R.id.label_text_warning_cg)?.visibility = View.GONE
            } else {
                containerView?.findViewById<MaterialTextView>(R.id.label_text_warning_cg)?.visibility = View.VISIBLE
                containerView?.findViewById<CheckBox>(R.id.check_conditions)?.isChecked = false
                cguIsChecked = false
            }
            containerView?.findViewById<CheckBox>(R.id.check_conditions)?.text = if (cguIsChecked) spannableString else initialText
            checkValidationButton()
        }
        // The link opens a redirect dialog. Its confirm callback sets asClickCG before it launches
        // the conditions page, so a later tick on the checkbox is accepted.
        containerView?.findViewById<DashedUnderlinedTextView>(R.id.link_conditions_generales_textview)?.setOnClickListener {
            AlertDialog.getDialog(parentActivity,
                AlertDialog.Type.REDIRECT_NAVIGATOR, null, null,
                { _, _ -> run {
                    asClickCG = true
                    SPMUtils.launchLink(parentActivity, parentActivity, resources.getString(R.string.creditCard_discover_cards_form_cardview_cgu_link))
                }},
                null)?.show()
        }

		// The VISA_DEBIT label is added first and without a condition, so cardTypeList[0] always
		// exists for the next lines.
		cardTypeList.add(resources.getString(Constants.CreditCardType.VISA_DEBIT.label))
        // The credit flag gates the four other types, and each of them also has its own flag. The
        // sheet shows them in the order they are added here.
        if (SPMMainModelBusLine.getInstance().featureFlippingModel.mailFeatureFlipping.card_subscription_credit_visible) {
            if (SPMMainModelBusLine.getInstance().featureFlippingModel.mailFeatureFlipping.card_subscription_credit_mc_gold_visible) {
                cardTypeList.add(resources.getString(Constants.CreditCardType.MC_GOLD.label))
            }
            if (SPMMainModelBusLine.getInstance().featureFlippingModel.mailFeatureFlipping.card_subscription_credit_mc_platinium_visible) {
                cardTypeList.add(resources.getString(Constants.CreditCardType.MC_PLATINUM.label))
            }
            if (SPMMainModelBusLine.getInstance().featureFlippingModel.mailFeatureFlipping.card_subscription_credit_mc_elite_visible) {
                cardTypeList.add(resources.getString(Constants.CreditCardType.MC_ELITE.label))
            }
            if (SPMMainModelBusLine.getInstance().featureFlippingModel.mailFeatureFlipping.card_subscription_credit_visa_classic_visible) {
                cardTypeList.add(resources.getString(Constants.CreditCardType.VISA_CLASSIC.label))
            }
        }
        containerView?.findViewById<TextInputEditText>(R.id.account_type_edit)?.setText(cardTypeList[0])
        containerView?.findViewById<TextInputEditText>(R.id.account_type_edit)?.setOnClickListener {
            showSpinner()
        }

        containerView?.findViewById<TextInputEditText>(R.id.card_replacement_edit)?.setOnClickListener { showVpaySpinner() }
        containerView?.findViewById<TextInputEditText>(R.id.debit_account_edit)?.setOnClickListener { showAccountPayerSpinner() }

		containerView?.findViewById<MaterialButton>(R.id.button_send)?.setOnClickListener(clickListener)
        // Puts the card view into its unspecified state once the form is wired up.
        applyCardViewState(CardViewLayout.NOT_SPECIFIED)
	}

	/**
	 * Stores index as selectedVpayIndex. VISA_DEBIT fetches both replacement cards and payer
	 * accounts. Every other type hides the replacement block and fetches only accounts. Both paths
	 * hide the debit-limit group. The type field is updated at once, and the replacement field is
	 * filled only if vpayList already has entries, using selectedVpayIndex or 0.
	 */
	fun setCreditCardType(creditCardType: Constants.CreditCardType, index: Int) {
        this.selectedVpayIndex = index
        this.creditCardType = creditCardType
        when (creditCardType) {
            Constants.CreditCardType.VISA_DEBIT -> {
                fetchVPayEssential()
                fetchDebitAccounts()
                hideSeekBarAndEditText()
            }
            else -> {
                hideReplacementBlock()
                fetchDebitAccounts()
                hideSeekBarAndEditText()
            }
        }
		containerView?.findViewById<TextInputEditText>(R.id.account_type_edit)?.setText(getCreditCardTypeLabel(creditCardType))
        if (vpayList.isNotEmpty()) {
            containerView?.findViewById<TextInputEditText>(R.id.card_replacement_edit)?.setText(vpayList[selectedVpayIndex ?: 0])
        }
	}

	/**
	 * Maps each of the five enum constants to its string resource. The when has no else branch, so
	 * a new constant must be added here.
	 */
	fun getCreditCardTypeLabel(creditCardType: Constants.CreditCardType) : String {
		return when (creditCardType) {
            Constants.CreditCardType.VISA_DEBIT -> resources.getString(Constants.CreditCardType.VISA_DEBIT.label)
            Constants.CreditCardType.MC_PLATINUM -> resources.getString(Constants.CreditCardType.MC_PLATINUM.label)
            Constants.CreditCardType.MC_ELITE -> resources.getString(Constants.CreditCardType.MC_ELITE.label)
            Constants.CreditCardType.MC_GOLD -> resources.getString(Constants.CreditCardType.MC_GOLD.label)
            Constants.CreditCardType.VISA_CLASSIC -> resources.getString(Constants.CreditCardType.VISA_CLASSIC.label)
        }
	}

	/**
	 * A null or empty name is handled like a failed load: the replacement block is hidden and the
	 * go-back error dialog is shown.
	 */
	fun setClientName(name: String?) {
        if (name.isNullOrEmpty()) {
            hideReplacementBlock()
            AlertDialog.getDialog(parentActivity, AlertDialog.Type.ERROR_GO_BACK)?.show()
        } else {
            containerView?.findViewById<TextInputEditText>(R.id.client_name_edit)?.setText(name)
        }
	}

	/**
	 * The sheet preselects the entry that matches the current field text. When the user picks an
	 * entry, the label is written to the field and mapped back to a type, and that type is passed
	 * to the method callback; this sheet does not start any fetch itself.
	 */
	private fun showSpinner() {
		creditCardTypeBottomSheet = HoursContactBottomSheet(cardTypeList, getIndexToSelect()) { _, i ->
			containerView?.findViewById<TextInputEditText>(R.id.account_type_edit)?.setText(cardTypeList[i])
            method.invoke(getCardTypeByLabel(cardTypeList[i].toString()))
		}
		creditCardTypeBottomSheet?.show(parentActivity.supportFragmentManager, "accountTypeBottomSheet")
	}

	/**
	 * The type is derived only from the displayed text. If the field is missing, the text becomes
	 * "null", nothing matches, and the result is VISA_DEBIT.
	 */
	fun getCardTypeSelected() : Constants.CreditCardType {
        val label = containerView?.findViewById<TextInputEditText>(R.id.account_type_edit)?.text
        return getCardTypeByLabel(label.toString())
	}

    /**
     * Returns the first enum constant whose resource string equals label exactly. For example, an
     * unknown label such as "abc" falls back to VISA_DEBIT.
     */
    private fun getCardTypeByLabel(label: String) : Constants.CreditCardType {
        return Constants.CreditCardType.values().firstOrNull { resources.getString(it.label) == label } ?: Constants.CreditCardType.VISA_DEBIT
    }

	/**
	 * Scans the labels in a linear pass against the field text and returns 0 when none matches,
	 * which selects the VISA_DEBIT entry.
	 */
	private fun getIndexToSelect() : Int {
		cardTypeList.forEachIndexed { i, cardLabels ->
			if (cardLabels.toString() == containerView?.findViewById<TextInputEditText>(R.id.account_type_edit)?.text.toString()) return i
		}
		return 0
	}

    /**
     * On a pick, this stores the index, shows the entry, lets selectLinkedPayerAccount choose the
     * account linked to that card, notifies methodVpay, and then revalidates. That order matters
     * so the validation sees the updated account.
     */
    private fun showVpaySpinner() {
        selectVpayBottomSheet = HoursContactBottomSheet(vpayList, selectedVpayIndex ?: 0) { _, i: Int ->
            selectedVpayIndex = i
            containerView?.findViewById<TextInputEditText>(R.id.card_replacement_edit)?.setText(vpayList[selectedVpayIndex ?: 0])
            selectLinkedPayerAccount()
            methodVpay.invoke(selectedVpayIndex ?: 0)
            checkValidationButton()
        }
        selectVpayBottomSheet?.show(parentActivity.supportFragmentManager, "accountTypeBottomSheet")
    }

	/**
	 * Picking an account stores its index, which is the same position in payerAccount's list, and
	 * then revalidates.
	 */
	private fun showAccountPayerSpinner() {
        selectAccountPayerBottomSheet = HoursContactBottomSheet(payerAccountList, selectedPayerAccountIndex ?: 0) { _, i: Int ->
            selectedPayerAccountIndex = i
            containerView?.findViewById<TextInputEditText>(R.id.debit_account_edit)?.setText(payerAccountList[selectedPayerAccountIndex ?: 0])
            checkValidationButton()
        }
        selectAccountPayerBottomSheet?.show(parentActivity.supportFragmentManager, "payerAccountBottomSheet")
    }

    /**
     * Shows the debit-limit group and links the field and seek bar in units of 100. For example,
     * with maxSeekBarValue 5000 the bar max is 50, and the starting progress of 1 matches the text
     * 100.
     */
    @SuppressLint("ClickableViewAccessibility")
	private fun handleSeekBarAndEditText(maxSeekBarValue: Int) {
        // Initialize SeekBar and EditText
        containerView?.findViewById<Group>(R.id.seekbar_group)?.visibility = View.VISIBLE
        containerView?.findViewById<TextInputEditText>(R.id.debit_limit_edit)?.setText((MIN_VALUE).toString())

        // SeekBar progress change listener
        val seekBarChangeListener = object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Converts progress to an amount, so progress 7 writes "700".
                containerView?.findViewById<TextInputEditText>(R.id.debit_limit_edit)?.setText((progress * 100).toString())
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) { }
            override fun onStopTrackingTouch(seekBar: SeekBar) { }
        }

        // EditText TextWatcher
        val textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) { }

            override fun onTextChanged(s: CharSequence, x: Int, y: Int, z: Int) { }

            override fun afterTextChanged(s: Editable) {
                // Ensure the change is user-initiated
                if (parentActivity.currentFocus == containerView?.findViewById<TextInputEditText>(R.id.debit_limit_edit)) {
                    val inputLength = s.toString().length
                    if (inputLength > 0 && s.toString().toInt() > maxSeekBarValue) {
                        containerView?.findViewById<TextInputEditText>(R.id.debit_limit_edit)?.removeTextChangedListener(this)
                        containerView?.findViewById<TextInputEditText>(R.id.debit_limit_edit)?.setText(maxSeekBarValue.toString())
                        val maxLength = containerView?.findViewById<TextInputEditText>(R.id.debit_limit_edit)?.text?.length ?: 0
                        containerView?.findViewById<TextInputEditText>(R.id.debit_limit_edit)?.setSelection(maxLength)
                        updateSeekBar(maxSeekBarValue, seekBarChangeListener)
                        containerView?.findViewById<TextInputEditText>(R.id.debit_limit_edit)?.addTextChangedListener(this)
                    }
                }
            }
        }

        // Set up SeekBar
        containerView?.findViewById<SeekBar>(R.id.debit_limit_seekbar)?.apply {
            // Integer division: a max of 5050 gives 50 steps, so the bar cannot reach amounts that
            // are not whole hundreds.
            max = maxSeekBarValue / 100
            progress = 1
            setOnSeekBarChangeListener(seekBarChangeListener)
        }

        // Set up EditText
        containerView?.findViewById<TextInputEditText>(R.id.debit_limit_edit)?.addTextChangedListener(textWatcher)

        // When focus leaves the field, the value is normalised. Empty text counts as 0 and is
        // raised to MIN_VALUE, which sets progress 1. Other values round up to the next hundred:
        // 250 becomes 250 + (100 - 50) = 300 with progress 3, while 300 stays unchanged because
        // its remainder is 0.
        containerView?.findViewById<TextInputEditText>(R.id.debit_limit_edit)?.onFocusChangeListener = OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                val inputText = containerView?.findViewById<TextInputEditText>(R.id.debit_limit_edit)?.text?.toString()
                val inputValue = if (!inputText.isNullOrEmpty()) inputText.toInt() else 0
                // Handle minimum value
                if (inputValue < MIN_VALUE) {
                    containerView?.findViewById<TextInputEditText>(R.id.debit_limit_edit)?.removeTextChangedListener(textWatcher)
                    containerView?.findViewById<TextInputEditText>(R.id.debit_limit_edit)?.setText(MIN_VALUE.toString())
                    val maxLength = containerView?.findViewById<TextInputEditText>(R.id.debit_limit_edit)?.text?.length ?: 0
                    containerView?.findViewById<TextInputEditText>(R.id.debit_limit_edit)?.setSelection(maxLength)
                    updateSeekBar(MIN_VALUE, seekBarChangeListener)
                    containerView?.findViewById<TextInputEditText>(R.id.debit_limit_edit)?.addTextChangedListener(textWatcher)
                } else {
                    // Round up to the next hundred if needed
                    val roundedValue = inputValue + (100 - (inputValue % 100))
                    if (inputValue % 100 != 0) {
                        containerView?.findViewById<TextInputEditText>(R.id.debit_limit_edit)?.removeTextChangedListener(textWatcher)
                        containerView?.findViewById<TextInputEditText>(R.id.debit_limit_edit)?.setText(roundedValue.toString())
                        val maxLength = containerView?.findViewById<TextInputEditText>(R.id.debit_limit_edit)?.text?.length ?: 0
                        containerView?.findViewById<TextInputEditText>(R.id.debit_limit_edit)?.setSelection(maxLength)
                        updateSeekBar(roundedValue, seekBarChangeListener)
                        containerView?.findViewById<TextInputEditText>(R.id.debit_limit_edit)?.addTextChangedListener(textWatcher)
                    }
                }
            }
        }

        // Handle IME "Done" action
        containerView?.findViewById<TextInputEditText>(R.id.debit_limit_edit)?.setOnEditorActionListener { v, actionId, _ ->
            if (parentActivity.currentFocus == containerView?.findViewById<TextInputEditText>(R.id.debit_limit_edit)) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    parentActivity.hideKeyboard(v)
                    clearFocus()
                    true
                } else {
                    false
                }
            } else {
                false
            }
        }

        // Setup keyboard listener
        setupKeyboardListener()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupKeyboardListener() {
        val touchListener = OnTouchListener { v, _ ->
            parentActivity.hideKeyboard(v)
            clearFocus()
            false
        }

        containerView?.setOnTouchListener(touchListener)
        containerView?.findViewById<MaterialButton>(R.id.button_send)?.setOnTouchListener(touchListener)
        containerView?.findViewById<TextInputLayout>(R.id.account_type_block)?.setOnTouchListener(touchListener)
        containerView?.findViewById<TextInputEditText>(R.id.account_type_edit)?.setOnTouchListener(touchListener)
        containerView?.findViewById<TextInputLayout>(R.id.client_name_block)?.setOnTouchListener(touchListener)
        containerView?.findViewById<TextInputEditText>(R.id.client_name_edit)?.setOnTouchListener(touchListener)
        containerView?.findViewById<ConstraintLayout>(R.id.replacement_block)?.setOnTouchListener(touchListener)
        containerView?.findViewById<MaterialTextView>(R.id.label_text)?.setOnTouchListener(touchListener)
        containerView?.findViewById<TextInputLayout>(R.id.card_replacement_block)?.setOnTouchListener(touchListener)
        containerView?.findViewById<TextInputEditText>(R.id.card_replacement_edit)?.setOnTouchListener(touchListener)
        containerView?.findViewById<SeekBar>(R.id.debit_limit_seekbar)?.setOnTouchListener(touchListener)
        containerView?.findViewById<TextInputLayout>(R.id.debit_account_block)?.setOnTouchListener(touchListener)
        containerView?.findViewById<TextInputEditText>(R.id.debit_account_edit)?.setOnTouchListener(touchListener)
        containerView?.findViewById<CheckBox>(R.id.check_conditions)?.setOnTouchListener(touchListener)
        containerView?.findViewById<MaterialTextView>(R.id.label_text_warning_cg)?.setOnTouchListener(touchListener)
        containerView?.findViewById<DashedUnderlinedTextView>(R.id.link_conditions_generales_textview)?.setOnTouchListener(touchListener)
        recyclerView?.setOnTouchListener(touchListener)
    }

    /**
     * The listener is detached while progress is set, so onProgressChanged does not write the text
     * back over a value that was just set. progressVal / 100 uses integer division, so 300 gives
     * 3.
     */
    private fun updateSeekBar(progressVal: Int, listener: SeekBar.OnSeekBarChangeListener) {
        containerView?.findViewById<SeekBar>(R.id.debit_limit_seekbar)?.apply {
            setOnSeekBarChangeListener(null)
            progress = (progressVal / 100)
            setOnSeekBarChangeListener(listener)
        }
    }

	private fun hideSeekBarAndEditText() {
        containerView?.findViewById<Group>(R.id.seekbar_group)?.visibility = View.GONE
	}

    /**
     * Shows the skeleton and loader and clears old entries, then requests replacement cards for
     * the current primary contract reference, falling back to "". On success it stores the
     * response, builds one entry per card, and reports the replacement fetch as done. On failure
     * it hides the replacement block and shows the go-back error dialog.
     */
    private fun fetchVPayEssential() {
        (containerView as? SkeletonConstraintLayout)?.showSkeleton()
        parentActivity.showLoader()
        vpayList.clear()
        val primaryReference = SPMMainModelBusLine.getInstance().selectPrimaryContractModel?.currentPrimaryContract?.primaryContractReference ?: ""
        val requestVPaySubscription = ListVPayEssentialRequest(primaryReference)
        val call = RetrofitClient.buildPaymentApi(parentActivity.getSPMContext(), PaymentApi::class.java).getListVPayEssential(requestVPaySubscription)
        RetrofitClient.call(call, { vPayCardList ->
            this.vpayCards = vPayCardList
            // A null card list adds nothing, so vpayList stays empty and handleSkeletonView hides
            // the replacement block.
            vPayCardList.vPayCardList?.forEach { vpay ->
                vpayList.add("${vpay.cardLabel} - ${vpay.cardNumber}")
            }
            handleSkeletonView(true, false)
        }, {
            hideReplacementBlock()
            AlertDialog.getDialog(parentActivity, AlertDialog.Type.ERROR_GO_BACK)?.show()
        })
    }

	/**
	 * Works the same way as fetchVPayEssential, but for payer accounts, and reports the account
	 * fetch as done on success.
	 */
	private fun fetchDebitAccounts() {
        (containerView as? SkeletonConstraintLayout)?.showSkeleton()
        parentActivity.showLoader()
        payerAccountList.clear()
        val primaryReference = SPMMainModelBusLine.getInstance().selectPrimaryContractModel?.currentPrimaryContract?.primaryContractReference ?: ""
        val requestPayerAccount = AccountPayerListRequest(primaryReference)
        val call = RetrofitClient.buildPaymentApi(parentActivity.getSPMContext(), PaymentApi::class.java).getListAccountPayer(requestPayerAccount)
        // The lambda parameter has the same name as the field, so this.payerAccountList is needed
        // to reach the display list.
        RetrofitClient.call(call, { payerAccountList ->
            this.payerAccount = payerAccountList
            payerAccountList.payerAccountList?.forEach { payerAccount ->
                this.payerAccountList.add("${payerAccount.optiflexLabel} - ${payerAccount.optiflexIban}")
            }
            handleSkeletonView(false, true)
        }, {
            hideReplacementBlock()
            AlertDialog.getDialog(parentActivity, AlertDialog.Type.ERROR_GO_BACK)?.show()
        })
    }

    /**
     * Each callback raises its own flag, and flags that are already true stay true. For example,
     * with VISA_DEBIT the card callback passes (true, false) and the skeleton stays up; the
     * account callback then passes (false, true), both flags are true, and the form is finalised.
     * Other types wait only for the account flag.
     */
    private fun handleSkeletonView(callVPay: Boolean, callPayerAccount: Boolean) {
        fetchVPayEssentialCallEnd = if (fetchVPayEssentialCallEnd) true else callVPay
        fetchPayerAccountCallEnd = if (fetchPayerAccountCallEnd) true else callPayerAccount
        if ((creditCardType != Constants.CreditCardType.VISA_DEBIT && fetchPayerAccountCallEnd) || (creditCardType == Constants.CreditCardType.VISA_DEBIT && fetchVPayEssentialCallEnd && fetchPayerAccountCallEnd)) {
            // With no payer account the form cannot be completed. It stops here with the error
            // dialog, and the flags are not reset.
            if (payerAccountList.isEmpty()) {
                (containerView as? SkeletonConstraintLayout)?.hideSkeleton()
                parentActivity.hideLoader()
                AlertDialog.getDialog(parentActivity, AlertDialog.Type.ERROR_GO_BACK)?.show()
                return
            }
            if (vpayList.isNotEmpty()) {
                // A single replacement card is auto-selected, and its linked payer account is
                // chosen for it.
                if (vpayList.size == 1) {
                    selectedVpayIndex = 0
                    containerView?.findViewById<TextInputEditText>(R.id.card_replacement_edit)?.setText(vpayList[selectedVpayIndex!!])
                    selectLinkedPayerAccount()
                } else {
                    // This relies on selectedVpayIndex already holding a value, which
                    // setCreditCardType stores before any fetch starts.
                    if (refreshVpay) {
                        containerView?.findViewById<TextInputEditText>(R.id.card_replacement_edit)?.setText(vpayList[selectedVpayIndex!!])
                    }
                    if (payerAccountList.size == 1) {
                        selectedPayerAccountIndex = 0
                        containerView?.findViewById<TextInputEditText>(R.id.debit_account_edit)?.setText(payerAccountList[selectedPayerAccountIndex!!])
                    }
                }
            } else {
                // With no replacement cards the block is hidden. A single payer account is still
                // auto-selected so send can become enabled.
                hideReplacementBlock()
                if (payerAccountList.size == 1) {
                    selectedPayerAccountIndex = 0
                    containerView?.findViewById<TextInputEditText>(R.id.debit_account_edit)?.setText(payerAccountList[selectedPayerAccountIndex!!])
                }
            }
            checkValidationButton()
            (containerView as? SkeletonConstraintLayout)?.hideSkeleton()
            parentActivity.hideLoader()
            // Resetting both flags lets the next setCreditCardType wait for its own fetches again.
            fetchVPayEssentialCallEnd = false
            fetchPayerAccountCallEnd = false
        } else {
            (containerView as? SkeletonConstraintLayout)?.showSkeleton()
            parentActivity.showLoader()
        }
    }

    /**
     * Finds the payer account whose external reference equals the trimmed linkedAccount of the
     * selected card; if several match, the last one wins. With no match and only one account, that
     * account is chosen. Otherwise the previous selection stays as it is.
     */
    private fun selectLinkedPayerAccount() {
        val linkedWallet = vpayCards?.vPayCardList?.get(selectedVpayIndex ?: 0)?.linkedAccount?.trim()
        var setPayerAccount = false
        payerAccount?.payerAccountList?.forEachIndexed { index, payerAccount ->
            if (payerAccount.optiflexExternalReference == linkedWallet) {
                selectedPayerAccountIndex = index
                containerView?.findViewById<TextInputEditText>(R.id.debit_account_edit)?.setText(payerAccountList[selectedPayerAccountIndex ?: 0])
                setPayerAccount = true
            }
        }
        if (!setPayerAccount && payerAccountList.size == 1) {
            selectedPayerAccountIndex = 0
            containerView?.findViewById<TextInputEditText>(R.id.debit_account_edit)?.setText(payerAccountList[selectedPayerAccountIndex!!])
        }
    }

	/**
	 * Non-VISA_DEBIT types need only a payer account. VISA_DEBIT also needs a replacement card,
	 * but only when replacement cards were loaded. For example, VISA_DEBIT with two cards and only
	 * an account picked stays disabled until a card is chosen too.
	 */
	private fun checkValidationButton() {
		var canClick : Boolean = if (creditCardType != Constants.CreditCardType.VISA_DEBIT) {
            selectedPayerAccountIndex != null
		} else {
            if (vpayList.isNotEmpty()) {
                selectedPayerAccountIndex != null && selectedVpayIndex != null
            } else {
                selectedPayerAccountIndex != null
            }
        }

        // General conditions must have been opened and accepted
        canClick = if (cguIsChecked) canClick else false
        canClick = if (asClickCG) canClick else false

		// Both enabled and clickable are set from the same result, so a disabled button also
		// ignores clicks.
		containerView?.findViewById<MaterialButton>(R.id.button_send)?.isEnabled  = canClick
		containerView?.findViewById<MaterialButton>(R.id.button_send)?.isClickable  = canClick
	}

	private fun hideReplacementBlock() {
        containerView?.findViewById<ConstraintLayout>(R.id.replacement_block)?.visibility = View.GONE
	}

	private fun hideReplacementAccount() {
		containerView?.findViewById<TextInputLayout>(R.id.debit_account_block)?.visibility = View.GONE
	}
}
