/*
 * Binds the cardview_account_type_selection layout: a ConstraintLayout root with a text input
 * layout, its edit field, an open button and a title text view. inflate builds the view tree and
 * delegates to bind, which resolves the four children by id and throws with the missing id's name
 * if one is absent.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import lu.cyvanex.spm.core.R;

public final class CardviewAccountTypeSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputLayout accountTypeBlock;

  @NonNull
  public final TextInputEditText accountTypeEdit;

  @NonNull
  public final MaterialButton buttonOpen;

  @NonNull
  public final MaterialTextView title;

  private CardviewAccountTypeSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputLayout accountTypeBlock, @NonNull TextInputEditText accountTypeEdit,
      @NonNull MaterialButton buttonOpen, @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.accountTypeBlock = accountTypeBlock;
    this.accountTypeEdit = accountTypeEdit;
    this.buttonOpen = buttonOpen;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardviewAccountTypeSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root's layout_ attributes are not resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardviewAccountTypeSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so root is the layout's own root; parent must be non-null when
    // attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.cardview_account_type_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardviewAccountTypeSelectionBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id first, so a break leaves id naming the first absent view in this
    // order.
    missingId: {
      id = lu.cyvanex.spm.retail.R.id.account_type_block;
      TextInputLayout accountTypeBlock = rootView.findViewById(id);
      if (accountTypeBlock == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.account_type_edit;
      TextInputEditText accountTypeEdit = rootView.findViewById(id);
      if (accountTypeEdit == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.button_open;
      MaterialButton buttonOpen = rootView.findViewById(id);
      if (buttonOpen == null) {
        break missingId;
      }

      // This id constant comes from the androidx.media R class; bind succeeds only if a
      // MaterialTextView in this tree carries that id.
      id = androidx.media.R.id.title;
      MaterialTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new CardviewAccountTypeSelectionBinding((ConstraintLayout) rootView, accountTypeBlock,
          accountTypeEdit, buttonOpen, title);
    }
    // Only reached via break; the message uses the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
