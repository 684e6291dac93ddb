/*
 * Binds the views of the credit_card_item_item layout into one object whose fields point at the
 * text views, containers and barrier inside it. Both inflate methods build the view tree and hand
 * its root to bind. bind looks up each required child by ID under that root, then either
 * constructs the binding or throws an exception naming the first missing view. The fields are
 * final and set once in the private constructor, so a binding stays tied to the tree it was made
 * from.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

import lu.cyvanex.spm.core.R;

public final class CreditCardItemItemBinding implements ViewBinding {
  /**
   * Kept private so callers reach the root only through getRoot; it is typed as ConstraintLayout
   * because bind casts the root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView amountInEurLabel;

  /**
   * A ConstraintLayout helper that lines up against the edge of a group of referenced views rather
   * than showing content of its own.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final MaterialTextView cardMovementsAmount;

  @NonNull
  public final MaterialTextView cardMovementsCountry;

  @NonNull
  public final MaterialTextView cardMovementsLabel;

  @NonNull
  public final MaterialTextView cardMovementsTime;

  @NonNull
  public final ConstraintLayout cardsFeesContainer;

  @NonNull
  public final ConstraintLayout normalContainer;

  @NonNull
  public final MaterialTextView textViewFees;

  @NonNull
  public final MaterialTextView textViewFeesTitle;

  /**
   * Private so that instances come only from bind, which has already checked that none of the ten
   * views is null.
   */
  private CreditCardItemItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView amountInEurLabel, @NonNull Barrier barrier,
      @NonNull MaterialTextView cardMovementsAmount, @NonNull MaterialTextView cardMovementsCountry,
      @NonNull MaterialTextView cardMovementsLabel, @NonNull MaterialTextView cardMovementsTime,
      @NonNull ConstraintLayout cardsFeesContainer, @NonNull ConstraintLayout normalContainer,
      @NonNull MaterialTextView textViewFees, @NonNull MaterialTextView textViewFeesTitle) {
    this.rootView = rootView;
    this.amountInEurLabel = amountInEurLabel;
    this.barrier = barrier;
    this.cardMovementsAmount = cardMovementsAmount;
    this.cardMovementsCountry = cardMovementsCountry;
    this.cardMovementsLabel = cardMovementsLabel;
    this.cardMovementsTime = cardMovementsTime;
    this.cardsFeesContainer = cardsFeesContainer;
    this.normalContainer = normalContainer;
    this.textViewFees = textViewFees;
    this.textViewFeesTitle = textViewFeesTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreditCardItemItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root element's layout_ attributes produce no LayoutParams and the
    // view is left detached until the caller adds getRoot to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreditCardItemItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams of its type. Passing false
    // keeps the return value as the new root, where true would return the parent instead. When
    // attachToParent is true, the parent must not be null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.credit_card_item_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreditCardItemItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that the first missing view can be reported by name.
    int id;
    // Breaking out of this labelled block is the only way to reach the error below, because a
    // normal finish returns from inside it. Lookups run in declaration order, so if both barrier
    // and textViewFees are absent, the error names barrier, the second of ten, and the later
    // lookups never run.
    missingId: {
      id = R.id.amountInEurLabel;
      MaterialTextView amountInEurLabel = rootView.findViewById(id);
      if (amountInEurLabel == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = rootView.findViewById(id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.cardMovementsAmount;
      MaterialTextView cardMovementsAmount = rootView.findViewById(id);
      if (cardMovementsAmount == null) {
        break missingId;
      }

      id = R.id.cardMovementsCountry;
      MaterialTextView cardMovementsCountry = rootView.findViewById(id);
      if (cardMovementsCountry == null) {
        break missingId;
      }

      id = R.id.cardMovementsLabel;
      MaterialTextView cardMovementsLabel = rootView.findViewById(id);
      if (cardMovementsLabel == null) {
        break missingId;
      }

      id = R.id.cardMovementsTime;
      MaterialTextView cardMovementsTime = rootView.findViewById(id);
      if (cardMovementsTime == null) {
        break missingId;
      }

      id = R.id.cardsFeesContainer;
      ConstraintLayout cardsFeesContainer = rootView.findViewById(id);
      if (cardsFeesContainer == null) {
        break missingId;
      }

      id = R.id.normalContainer;
      ConstraintLayout normalContainer = rootView.findViewById(id);
      if (normalContainer == null) {
        break missingId;
      }

      id = R.id.textViewFees;
      MaterialTextView textViewFees = rootView.findViewById(id);
      if (textViewFees == null) {
        break missingId;
      }

      id = R.id.textViewFeesTitle;
      MaterialTextView textViewFeesTitle = rootView.findViewById(id);
      if (textViewFeesTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root element is not a ConstraintLayout,
      // even when all ten children were found.
      return new CreditCardItemItemBinding((ConstraintLayout) rootView, amountInEurLabel, barrier,
          cardMovementsAmount, cardMovementsCountry, cardMovementsLabel, cardMovementsTime,
          cardsFeesContainer, normalContainer, textViewFees, textViewFeesTitle);
    }
    // Here id holds the ID of the lookup that came back null, and getResourceName expands it into
    // a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
