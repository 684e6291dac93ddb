/*
 * Binds a layout with a RelativeLayout root holding a FrameLayout container, a nested
 * RelativeLayout and a title TextView. inflate creates the tree and passes it to bind; bind also
 * accepts a tree inflated elsewhere. bind finds the three children by ID, all from this module's
 * R, in a fixed order. It throws on the first missing one, naming it, and otherwise returns the
 * holder.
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

public final class FragmentDoughnutChartBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given root to RelativeLayout, so a root of another type
   * throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout doughnutChartContainer;

  /**
   * A second RelativeLayout found by ID, distinct from the root unless the root itself carries
   * this ID, since findViewById checks rootView first.
   */
  @NonNull
  public final RelativeLayout relativeLayoutLine;

  @NonNull
  public final TextView textviewDoughnutTitle;

  private FragmentDoughnutChartBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout doughnutChartContainer,
      @NonNull RelativeLayout relativeLayoutLine, @NonNull TextView textviewDoughnutTitle) {
    this.rootView = rootView;
    this.doughnutChartContainer = doughnutChartContainer;
    this.relativeLayoutLine = relativeLayoutLine;
    this.textviewDoughnutTitle = textviewDoughnutTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDoughnutChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDoughnutChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attachToRoot false keeps root as this layout's own top
    // view.
    View root = inflater.inflate(R.layout.fragment_doughnut_chart, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDoughnutChartBinding bind(@NonNull View rootView) {
    // id holds the last looked-up ID so a missing view can be reported by name.
    int id;
    // Each lookup sets id before searching rootView and its descendants; a null result jumps to
    // the throw, so with only the title missing, the first two lookups pass and the third ID is
    // reported.
    missingId: {
      id = R.id.doughnut_chart_container;
      FrameLayout doughnutChartContainer = rootView.findViewById(id);
      if (doughnutChartContainer == null) {
        break missingId;
      }

      id = R.id.relativeLayout_line;
      RelativeLayout relativeLayoutLine = rootView.findViewById(id);
      if (relativeLayoutLine == null) {
        break missingId;
      }

      id = R.id.textview_doughnut_title;
      TextView textviewDoughnutTitle = rootView.findViewById(id);
      if (textviewDoughnutTitle == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed.
      return new FragmentDoughnutChartBinding((RelativeLayout) rootView,
          doughnutChartContainer, relativeLayoutLine, textviewDoughnutTitle);
    }
    // The name is package-qualified, such as package:id/entry, so the message identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
