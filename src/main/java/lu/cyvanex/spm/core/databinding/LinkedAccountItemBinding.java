/*
 * Gives typed access to the linked-account item layout: a ConstraintLayout root and one
 * LinkedAccountCardView found under it by ID. inflate builds the tree and delegates to bind, which
 * either returns a binding holding both views or throws a NullPointerException naming the missing
 * ID.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.core.utils.cardView.credit_card.LinkedAccountCardView;

public final class LinkedAccountItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinkedAccountCardView linkedAccount;

  private LinkedAccountItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinkedAccountCardView linkedAccount) {
    this.rootView = rootView;
    this.linkedAccount = linkedAccount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinkedAccountItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinkedAccountItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.linked_account_item, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinkedAccountItemBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block past the return, with id still holding the
    // ID that was not found.
    missingId: {
      id = R.id.linked_account;
      LinkedAccountCardView linkedAccount = rootView.findViewById(id);
      if (linkedAccount == null) {
        break missingId;
      }

      return new LinkedAccountItemBinding((ConstraintLayout) rootView, linkedAccount);
    }
    // getResourceName turns the int ID into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
