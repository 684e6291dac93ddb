/*
 * Gives typed access to the measurement_cookie_cardview layout, whose root is a
 * SkeletonConstraintLayout. Both inflate overloads inflate the layout and pass it to bind, which
 * finds each required child by id and stops with a NullPointerException naming the first missing
 * one. One child is the root of an included layout, and bind wraps it in its own
 * CustomSwitchLayoutBinding, so callers reach that part through bottomHideableIncludedLayout. The
 * three Guideline fields are looked up like any other view, so they too must exist for bind to
 * succeed.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.core.utils.UI.skeleton.SkeletonConstraintLayout;

public final class MeasurementCookieCardviewBinding implements ViewBinding {
  /**
   * Typed as SkeletonConstraintLayout, and getRoot returns this type, so callers can use that
   * class's own methods on the card root without a cast.
   */
  @NonNull
  private final SkeletonConstraintLayout rootView;

  @NonNull
  public final ImageView arrowCookieWidget;

  @NonNull
  public final ConstraintLayout bottomHideableContainer;

  /**
   * A nested binding rather than a view; it wraps the included layout's root found under
   * bottom_hideable_included_layout.
   */
  @NonNull
  public final CustomSwitchLayoutBinding bottomHideableIncludedLayout;

  @NonNull
  public final ConstraintLayout bottomHideableOrangeContainer;

  @NonNull
  public final MaterialTextView bottomHideableText;

  @NonNull
  public final MaterialTextView bottomHideableText2;

  @NonNull
  public final MaterialTextView bottomHideableText3;

  @NonNull
  public final View clickableContainer;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final ImageView iconDashboardWidget;

  @NonNull
  public final TextView sublabelDashboardWidget;

  @NonNull
  public final TextView title;

  /**
   * Private so only bind creates instances, after its checks. The included layout arrives already
   * wrapped as a binding. Several neighbours share a type (three MaterialTextViews, four
   * ConstraintLayouts besides the root, and three Guidelines), so argument order in bind must
   * match this list exactly.
   */
  private MeasurementCookieCardviewBinding(@NonNull SkeletonConstraintLayout rootView,
      @NonNull ImageView arrowCookieWidget, @NonNull ConstraintLayout bottomHideableContainer,
      @NonNull CustomSwitchLayoutBinding bottomHideableIncludedLayout,
      @NonNull ConstraintLayout bottomHideableOrangeContainer,
      @NonNull MaterialTextView bottomHideableText,
      @NonNull MaterialTextView bottomHideableText2,
      @NonNull MaterialTextView bottomHideableText3, @NonNull View clickableContainer,
      @NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2,
      @NonNull Guideline guidelineBottom, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineRight, @NonNull ImageView iconDashboardWidget,
      @NonNull TextView sublabelDashboardWidget, @NonNull TextView title) {
    this.rootView = rootView;
    this.arrowCookieWidget = arrowCookieWidget;
    this.bottomHideableContainer = bottomHideableContainer;
    this.bottomHideableIncludedLayout = bottomHideableIncludedLayout;
    this.bottomHideableOrangeContainer = bottomHideableOrangeContainer;
    this.bottomHideableText = bottomHideableText;
    this.bottomHideableText2 = bottomHideableText2;
    this.bottomHideableText3 = bottomHideableText3;
    this.clickableContainer = clickableContainer;
    this.constraintLayout = constraintLayout;
    this.constraintLayout2 = constraintLayout2;
    this.guidelineBottom = guidelineBottom;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.iconDashboardWidget = iconDashboardWidget;
    this.sublabelDashboardWidget = sublabelDashboardWidget;
    this.title = title;
  }

  @Override
  @NonNull
  public SkeletonConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeasurementCookieCardviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeasurementCookieCardviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching. parent only supplies layout params, and the
    // addView below keeps root as the card itself rather than the parent that inflate would
    // return.
    View root = inflater.inflate(R.layout.measurement_cookie_cardview, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, since it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeasurementCookieCardviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named.
    int id;
    // A failed check breaks out of this block with id still naming the view not found; only a run
    // where all sixteen lookups succeed reaches the return.
    missingId: {
      id = R.id.arrow_cookie_widget;
      ImageView arrowCookieWidget = rootView.findViewById(R.id.arrow_cookie_widget);
      if (arrowCookieWidget == null) {
        break missingId;
      }

      id = R.id.bottom_hideable_container;
      ConstraintLayout bottomHideableContainer = rootView.findViewById(R.id.bottom_hideable_container);
      if (bottomHideableContainer == null) {
        break missingId;
      }

      id = R.id.bottom_hideable_included_layout;
      // Looked up as a plain View because the id sits on the included layout's root; only its
      // presence is checked here.
      View bottomHideableIncludedLayout = rootView.findViewById(R.id.bottom_hideable_included_layout);
      if (bottomHideableIncludedLayout == null) {
        break missingId;
      }
      // The included layout is bound before the remaining lookups run. Any exception from this
      // nested bind leaves the method directly and bypasses the missingId block, so the throw
      // below does not report it.
      CustomSwitchLayoutBinding bottomHideableIncludedLayoutBinding = CustomSwitchLayoutBinding.bind(bottomHideableIncludedLayout);

      id = R.id.bottom_hideable_orange_container;
      ConstraintLayout bottomHideableOrangeContainer = rootView.findViewById(R.id.bottom_hideable_orange_container);
      if (bottomHideableOrangeContainer == null) {
        break missingId;
      }

      id = R.id.bottom_hideable_text;
      MaterialTextView bottomHideableText = rootView.findViewById(R.id.bottom_hideable_text);
      if (bottomHideableText == null) {
        break missingId;
      }

      id = R.id.bottom_hideable_text2;
      MaterialTextView bottomHideableText2 = rootView.findViewById(R.id.bottom_hideable_text2);
      if (bottomHideableText2 == null) {
        break missingId;
      }

      id = R.id.bottom_hideable_text3;
      MaterialTextView bottomHideableText3 = rootView.findViewById(R.id.bottom_hideable_text3);
      if (bottomHideableText3 == null) {
        break missingId;
      }

      id = R.id.clickableContainer;
      View clickableContainer = rootView.findViewById(R.id.clickableContainer);
      if (clickableContainer == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = rootView.findViewById(R.id.constraintLayout);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = rootView.findViewById(R.id.constraintLayout2);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.guideline_bottom;
      Guideline guidelineBottom = rootView.findViewById(R.id.guideline_bottom);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = R.id.guideline_left;
      Guideline guidelineLeft = rootView.findViewById(R.id.guideline_left);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guideline_right;
      Guideline guidelineRight = rootView.findViewById(R.id.guideline_right);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.icon_dashboard_widget;
      ImageView iconDashboardWidget = rootView.findViewById(R.id.icon_dashboard_widget);
      if (iconDashboardWidget == null) {
        break missingId;
      }

      id = R.id.sublabel_dashboard_widget;
      TextView sublabelDashboardWidget = rootView.findViewById(R.id.sublabel_dashboard_widget);
      if (sublabelDashboardWidget == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top element is not a
      // SkeletonConstraintLayout; the nested binding, not the raw included view, is what the
      // constructor receives.
      return new MeasurementCookieCardviewBinding((SkeletonConstraintLayout) rootView,
          arrowCookieWidget, bottomHideableContainer, bottomHideableIncludedLayoutBinding,
          bottomHideableOrangeContainer, bottomHideableText, bottomHideableText2, bottomHideableText3,
          clickableContainer, constraintLayout, constraintLayout2, guidelineBottom, guidelineLeft,
          guidelineRight, iconDashboardWidget, sublabelDashboardWidget, title);
    }
    // getResourceName gives the full name for id, so a missing guideline_left appears in the
    // message as a name ending in id/guideline_left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
