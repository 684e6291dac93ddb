/*
 * Inflates or wraps the dashboard_account_widget_movement_item layout and exposes its
 * RelativeLayout root and two MaterialTextViews as typed fields. Both inflate overloads end in
 * bind. bind resolves each view by id beneath the root and either returns a fully populated
 * instance or throws, so a caller holding an instance never sees a null field.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

import lu.cyvanex.spm.core.R;

public final class DashboardAccountWidgetMovementItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialTextView dashboardAccountWidgetMovementAmount;

  @NonNull
  public final MaterialTextView dashboardAccountWidgetMovementDate;

  private DashboardAccountWidgetMovementItemBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialTextView dashboardAccountWidgetMovementAmount,
      @NonNull MaterialTextView dashboardAccountWidgetMovementDate) {
    this.rootView = rootView;
    this.dashboardAccountWidgetMovementAmount = dashboardAccountWidgetMovementAmount;
    this.dashboardAccountWidgetMovementDate = dashboardAccountWidgetMovementDate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardAccountWidgetMovementItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container from which to build layout params for the
    // root's layout_ attributes, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardAccountWidgetMovementItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed here only so the inflater can build matching layout params. Attaching
    // is always done by hand below, and an attachToParent of true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.dashboard_account_widget_movement_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardAccountWidgetMovementItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.dashboard_account_widget_movement_amount;
      MaterialTextView dashboardAccountWidgetMovementAmount = rootView.findViewById(id);
      if (dashboardAccountWidgetMovementAmount == null) {
        break missingId;
      }

      id = R.id.dashboard_account_widget_movement_date;
      MaterialTextView dashboardAccountWidgetMovementDate = rootView.findViewById(id);
      if (dashboardAccountWidgetMovementDate == null) {
        break missingId;
      }

      // The cast assumes the bound view is a RelativeLayout. Any other root type throws
      // ClassCastException here, even when both ids were found.
      return new DashboardAccountWidgetMovementItemBinding((RelativeLayout) rootView,
          dashboardAccountWidgetMovementAmount, dashboardAccountWidgetMovementDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
