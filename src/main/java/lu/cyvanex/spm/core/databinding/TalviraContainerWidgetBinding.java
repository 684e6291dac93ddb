/*
 * Binds the container widget layout, whose root is a SkeletonConstraintLayout holding a
 * not-available message and two RelativeLayouts. inflate inflates the layout unattached,
 * optionally adds it to parent, and passes it to bind. bind resolves the three child views by id
 * in order and returns them with the typed root, or throws NullPointerException naming the first
 * id it could not find.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.core.utils.UI.skeleton.SkeletonConstraintLayout;

public final class TalviraContainerWidgetBinding implements ViewBinding {
  @NonNull
  private final SkeletonConstraintLayout rootView;

  @NonNull
  public final TextView notAvailable;

  @NonNull
  public final RelativeLayout notAvailableContainer;

  @NonNull
  public final RelativeLayout talviraContainerWidgetLayout;

  private TalviraContainerWidgetBinding(@NonNull SkeletonConstraintLayout rootView,
      @NonNull TextView notAvailable, @NonNull RelativeLayout notAvailableContainer,
      @NonNull RelativeLayout talviraContainerWidgetLayout) {
    this.rootView = rootView;
    this.notAvailable = notAvailable;
    this.notAvailableContainer = notAvailableContainer;
    this.talviraContainerWidgetLayout = talviraContainerWidgetLayout;
  }

  @Override
  @NonNull
  public SkeletonConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TalviraContainerWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TalviraContainerWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since the root is added with addView after
    // inflation rather than by the inflater.
    View root = inflater.inflate(R.layout.talvira_container_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TalviraContainerWidgetBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.not_available;
      TextView notAvailable = rootView.findViewById(id);
      if (notAvailable == null) {
        break missingId;
      }

      id = R.id.not_available_container;
      RelativeLayout notAvailableContainer = rootView.findViewById(id);
      if (notAvailableContainer == null) {
        break missingId;
      }

      id = R.id.talvira_container_widget_layout;
      RelativeLayout talviraContainerWidgetLayout = rootView.findViewById(id);
      if (talviraContainerWidgetLayout == null) {
        break missingId;
      }

      // All three lookups found a view; the root is cast to SkeletonConstraintLayout, so a layout
      // whose root has another type fails here with ClassCastException.
      return new TalviraContainerWidgetBinding((SkeletonConstraintLayout) rootView, notAvailable,
          notAvailableContainer, talviraContainerWidgetLayout);
    }
    // For example, if not_available is found but not_available_container is absent, id holds the
    // container's id and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
