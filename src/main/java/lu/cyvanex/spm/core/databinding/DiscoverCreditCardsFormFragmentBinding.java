/*
 * Binds the discover_credit_cards_form_fragment layout: a ConstraintLayout root holding one
 * required RecyclerView with id recyclerView. inflate builds the tree and hands its root to bind.
 * bind returns the holder, or throws a NullPointerException naming the id when the list is absent.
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
 * Once bind succeeds, recyclerView is set and final for the life of the holder.
 */
public final class DiscoverCreditCardsFormFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private DiscoverCreditCardsFormFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscoverCreditCardsFormFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscoverCreditCardsFormFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params, so the returned view is the layout root that bind
    // expects.
    View root = inflater.inflate(R.layout.discover_credit_cards_form_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscoverCreditCardsFormFragmentBinding bind(@NonNull View rootView) {
    int id;
    // One lookup, so the only way to reach the throw is a tree without the recyclerView id.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root has to be a ConstraintLayout; any other type throws ClassCastException on this
      // cast.
      return new DiscoverCreditCardsFormFragmentBinding((ConstraintLayout) rootView, recyclerView);
    }
    // recyclerView is the only id that can fail here, so it is the name the message reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
