/*
 * Wraps the credit_card_widget_customization layout: a RelativeLayout root holding an error
 * container and its text, a loading container, a LinearLayout for position indicators and a
 * ViewPager. inflate creates the tree and passes the new root to bind. bind checks five children
 * in order and either builds the binding or throws NullPointerException with the resource name of
 * the first one missing. The binding holds final references, so one instance serves a single
 * inflated tree.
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

public final class CreditCardWidgetCustomizationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cardErrorText;

  @NonNull
  public final LinearLayout creditCardWidgetCustomizationCardPositionIndicatorLayout;

  @NonNull
  public final RelativeLayout creditCardWidgetCustomizationErrorContainer;

  @NonNull
  public final RelativeLayout creditCardWidgetCustomizationLoadingContainer;

  /**
   * Only found here; the caller must set its adapter before it shows any pages.
   */
  @NonNull
  public final ViewPager creditCardWidgetCustomizationViewPager;

  /**
   * Private; reached only from bind after all five lookups succeed.
   */
  private CreditCardWidgetCustomizationBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cardErrorText,
      @NonNull LinearLayout creditCardWidgetCustomizationCardPositionIndicatorLayout,
      @NonNull RelativeLayout creditCardWidgetCustomizationErrorContainer,
      @NonNull RelativeLayout creditCardWidgetCustomizationLoadingContainer,
      @NonNull ViewPager creditCardWidgetCustomizationViewPager) {
    this.rootView = rootView;
    this.cardErrorText = cardErrorText;
    this.creditCardWidgetCustomizationCardPositionIndicatorLayout = creditCardWidgetCustomizationCardPositionIndicatorLayout;
    this.creditCardWidgetCustomizationErrorContainer = creditCardWidgetCustomizationErrorContainer;
    this.creditCardWidgetCustomizationLoadingContainer = creditCardWidgetCustomizationLoadingContainer;
    this.creditCardWidgetCustomizationViewPager = creditCardWidgetCustomizationViewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreditCardWidgetCustomizationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root element's layout_ attributes are dropped and the view is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreditCardWidgetCustomizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value; true would return the parent,
    // which bind would then cast and search instead.
    View root = inflater.inflate(R.layout.credit_card_widget_customization, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreditCardWidgetCustomizationBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that the first missing view can be reported by name.
    int id;
    // If the view pager is the only child absent, the four earlier lookups succeed and the error
    // names credit_card_widget_customization_view_pager. If the error text is also missing, only
    // it is named, since it comes first.
    missingId: {
      id = R.id.card_errorText;
      TextView cardErrorText = rootView.findViewById(id);
      if (cardErrorText == null) {
        break missingId;
      }

      id = R.id.credit_card_widget_customization_card_position_indicator_layout;
      LinearLayout creditCardWidgetCustomizationCardPositionIndicatorLayout = rootView.findViewById(id);
      if (creditCardWidgetCustomizationCardPositionIndicatorLayout == null) {
        break missingId;
      }

      id = R.id.credit_card_widget_customization_errorContainer;
      RelativeLayout creditCardWidgetCustomizationErrorContainer = rootView.findViewById(id);
      if (creditCardWidgetCustomizationErrorContainer == null) {
        break missingId;
      }

      id = R.id.credit_card_widget_customization_loadingContainer;
      RelativeLayout creditCardWidgetCustomizationLoadingContainer = rootView.findViewById(id);
      if (creditCardWidgetCustomizationLoadingContainer == null) {
        break missingId;
      }

      id = R.id.credit_card_widget_customization_view_pager;
      ViewPager creditCardWidgetCustomizationViewPager = rootView.findViewById(id);
      if (creditCardWidgetCustomizationViewPager == null) {
        break missingId;
      }

      // Throws ClassCastException when the layout's root element is not a RelativeLayout.
      return new CreditCardWidgetCustomizationBinding((RelativeLayout) rootView, cardErrorText,
          creditCardWidgetCustomizationCardPositionIndicatorLayout,
          creditCardWidgetCustomizationErrorContainer,
          creditCardWidgetCustomizationLoadingContainer, creditCardWidgetCustomizationViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
