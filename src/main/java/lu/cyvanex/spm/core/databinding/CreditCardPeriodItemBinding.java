/*
 * Wraps the credit_card_period_item layout in a binding that exposes its root ConstraintLayout and
 * a CreditCardPeriodView found inside it. inflate builds the tree, and bind checks that the period
 * view exists before constructing the binding. When the view is absent, bind throws with that
 * view's resource name.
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
import lu.cyvanex.spm.core.utils.cardView.credit_card.CreditCardPeriodView;

public final class CreditCardPeriodItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, exposed under the ID of the layout's root element.
   */
  @NonNull
  public final ConstraintLayout creditCardMovementMainContent;

  @NonNull
  public final CreditCardPeriodView creditCardPeriod;

  private CreditCardPeriodItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout creditCardMovementMainContent,
      @NonNull CreditCardPeriodView creditCardPeriod) {
    this.rootView = rootView;
    this.creditCardMovementMainContent = creditCardMovementMainContent;
    this.creditCardPeriod = creditCardPeriod;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreditCardPeriodItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreditCardPeriodItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.credit_card_period_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreditCardPeriodItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that the first missing view can be reported by name.
    int id;
    missingId: {
      // This view is the root itself, so it needs no lookup and no null check. The cast throws
      // ClassCastException if the root is not a ConstraintLayout, before any child is searched.
      ConstraintLayout creditCardMovementMainContent = (ConstraintLayout) rootView;

      id = R.id.creditCardPeriod;
      CreditCardPeriodView creditCardPeriod = rootView.findViewById(id);
      if (creditCardPeriod == null) {
        break missingId;
      }

      // rootView and creditCardMovementMainContent end up as the same reference, so getRoot and
      // that field are interchangeable.
      return new CreditCardPeriodItemBinding((ConstraintLayout) rootView,
          creditCardMovementMainContent, creditCardPeriod);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
