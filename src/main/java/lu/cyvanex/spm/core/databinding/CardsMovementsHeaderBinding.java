/*
 * Binds the cards_movements_header layout: a ConstraintLayout root with a title text view and a
 * ViewPager. inflate builds the view tree and delegates to bind, which resolves both children by
 * id and throws on the first one missing.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.textview.MaterialTextView;

import lu.cyvanex.spm.core.R;

public final class CardsMovementsHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView cardTitleHeader;

  @NonNull
  public final ViewPager cardsViewPagerHeader;

  private CardsMovementsHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView cardTitleHeader, @NonNull ViewPager cardsViewPagerHeader) {
    this.rootView = rootView;
    this.cardTitleHeader = cardTitleHeader;
    this.cardsViewPagerHeader = cardsViewPagerHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardsMovementsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: nothing is attached, and the root's layout_ attributes have no parent to resolve
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardsMovementsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the inflated layout itself; parent, if given, only supplies
    // layout parameters and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.cards_movements_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardsMovementsHeaderBinding bind(@NonNull View rootView) {
    int id;
    // The title is looked up before the pager, so if both are missing the error names the title's
    // id.
    missingId: {
      id = R.id.card_title_header;
      MaterialTextView cardTitleHeader = rootView.findViewById(id);
      if (cardTitleHeader == null) {
        break missingId;
      }

      id = R.id.cards_view_pager_header;
      ViewPager cardsViewPagerHeader = rootView.findViewById(id);
      if (cardsViewPagerHeader == null) {
        break missingId;
      }

      return new CardsMovementsHeaderBinding((ConstraintLayout) rootView, cardTitleHeader,
          cardsViewPagerHeader);
    }
    // Only reached by a break; the message carries the missing id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
