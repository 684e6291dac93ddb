/*
 * Binds the portfolio_widget layout: a RelativeLayout root holding a LinearLayout for card
 * position indicators and a ViewPager. The inflate overloads create the layout and pass it to
 * bind. bind requires both children and fails with the missing one's resource name. Callers reach
 * the pager and indicator row through the final fields, and reach the whole widget through
 * getRoot.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import lu.cyvanex.spm.core.R;

public final class PortfolioWidgetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout cardPositionIndicatorLayout;

  @NonNull
  public final ViewPager viewPager;

  private PortfolioWidgetBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout cardPositionIndicatorLayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.cardPositionIndicatorLayout = cardPositionIndicatorLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PortfolioWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the caller owns adding getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PortfolioWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so root is the widget itself rather than the parent; a true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.portfolio_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PortfolioWidgetBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // card_position_indicator_layout is checked before view_pager, so a layout lacking both
    // reports the indicator id.
    missingId: {
      id = R.id.card_position_indicator_layout;
      LinearLayout cardPositionIndicatorLayout = rootView.findViewById(id);
      if (cardPositionIndicatorLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new PortfolioWidgetBinding((RelativeLayout) rootView, cardPositionIndicatorLayout,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
