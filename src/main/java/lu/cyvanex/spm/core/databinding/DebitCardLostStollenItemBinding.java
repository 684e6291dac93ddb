/*
 * Binds the debit_card_lost_stollen_item layout, whose root must be a ConstraintLayout, to its one
 * required child, a DebitCardLostOrStolenCardView. inflate inflates the resource and passes the
 * new root to bind. bind finds the child by id, throws a NullPointerException naming the id if it
 * is absent, and otherwise builds the binding through the private constructor.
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
import lu.cyvanex.spm.core.utils.cardView.credit_card.DebitCardLostOrStolenCardView;

public final class DebitCardLostStollenItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under R.id.debit_card_lost_or_stolen; a view with that id but another type fails the
   * implicit cast in bind.
   */
  @NonNull
  public final DebitCardLostOrStolenCardView debitCardLostOrStolen;

  private DebitCardLostStollenItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull DebitCardLostOrStolenCardView debitCardLostOrStolen) {
    this.rootView = rootView;
    this.debitCardLostOrStolen = debitCardLostOrStolen;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DebitCardLostStollenItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DebitCardLostStollenItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the new root, which bind needs; parent, if given, only supplies
    // layout params until addView below.
    View root = inflater.inflate(R.layout.debit_card_lost_stollen_item, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DebitCardLostStollenItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its ID so the error can name it.
    int id;
    missingId: {
      id = R.id.debit_card_lost_or_stolen;
      DebitCardLostOrStolenCardView debitCardLostOrStolen = rootView.findViewById(id);
      if (debitCardLostOrStolen == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new DebitCardLostStollenItemBinding((ConstraintLayout) rootView, debitCardLostOrStolen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
