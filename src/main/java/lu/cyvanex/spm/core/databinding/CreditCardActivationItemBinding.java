/*
 * Wraps the credit_card_activation_item layout, whose only looked-up child is an
 * ActivationCardView with ID activation_creditcard. getRoot returns the holder's ConstraintLayout
 * root. The inflate overloads inflate the layout and delegate to bind. If the card is absent, bind
 * fails with a NullPointerException naming the ID.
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
import lu.cyvanex.spm.core.utils.cardView.credit_card.ActivationCardView;

public final class CreditCardActivationItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ActivationCardView activationCreditcard;

  private CreditCardActivationItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActivationCardView activationCreditcard) {
    this.rootView = rootView;
    this.activationCreditcard = activationCreditcard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreditCardActivationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreditCardActivationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against parent but not attached, so bind receives the item's own root.
    // addView runs only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.credit_card_activation_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreditCardActivationItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With a single lookup, a break here always leaves id as activation_creditcard, so the error
    // names that view.
    missingId: {
      id = R.id.activation_creditcard;
      ActivationCardView activationCreditcard = rootView.findViewById(id);
      if (activationCreditcard == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new CreditCardActivationItemBinding((ConstraintLayout) rootView,
          activationCreditcard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
