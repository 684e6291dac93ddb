/*
 * Wraps the credit_card_blocked_item layout, whose only looked-up child is a BlockedCreditCardView
 * with ID creditCardBlocked. getRoot exposes the holder's ConstraintLayout root. Both inflate
 * overloads inflate the layout and hand its root to bind. bind builds the holder, or throws
 * NullPointerException naming the ID when the card is missing.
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
import lu.cyvanex.spm.core.utils.cardView.credit_card.BlockedCreditCardView;

public final class CreditCardBlockedItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BlockedCreditCardView creditCardBlocked;

  private CreditCardBlockedItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull BlockedCreditCardView creditCardBlocked) {
    this.rootView = rootView;
    this.creditCardBlocked = creditCardBlocked;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreditCardBlockedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreditCardBlockedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the item's root, not the parent, for bind. The
    // parent only supplies layout params, and a true attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.credit_card_blocked_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreditCardBlockedItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // There is only one lookup, so on a break id is always creditCardBlocked and the message ends
    // in id/creditCardBlocked.
    missingId: {
      id = R.id.creditCardBlocked;
      BlockedCreditCardView creditCardBlocked = rootView.findViewById(id);
      if (creditCardBlocked == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; otherwise it throws
      // ClassCastException.
      return new CreditCardBlockedItemBinding((ConstraintLayout) rootView, creditCardBlocked);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
