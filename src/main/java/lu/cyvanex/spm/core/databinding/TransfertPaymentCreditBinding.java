/*
 * Gives screen code typed, final references to the views of the transfert_payment_credit layout,
 * so widgets are reached through fields instead of repeated id lookups. Callers either inflate the
 * layout through one of the two inflate methods or hand an already inflated root to bind; both
 * routes end in bind. bind looks up each id under the root, stops at the first one it cannot find
 * and reports that id's resource name in a NullPointerException. When every lookup succeeds, bind
 * passes all views to the private constructor, which stores them, so an instance's set of views
 * never changes after creation. The transfer_header_credit subtree is exposed as its own
 * TransfertPaymentHeaderBinding rather than as a plain view.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.andraskindler.quickscroll.QuickScroll;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.wefika.horizontalpicker.HorizontalPicker;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.core.utils.UI.drawableItem.SPMDrawableButton;

/**
 * Implements ViewBinding through getRoot. The constructor is private, so the only way to get an
 * instance is bind, directly or through inflate, and so every instance has passed all of bind's
 * null checks.
 */
public final class TransfertPaymentCreditBinding implements ViewBinding {
  /**
   * Kept private and typed as LinearLayout. bind casts the given root to this type, so a layout
   * whose top-level view is some other class fails with a ClassCastException, not with the
   * missing-view message.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout alphabetical;

  @NonNull
  public final LinearLayout block1;

  @NonNull
  public final RelativeLayout creditMyaccountContainer;

  @NonNull
  public final TextView creditMyaccountError;

  /**
   * A RecyclerView, while creditMybeneficiaryListview below is a ListView, so the two lists need
   * different adapter types: a RecyclerView.Adapter here and a ListAdapter there.
   */
  @NonNull
  public final RecyclerView creditMyaccountListview;

  @NonNull
  public final RelativeLayout creditMybeneficiaryContainer;

  @NonNull
  public final TextView creditMybeneficiaryError;

  @NonNull
  public final ListView creditMybeneficiaryListview;

  @NonNull
  public final RelativeLayout creditOtherContainer;

  @NonNull
  public final TextInputLayout layoutAccountHolderName;

  @NonNull
  public final TextInputLayout layoutAccountNumber;

  @NonNull
  public final TextInputLayout layoutOtherBankCode;

  @NonNull
  public final TextInputLayout layoutPaymentOtherBankCity;

  @NonNull
  public final TextInputLayout layoutPaymentOtherBankName;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayoutAccountType;

  @NonNull
  public final TextView noCreditAccount;

  @NonNull
  public final SPMDrawableButton paymentCreditBeneficiairyButton;

  @NonNull
  public final SPMDrawableButton paymentCreditMyaccountsButton;

  @NonNull
  public final SPMDrawableButton paymentCreditOtherButton;

  @NonNull
  public final HorizontalPicker paymentCreditRacine;

  @NonNull
  public final RelativeLayout paymentCreditRacineContainer;

  @NonNull
  public final TextInputEditText paymentOtherBankAccountNb;

  @NonNull
  public final TextInputEditText paymentOtherBankCity;

  @NonNull
  public final TextInputEditText paymentOtherBankCode;

  @NonNull
  public final TextInputEditText paymentOtherBankName;

  @NonNull
  public final TextInputEditText paymentOtherBeneficiaryName;

  @NonNull
  public final RelativeLayout paymentOtherBlock1;

  @NonNull
  public final RelativeLayout paymentOtherBlock1Bis;

  @NonNull
  public final RelativeLayout paymentOtherBlock2;

  @NonNull
  public final RelativeLayout paymentOtherBlock3;

  @NonNull
  public final MaterialButton paymentOtherConvertButton;

  @NonNull
  public final RelativeLayout paymentOtherConvertContainer;

  @NonNull
  public final TextView paymentOtherConvertQuestion;

  @NonNull
  public final MaterialButton paymentOtherNextButton;

  @NonNull
  public final MaterialButton paymentOtherNoConvertButton;

  @NonNull
  public final QuickScroll quickscrollCredit;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final ScrollView scrollView;

  /**
   * The only real Spinner among the fields whose names start with spinner; selection on it goes
   * through the Spinner API.
   */
  @NonNull
  public final Spinner spinnerPaymentCredit;

  /**
   * Despite the spinner prefix, this field and the next three are AutoCompleteTextView instances,
   * not Spinner. Code that sets adapters on them or reads their values must use the
   * AutoCompleteTextView API.
   */
  @NonNull
  public final AutoCompleteTextView spinnerPaymentOtherBankBIC;

  @NonNull
  public final AutoCompleteTextView spinnerPaymentOtherBankCountry;

  @NonNull
  public final AutoCompleteTextView spinnerPaymentOtherBankIBAN;

  @NonNull
  public final AutoCompleteTextView spinnerPaymentOtherBeneficiaryCountry;

  /**
   * These four fields are TextInputLayout containers and are distinct from the
   * AutoCompleteTextView fields above. Hints and error text are set on the container, while the
   * typed text lives in the edit field placed inside it.
   */
  @NonNull
  public final TextInputLayout textInputPaymentOtherBankBIC;

  @NonNull
  public final TextInputLayout textInputPaymentOtherBankCountry;

  @NonNull
  public final TextInputLayout textInputPaymentOtherBankIBAN;

  @NonNull
  public final TextInputLayout textInputPaymentOtherBeneficiaryCountry;

  @NonNull
  public final TextView textView4;

  /**
   * A nested binding object, not a View. Its views come from running
   * TransfertPaymentHeaderBinding.bind on the subtree found under transfer_header_credit.
   */
  @NonNull
  public final TransfertPaymentHeaderBinding transferHeaderCredit;

  /**
   * Takes one argument per field, in field order. Many neighbouring parameters share a type, for
   * example ten RelativeLayout parameters, so swapping two of them in the call from bind would
   * still compile but would bind the wrong views to the fields.
   */
  private TransfertPaymentCreditBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout alphabetical, @NonNull LinearLayout block1,
      @NonNull RelativeLayout creditMyaccountContainer, @NonNull TextView creditMyaccountError,
      @NonNull RecyclerView creditMyaccountListview,
      @NonNull RelativeLayout creditMybeneficiaryContainer,
      @NonNull TextView creditMybeneficiaryError, @NonNull ListView creditMybeneficiaryListview,
      @NonNull RelativeLayout creditOtherContainer,
      @NonNull TextInputLayout layoutAccountHolderName,
      @NonNull TextInputLayout layoutAccountNumber, @NonNull TextInputLayout layoutOtherBankCode,
      @NonNull TextInputLayout layoutPaymentOtherBankCity,
      @NonNull TextInputLayout layoutPaymentOtherBankName, @NonNull LinearLayout linearLayout,
      @NonNull LinearLayout linearLayoutAccountType, @NonNull TextView noCreditAccount,
      @NonNull SPMDrawableButton paymentCreditBeneficiairyButton,
      @NonNull SPMDrawableButton paymentCreditMyaccountsButton,
      @NonNull SPMDrawableButton paymentCreditOtherButton,
      @NonNull HorizontalPicker paymentCreditRacine,
      @NonNull RelativeLayout paymentCreditRacineContainer,
      @NonNull TextInputEditText paymentOtherBankAccountNb,
      @NonNull TextInputEditText paymentOtherBankCity,
      @NonNull TextInputEditText paymentOtherBankCode,
      @NonNull TextInputEditText paymentOtherBankName,
      @NonNull TextInputEditText paymentOtherBeneficiaryName,
      @NonNull RelativeLayout paymentOtherBlock1, @NonNull RelativeLayout paymentOtherBlock1Bis,
      @NonNull RelativeLayout paymentOtherBlock2, @NonNull RelativeLayout paymentOtherBlock3,
      @NonNull MaterialButton paymentOtherConvertButton,
      @NonNull RelativeLayout paymentOtherConvertContainer,
      @NonNull TextView paymentOtherConvertQuestion,
      @NonNull MaterialButton paymentOtherNextButton,
      @NonNull MaterialButton paymentOtherNoConvertButton, @NonNull QuickScroll quickscrollCredit,
      @NonNull RelativeLayout relativeLayout, @NonNull ScrollView scrollView,
      @NonNull Spinner spinnerPaymentCredit,
      @NonNull AutoCompleteTextView spinnerPaymentOtherBankBIC,
      @NonNull AutoCompleteTextView spinnerPaymentOtherBankCountry,
      @NonNull AutoCompleteTextView spinnerPaymentOtherBankIBAN,
      @NonNull AutoCompleteTextView spinnerPaymentOtherBeneficiaryCountry,
      @NonNull TextInputLayout textInputPaymentOtherBankBIC,
      @NonNull TextInputLayout textInputPaymentOtherBankCountry,
      @NonNull TextInputLayout textInputPaymentOtherBankIBAN,
      @NonNull TextInputLayout textInputPaymentOtherBeneficiaryCountry, @NonNull TextView textView4,
      @NonNull TransfertPaymentHeaderBinding transferHeaderCredit) {
    // No null checks are made here. Non-null values are guaranteed because bind reaches the
    // constructor only after every lookup has returned a view.
    this.rootView = rootView;
    this.alphabetical = alphabetical;
    this.block1 = block1;
    this.creditMyaccountContainer = creditMyaccountContainer;
    this.creditMyaccountError = creditMyaccountError;
    this.creditMyaccountListview = creditMyaccountListview;
    this.creditMybeneficiaryContainer = creditMybeneficiaryContainer;
    this.creditMybeneficiaryError = creditMybeneficiaryError;
    this.creditMybeneficiaryListview = creditMybeneficiaryListview;
    this.creditOtherContainer = creditOtherContainer;
    this.layoutAccountHolderName = layoutAccountHolderName;
    this.layoutAccountNumber = layoutAccountNumber;
    this.layoutOtherBankCode = layoutOtherBankCode;
    this.layoutPaymentOtherBankCity = layoutPaymentOtherBankCity;
    this.layoutPaymentOtherBankName = layoutPaymentOtherBankName;
    this.linearLayout = linearLayout;
    this.linearLayoutAccountType = linearLayoutAccountType;
    this.noCreditAccount = noCreditAccount;
    this.paymentCreditBeneficiairyButton = paymentCreditBeneficiairyButton;
    this.paymentCreditMyaccountsButton = paymentCreditMyaccountsButton;
    this.paymentCreditOtherButton = paymentCreditOtherButton;
    this.paymentCreditRacine = paymentCreditRacine;
    this.paymentCreditRacineContainer = paymentCreditRacineContainer;
    this.paymentOtherBankAccountNb = paymentOtherBankAccountNb;
    this.paymentOtherBankCity = paymentOtherBankCity;
    this.paymentOtherBankCode = paymentOtherBankCode;
    this.paymentOtherBankName = paymentOtherBankName;
    this.paymentOtherBeneficiaryName = paymentOtherBeneficiaryName;
    this.paymentOtherBlock1 = paymentOtherBlock1;
    this.paymentOtherBlock1Bis = paymentOtherBlock1Bis;
    this.paymentOtherBlock2 = paymentOtherBlock2;
    this.paymentOtherBlock3 = paymentOtherBlock3;
    this.paymentOtherConvertButton = paymentOtherConvertButton;
    this.paymentOtherConvertContainer = paymentOtherConvertContainer;
    this.paymentOtherConvertQuestion = paymentOtherConvertQuestion;
    this.paymentOtherNextButton = paymentOtherNextButton;
    this.paymentOtherNoConvertButton = paymentOtherNoConvertButton;
    this.quickscrollCredit = quickscrollCredit;
    this.relativeLayout = relativeLayout;
    this.scrollView = scrollView;
    this.spinnerPaymentCredit = spinnerPaymentCredit;
    this.spinnerPaymentOtherBankBIC = spinnerPaymentOtherBankBIC;
    this.spinnerPaymentOtherBankCountry = spinnerPaymentOtherBankCountry;
    this.spinnerPaymentOtherBankIBAN = spinnerPaymentOtherBankIBAN;
    this.spinnerPaymentOtherBeneficiaryCountry = spinnerPaymentOtherBeneficiaryCountry;
    this.textInputPaymentOtherBankBIC = textInputPaymentOtherBankBIC;
    this.textInputPaymentOtherBankCountry = textInputPaymentOtherBankCountry;
    this.textInputPaymentOtherBankIBAN = textInputPaymentOtherBankIBAN;
    this.textInputPaymentOtherBeneficiaryCountry = textInputPaymentOtherBeneficiaryCountry;
    this.textView4 = textView4;
    this.transferHeaderCredit = transferHeaderCredit;
  }

  /**
   * Returns the same LinearLayout that was passed to bind. This is what an activity passes to
   * setContentView or a fragment returns from onCreateView.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflate(inflater, null, false). With no parent, the root gets no layout
   * parameters from a container and stays detached until the caller attaches it.
   */
  @NonNull
  public static TransfertPaymentCreditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With attachToParent true and a null
   * parent, parent.addView throws a NullPointerException after the layout has already been
   * inflated.
   */
  @NonNull
  public static TransfertPaymentCreditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root view, whereas true would make it
    // return parent. A non-null parent still supplies layout parameters for the root, and
    // attaching is done by hand just below.
    View root = inflater.inflate(R.layout.transfert_payment_credit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups run on root, the layout's own top view, and findViewById searches only that view and
    // its descendants. Ids that exist elsewhere under parent are therefore never matched.
    return bind(root);
  }

  /**
   * Works on a view inflated anywhere, for example one already set as activity content. rootView
   * must be the root of transfert_payment_credit, a LinearLayout, or the cast in the constructor
   * call fails.
   */
  @NonNull
  public static TransfertPaymentCreditBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup returned null, ready to be turned into a name for the exception.
    int id;
    // Each step assigns id first and breaks out on null, so the first absent view in this order
    // ends the block. A layout missing several views reports only the earliest: if both block1 and
    // textView4 were absent, the message would name block1.
    missingId: {
      id = R.id.alphabetical;
      // The cast happens before the null check. Casting null succeeds in Java, so an absent view
      // still reaches the check, but a view with this id of an incompatible class raises a
      // ClassCastException instead of the missing-view error.
      LinearLayout alphabetical = (LinearLayout) rootView.findViewById(id);
      if (alphabetical == null) {
        break missingId;
      }

      id = R.id.block1;
      LinearLayout block1 = (LinearLayout) rootView.findViewById(id);
      if (block1 == null) {
        break missingId;
      }

      id = R.id.credit_myaccount_container;
      RelativeLayout creditMyaccountContainer = (RelativeLayout) rootView.findViewById(id);
      if (creditMyaccountContainer == null) {
        break missingId;
      }

      id = R.id.credit_myaccount_error;
      TextView creditMyaccountError = (TextView) rootView.findViewById(id);
      if (creditMyaccountError == null) {
        break missingId;
      }

      id = R.id.credit_myaccount_listview;
      RecyclerView creditMyaccountListview = (RecyclerView) rootView.findViewById(id);
      if (creditMyaccountListview == null) {
        break missingId;
      }

      id = R.id.credit_mybeneficiary_container;
      RelativeLayout creditMybeneficiaryContainer = (RelativeLayout) rootView.findViewById(id);
      if (creditMybeneficiaryContainer == null) {
        break missingId;
      }

      id = R.id.credit_mybeneficiary_error;
      TextView creditMybeneficiaryError = (TextView) rootView.findViewById(id);
      if (creditMybeneficiaryError == null) {
        break missingId;
      }

      id = R.id.credit_mybeneficiary_listview;
      ListView creditMybeneficiaryListview = (ListView) rootView.findViewById(id);
      if (creditMybeneficiaryListview == null) {
        break missingId;
      }

      id = R.id.credit_other_container;
      RelativeLayout creditOtherContainer = (RelativeLayout) rootView.findViewById(id);
      if (creditOtherContainer == null) {
        break missingId;
      }

      id = R.id.layout_account_holder_name;
      TextInputLayout layoutAccountHolderName = (TextInputLayout) rootView.findViewById(id);
      if (layoutAccountHolderName == null) {
        break missingId;
      }

      id = R.id.layout_account_number;
      TextInputLayout layoutAccountNumber = (TextInputLayout) rootView.findViewById(id);
      if (layoutAccountNumber == null) {
        break missingId;
      }

      id = R.id.layout_other_bank_code;
      TextInputLayout layoutOtherBankCode = (TextInputLayout) rootView.findViewById(id);
      if (layoutOtherBankCode == null) {
        break missingId;
      }

      id = R.id.layout_payment_other_bank_city;
      TextInputLayout layoutPaymentOtherBankCity = (TextInputLayout) rootView.findViewById(id);
      if (layoutPaymentOtherBankCity == null) {
        break missingId;
      }

      id = R.id.layout_payment_other_bank_name;
      TextInputLayout layoutPaymentOtherBankName = (TextInputLayout) rootView.findViewById(id);
      if (layoutPaymentOtherBankName == null) {
        break missingId;
      }

      // This id is taken from the lu.cyvanex.spm.retail R class, while every other id comes from the
      // core R class. The lookup succeeds only if that integer matches an id present in the
      // inflated layout.
      id = lu.cyvanex.spm.retail.R.id.linearLayout;
      LinearLayout linearLayout = (LinearLayout) rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout_account_type;
      LinearLayout linearLayoutAccountType = (LinearLayout) rootView.findViewById(id);
      if (linearLayoutAccountType == null) {
        break missingId;
      }

      id = R.id.noCreditAccount;
      TextView noCreditAccount = (TextView) rootView.findViewById(id);
      if (noCreditAccount == null) {
        break missingId;
      }

      id = R.id.payment_credit_beneficiairy_button;
      // The cast requires the layout element with this id to be SPMDrawableButton or a subclass of
      // it. The same holds for the two button lookups that follow.
      SPMDrawableButton paymentCreditBeneficiairyButton = (SPMDrawableButton) rootView.findViewById(id);
      if (paymentCreditBeneficiairyButton == null) {
        break missingId;
      }

      id = R.id.payment_credit_myaccounts_button;
      SPMDrawableButton paymentCreditMyaccountsButton = (SPMDrawableButton) rootView.findViewById(id);
      if (paymentCreditMyaccountsButton == null) {
        break missingId;
      }

      id = R.id.payment_credit_other_button;
      SPMDrawableButton paymentCreditOtherButton = (SPMDrawableButton) rootView.findViewById(id);
      if (paymentCreditOtherButton == null) {
        break missingId;
      }

      id = R.id.payment_credit_racine;
      HorizontalPicker paymentCreditRacine = (HorizontalPicker) rootView.findViewById(id);
      if (paymentCreditRacine == null) {
        break missingId;
      }

      id = R.id.payment_credit_racineContainer;
      RelativeLayout paymentCreditRacineContainer = (RelativeLayout) rootView.findViewById(id);
      if (paymentCreditRacineContainer == null) {
        break missingId;
      }

      id = R.id.payment_other_bank_account_nb;
      TextInputEditText paymentOtherBankAccountNb = (TextInputEditText) rootView.findViewById(id);
      if (paymentOtherBankAccountNb == null) {
        break missingId;
      }

      id = R.id.payment_other_bank_city;
      TextInputEditText paymentOtherBankCity = (TextInputEditText) rootView.findViewById(id);
      if (paymentOtherBankCity == null) {
        break missingId;
      }

      id = R.id.payment_other_bank_code;
      TextInputEditText paymentOtherBankCode = (TextInputEditText) rootView.findViewById(id);
      if (paymentOtherBankCode == null) {
        break missingId;
      }

      id = R.id.payment_other_bank_name;
      TextInputEditText paymentOtherBankName = (TextInputEditText) rootView.findViewById(id);
      if (paymentOtherBankName == null) {
        break missingId;
      }

      id = R.id.payment_other_beneficiary_name;
      TextInputEditText paymentOtherBeneficiaryName = (TextInputEditText) rootView.findViewById(id);
      if (paymentOtherBeneficiaryName == null) {
        break missingId;
      }

      id = R.id.payment_other_block1;
      RelativeLayout paymentOtherBlock1 = (RelativeLayout) rootView.findViewById(id);
      if (paymentOtherBlock1 == null) {
        break missingId;
      }

      id = R.id.payment_other_block1_bis;
      RelativeLayout paymentOtherBlock1Bis = (RelativeLayout) rootView.findViewById(id);
      if (paymentOtherBlock1Bis == null) {
        break missingId;
      }

      id = R.id.payment_other_block2;
      RelativeLayout paymentOtherBlock2 = (RelativeLayout) rootView.findViewById(id);
      if (paymentOtherBlock2 == null) {
        break missingId;
      }

      id = R.id.payment_other_block3;
      RelativeLayout paymentOtherBlock3 = (RelativeLayout) rootView.findViewById(id);
      if (paymentOtherBlock3 == null) {
        break missingId;
      }

      id = R.id.payment_other_convertButton;
      MaterialButton paymentOtherConvertButton = (MaterialButton) rootView.findViewById(id);
      if (paymentOtherConvertButton == null) {
        break missingId;
      }

      id = R.id.payment_other_convertContainer;
      RelativeLayout paymentOtherConvertContainer = (RelativeLayout) rootView.findViewById(id);
      if (paymentOtherConvertContainer == null) {
        break missingId;
      }

      id = R.id.payment_other_convertQuestion;
      TextView paymentOtherConvertQuestion = (TextView) rootView.findViewById(id);
      if (paymentOtherConvertQuestion == null) {
        break missingId;
      }

      id = R.id.payment_other_nextButton;
      MaterialButton paymentOtherNextButton = (MaterialButton) rootView.findViewById(id);
      if (paymentOtherNextButton == null) {
        break missingId;
      }

      id = R.id.payment_other_noConvertButton;
      MaterialButton paymentOtherNoConvertButton = (MaterialButton) rootView.findViewById(id);
      if (paymentOtherNoConvertButton == null) {
        break missingId;
      }

      id = R.id.quickscrollCredit;
      QuickScroll quickscrollCredit = (QuickScroll) rootView.findViewById(id);
      if (quickscrollCredit == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = (RelativeLayout) rootView.findViewById(id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = (ScrollView) rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.spinner_payment_credit;
      Spinner spinnerPaymentCredit = (Spinner) rootView.findViewById(id);
      if (spinnerPaymentCredit == null) {
        break missingId;
      }

      id = R.id.spinner_payment_other_bank_BIC;
      AutoCompleteTextView spinnerPaymentOtherBankBIC = (AutoCompleteTextView) rootView.findViewById(id);
      if (spinnerPaymentOtherBankBIC == null) {
        break missingId;
      }

      id = R.id.spinner_payment_other_bank_country;
      AutoCompleteTextView spinnerPaymentOtherBankCountry = (AutoCompleteTextView) rootView.findViewById(id);
      if (spinnerPaymentOtherBankCountry == null) {
        break missingId;
      }

      id = R.id.spinner_payment_other_bank_IBAN;
      AutoCompleteTextView spinnerPaymentOtherBankIBAN = (AutoCompleteTextView) rootView.findViewById(id);
      if (spinnerPaymentOtherBankIBAN == null) {
        break missingId;
      }

      id = R.id.spinner_payment_other_beneficiary_country;
      AutoCompleteTextView spinnerPaymentOtherBeneficiaryCountry = (AutoCompleteTextView) rootView.findViewById(id);
      if (spinnerPaymentOtherBeneficiaryCountry == null) {
        break missingId;
      }

      id = R.id.textInput_payment_other_bank_BIC;
      TextInputLayout textInputPaymentOtherBankBIC = (TextInputLayout) rootView.findViewById(id);
      if (textInputPaymentOtherBankBIC == null) {
        break missingId;
      }

      id = R.id.textInput_payment_other_bank_country;
      TextInputLayout textInputPaymentOtherBankCountry = (TextInputLayout) rootView.findViewById(id);
      if (textInputPaymentOtherBankCountry == null) {
        break missingId;
      }

      id = R.id.textInput_payment_other_bank_IBAN;
      TextInputLayout textInputPaymentOtherBankIBAN = (TextInputLayout) rootView.findViewById(id);
      if (textInputPaymentOtherBankIBAN == null) {
        break missingId;
      }

      id = R.id.textInput_payment_other_beneficiary_country;
      TextInputLayout textInputPaymentOtherBeneficiaryCountry = (TextInputLayout) rootView.findViewById(id);
      if (textInputPaymentOtherBeneficiaryCountry == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = (TextView) rootView.findViewById(id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.transfer_header_credit;
      // Looked up as a plain View because only its presence is checked here; the header's own
      // views are resolved by the nested bind call below.
      View transferHeaderCredit = rootView.findViewById(id);
      if (transferHeaderCredit == null) {
        break missingId;
      }
      // Runs only after every id of this layout has been found. The resulting binding, not the raw
      // View, is what the constructor stores, so callers reach the header's views through
      // transferHeaderCredit.
      TransfertPaymentHeaderBinding binding_transferHeaderCredit = TransfertPaymentHeaderBinding.bind(transferHeaderCredit);

      // Arguments follow the constructor's parameter order exactly. rootView is cast to
      // LinearLayout here, the one place where the root's type is checked.
      return new TransfertPaymentCreditBinding((LinearLayout) rootView, alphabetical, block1,
          creditMyaccountContainer, creditMyaccountError, creditMyaccountListview,
          creditMybeneficiaryContainer, creditMybeneficiaryError, creditMybeneficiaryListview,
          creditOtherContainer, layoutAccountHolderName, layoutAccountNumber, layoutOtherBankCode,
          layoutPaymentOtherBankCity, layoutPaymentOtherBankName, linearLayout,
          linearLayoutAccountType, noCreditAccount, paymentCreditBeneficiairyButton,
          paymentCreditMyaccountsButton, paymentCreditOtherButton, paymentCreditRacine,
          paymentCreditRacineContainer, paymentOtherBankAccountNb, paymentOtherBankCity,
          paymentOtherBankCode, paymentOtherBankName, paymentOtherBeneficiaryName,
          paymentOtherBlock1, paymentOtherBlock1Bis, paymentOtherBlock2, paymentOtherBlock3,
          paymentOtherConvertButton, paymentOtherConvertContainer, paymentOtherConvertQuestion,
          paymentOtherNextButton, paymentOtherNoConvertButton, quickscrollCredit, relativeLayout,
          scrollView, spinnerPaymentCredit, spinnerPaymentOtherBankBIC,
          spinnerPaymentOtherBankCountry, spinnerPaymentOtherBankIBAN,
          spinnerPaymentOtherBeneficiaryCountry, textInputPaymentOtherBankBIC,
          textInputPaymentOtherBankCountry, textInputPaymentOtherBankIBAN,
          textInputPaymentOtherBeneficiaryCountry, textView4, binding_transferHeaderCredit);
    }
    // Reached only through a break, so id holds the id that failed. getResourceName turns it into
    // a full name of the form package:id/entry; for example, an absent scrollView gives a message
    // ending in :id/scrollView.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here turns a mismatch between layout and binding into an error at bind time.
    // Without it, the screen code would hit a null dereference later, far from the cause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
