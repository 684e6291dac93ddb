/*
 * Binds a layout whose RelativeLayout root holds a RecyclerView. bind needs only one lookup and
 * reuses the root for the second field. An inflate overload creates the tree and passes it through
 * bind, which throws naming the ID if the RecyclerView is absent.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import lu.cyvanex.spm.core.R;

public final class FragmentDashboardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Not looked up: bind stores the root itself here, so this field and getRoot() are the same
   * object.
   */
  @NonNull
  public final RelativeLayout swipeRefreshLayoutDashboard;

  private FragmentDashboardBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout swipeRefreshLayoutDashboard) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayoutDashboard = swipeRefreshLayoutDashboard;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params; attachToRoot false keeps root as the layout's own
    // RelativeLayout.
    View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
    // A true flag with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The one findViewById call searches rootView and its descendants; a null result jumps past the
   * return to the throw.
   */
  @NonNull
  public static FragmentDashboardBinding bind(@NonNull View rootView) {
    // id holds the last looked-up ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = lu.cyvanex.spm.retail.R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // Cast rather than looked up, so a root of another type throws ClassCastException here.
      RelativeLayout swipeRefreshLayoutDashboard = (RelativeLayout) rootView;

      return new FragmentDashboardBinding((RelativeLayout) rootView, recyclerView,
          swipeRefreshLayoutDashboard);
    }
    // The name comes back package-qualified, such as package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
