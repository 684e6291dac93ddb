/*
 * Gives callers typed references to the views of the xpv_creditcard_slider_widget layout: a
 * ViewPager, a position-indicator LinearLayout, and separate error and loading RelativeLayouts
 * with an error TextView. inflate creates the layout and passes its root to bind, which finds the
 * five children by id and builds an instance only if all are present.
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

public final class XpvCreditcardSliderWidgetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView xpvCardErrorText;

  @NonNull
  public final LinearLayout xpvCardSliderWidgetCardPositionIndicatorLayout;

  @NonNull
  public final RelativeLayout xpvCardSliderWidgetErrorContainer;

  @NonNull
  public final RelativeLayout xpvCardSliderWidgetLoadingContainer;

  @NonNull
  public final ViewPager xpvCardSliderWidgetViewPager;

  /**
   * Private; bind is the only caller and passes views it has already checked for null.
   */
  private XpvCreditcardSliderWidgetBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView xpvCardErrorText,
      @NonNull LinearLayout xpvCardSliderWidgetCardPositionIndicatorLayout,
      @NonNull RelativeLayout xpvCardSliderWidgetErrorContainer,
      @NonNull RelativeLayout xpvCardSliderWidgetLoadingContainer,
      @NonNull ViewPager xpvCardSliderWidgetViewPager) {
    this.rootView = rootView;
    this.xpvCardErrorText = xpvCardErrorText;
    this.xpvCardSliderWidgetCardPositionIndicatorLayout = xpvCardSliderWidgetCardPositionIndicatorLayout;
    this.xpvCardSliderWidgetErrorContainer = xpvCardSliderWidgetErrorContainer;
    this.xpvCardSliderWidgetLoadingContainer = xpvCardSliderWidgetLoadingContainer;
    this.xpvCardSliderWidgetViewPager = xpvCardSliderWidgetViewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XpvCreditcardSliderWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root comes back detached, without container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XpvCreditcardSliderWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so it returns the root itself; attaching, if asked, follows
    // by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.xpv_creditcard_slider_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Called after any attach, so a missing view throws with root already added to parent.
    return bind(root);
  }

  @NonNull
  public static XpvCreditcardSliderWidgetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.xpv_card_errorText;
      // findViewById also searches nested views, so each id may sit at any depth under rootView.
      TextView xpvCardErrorText = rootView.findViewById(id);
      if (xpvCardErrorText == null) {
        break missingId;
      }

      id = R.id.xpv_card_slider_widget_card_position_indicator_layout;
      LinearLayout xpvCardSliderWidgetCardPositionIndicatorLayout = rootView.findViewById(id);
      if (xpvCardSliderWidgetCardPositionIndicatorLayout == null) {
        break missingId;
      }

      id = R.id.xpv_card_slider_widget_errorContainer;
      RelativeLayout xpvCardSliderWidgetErrorContainer = rootView.findViewById(id);
      if (xpvCardSliderWidgetErrorContainer == null) {
        break missingId;
      }

      id = R.id.xpv_card_slider_widget_loadingContainer;
      RelativeLayout xpvCardSliderWidgetLoadingContainer = rootView.findViewById(id);
      if (xpvCardSliderWidgetLoadingContainer == null) {
        break missingId;
      }

      // Example: if the first four views exist and the ViewPager does not, the break leaves id as
      // R.id.xpv_card_slider_widget_view_pager and the message names that view.
      id = R.id.xpv_card_slider_widget_view_pager;
      ViewPager xpvCardSliderWidgetViewPager = rootView.findViewById(id);
      if (xpvCardSliderWidgetViewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless rootView is a RelativeLayout.
      return new XpvCreditcardSliderWidgetBinding((RelativeLayout) rootView, xpvCardErrorText,
          xpvCardSliderWidgetCardPositionIndicatorLayout, xpvCardSliderWidgetErrorContainer,
          xpvCardSliderWidgetLoadingContainer, xpvCardSliderWidgetViewPager);
    }
    // Turns the id left by the break into its package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
