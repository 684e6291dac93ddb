/*
 * Binds fragment_line_chart: a RelativeLayout root holding a FrameLayout container, an inner
 * RelativeLayout and a title TextView. inflate produces the tree, and bind resolves the three
 * children by id from the core R class in a fixed order, returning the binding only when all are
 * present. The first missing id ends the lookups and is reported by resource name in a
 * NullPointerException.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lu.cyvanex.spm.core.R;

public final class FragmentLineChartBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout lineChartContainer;

  @NonNull
  public final RelativeLayout relativeLayoutLine;

  @NonNull
  public final TextView textviewLineTitle;

  private FragmentLineChartBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout lineChartContainer, @NonNull RelativeLayout relativeLayoutLine,
      @NonNull TextView textviewLineTitle) {
    this.rootView = rootView;
    this.lineChartContainer = lineChartContainer;
    this.relativeLayoutLine = relativeLayoutLine;
    this.textviewLineTitle = textviewLineTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLineChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLineChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as the layout's own RelativeLayout, so bind's cast holds even when a parent
    // is supplied for layout parameters.
    View root = inflater.inflate(R.layout.fragment_line_chart, parent, false);
    // Attaching calls parent.addView, so it needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLineChartBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.line_chart_container;
      FrameLayout lineChartContainer = rootView.findViewById(id);
      if (lineChartContainer == null) {
        break missingId;
      }

      // If both the container and this layout are missing, only the container is reported, because
      // it is checked first.
      id = R.id.relativeLayout_line;
      RelativeLayout relativeLayoutLine = rootView.findViewById(id);
      if (relativeLayoutLine == null) {
        break missingId;
      }

      id = R.id.textview_line_title;
      TextView textviewLineTitle = rootView.findViewById(id);
      if (textviewLineTitle == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout; a different root element throws
      // ClassCastException.
      return new FragmentLineChartBinding((RelativeLayout) rootView, lineChartContainer,
          relativeLayoutLine, textviewLineTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
