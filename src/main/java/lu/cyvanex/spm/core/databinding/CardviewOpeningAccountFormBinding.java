/*
 * Turns the opening-account form card layout into one object that holds a typed reference to each
 * of its views, so callers read fields instead of calling findViewById. The two inflate methods
 * inflate the layout and pass its root to bind. bind looks up every view by ID beneath that root,
 * in a fixed order. It builds the object only when all views are found, and otherwise throws on
 * the first ID it cannot find, so a returned binding never holds a null field. The object keeps no
 * state beyond these final references and does no work after construction.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import lu.cyvanex.spm.core.R;

/**
 * Implements ViewBinding, so code that handles bindings generically can reach the layout root
 * through getRoot.
 */
public final class CardviewOpeningAccountFormBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot, whose return type
   * narrows it to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonSend;

  @NonNull
  public final TextInputLayout currencyBlock;

  @NonNull
  public final TextInputLayout currencyDebitableAccountBlock;

  @NonNull
  public final AutoCompleteTextView currencyDebitableAccountDropdown;

  @NonNull
  public final AutoCompleteTextView currencyDropdown;

  @NonNull
  public final TextInputLayout debitableAccountBlock;

  @NonNull
  public final AutoCompleteTextView debitableAccountDropdown;

  @NonNull
  public final EditText edittextOtherReason;

  @NonNull
  public final TextInputLayout howMuchBlock;

  @NonNull
  public final TextInputEditText howMuchText;

  /**
   * Typed as ConstraintLayout even though its ID is linearLayout; bind assigns whatever view
   * carries that ID to this type, so the layout must declare a ConstraintLayout there.
   */
  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final Guideline openingAccountFragmentLeftGuideline;

  @NonNull
  public final Guideline openingAccountFragmentRightGuideline;

  @NonNull
  public final TextView openingAccountTextAccountDebitable;

  @NonNull
  public final TextInputLayout reasonBlock;

  @NonNull
  public final AutoCompleteTextView reasonDropdown;

  @NonNull
  public final SwitchMaterial switchInitVirement;

  @NonNull
  public final TextView textviewHowMuch;

  @NonNull
  public final TextView textviewNameUser;

  @NonNull
  public final TextView textviewOtherReason;

  @NonNull
  public final TextView textviewQuestionReason;

  @NonNull
  public final TextView textviewReason;

  @NonNull
  public final TextView textviewTitulaire;

  @NonNull
  public final TextView textviewTypeAccount;

  @NonNull
  public final TextView textviewTypeAccountOptiflex;

  @NonNull
  public final TextView textviewTypeContract;

  @NonNull
  public final TextView textviewTypeContractMane;

  @NonNull
  public final TextView textviewTypeCurrency;

  @NonNull
  public final TextView textviewVirement;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor itself only stores the references.
   */
  private CardviewOpeningAccountFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonSend, @NonNull TextInputLayout currencyBlock,
      @NonNull TextInputLayout currencyDebitableAccountBlock,
      @NonNull AutoCompleteTextView currencyDebitableAccountDropdown,
      @NonNull AutoCompleteTextView currencyDropdown, @NonNull TextInputLayout debitableAccountBlock,
      @NonNull AutoCompleteTextView debitableAccountDropdown,
      @NonNull EditText edittextOtherReason, @NonNull TextInputLayout howMuchBlock,
      @NonNull TextInputEditText howMuchText, @NonNull ConstraintLayout linearLayout,
      @NonNull Guideline openingAccountFragmentLeftGuideline,
      @NonNull Guideline openingAccountFragmentRightGuideline,
      @NonNull TextView openingAccountTextAccountDebitable,
      @NonNull TextInputLayout reasonBlock, @NonNull AutoCompleteTextView reasonDropdown,
      @NonNull SwitchMaterial switchInitVirement, @NonNull TextView textviewHowMuch,
      @NonNull TextView textviewNameUser, @NonNull TextView textviewOtherReason,
      @NonNull TextView textviewQuestionReason, @NonNull TextView textviewReason,
      @NonNull TextView textviewTitulaire, @NonNull TextView textviewTypeAccount,
      @NonNull TextView textviewTypeAccountOptiflex, @NonNull TextView textviewTypeContract,
      @NonNull TextView textviewTypeContractMane, @NonNull TextView textviewTypeCurrency,
      @NonNull TextView textviewVirement) {
    // Argument order here and in the call from bind must match position by position; many
    // parameters share the type TextView, so a swapped pair would still compile and bind the wrong
    // view to a field.
    this.rootView = rootView;
    this.buttonSend = buttonSend;
    this.currencyBlock = currencyBlock;
    this.currencyDebitableAccountBlock = currencyDebitableAccountBlock;
    this.currencyDebitableAccountDropdown = currencyDebitableAccountDropdown;
    this.currencyDropdown = currencyDropdown;
    this.debitableAccountBlock = debitableAccountBlock;
    this.debitableAccountDropdown = debitableAccountDropdown;
    this.edittextOtherReason = edittextOtherReason;
    this.howMuchBlock = howMuchBlock;
    this.howMuchText = howMuchText;
    this.linearLayout = linearLayout;
    this.openingAccountFragmentLeftGuideline = openingAccountFragmentLeftGuideline;
    this.openingAccountFragmentRightGuideline = openingAccountFragmentRightGuideline;
    this.openingAccountTextAccountDebitable = openingAccountTextAccountDebitable;
    this.reasonBlock = reasonBlock;
    this.reasonDropdown = reasonDropdown;
    this.switchInitVirement = switchInitVirement;
    this.textviewHowMuch = textviewHowMuch;
    this.textviewNameUser = textviewNameUser;
    this.textviewOtherReason = textviewOtherReason;
    this.textviewQuestionReason = textviewQuestionReason;
    this.textviewReason = textviewReason;
    this.textviewTitulaire = textviewTitulaire;
    this.textviewTypeAccount = textviewTypeAccount;
    this.textviewTypeAccountOptiflex = textviewTypeAccountOptiflex;
    this.textviewTypeContract = textviewTypeContract;
    this.textviewTypeContractMane = textviewTypeContractMane;
    this.textviewTypeCurrency = textviewTypeCurrency;
    this.textviewVirement = textviewVirement;
  }

  /**
   * Returns the same root on every call, typed as ConstraintLayout because bind casts it to that
   * type.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's XML layout parameters are not resolved against any
   * container and the view is left detached; the caller must add it somewhere to show it.
   */
  @NonNull
  public static CardviewOpeningAccountFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because it is dereferenced to add the
   * view; when it is false, parent may be null and serves only to resolve layout parameters.
   */
  @NonNull
  public static CardviewOpeningAccountFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches by hand below, so the inflater returns the layout root
    // itself rather than the parent, and that root is what bind must search from.
    View root = inflater.inflate(R.layout.cardview_opening_account_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attachment, so if a view is missing the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  /**
   * Can also bind a view inflated elsewhere, provided its root is a ConstraintLayout and it
   * contains every expected ID; findViewById searches the root and all its descendants.
   */
  @NonNull
  public static CardviewOpeningAccountFormBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // Labeled block: each failed lookup breaks out to the code after it, skipping the constructor
    // call, while id still holds the ID that failed.
    missingId: {
      // IDs come from two resource classes, lu.cyvanex.spm.retail.R and the imported core R, and
      // each lookup reads the field from the class written on its own line; keep that qualifier
      // when editing a lookup.
      id = lu.cyvanex.spm.retail.R.id.button_send;
      // findViewById is generic, so its result is cast to the declared type on assignment; a view
      // with this ID but an incompatible type throws ClassCastException here instead of taking the
      // break.
      MaterialButton buttonSend = rootView.findViewById(id);
      if (buttonSend == null) {
        break missingId;
      }

      id = R.id.currency_block;
      TextInputLayout currencyBlock = rootView.findViewById(id);
      if (currencyBlock == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.currency_debitable_account_block;
      TextInputLayout currencyDebitableAccountBlock = rootView.findViewById(id);
      if (currencyDebitableAccountBlock == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.currency_debitable_account_dropdown;
      AutoCompleteTextView currencyDebitableAccountDropdown = rootView.findViewById(id);
      if (currencyDebitableAccountDropdown == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.currency_dropdown;
      AutoCompleteTextView currencyDropdown = rootView.findViewById(id);
      if (currencyDropdown == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.debitable_account_block;
      TextInputLayout debitableAccountBlock = rootView.findViewById(id);
      if (debitableAccountBlock == null) {
        break missingId;
      }

      // Example: if the dropdown with this ID is absent, id is set to its value, the null check
      // breaks out, none of the later lookups run, and the exception names this ID even when later
      // views are also missing.
      id = lu.cyvanex.spm.retail.R.id.debitable_account_dropdown;
      AutoCompleteTextView debitableAccountDropdown = rootView.findViewById(id);
      if (debitableAccountDropdown == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.edittext_other_reason;
      EditText edittextOtherReason = rootView.findViewById(id);
      if (edittextOtherReason == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.how_much_block;
      TextInputLayout howMuchBlock = rootView.findViewById(id);
      if (howMuchBlock == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.how_much_text;
      TextInputEditText howMuchText = rootView.findViewById(id);
      if (howMuchText == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.linearLayout;
      ConstraintLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      // Guidelines only position other views inside a ConstraintLayout, yet they are required like
      // any other view; removing one from the layout makes bind fail.
      id = R.id.opening_account_fragment_left_guideline;
      Guideline openingAccountFragmentLeftGuideline = rootView.findViewById(id);
      if (openingAccountFragmentLeftGuideline == null) {
        break missingId;
      }

      id = R.id.opening_account_fragment_right_guideline;
      Guideline openingAccountFragmentRightGuideline = rootView.findViewById(id);
      if (openingAccountFragmentRightGuideline == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.opening_account_text_account_debitable;
      TextView openingAccountTextAccountDebitable = rootView.findViewById(id);
      if (openingAccountTextAccountDebitable == null) {
        break missingId;
      }

      id = R.id.reason_block;
      TextInputLayout reasonBlock = rootView.findViewById(id);
      if (reasonBlock == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.reason_dropdown;
      AutoCompleteTextView reasonDropdown = rootView.findViewById(id);
      if (reasonDropdown == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.switch_init_virement;
      SwitchMaterial switchInitVirement = rootView.findViewById(id);
      if (switchInitVirement == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.textview_how_much;
      TextView textviewHowMuch = rootView.findViewById(id);
      if (textviewHowMuch == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.textview_name_user;
      TextView textviewNameUser = rootView.findViewById(id);
      if (textviewNameUser == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.textview_other_reason;
      TextView textviewOtherReason = rootView.findViewById(id);
      if (textviewOtherReason == null) {
        break missingId;
      }

      id = R.id.textview_question_reason;
      TextView textviewQuestionReason = rootView.findViewById(id);
      if (textviewQuestionReason == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.textview_reason;
      TextView textviewReason = rootView.findViewById(id);
      if (textviewReason == null) {
        break missingId;
      }

      id = R.id.textview_titulaire;
      TextView textviewTitulaire = rootView.findViewById(id);
      if (textviewTitulaire == null) {
        break missingId;
      }

      id = R.id.textview_type_account;
      TextView textviewTypeAccount = rootView.findViewById(id);
      if (textviewTypeAccount == null) {
        break missingId;
      }

      id = R.id.textview_type_account_optiflex;
      TextView textviewTypeAccountOptiflex = rootView.findViewById(id);
      if (textviewTypeAccountOptiflex == null) {
        break missingId;
      }

      id = R.id.textview_type_contract;
      TextView textviewTypeContract = rootView.findViewById(id);
      if (textviewTypeContract == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.textview_type_contract_mane;
      TextView textviewTypeContractMane = rootView.findViewById(id);
      if (textviewTypeContractMane == null) {
        break missingId;
      }

      id = R.id.textview_type_currency;
      TextView textviewTypeCurrency = rootView.findViewById(id);
      if (textviewTypeCurrency == null) {
        break missingId;
      }

      // Last required lookup; a view added to the layout is bound only if a matching lookup, field
      // and constructor argument are added together, in the constructor's parameter order.
      id = lu.cyvanex.spm.retail.R.id.textview_virement;
      TextView textviewVirement = rootView.findViewById(id);
      if (textviewVirement == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded; the cast requires the root passed to bind
      // to be a ConstraintLayout and throws ClassCastException otherwise.
      return new CardviewOpeningAccountFormBinding((ConstraintLayout) rootView, buttonSend,
          currencyBlock, currencyDebitableAccountBlock, currencyDebitableAccountDropdown,
          currencyDropdown, debitableAccountBlock, debitableAccountDropdown, edittextOtherReason,
          howMuchBlock, howMuchText, linearLayout, openingAccountFragmentLeftGuideline,
          openingAccountFragmentRightGuideline, openingAccountTextAccountDebitable, reasonBlock,
          reasonDropdown, switchInitVirement, textviewHowMuch, textviewNameUser,
          textviewOtherReason, textviewQuestionReason, textviewReason, textviewTitulaire,
          textviewTypeAccount, textviewTypeAccountOptiflex, textviewTypeContract,
          textviewTypeContractMane, textviewTypeCurrency, textviewVirement);
    }
    // Turns the failing integer ID back into its full resource name so the message is readable;
    // this runs only after a break from the block above.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so a missing view surfaces as a failure at bind time rather
    // than as a null field found later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
