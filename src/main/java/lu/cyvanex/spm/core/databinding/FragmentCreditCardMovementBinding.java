/*
 * Binds the views of one inflated layout to typed final fields: a button, two RecyclerViews, two
 * text views, an image view, a nested ConstraintLayout and the root itself. Callers either inflate
 * the layout through an inflate overload, which hands its result to bind, or pass an already
 * inflated tree straight to bind. bind looks up the children by ID in a fixed order. It stops at
 * the first one that is missing and throws with that ID's resource name; otherwise it returns a
 * holder whose fields all point into the caller's view tree.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import lu.cyvanex.spm.core.R;

public final class FragmentCreditCardMovementBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the inflated root to ConstraintLayout, so the layout's top
   * element has to be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonDiscoverCards;

  @NonNull
  public final RecyclerView cardsMovementsManagementRecyclerView;

  @NonNull
  public final RecyclerView cardsMovementsRecyclerView;

  /**
   * Not found by ID: bind assigns the root view itself here, so this field and getRoot() are the
   * same object.
   */
  @NonNull
  public final ConstraintLayout creditCardMovementMainContent;

  @NonNull
  public final MaterialTextView discoverCardsText1;

  @NonNull
  public final MaterialTextView discoverCardsText2;

  @NonNull
  public final AppCompatImageView iconDiscoverCards;

  @NonNull
  public final ConstraintLayout viewDiscoverCards;

  /**
   * Private, so instances come only from bind, which has already null-checked every looked-up
   * view.
   */
  private FragmentCreditCardMovementBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonDiscoverCards,
      @NonNull RecyclerView cardsMovementsManagementRecyclerView,
      @NonNull RecyclerView cardsMovementsRecyclerView,
      @NonNull ConstraintLayout creditCardMovementMainContent,
      @NonNull MaterialTextView discoverCardsText1, @NonNull MaterialTextView discoverCardsText2,
      @NonNull AppCompatImageView iconDiscoverCards, @NonNull ConstraintLayout viewDiscoverCards) {
    this.rootView = rootView;
    this.buttonDiscoverCards = buttonDiscoverCards;
    this.cardsMovementsManagementRecyclerView = cardsMovementsManagementRecyclerView;
    this.cardsMovementsRecyclerView = cardsMovementsRecyclerView;
    this.creditCardMovementMainContent = creditCardMovementMainContent;
    this.discoverCardsText1 = discoverCardsText1;
    this.discoverCardsText2 = discoverCardsText2;
    this.iconDiscoverCards = iconDiscoverCards;
    this.viewDiscoverCards = viewDiscoverCards;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreditCardMovementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreditCardMovementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root take layout params generated by parent
    // without being added to it, so root is the layout's own top view rather than parent.
    View root = inflater.inflate(R.layout.fragment_credit_card_movement, parent, false);
    // Attaching by hand keeps root as the returned view; with attachToParent true and a null
    // parent, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches rootView and its descendants; the labelled block sends every failed
   * lookup to the one throw below, and reaching the return means all seven lookups found a view.
   */
  @NonNull
  public static FragmentCreditCardMovementBinding bind(@NonNull View rootView) {
    // id holds the last looked-up ID so a missing view can be reported by name.
    int id;
    missingId: {
      // IDs come partly from lu.cyvanex.spm.retail.R and partly from this module's R; each still
      // has to match a view inside the tree passed in.
      id = lu.cyvanex.spm.retail.R.id.button_discover_cards;
      MaterialButton buttonDiscoverCards = rootView.findViewById(id);
      if (buttonDiscoverCards == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.cardsMovementsManagementRecyclerView;
      RecyclerView cardsMovementsManagementRecyclerView = rootView.findViewById(id);
      if (cardsMovementsManagementRecyclerView == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.cardsMovementsRecyclerView;
      RecyclerView cardsMovementsRecyclerView = rootView.findViewById(id);
      if (cardsMovementsRecyclerView == null) {
        break missingId;
      }

      // No lookup and no null check here, since rootView is non-null; a root that is not a
      // ConstraintLayout fails this cast with ClassCastException.
      ConstraintLayout creditCardMovementMainContent = (ConstraintLayout) rootView;

      id = R.id.discover_cards_text_1;
      MaterialTextView discoverCardsText1 = rootView.findViewById(id);
      if (discoverCardsText1 == null) {
        break missingId;
      }

      id = R.id.discover_cards_text_2;
      MaterialTextView discoverCardsText2 = rootView.findViewById(id);
      if (discoverCardsText2 == null) {
        break missingId;
      }

      id = R.id.icon_discover_cards;
      AppCompatImageView iconDiscoverCards = rootView.findViewById(id);
      if (iconDiscoverCards == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.view_discover_cards;
      ConstraintLayout viewDiscoverCards = rootView.findViewById(id);
      if (viewDiscoverCards == null) {
        break missingId;
      }

      return new FragmentCreditCardMovementBinding((ConstraintLayout) rootView, buttonDiscoverCards,
          cardsMovementsManagementRecyclerView, cardsMovementsRecyclerView,
          creditCardMovementMainContent, discoverCardsText1, discoverCardsText2, iconDiscoverCards,
          viewDiscoverCards);
    }
    // getResourceName gives the package-qualified name, in the form package:id/entry, so the
    // message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
