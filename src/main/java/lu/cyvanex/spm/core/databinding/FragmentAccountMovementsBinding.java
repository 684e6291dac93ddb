/*
 * Holds typed references to the views of the fragment_account_movements layout: a
 * SwipeRefreshLayout, a RecyclerView and the ConstraintLayout root. inflate inflates the layout
 * without attaching it, optionally adds it to parent, and then calls bind. bind looks up the two
 * child views in order and casts the root. It throws a NullPointerException naming the first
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import lu.cyvanex.spm.core.R;

public final class FragmentAccountMovementsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field name keeps the capitalised form of its id, SwipeRefreshLayoutView, so renaming the
   * id in the layout changes this name.
   */
  @NonNull
  public final SwipeRefreshLayout SwipeRefreshLayoutView;

  @NonNull
  public final RecyclerView accountListView;

  @NonNull
  public final ConstraintLayout accountMovementsMainContent;

  private FragmentAccountMovementsBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwipeRefreshLayout SwipeRefreshLayoutView,
      @NonNull RecyclerView accountListView,
      @NonNull ConstraintLayout accountMovementsMainContent) {
    this.rootView = rootView;
    this.SwipeRefreshLayoutView = SwipeRefreshLayoutView;
    this.accountListView = accountListView;
    this.accountMovementsMainContent = accountMovementsMainContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountMovementsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountMovementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_account_movements, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountMovementsBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with that view's id left in 'id'.
    int id;
    missingId: {
      id = R.id.SwipeRefreshLayoutView;
      SwipeRefreshLayout SwipeRefreshLayoutView = rootView.findViewById(id);
      if (SwipeRefreshLayoutView == null) {
        break missingId;
      }

      id = R.id.account_list_view;
      RecyclerView accountListView = rootView.findViewById(id);
      if (accountListView == null) {
        break missingId;
      }

      // The cast follows both lookups. A missing child is therefore reported before a wrong root
      // type, which would throw a ClassCastException here.
      ConstraintLayout accountMovementsMainContent = (ConstraintLayout) rootView;

      return new FragmentAccountMovementsBinding((ConstraintLayout) rootView,
          SwipeRefreshLayoutView, accountListView, accountMovementsMainContent);
    }
    // Runs only after a break, when id holds the first id that findViewById could not find under
    // the root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
