/*
 * Binds the empty-state view of the movements list. inflate builds
 * R.layout.account_movements_empty_view, and bind finds an AppCompatImageView and a TextView,
 * handing them with the root to the private constructor. A missing view stops bind with a
 * NullPointerException naming the first id not found.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import lu.cyvanex.spm.core.R;

public final class AccountMovementsEmptyViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The view under imageNoTransaction must be an AppCompatImageView or a subclass of it, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView imageNoTransaction;

  @NonNull
  public final TextView textViewNoTransaction;

  private AccountMovementsEmptyViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageNoTransaction, @NonNull TextView textViewNoTransaction) {
    this.rootView = rootView;
    this.imageNoTransaction = imageNoTransaction;
    this.textViewNoTransaction = textViewNoTransaction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountMovementsEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountMovementsEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root rather than parent, because attaching is left to the addView call
    // below; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.account_movements_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if imageNoTransaction is missing, bind stops at the first check, and
   * textViewNoTransaction is never examined even if it is missing too.
   */
  @NonNull
  public static AccountMovementsEmptyViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.imageNoTransaction;
      AppCompatImageView imageNoTransaction = rootView.findViewById(R.id.imageNoTransaction);
      if (imageNoTransaction == null) {
        break missingId;
      }

      id = R.id.textViewNoTransaction;
      TextView textViewNoTransaction = rootView.findViewById(R.id.textViewNoTransaction);
      if (textViewNoTransaction == null) {
        break missingId;
      }

      return new AccountMovementsEmptyViewBinding((ConstraintLayout) rootView, imageNoTransaction,
          textViewNoTransaction);
    }
    // getResourceName turns the stored int id back into a name of the form package:type/entry for
    // the message.
    String missingId =
        rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
