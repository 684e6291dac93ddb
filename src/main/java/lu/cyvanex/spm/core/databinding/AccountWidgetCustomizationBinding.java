/*
 * Binds the account_widget_customization layout, whose root is a RelativeLayout rather than a
 * ConstraintLayout, and exposes five required children including a view pager and the loading and
 * error containers. The inflate overloads create the tree and pass it to bind. bind looks up the
 * children in a fixed order and builds the holder only if all are found; otherwise it throws
 * naming the first missing id. Fields are final and assigned only in the private constructor,
 * which only bind calls.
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

public final class AccountWidgetCustomizationBinding implements ViewBinding {
  /**
   * Returned by getRoot as a RelativeLayout, so callers get the narrower type without casting.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout accountWidgetCustomizationCardPositionIndicatorLayout;

  @NonNull
  public final RelativeLayout accountWidgetCustomizationErrorContainer;

  @NonNull
  public final TextView accountWidgetCustomizationErrorText;

  @NonNull
  public final RelativeLayout accountWidgetCustomizationLoadingContainer;

  /**
   * Declared as the androidx ViewPager. The view with this id must be that class or a subclass, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ViewPager accountWidgetCustomizationViewPager;

  private AccountWidgetCustomizationBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout accountWidgetCustomizationCardPositionIndicatorLayout,
      @NonNull RelativeLayout accountWidgetCustomizationErrorContainer,
      @NonNull TextView accountWidgetCustomizationErrorText,
      @NonNull RelativeLayout accountWidgetCustomizationLoadingContainer,
      @NonNull ViewPager accountWidgetCustomizationViewPager) {
    this.rootView = rootView;
    this.accountWidgetCustomizationCardPositionIndicatorLayout = accountWidgetCustomizationCardPositionIndicatorLayout;
    this.accountWidgetCustomizationErrorContainer = accountWidgetCustomizationErrorContainer;
    this.accountWidgetCustomizationErrorText = accountWidgetCustomizationErrorText;
    this.accountWidgetCustomizationLoadingContainer = accountWidgetCustomizationLoadingContainer;
    this.accountWidgetCustomizationViewPager = accountWidgetCustomizationViewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountWidgetCustomizationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountWidgetCustomizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only shapes the layout params. Attaching happens
    // through addView when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.account_widget_customization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountWidgetCustomizationBinding bind(@NonNull View rootView) {
    // Set before each lookup so that after break missingId it holds the id that was not found. For
    // example, a missing errorText leaves id at account_widget_customization_errorText and skips
    // the last two lookups.
    int id;
    missingId: {
      id = R.id.account_widget_customization_card_position_indicator_layout;
      LinearLayout accountWidgetCustomizationCardPositionIndicatorLayout = rootView.findViewById(id);
      if (accountWidgetCustomizationCardPositionIndicatorLayout == null) {
        break missingId;
      }

      id = R.id.account_widget_customization_errorContainer;
      RelativeLayout accountWidgetCustomizationErrorContainer = rootView.findViewById(id);
      if (accountWidgetCustomizationErrorContainer == null) {
        break missingId;
      }

      id = R.id.account_widget_customization_errorText;
      TextView accountWidgetCustomizationErrorText = rootView.findViewById(id);
      if (accountWidgetCustomizationErrorText == null) {
        break missingId;
      }

      id = R.id.account_widget_customization_loadingContainer;
      RelativeLayout accountWidgetCustomizationLoadingContainer = rootView.findViewById(id);
      if (accountWidgetCustomizationLoadingContainer == null) {
        break missingId;
      }

      id = R.id.account_widget_customization_view_pager;
      ViewPager accountWidgetCustomizationViewPager = rootView.findViewById(id);
      if (accountWidgetCustomizationViewPager == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs after all five lookups; a root of another type raises
      // ClassCastException here.
      return new AccountWidgetCustomizationBinding((RelativeLayout) rootView,
          accountWidgetCustomizationCardPositionIndicatorLayout,
          accountWidgetCustomizationErrorContainer, accountWidgetCustomizationErrorText,
          accountWidgetCustomizationLoadingContainer, accountWidgetCustomizationViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
