/*
 * Lets the user raise a credit card's usage limit with a rotary dial, sends the chosen amount
 * through a signature step, and then shows the outcome. The fragment passes its lifecycle to a
 * controller that it gives itself as callback. The controller answers through setCharacteristics,
 * the loader methods, showError and the displayMessage overloads. The fields characteristics,
 * progress and newLimit carry state between the dial, the validate click and the result screen.
 * The shared SPMMainModelBusLine app-to-app state links the signature activity to onResume:
 * showGenericSignature sets VALIDATE_SIGNATURE, and a resume in state EXECUTE hands over to the
 * controller's prepareChangeLimit.
 */
package lu.cyvanex.spm.core.activities.modules.synthesis.details.cards;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.google.android.material.button.MaterialButton;
import com.sdsmdg.harjot.crollerTest.Croller;

import java.util.HashMap;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.core.activities.DrawerActivity;
import lu.cyvanex.spm.core.activities.GenericSignatureActivity;
import lu.cyvanex.spm.core.activities.modules.synthesis.SynthesisActivity;
import lu.cyvanex.spm.core.utils.application.activities.SPMFragment;
import lu.cyvanex.spm.core.utils.locales.Location;
import lu.cyvanex.spm.core.utils.tracking.AdobeTracking;
import lu.cyvanex.spm.data.activities.modules.synthesis.details.cards.ChangeCreditCardLimitInterface;
import lu.cyvanex.spm.data.controllers.modules.synthesis.details.creditcards.CreditCardChangeLimitController;
import lu.cyvanex.spm.data.domain.authentication.CallUsage;
import lu.cyvanex.spm.data.domain.authentication.orely.App2AppState;
import lu.cyvanex.spm.data.domain.authentication.orely.OrelyChallengeContext;
import lu.cyvanex.spm.data.domain.contracts.CreditCardCharacteristic;
import lu.cyvanex.spm.data.models.SPMMainModelBusLine;
import lu.cyvanex.spm.data.utils.formatters.AmountFormatter;
import lu.cyvanex.spm.data.utils.formatters.SPMDateFormatter;
import lu.cyvanex.spm.data.utils.network.logError.LogError;
import lu.cyvanex.spm.data.utils.tracking.AdobeTrackingDataClass;
import lu.cyvanex.spm.data.utils.tracking.BusinessLineToTrack;

import org.joda.time.LocalDate;

public class ChangeCreditCardLimitFragment extends SPMFragment
        implements ChangeCreditCardLimitInterface {

    public static final String TAG = "CreditCardChangeLimit";
    private final boolean isEditing = false;
    /**
     * Built with this fragment as its callback interface, so the controller's results come back
     * through the interface methods overridden below.
     */
    private final CreditCardChangeLimitController controller = new CreditCardChangeLimitController(this);

    /**
     * Card data pushed in by the controller through setCharacteristics and null until then; while
     * it is null the dial shows plain amounts without currency and the current and maximum limit
     * labels stay hidden.
     */
    private CreditCardCharacteristic characteristics;

    /**
     * One listener shared by the root view, the intro text and the dial so that touching any of
     * them closes the soft keyboard.
     */
    private View.OnTouchListener keyboardTouchListener;

    Croller changeLimitCroller;
    TextView valueEditText;
    ViewGroup limitValueLayout;
    TextView limitBeforeChangeTextView;
    TextView limitMaxTextView;
    TextView changeLimitTitleFeedbackTextView;
    TextView changeLimitFeedbackTextView;
    TextView introTextView;
    ViewGroup crollerLayout;
    ViewGroup contentView;
    Button goToMovementsButton;
    MaterialButton validateButton;

    /**
     * Range the dial can add on top of the current limit; refreshCharacteristics shows usage limit
     * plus this value as the maximum, so a 1000 limit displays 3500.
     */
    private static final int MAX_LIMIT = 2500;
    /**
     * Prefix in controller messages that carries a numeric result code right after it, parsed in
     * displayMessage(String).
     */
    private static final String CARD_LIMIT_CHANGE_ERROR_PATTERN = "CARD_LIMIT_CHANGE_ERROR_";
    /**
     * Last dial position; setCharacteristics resets it to 1, one step of 100 above the current
     * limit.
     */
    private int progress = 1;
    /**
     * Amount sent on validate; the dial listener recomputes it on each move.
     */
    private long newLimit = 100;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_change_credit_card_limit, container, false);
        // Reports the limit-modification screen state each time the view is created, before any
        // view is looked up.
        trackCreditCardLimitModificationState();
        contentView = rootView.findViewById(R.id.change_credit_card_limit_contentview);
        introTextView = rootView.findViewById(R.id.change_credit_card_limit_intro_text);
        crollerLayout = rootView.findViewById(R.id.change_credit_card_limit_croller_layout);
        changeLimitCroller = rootView.findViewById(R.id.change_credit_card_limit_croller);
        valueEditText = rootView.findViewById(R.id.change_credit_card_limit_value_edittext);
        limitValueLayout = rootView.findViewById(R.id.change_credit_card_limit_value_layout);
        limitBeforeChangeTextView = rootView.findViewById(R.id.change_credit_card_limit_value_before_textview);
        this.limitMaxTextView = rootView.findViewById(R.id.change_credit_card_limit_value_max_textview);
        this.validateButton = rootView.findViewById(R.id.change_credit_card_limit_validate_button);
        this.changeLimitTitleFeedbackTextView = rootView.findViewById(R.id.change_credit_card_limit_change_limit_title_feedback);
        this.changeLimitFeedbackTextView = rootView.findViewById(R.id.change_credit_card_limit_change_limit_feedback);
        this.goToMovementsButton = rootView.findViewById(R.id.change_credit_card_limit_change_limit_go_to_movements);
        // Must run after all view lookups above, because bindView attaches listeners to those
        // fields.
        bindView(rootView);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The controller follows the fragment's start and pause so it can begin and stop its work
        // with the screen's visibility.
        controller.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The host is cast to SynthesisActivity to hide its tabs and top container and drop the
        // toolbar margin so this form takes the full area.
        if ((SynthesisActivity) this.getActivity() != null) {
            if (((SynthesisActivity) this.getActivity()).getTabLayout() != null) {
                ((SynthesisActivity) this.getActivity()).getTabLayout().setVisibility(View.GONE);
            }
            if (((SynthesisActivity) this.getActivity()).getTopContainer() != null) {
                ((SynthesisActivity) this.getActivity()).getTopContainer().setVisibility(View.GONE);
            }
            ((SynthesisActivity) this.getActivity()).setToolbarBottomMargin(0);
        }

        ((DrawerActivity) this.getActivity()).disableRacineDropDown();
        // Each resume brings back the input form with the feedback text hidden, so a result left
        // from an earlier attempt is not shown over the dial.
        this.introTextView.setVisibility(View.VISIBLE);
        this.crollerLayout.setVisibility(View.VISIBLE);
        this.valueEditText.setVisibility(View.VISIBLE);
        this.limitValueLayout.setVisibility(View.VISIBLE);
        this.limitBeforeChangeTextView.setVisibility(View.VISIBLE);
        this.limitMaxTextView.setVisibility(View.VISIBLE);
        changeLimitCroller.setVisibility(View.VISIBLE);
        this.limitValueLayout.setVisibility(View.VISIBLE);
        this.validateButton.setVisibility(View.VISIBLE);
        this.changeLimitFeedbackTextView.setVisibility(View.INVISIBLE);
        // Only EXECUTE hands control to the controller to carry out the change; NONE and any other
        // state leave the form open for editing.
        if (SPMMainModelBusLine.Companion.getInstance().getApp2AppState() != App2AppState.NONE) {
            if (SPMMainModelBusLine.Companion.getInstance().getApp2AppState() == App2AppState.EXECUTE) {
                controller.prepareChangeLimit();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        controller.onPause();
    }

    private void bindView(View rootView) {
        // Creates the keyboard listener first; attaching before this would pass a null listener.
        this.setupKeyboardListener();
        this.introTextView.setOnTouchListener(keyboardTouchListener);
        changeLimitCroller.setOnTouchListener(keyboardTouchListener);
        changeLimitCroller.setOnProgressChangedListener(
                progress -> {
                    // Dial moves are ignored while the state is EXECUTE, so newLimit keeps the
                    // amount that was sent for signature.
                    if (SPMMainModelBusLine.Companion.getInstance().getApp2AppState() != App2AppState.EXECUTE) {
                        ChangeCreditCardLimitFragment.this.progress = progress;
                        if (characteristics != null) {
                            // Each dial step is 100 on top of the current limit: progress 5 on a
                            // 1000 limit gives 1500, shown in the card currency with no decimals.
                            newLimit = progress * 100 + characteristics.getUsageLimitAmount();
                            valueEditText.setText(AmountFormatter.formatAmountWithDecimals(characteristics.getDeviseCode(), newLimit, 0));
                        } else {
                            // Without card data only the step amount is shown, e.g. progress 5
                            // gives 500, formatted without currency.
                            newLimit = progress * 100;
                            valueEditText.setText(AmountFormatter.formatAmountWithoutCurrencyForLocal(newLimit, 0));
                        }
                    }
                });
        rootView.setOnTouchListener(keyboardTouchListener);
        // Order matters: the click is tracked, the controller receives newLimit, and only then
        // does the signature activity open.
        validateButton.setOnClickListener(
                v -> {
                    trackValidationButtonAction();
                    controller.setNewLimitRequest(newLimit);
                    showGenericSignature();
                });
        if (getActivity() != null) {
            final VectorDrawableCompat vectorDrawableCompat =
                    VectorDrawableCompat.create(getActivity().getResources(), R.drawable.ic_mouvements_white, null);
            if (vectorDrawableCompat != null) {
                // setCompoundDrawables uses the drawable's own bounds, so they are set to 100 by
                // 100 pixels first or the icon would not show.
                vectorDrawableCompat.setBounds(0, 0, 100, 100);
                this.goToMovementsButton.setCompoundDrawables(vectorDrawableCompat, null, null, null);
            }
            // The movements button only goes back to the previous screen.
            this.goToMovementsButton.setOnClickListener((view) -> ChangeCreditCardLimitFragment.this.getActivity().onBackPressed());
        }
    }

    private void setupKeyboardListener() {
        // Hide the keyboard on touch
        this.keyboardTouchListener =
                (v, event) -> {
                    hideKeyboard(v);
                    // Returning false leaves the touch unconsumed, so the dial and other views
                    // still get the event after the keyboard closes.
                    return false;
                };
    }

    private void hideKeyboard(View v) {
        if (getActivity() != null) {
            InputMethodManager imm =
                    (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    @Override
    public void showNoTokenDialog() {
    }

    @Override
    public void displayMessage(String message) {
        // A prefixed message such as "CARD_LIMIT_CHANGE_ERROR_3" yields code 3 and the matching
        // result text; any other message closes this screen and shows the increase-limit error
        // dialog.
        if (message.contains(CARD_LIMIT_CHANGE_ERROR_PATTERN)) {
            String limitError;
            limitError = message.substring(message.indexOf(CARD_LIMIT_CHANGE_ERROR_PATTERN) + CARD_LIMIT_CHANGE_ERROR_PATTERN.length());
            int limitErrorValue;
            try {
                limitErrorValue = Integer.parseInt(limitError);
                // When the card has an ending limit date it goes along so the result text can
                // include it; otherwise the single-argument overload passes a null date.
                if (characteristics == null || characteristics.getEndingLimitDate() == null) {
                    displayMessage(limitErrorValue);
                } else {
                    displayMessage(limitErrorValue, new LocalDate(characteristics.getEndingLimitDate()));
                }
            } catch (Exception e) {
                showError();
            }
        } else {
            // The screen is popped first and the dialog then shown on the activity; its button
            // only hides the loader.
            getFragmentManager().popBackStack();
            if (getActivity() != null) {
                final AlertDialog alertDialog =
                        lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog.INSTANCE.getDialog(
                                getActivity(),
                                lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog.Type.INCREASING_CARD_LIMIT_ERROR,
                                null,
                                null,
                                (dialog, whichButton) -> hideLoader(),
                                null, null, null);
                if (alertDialog != null) {
                    alertDialog.show();
                }
            }
        }
    }

    @Override
    public void displayMessage(int changeLimitResultCode) {
        displayMessage(changeLimitResultCode, null);
    }

    @Override
    public void displayMessage(int changeLimitResultCode, LocalDate endLimitDate) {
        // Results arriving after the fragment is detached are dropped, because the branches below
        // need getResources.
        if (isAdded()) {
            // Everything is hidden first, and each branch reveals only the views its outcome
            // needs.
            hideALLViews();
            trackCreditCardLimitValidationState();
            switch (changeLimitResultCode) {
                // Code 0 is success: the text names the new limit and the end date, or an empty
                // string when there is none, and the movements button appears.
                case 0:
                    final String successMsg =
                            getResources()
                                    .getString(
                                            R.string.account_change_limit_validate_message,
                                            AmountFormatter.formatAmountWithDecimals(
                                                    characteristics.getDeviseCode(),
                                                    newLimit,
                                                    0),
                                            endLimitDate != null ? SPMDateFormatter.formatDate(endLimitDate.toDate()) : "");
                    this.changeLimitFeedbackTextView.setVisibility(View.VISIBLE);
                    setClickableText(successMsg, this.changeLimitFeedbackTextView);
                    goToMovementsButton.setVisibility(View.VISIBLE);
                    break;

                case 1:
                    final String blockedMsg =
                            getResources().getString(R.string.account_change_limit_error_msg_blocked_account);
                    setClickableText(blockedMsg, this.changeLimitFeedbackTextView);
                    this.changeLimitFeedbackTextView.setVisibility(View.VISIBLE);
                    break;

                case 2:
                    final String notGrcOrNotGrn =
                            getResources().getString(R.string.account_change_limit_error_msg_not_grc_not_grn);
                    setClickableText(notGrcOrNotGrn, this.changeLimitFeedbackTextView);
                    this.changeLimitFeedbackTextView.setVisibility(View.VISIBLE);
                    break;

                case 3:
                    final String maxReimbDelay =
                            getResources().getString(R.string.account_change_limit_error_msg_max_reimbursed_delay);
                    setClickableText(maxReimbDelay, this.changeLimitFeedbackTextView);
                    this.changeLimitFeedbackTextView.setVisibility(View.VISIBLE);
                    break;

                case 4:
                    final String maxUnpaidMsg = getResources().getString(R.string.account_change_limit_error_msg_max_unpaid);
                    setClickableText(maxUnpaidMsg, this.changeLimitFeedbackTextView);
                    this.changeLimitFeedbackTextView.setVisibility(View.VISIBLE);
                    break;

                // Code 5 keeps the whole form visible and puts the message in the intro text in
                // red at 14sp so the user can try again; resetIntroText restores black 18sp when
                // new card data arrives.
                case 5:
                    String sixMsg = getResources().getString(R.string.account_change_limit_error_msg_six_unreachable);
                    introTextView.setTextColor(getResources().getColor(R.color.deleteColor, null));
                    introTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    setClickableText(sixMsg, introTextView);
                    introTextView.setVisibility(View.VISIBLE);
                    crollerLayout.setVisibility(View.VISIBLE);
                    valueEditText.setVisibility(View.VISIBLE);
                    limitValueLayout.setVisibility(View.VISIBLE);
                    limitBeforeChangeTextView.setVisibility(View.VISIBLE);
                    limitMaxTextView.setVisibility(View.VISIBLE);
                    changeLimitCroller.setVisibility(View.VISIBLE);
                    limitValueLayout.setVisibility(View.VISIBLE);
                    validateButton.setVisibility(View.VISIBLE);
                    break;

                // Code 6 reports that the limit was already changed: the title line shows the
                // current temporary limit and its validity date, and the feedback line explains
                // the refusal.
                case 6:
                    String temporaryMsgValue = getResources().getString(R.string.account_caracteristique_creditcard_temporarylimit_validitydate, AmountFormatter.formatAmountWithDecimals(characteristics.getDeviseCode(), characteristics.getTemporaryUsageLimitAmount(), 0), SPMDateFormatter.formatDate(endLimitDate.toDate()));
                    String temporaryLimitText = getResources().getString(R.string.account_caracteristique_creditcard_temporarylimit) + " : " + temporaryMsgValue;
                    final String temporaryMaxLimitMsg = getResources().getString(R.string.account_change_limit_error_msg_limit_already_changed);
                    setClickableText(temporaryMaxLimitMsg, this.changeLimitFeedbackTextView);
                    setClickableText(temporaryLimitText, this.changeLimitTitleFeedbackTextView);
                    this.changeLimitFeedbackTextView.setVisibility(View.VISIBLE);
                    this.changeLimitTitleFeedbackTextView.setVisibility(View.VISIBLE);
                    break;

                case 9:
                    final String invalidAmount =
                            getResources().getString(R.string.account_change_limit_error_msg_invalid_amount);
                    setClickableText(invalidAmount, this.changeLimitFeedbackTextView);
                    this.changeLimitFeedbackTextView.setVisibility(View.VISIBLE);

                    break;

                case 8:
                    final String invalidCardStatus =
                            getResources().getString(R.string.account_change_limit_error_msg_card_not_authorized);
                    setClickableText(invalidCardStatus, this.changeLimitFeedbackTextView);
                    this.changeLimitFeedbackTextView.setVisibility(View.VISIBLE);
                    break;

                case 7:
                    final String clientNotHolder =
                            getResources().getString(R.string.account_change_limit_error_msg_client_not_holder);
                    setClickableText(clientNotHolder, this.changeLimitFeedbackTextView);
                    this.changeLimitFeedbackTextView.setVisibility(View.VISIBLE);

                    break;

                // Codes without a branch of their own reuse the text of code 2.
                default:
                    final String defaultError =
                            getResources().getString(R.string.account_change_limit_error_msg_not_grc_not_grn);
                    setClickableText(defaultError, this.changeLimitFeedbackTextView);
                    this.changeLimitFeedbackTextView.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    /**
     * INVISIBLE rather than GONE keeps each view's space, so the layout does not shift when views
     * are shown again.
     */
    private void hideALLViews() {
        this.introTextView.setVisibility(View.INVISIBLE);
        this.crollerLayout.setVisibility(View.INVISIBLE);
        this.changeLimitCroller.setVisibility(View.INVISIBLE);
        this.valueEditText.setVisibility(View.INVISIBLE);
        this.limitValueLayout.setVisibility(View.INVISIBLE);
        this.limitBeforeChangeTextView.setVisibility(View.INVISIBLE);
        this.limitMaxTextView.setVisibility(View.INVISIBLE);
        this.validateButton.setVisibility(View.INVISIBLE);
        this.changeLimitTitleFeedbackTextView.setVisibility(View.INVISIBLE);
        this.changeLimitFeedbackTextView.setVisibility(View.INVISIBLE);
        this.goToMovementsButton.setVisibility(View.INVISIBLE);
    }

    /**
     * Shows the text in the view and, when it contains the bank contact phone string, makes that
     * part open a call dialog for the questions number.
     */
    private void setClickableText(String text, TextView textView) {
        String rootContainer_popup_last_connection_bankContactPhone = this.getResources().getString(R.string.rootContainer_popup_last_connection_bankContactPhone);
        SpannableString ss = new SpannableString(text);
        if (text.contains(rootContainer_popup_last_connection_bankContactPhone)) {
            ClickableSpan clickableSpan;
            clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    final String contactNumber = ChangeCreditCardLimitFragment.this.getResources().getString(R.string.contact_numbers_widget_questions_number);
                    if (ChangeCreditCardLimitFragment.this.getActivity() != null) {
                        lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog.INSTANCE.getPhoneNumberCallDialog(ChangeCreditCardLimitFragment.this.getActivity(), contactNumber, null).show();
                    }
                }

            };
            // The span covers only the first occurrence found by indexOf, and LinkMovementMethod
            // is needed or a ClickableSpan gets no clicks.
            ss.setSpan(clickableSpan, text.indexOf(rootContainer_popup_last_connection_bankContactPhone), text.indexOf(rootContainer_popup_last_connection_bankContactPhone) + rootContainer_popup_last_connection_bankContactPhone.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        textView.setText(ss);

    }

    /**
     * GONE collapses the dial and value areas completely, unlike the INVISIBLE used elsewhere.
     */
    private void hidingChangePossibilities() {

        this.crollerLayout.setVisibility(View.GONE);
        this.limitValueLayout.setVisibility(View.GONE);
        this.validateButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showLoader() {
        // The form is hidden while the host activity's loader shows.
        hideALLViews();

        if (getActivity() != null) {
            ((SynthesisActivity) getActivity()).showLoader();
        }

    }

    @Override
    public void hideLoader() {
        // When detached, nothing is hidden on the activity; a data protection error is logged with
        // the caller's method name and line taken from stack element 2.
        if (getActivity() != null) {
            ((SynthesisActivity) getActivity()).hideLoader();
        } else
            LogError.INSTANCE.logDataProtectionErrorToServer(getSPMContext(),
                    this.getClass().getName(),
                    Thread.currentThread().getStackTrace()[2].getMethodName(),
                    Thread.currentThread().getStackTrace()[2].getLineNumber());
        // Restores the input form but not the feedback texts or the movements button.
        this.introTextView.setVisibility(View.VISIBLE);
        this.crollerLayout.setVisibility(View.VISIBLE);
        this.valueEditText.setVisibility(View.VISIBLE);
        this.limitValueLayout.setVisibility(View.VISIBLE);
        this.limitBeforeChangeTextView.setVisibility(View.VISIBLE);
        this.limitMaxTextView.setVisibility(View.VISIBLE);
        this.changeLimitCroller.setVisibility(View.VISIBLE);
        this.limitValueLayout.setVisibility(View.VISIBLE);
        this.validateButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError() {
        // Only acts while attached; all views are hidden and the generic technical error dialog is
        // shown over them.
        if (isAdded()) {
            hideALLViews();
            if (getActivity() != null) {
                final AlertDialog dialog =
                        lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog.INSTANCE.getDialog(
                                getActivity(), lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog.Type.GENERIC_TECHNICAL_ERROR, null, null, null, null, null, null);
                if (dialog != null) {
                    dialog.show();
                }
            }
        }
    }

    @Override
    public void showErrorCharacteristics() {
        if (isAdded()) {
            // The change controls collapse and the error dialog shows before the screen goes back,
            // since there is no card data to work with.
            hidingChangePossibilities();
            showError();
            if (this.getActivity() != null) {
                this.getActivity().onBackPressed();
            }
        }
    }

    @Override
    public void setCharacteristics(CreditCardCharacteristic characteristics) {
        // Data arriving after detach is ignored, because the steps below touch resources and
        // views.
        if (!isAdded()) {
            return;
        }
        resetIntroText();
        progress = 1;
        this.changeLimitFeedbackTextView.setVisibility(View.GONE);
        this.characteristics = characteristics;
        // The card data is also stored in the shared change-limit model so other parts of the flow
        // can read it.
        SPMMainModelBusLine.Companion.getInstance().getChangeLimitModel().setCreditCardCharacteristic(this.characteristics);
        refreshCharacteristics();
    }

    private void resetIntroText() {
        this.introTextView.setVisibility(View.VISIBLE);
        this.introTextView.setTextColor(getResources().getColor(R.color.black, null));
        this.introTextView.setText(getResources().getString(R.string.account_change_limit_title));
        this.introTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
    }

    /**
     * With card data, shows the current limit and the maximum reachable limit and moves the dial
     * to the stored progress; without it both labels are hidden.
     */
    private void refreshCharacteristics() {
        if (characteristics != null) {
            limitBeforeChangeTextView.setVisibility(View.VISIBLE);
            this.limitBeforeChangeTextView.setText(AmountFormatter.formatAmountWithDecimals(characteristics.getDeviseCode(), this.characteristics.getUsageLimitAmount(), 0));
            limitMaxTextView.setVisibility(View.VISIBLE);
            // Maximum shown is current limit plus MAX_LIMIT, e.g. 1000 becomes 3500 in the card
            // currency.
            this.limitMaxTextView.setText(AmountFormatter.formatAmountWithDecimals(characteristics.getDeviseCode(), this.characteristics.getUsageLimitAmount() + MAX_LIMIT, 0));
            changeLimitCroller.setProgress(progress);
        } else {
            this.limitBeforeChangeTextView.setVisibility(View.INVISIBLE);
            this.limitMaxTextView.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void showGenericSignature() {
        // Hiding the validate button keeps it from being tapped again while the signature flow
        // runs.
        validateButton.setVisibility(View.INVISIBLE);

        Intent genericSignatureActivity = new Intent(getActivity(), GenericSignatureActivity.class);
        // These extras tell the signature activity which primary contract, call usage and bus
        // operation the signature is for.
        genericSignatureActivity.putExtra("PRIMARY_CONTRACT_ARG", SPMMainModelBusLine.Companion.getInstance().getSelectPrimaryContractModel().getCurrentPrimaryContract().getPrimaryContractReference());
        genericSignatureActivity.putExtra("CALL_USAGE_ARG", CallUsage.Signature.getValue());
        genericSignatureActivity.putExtra("BUS_CONSTANT_ARG", "CHANGE_LIMIT");
        if (characteristics != null) {
            // With card data, the challenge shows the masked card and the amount followed by the
            // currency code, e.g. "1500" plus the devise code.
            genericSignatureActivity.putExtra("ORELY_CHALLENGE_CONTEXT_ARG", orelyContextForCard(cardLast4Digit(characteristics.getCardNumber()), newLimit + " " + characteristics.getDeviseCode()));
        }
        // The state is set before launch so that a later resume knows a signature is under way.
        SPMMainModelBusLine.Companion.getInstance().setApp2AppState(App2AppState.VALIDATE_SIGNATURE);
        // Launches only when the host has a registered result launcher; otherwise nothing opens.
        if (getActivity() != null && ((SynthesisActivity) getActivity()).getRegisterForGenericSignatureActivityResult() != null) {
            ((SynthesisActivity) getActivity()).getRegisterForGenericSignatureActivityResult().launch(genericSignatureActivity);
        }
    }

    private OrelyChallengeContext orelyContextForCard(String maskedCardNumber, String newLimit) {
        OrelyChallengeContext orelyChallengeContext = new OrelyChallengeContext();
        // Labels are chosen by the upper-cased locale: FR and DE get French and German text, any
        // other locale gets English.
        String locale = Location.getLocale(getActivity().getBaseContext()).toUpperCase();
        String operation = "CHANGE IN LIMIT";
        String cardKey = "CARD";
        String newLimitKey = "NEW LIMIT";

        if (locale.equals("FR")) {
            operation = "CHANGEMENT LIMITE";
            cardKey = "CARTE";
            newLimitKey = "NOUV LIMITE";
        } else if (locale.equals("DE")) {
            operation = "AENDERUNG DES LIMITS";
            cardKey = "KARTE";
            newLimitKey = "NEUES LIMIT";
        }

        orelyChallengeContext.setOperation(operation);
        // Keys and values are matched by position: card first, new limit second.
        String[] keys = {cardKey, newLimitKey};
        orelyChallengeContext.setKeys(keys);
        String[] values = {maskedCardNumber, newLimit};
        orelyChallengeContext.setValues(values);
        return orelyChallengeContext;
    }

    /**
     * Returns "XXX " plus the last four digits after removing spaces, so "1234 56XX XXXX 9876"
     * becomes "XXX 9876"; null gives null and strings shorter than four characters come back
     * unchanged.
     */
    private static String cardLast4Digit(String maskedCardNumber) {
        if (maskedCardNumber == null) {
            return null;
        }
        String cardNumber = maskedCardNumber.replace(" ", "");
        if (maskedCardNumber.length() < 4) {
            return maskedCardNumber;
        }
        return "XXX " + cardNumber.substring(cardNumber.length() - 4);
    }

    /**
     * Track States
     *
     */
    private void trackCreditCardLimitModificationState() {
        // The state carries no extra context data, only its name and business line.
        HashMap<String, String> contextData = new HashMap<>();
        AdobeTrackingDataClass atdc = new AdobeTrackingDataClass(
                "credit_card_limit_modification",
                null,
                null,
                null,
                contextData,
                BusinessLineToTrack.BOTH);
        AdobeTracking.INSTANCE.trackState(atdc);
    }

    /**
     * Track Actions
     */
    private void trackValidationButtonAction() {
        // The button name goes in the context data and also as the action name passed to the
        // tracking object.
        HashMap<String, String> dataForValidationButtonAction = new HashMap<>();
        dataForValidationButtonAction.put("button.name", "validate_limit_modification");
        AdobeTrackingDataClass atdc =
                new AdobeTrackingDataClass(
                        "credit_card_limit_modification",
                        null,
                        null,
                        "validate_limit_modification",
                        dataForValidationButtonAction,
                        BusinessLineToTrack.BOTH);
        AdobeTracking.INSTANCE.trackAction("Click on VALIDATION button", atdc);
    }

    /**
     * Reported from displayMessage each time an attached result screen is shown, whatever the
     * result code.
     */
    private void trackCreditCardLimitValidationState() {
        HashMap<String, String> contextData = new HashMap<>();
        AdobeTrackingDataClass atdcLimitValidation =
                new AdobeTrackingDataClass(
                        "credit_card_limit_validation",
                        null,
                        null,
                        null,
                        contextData,
                        BusinessLineToTrack.BOTH);
        AdobeTracking.INSTANCE.trackState(atdcLimitValidation);
    }
}
