/*
 * Exposes the views of one inflated form layout as typed, non-null fields so that callers can read
 * and update them without searching the view tree. The layout is created by an inflate method, or
 * an existing view is passed in, and either way bind resolves each child by id in a fixed order.
 * The first child it cannot find stops the lookups and raises an exception naming that id. Only
 * when every lookup succeeds does bind call the private constructor, so a returned instance never
 * holds a null field. The root is cast to ConstraintLayout, which is the type getRoot returns.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.core.utils.UI.DashedUnderlinedTextView;

/**
 * Every public field is final and set once in the constructor; the holder keeps references to
 * views that the inflater created, and it creates none of its own.
 */
public final class CardviewCardsSubscriptionFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputLayout accountTypeBlock;

  @NonNull
  public final TextInputEditText accountTypeEdit;

  @NonNull
  public final MaterialButton buttonSend;

  @NonNull
  public final TextInputLayout cardReplacementBlock;

  @NonNull
  public final TextInputEditText cardReplacementEdit;

  @NonNull
  public final CheckBox checkConditions;

  @NonNull
  public final TextInputLayout clientNameBlock;

  @NonNull
  public final TextInputEditText clientNameEdit;

  /**
   * Declared as a plain TextView rather than MaterialTextView, so any TextView subclass with this
   * id satisfies the lookup.
   */
  @NonNull
  public final TextView creditLimitCurrency;

  @NonNull
  public final TextInputLayout debitAccountBlock;

  @NonNull
  public final TextInputEditText debitAccountEdit;

  @NonNull
  public final TextInputLayout debitLimitBlock;

  @NonNull
  public final TextInputEditText debitLimitEdit;

  /**
   * A SeekBar bound like any other view; this holder keeps only the reference and sets up no link
   * between it and the text fields.
   */
  @NonNull
  public final SeekBar debitLimitSeekbar;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final ImageView iconDashboardWidget;

  @NonNull
  public final MaterialTextView labelText;

  @NonNull
  public final MaterialTextView labelTextWarningCg;

  @NonNull
  public final View line;

  /**
   * A project view class; because the lookup result is cast on assignment, the layout must declare
   * this class or a subclass under this id.
   */
  @NonNull
  public final DashedUnderlinedTextView linkConditionsGeneralesTextview;

  /**
   * A nested ConstraintLayout found by id, unlike the root, which is cast directly; it is a
   * separate view from getRoot.
   */
  @NonNull
  public final ConstraintLayout replacementBlock;

  /**
   * A ConstraintLayout Group, so visibility set on it is applied to each view it references.
   */
  @NonNull
  public final Group seekbarGroup;

  @NonNull
  public final MaterialTextView title;

  /**
   * Private, so bind is the only way in, and bind checks every argument for null before calling.
   */
  private CardviewCardsSubscriptionFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputLayout accountTypeBlock, @NonNull TextInputEditText accountTypeEdit,
      @NonNull MaterialButton buttonSend, @NonNull TextInputLayout cardReplacementBlock,
      @NonNull TextInputEditText cardReplacementEdit, @NonNull CheckBox checkConditions,
      @NonNull TextInputLayout clientNameBlock, @NonNull TextInputEditText clientNameEdit,
      @NonNull TextView creditLimitCurrency, @NonNull TextInputLayout debitAccountBlock,
      @NonNull TextInputEditText debitAccountEdit, @NonNull TextInputLayout debitLimitBlock,
      @NonNull TextInputEditText debitLimitEdit, @NonNull SeekBar debitLimitSeekbar,
      @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineRight,
      @NonNull ImageView iconDashboardWidget, @NonNull MaterialTextView labelText,
      @NonNull MaterialTextView labelTextWarningCg, @NonNull View line,
      @NonNull DashedUnderlinedTextView linkConditionsGeneralesTextview,
      @NonNull ConstraintLayout replacementBlock, @NonNull Group seekbarGroup,
      @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.accountTypeBlock = accountTypeBlock;
    this.accountTypeEdit = accountTypeEdit;
    this.buttonSend = buttonSend;
    this.cardReplacementBlock = cardReplacementBlock;
    this.cardReplacementEdit = cardReplacementEdit;
    this.checkConditions = checkConditions;
    this.clientNameBlock = clientNameBlock;
    this.clientNameEdit = clientNameEdit;
    this.creditLimitCurrency = creditLimitCurrency;
    this.debitAccountBlock = debitAccountBlock;
    this.debitAccountEdit = debitAccountEdit;
    this.debitLimitBlock = debitLimitBlock;
    this.debitLimitEdit = debitLimitEdit;
    this.debitLimitSeekbar = debitLimitSeekbar;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.iconDashboardWidget = iconDashboardWidget;
    this.labelText = labelText;
    this.labelTextWarningCg = labelTextWarningCg;
    this.line = line;
    this.linkConditionsGeneralesTextview = linkConditionsGeneralesTextview;
    this.replacementBlock = replacementBlock;
    this.seekbarGroup = seekbarGroup;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardviewCardsSubscriptionFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, no layout parameters are built for the root until the caller adds it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardviewCardsSubscriptionFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams, and attachToRoot is always false here, so the
    // returned view is the layout root that bind expects rather than the parent.
    View root = inflater.inflate(R.layout.cardview_cards_subscription_form, parent, false);
    // When attachToParent is true, the parent must be non-null, since addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardviewCardsSubscriptionFormBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the lookup in progress. A failed check breaks out of this labeled block, skipping
    // the remaining lookups and the constructor with id still naming the view that was not found.
    missingId: {
      // Order decides which id is reported. If both debit_limit_edit and title are missing, the
      // first thirteen lookups succeed, id becomes R.id.debit_limit_edit, the check breaks out,
      // and title is never searched.
      id = R.id.account_type_block;
      // findViewById is generic, so the assignment casts the result; a view with this id but of
      // another class throws ClassCastException rather than being reported as missing.
      TextInputLayout accountTypeBlock = rootView.findViewById(R.id.account_type_block);
      if (accountTypeBlock == null) {
        break missingId;
      }

      id = R.id.account_type_edit;
      TextInputEditText accountTypeEdit = rootView.findViewById(R.id.account_type_edit);
      if (accountTypeEdit == null) {
        break missingId;
      }

      id = R.id.button_send;
      MaterialButton buttonSend = rootView.findViewById(R.id.button_send);
      if (buttonSend == null) {
        break missingId;
      }

      id = R.id.card_replacement_block;
      TextInputLayout cardReplacementBlock = rootView.findViewById(R.id.card_replacement_block);
      if (cardReplacementBlock == null) {
        break missingId;
      }

      id = R.id.card_replacement_edit;
      TextInputEditText cardReplacementEdit = rootView.findViewById(R.id.card_replacement_edit);
      if (cardReplacementEdit == null) {
        break missingId;
      }

      id = R.id.check_conditions;
      CheckBox checkConditions = rootView.findViewById(R.id.check_conditions);
      if (checkConditions == null) {
        break missingId;
      }

      id = R.id.client_name_block;
      TextInputLayout clientNameBlock = rootView.findViewById(R.id.client_name_block);
      if (clientNameBlock == null) {
        break missingId;
      }

      id = R.id.client_name_edit;
      TextInputEditText clientNameEdit = rootView.findViewById(R.id.client_name_edit);
      if (clientNameEdit == null) {
        break missingId;
      }

      id = R.id.credit_limit_currency;
      TextView creditLimitCurrency = rootView.findViewById(R.id.credit_limit_currency);
      if (creditLimitCurrency == null) {
        break missingId;
      }

      id = R.id.debit_account_block;
      TextInputLayout debitAccountBlock = rootView.findViewById(R.id.debit_account_block);
      if (debitAccountBlock == null) {
        break missingId;
      }

      id = R.id.debit_account_edit;
      TextInputEditText debitAccountEdit = rootView.findViewById(R.id.debit_account_edit);
      if (debitAccountEdit == null) {
        break missingId;
      }

      id = R.id.debit_limit_block;
      TextInputLayout debitLimitBlock = rootView.findViewById(R.id.debit_limit_block);
      if (debitLimitBlock == null) {
        break missingId;
      }

      id = R.id.debit_limit_edit;
      TextInputEditText debitLimitEdit = rootView.findViewById(R.id.debit_limit_edit);
      if (debitLimitEdit == null) {
        break missingId;
      }

      id = R.id.debit_limit_seekbar;
      SeekBar debitLimitSeekbar = rootView.findViewById(R.id.debit_limit_seekbar);
      if (debitLimitSeekbar == null) {
        break missingId;
      }

      id = R.id.guideline_left;
      Guideline guidelineLeft = rootView.findViewById(R.id.guideline_left);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guideline_right;
      Guideline guidelineRight = rootView.findViewById(R.id.guideline_right);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.icon_dashboard_widget;
      ImageView iconDashboardWidget = rootView.findViewById(R.id.icon_dashboard_widget);
      if (iconDashboardWidget == null) {
        break missingId;
      }

      id = R.id.label_text;
      MaterialTextView labelText = rootView.findViewById(R.id.label_text);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.label_text_warning_cg;
      MaterialTextView labelTextWarningCg = rootView.findViewById(R.id.label_text_warning_cg);
      if (labelTextWarningCg == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(R.id.line);
      if (line == null) {
        break missingId;
      }

      id = R.id.link_conditions_generales_textview;
      // Same rule as the other lookups: a null result breaks out, and a view of the wrong class
      // fails at this cast.
      DashedUnderlinedTextView linkConditionsGeneralesTextview = rootView.findViewById(R.id.link_conditions_generales_textview);
      if (linkConditionsGeneralesTextview == null) {
        break missingId;
      }

      id = R.id.replacement_block;
      // Found by id inside the root; being a ConstraintLayout itself does not exempt it from the
      // missing-view check.
      ConstraintLayout replacementBlock = rootView.findViewById(R.id.replacement_block);
      if (replacementBlock == null) {
        break missingId;
      }

      id = R.id.seekbar_group;
      Group seekbarGroup = rootView.findViewById(R.id.seekbar_group);
      if (seekbarGroup == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      // The unchecked cast requires the root passed to bind to be a ConstraintLayout; any other
      // root throws ClassCastException here, after all child lookups have succeeded.
      return new CardviewCardsSubscriptionFormBinding((ConstraintLayout) rootView, accountTypeBlock,
          accountTypeEdit, buttonSend, cardReplacementBlock, cardReplacementEdit, checkConditions,
          clientNameBlock, clientNameEdit, creditLimitCurrency, debitAccountBlock, debitAccountEdit,
          debitLimitBlock, debitLimitEdit, debitLimitSeekbar, guidelineLeft, guidelineRight,
          iconDashboardWidget, labelText, labelTextWarningCg, line, linkConditionsGeneralesTextview,
          replacementBlock, seekbarGroup, title);
    }
    // Reached only by a break. getResourceName turns the numeric id into its package:type/entry
    // name, so a missing check_conditions yields a message ending in id/check_conditions.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
