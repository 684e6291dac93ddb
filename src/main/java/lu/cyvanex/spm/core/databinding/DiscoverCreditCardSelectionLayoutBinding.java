/*
 * Binds the discover_credit_card_selection_layout layout: a ConstraintLayout root around one
 * required RecyclerView. inflate turns the layout into views and passes the root to bind. bind
 * finds the list by id, and on success returns a holder with both references; otherwise it throws
 * a NullPointerException naming the id it could not find.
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
 * Instances are created only by bind, so the RecyclerView field is never null once a caller holds
 * one.
 */
public final class DiscoverCreditCardSelectionLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView discoverCreditCardSelectionRecyclerView;

  private DiscoverCreditCardSelectionLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView discoverCreditCardSelectionRecyclerView) {
    this.rootView = rootView;
    this.discoverCreditCardSelectionRecyclerView = discoverCreditCardSelectionRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscoverCreditCardSelectionLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscoverCreditCardSelectionLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; adding it to the parent is left to the check
    // below, so bind always receives the layout root and not the parent.
    View root = inflater.inflate(R.layout.discover_credit_card_selection_layout, parent, false);
    if (attachToParent) {
      // Only when the caller asked to attach; parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscoverCreditCardSelectionLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks to the throw after the block; success leaves through the return
    // inside it.
    missingId: {
      id = R.id.discoverCreditCardSelectionRecyclerView;
      RecyclerView discoverCreditCardSelectionRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (discoverCreditCardSelectionRecyclerView == null) {
        break missingId;
      }

      // Cast of the root to ConstraintLayout is what getRoot later returns; a different root type
      // throws ClassCastException here.
      return new DiscoverCreditCardSelectionLayoutBinding((ConstraintLayout) rootView,
          discoverCreditCardSelectionRecyclerView);
    }
    // Only discoverCreditCardSelectionRecyclerView can be missing at this point, so that is the
    // name put into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
