/*
 * Binds the fragment_bar_chart layout, whose root is a RelativeLayout, to a holder with a
 * FrameLayout container, a nested RelativeLayout and a title TextView. inflate produces the tree
 * and passes it to bind. bind resolves the three views in the order container, line layout, title,
 * and throws a NullPointerException naming the first absent id.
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

public final class FragmentBarChartBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout barChartContainer;

  /**
   * This field is a child RelativeLayout found under relativeLayout_line. It is a separate view
   * from the RelativeLayout that getRoot returns.
   */
  @NonNull
  public final RelativeLayout relativeLayoutLine;

  @NonNull
  public final TextView textviewBarTitle;

  private FragmentBarChartBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout barChartContainer, @NonNull RelativeLayout relativeLayoutLine,
      @NonNull TextView textviewBarTitle) {
    this.rootView = rootView;
    this.barChartContainer = barChartContainer;
    this.relativeLayoutLine = relativeLayoutLine;
    this.textviewBarTitle = textviewBarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBarChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBarChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. When attachToParent is true, the view is added
    // below, and a null parent then fails.
    View root = inflater.inflate(R.layout.fragment_bar_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBarChartBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its resource name.
    int id;
    missingId: {
      id = R.id.bar_chart_container;
      FrameLayout barChartContainer = rootView.findViewById(id);
      if (barChartContainer == null) {
        break missingId;
      }

      id = R.id.relativeLayout_line;
      RelativeLayout relativeLayoutLine = rootView.findViewById(id);
      if (relativeLayoutLine == null) {
        break missingId;
      }

      id = R.id.textview_bar_title;
      TextView textviewBarTitle = rootView.findViewById(id);
      if (textviewBarTitle == null) {
        break missingId;
      }

      // Unlike the other bindings, the root here is cast to RelativeLayout, so the layout's top
      // element must be a RelativeLayout or this line throws a ClassCastException.
      return new FragmentBarChartBinding((RelativeLayout) rootView, barChartContainer,
          relativeLayoutLine, textviewBarTitle);
    }
    // Example: with the container and line layout present but no textview_bar_title, id holds
    // R.id.textview_bar_title and the message ends with id/textview_bar_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
