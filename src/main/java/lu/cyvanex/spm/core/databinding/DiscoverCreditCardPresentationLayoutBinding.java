/*
 * Binds the discover_credit_card_presentation_layout layout, whose ConstraintLayout root holds a
 * single required RecyclerView. inflate builds the tree and hands its root to bind. bind looks up
 * the list by id and either wraps both views or throws a NullPointerException that names the
 * missing id.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import lu.cyvanex.spm.core.R;

/**
 * One field besides the root, so a successful bind guarantees the RecyclerView reference is
 * non-null for the holder's whole life.
 */
public final class DiscoverCreditCardPresentationLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView discoverCreditCardPresentationRecyclerView;

  private DiscoverCreditCardPresentationLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView discoverCreditCardPresentationRecyclerView) {
    this.rootView = rootView;
    this.discoverCreditCardPresentationRecyclerView = discoverCreditCardPresentationRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscoverCreditCardPresentationLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscoverCreditCardPresentationLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent-based layout params, while
    // the returned view is still the layout root that bind expects.
    View root = inflater.inflate(R.layout.discover_credit_card_presentation_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscoverCreditCardPresentationLayoutBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the labeled block has one exit to the throw: the list's id is absent
    // from the inflated tree.
    missingId: {
      id = R.id.discoverCreditCardPresentationRecyclerView;
      RecyclerView discoverCreditCardPresentationRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (discoverCreditCardPresentationRecyclerView == null) {
        break missingId;
      }

      // The root cast assumes the layout's top view is a ConstraintLayout; any other root type
      // fails here with ClassCastException.
      return new DiscoverCreditCardPresentationLayoutBinding((ConstraintLayout) rootView,
          discoverCreditCardPresentationRecyclerView);
    }
    // The message carries the resource name of discoverCreditCardPresentationRecyclerView, the
    // only id that can reach this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
