/*
 * Gives typed access to the credit_card_empty_item layout, whose root ConstraintLayout is exposed
 * both as the root and as creditCardMovementMainContent, next to an image and a text view. inflate
 * builds the tree, and bind checks both children before constructing the binding.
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

/**
 * A view binding class for the layout "res/layout/credit_card_empty_item.xml".
 */
public final class CreditCardEmptyItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout creditCardMovementMainContent;

  @NonNull
  public final AppCompatImageView imageNoTransaction;

  @NonNull
  public final TextView textViewNoTransaction;

  /**
   * bind passes the same root object as both rootView and creditCardMovementMainContent.
   */
  private CreditCardEmptyItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout creditCardMovementMainContent,
      @NonNull AppCompatImageView imageNoTransaction, @NonNull TextView textViewNoTransaction) {
    this.rootView = rootView;
    this.creditCardMovementMainContent = creditCardMovementMainContent;
    this.imageNoTransaction = imageNoTransaction;
    this.textViewNoTransaction = textViewNoTransaction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreditCardEmptyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreditCardEmptyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false so the inflated root is returned. It is added to parent only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.credit_card_empty_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreditCardEmptyItemBinding bind(@NonNull View rootView) {
    // Takes the root itself, so no lookup is done for it. This cast runs before any child lookup
    // and throws a ClassCastException if the root is not a ConstraintLayout.
    ConstraintLayout creditCardMovementMainContent = (ConstraintLayout) rootView;

    int id;
    missingId: {
      // Both child ids come from this module's R and are checked in this order.
      id = R.id.imageNoTransaction;
      AppCompatImageView imageNoTransaction = rootView.findViewById(id);
      if (imageNoTransaction == null) {
        break missingId;
      }

      id = R.id.textViewNoTransaction;
      TextView textViewNoTransaction = rootView.findViewById(id);
      if (textViewNoTransaction == null) {
        break missingId;
      }

      return new CreditCardEmptyItemBinding((ConstraintLayout) rootView,
          creditCardMovementMainContent, imageNoTransaction, textViewNoTransaction);
    }
    // For example, with the image present and the text view absent, id holds
    // textViewNoTransaction's id here, and its resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
