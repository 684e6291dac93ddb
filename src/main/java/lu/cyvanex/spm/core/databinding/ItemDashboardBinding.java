/*
 * Binds the item_dashboard layout, whose ConstraintLayout root exposes no children; the root is
 * offered both through getRoot() and as itemDashboard. bind does no id lookups. It fails only on a
 * null root or one that is not a ConstraintLayout.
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

public final class ItemDashboardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The root itself, not a child, because bind passes the same cast view for both fields.
   */
  @NonNull
  public final ConstraintLayout itemDashboard;

  private ItemDashboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemDashboard) {
    this.rootView = rootView;
    this.itemDashboard = itemDashboard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_dashboard, parent, false);
    if (attachToParent) {
      // Only when attachToParent is true, which then needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDashboardBinding bind(@NonNull View rootView) {
    // With no lookup to fail, this explicit check is what turns a null root into a
    // NullPointerException naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both casts act on one object, so a root of another type fails with ClassCastException at the
    // first cast.
    return new ItemDashboardBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView);
  }
}
