/*
 * Binds the saving-account form card, a ConstraintLayout holding fourteen children: four input
 * blocks, each paired with its edit field, plus a send button, two guidelines, an icon, a divider
 * view and a title. inflate creates the tree and passes its root to bind, which looks up each
 * child in a fixed order and constructs the binding only when every one is found. The first
 * missing ID is turned into a NullPointerException carrying its resource name, so callers never
 * get a partly filled binding.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import lu.cyvanex.spm.core.R;

/**
 * The public fields are final and set once in the private constructor, so a binding always refers
 * to the same views for its whole life.
 */
public final class CardviewSavingAccountFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputLayout accountCurrencyBlock;

  @NonNull
  public final TextInputEditText accountCurrencyEdit;

  @NonNull
  public final TextInputLayout accountTypeBlock;

  @NonNull
  public final TextInputEditText accountTypeEdit;

  @NonNull
  public final MaterialButton buttonSend;

  @NonNull
  public final TextInputLayout clientNameBlock;

  @NonNull
  public final TextInputEditText clientNameEdit;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final ImageView iconDashboardWidget;

  /**
   * Declared as plain View, so any view type with this ID satisfies the lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextInputLayout primaryContractBlock;

  @NonNull
  public final TextInputEditText primaryContractEdit;

  @NonNull
  public final MaterialTextView title;

  private CardviewSavingAccountFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputLayout accountCurrencyBlock,
      @NonNull TextInputEditText accountCurrencyEdit,
      @NonNull TextInputLayout accountTypeBlock, @NonNull TextInputEditText accountTypeEdit,
      @NonNull MaterialButton buttonSend, @NonNull TextInputLayout clientNameBlock,
      @NonNull TextInputEditText clientNameEdit, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineRight, @NonNull ImageView iconDashboardWidget,
      @NonNull View line, @NonNull TextInputLayout primaryContractBlock,
      @NonNull TextInputEditText primaryContractEdit, @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.accountCurrencyBlock = accountCurrencyBlock;
    this.accountCurrencyEdit = accountCurrencyEdit;
    this.accountTypeBlock = accountTypeBlock;
    this.accountTypeEdit = accountTypeEdit;
    this.buttonSend = buttonSend;
    this.clientNameBlock = clientNameBlock;
    this.clientNameEdit = clientNameEdit;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.iconDashboardWidget = iconDashboardWidget;
    this.line = line;
    this.primaryContractBlock = primaryContractBlock;
    this.primaryContractEdit = primaryContractEdit;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardviewSavingAccountFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree; the root has no parent LayoutParams until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardviewSavingAccountFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, because with true the inflater returns parent rather
    // than the card root, and bind would cast parent to ConstraintLayout and search the wrong
    // tree.
    View root = inflater.inflate(R.layout.cardview_saving_account_form, parent, false);
    // A null parent with attachToParent true fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardviewSavingAccountFormBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its ID so it can be reported.
    int id;
    missingId: {
      // The running id records which lookup is in progress. For example, if client_name_edit is
      // absent, the six earlier lookups succeed, id is left at that ID, and the break skips
      // straight to the error path.
      id = R.id.account_currency_block;
      TextInputLayout accountCurrencyBlock = rootView.findViewById(R.id.account_currency_block);
      if (accountCurrencyBlock == null) {
        break missingId;
      }

      // Lookup IDs mix the core R class and the retail R class; a constant that does not match an
      // ID in the inflated layout makes the lookup return null.
      id = lu.cyvanex.spm.retail.R.id.account_currency_edit;
      TextInputEditText accountCurrencyEdit = rootView.findViewById(lu.cyvanex.spm.retail.R.id.account_currency_edit);
      if (accountCurrencyEdit == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.account_type_block;
      TextInputLayout accountTypeBlock = rootView.findViewById(lu.cyvanex.spm.retail.R.id.account_type_block);
      if (accountTypeBlock == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.account_type_edit;
      TextInputEditText accountTypeEdit = rootView.findViewById(lu.cyvanex.spm.retail.R.id.account_type_edit);
      if (accountTypeEdit == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.button_send;
      MaterialButton buttonSend = rootView.findViewById(lu.cyvanex.spm.retail.R.id.button_send);
      if (buttonSend == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.client_name_block;
      TextInputLayout clientNameBlock = rootView.findViewById(lu.cyvanex.spm.retail.R.id.client_name_block);
      if (clientNameBlock == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.client_name_edit;
      TextInputEditText clientNameEdit = rootView.findViewById(lu.cyvanex.spm.retail.R.id.client_name_edit);
      if (clientNameEdit == null) {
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

      id = lu.cyvanex.spm.retail.R.id.icon_dashboard_widget;
      ImageView iconDashboardWidget = rootView.findViewById(lu.cyvanex.spm.retail.R.id.icon_dashboard_widget);
      if (iconDashboardWidget == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(R.id.line);
      if (line == null) {
        break missingId;
      }

      id = R.id.primary_contract_block;
      TextInputLayout primaryContractBlock = rootView.findViewById(R.id.primary_contract_block);
      if (primaryContractBlock == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.primary_contract_edit;
      TextInputEditText primaryContractEdit = rootView.findViewById(lu.cyvanex.spm.retail.R.id.primary_contract_edit);
      if (primaryContractEdit == null) {
        break missingId;
      }

      // The title is found through the ID constant from androidx.media.R, so the layout's title
      // view must carry the ID that this constant resolves to.
      id = androidx.media.R.id.title;
      MaterialTextView title = rootView.findViewById(androidx.media.R.id.title);
      if (title == null) {
        break missingId;
      }

      // The root cast requires the bound view to be a ConstraintLayout; all fourteen children are
      // known to be non-null by this point.
      return new CardviewSavingAccountFormBinding((ConstraintLayout) rootView, accountCurrencyBlock,
          accountCurrencyEdit, accountTypeBlock, accountTypeEdit, buttonSend, clientNameBlock,
          clientNameEdit, guidelineLeft, guidelineRight, iconDashboardWidget, line,
          primaryContractBlock, primaryContractEdit, title);
    }
    // Only the first missing view is named. Any later views that are also missing go unreported
    // until that one is present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
