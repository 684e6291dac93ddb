/*
 * Binds the xpv_account_slider_widget layout: a RelativeLayout root with a position indicator row,
 * error and loading containers, a ViewPager and an error text. Either inflate variant inflates the
 * layout and delegates to bind. bind resolves the five children by id in field order and passes
 * them with the root to the private constructor. If a lookup returns null, it throws a
 * NullPointerException naming the first missing id. Fields are final, so they keep the views found
 * at bind time.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import lu.cyvanex.spm.core.R;

public final class XpvAccountSliderWidgetBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout xpvAccountSliderWidgetCardPositionIndicatorLayout;

  @NonNull
  public final RelativeLayout xpvAccountSliderWidgetErrorContainer;

  @NonNull
  public final RelativeLayout xpvAccountSliderWidgetLoadingContainer;

  @NonNull
  public final ViewPager xpvAccountSliderWidgetViewPager;

  @NonNull
  public final TextView xpvAccountsErrorText;

  /**
   * Only bind reaches this constructor, after null-checking each view, so no checks are repeated
   * here.
   */
  private XpvAccountSliderWidgetBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout xpvAccountSliderWidgetCardPositionIndicatorLayout,
      @NonNull RelativeLayout xpvAccountSliderWidgetErrorContainer,
      @NonNull RelativeLayout xpvAccountSliderWidgetLoadingContainer,
      @NonNull ViewPager xpvAccountSliderWidgetViewPager,
      @NonNull TextView xpvAccountsErrorText) {
    this.rootView = rootView;
    this.xpvAccountSliderWidgetCardPositionIndicatorLayout = xpvAccountSliderWidgetCardPositionIndicatorLayout;
    this.xpvAccountSliderWidgetErrorContainer = xpvAccountSliderWidgetErrorContainer;
    this.xpvAccountSliderWidgetLoadingContainer = xpvAccountSliderWidgetLoadingContainer;
    this.xpvAccountSliderWidgetViewPager = xpvAccountSliderWidgetViewPager;
    this.xpvAccountsErrorText = xpvAccountsErrorText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XpvAccountSliderWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XpvAccountSliderWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent lets it derive the root's layout params, but attachment
    // happens only in the addView below. A null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.xpv_account_slider_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XpvAccountSliderWidgetBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in the order the fields are declared. For example, if both the loading
      // container and the view pager are absent, the error names
      // xpv_account_slider_widget_loadingContainer.
      id = R.id.xpv_account_slider_widget_card_position_indicator_layout;
      // findViewById matches the root or any descendant. If the view with this id is not a
      // LinearLayout, the cast throws ClassCastException instead of the missing-view error.
      LinearLayout xpvAccountSliderWidgetCardPositionIndicatorLayout = (LinearLayout) rootView.findViewById(id);
      if (xpvAccountSliderWidgetCardPositionIndicatorLayout == null) {
        break missingId;
      }

      id = R.id.xpv_account_slider_widget_errorContainer;
      RelativeLayout xpvAccountSliderWidgetErrorContainer = (RelativeLayout) rootView.findViewById(id);
      if (xpvAccountSliderWidgetErrorContainer == null) {
        break missingId;
      }

      id = R.id.xpv_account_slider_widget_loadingContainer;
      RelativeLayout xpvAccountSliderWidgetLoadingContainer = (RelativeLayout) rootView.findViewById(id);
      if (xpvAccountSliderWidgetLoadingContainer == null) {
        break missingId;
      }

      id = R.id.xpv_account_slider_widget_view_pager;
      ViewPager xpvAccountSliderWidgetViewPager = (ViewPager) rootView.findViewById(id);
      if (xpvAccountSliderWidgetViewPager == null) {
        break missingId;
      }

      id = R.id.xpv_accounts_errorText;
      TextView xpvAccountsErrorText = (TextView) rootView.findViewById(id);
      if (xpvAccountsErrorText == null) {
        break missingId;
      }

      // If the root is not a RelativeLayout, this cast throws ClassCastException after every child
      // was found.
      return new XpvAccountSliderWidgetBinding((RelativeLayout) rootView,
          xpvAccountSliderWidgetCardPositionIndicatorLayout,
          xpvAccountSliderWidgetErrorContainer, xpvAccountSliderWidgetLoadingContainer,
          xpvAccountSliderWidgetViewPager, xpvAccountsErrorText);
    }
    // Only a break leads here, so id is the id whose lookup failed. getResourceName gives its
    // package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
