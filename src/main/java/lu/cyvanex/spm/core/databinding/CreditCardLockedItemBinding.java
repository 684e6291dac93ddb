/*
 * Wraps the credit_card_locked_item layout, whose one required child is a LockedCreditCardView, in
 * a binding object. The inflate methods create the tree and pass its root to bind. bind finds that
 * child by ID and returns the binding, or throws an exception naming the child's ID.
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
import lu.cyvanex.spm.core.utils.cardView.credit_card.LockedCreditCardView;

public final class CreditCardLockedItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LockedCreditCardView creditCardLocked;

  private CreditCardLockedItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LockedCreditCardView creditCardLocked) {
    this.rootView = rootView;
    this.creditCardLocked = creditCardLocked;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreditCardLockedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreditCardLockedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the LayoutParams, and false keeps the new root as the return value.
    // The view is added afterwards, and only when attachToParent is true; in that case a null
    // parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.credit_card_locked_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreditCardLockedItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.creditCardLocked;
      LockedCreditCardView creditCardLocked = rootView.findViewById(id);
      if (creditCardLocked == null) {
        break missingId;
      }

      // Casting the root fails with ClassCastException if the layout's top element is not a
      // ConstraintLayout.
      return new CreditCardLockedItemBinding((ConstraintLayout) rootView, creditCardLocked);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
