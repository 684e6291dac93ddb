/*
 * Holds typed, final references to the views of the functional_cookie_cardview layout, obtained
 * through inflate, which turns the layout into a view tree, and bind, which looks up each required
 * id under the given root before the private constructor stores them. The root must be a
 * SkeletonConstraintLayout, and any missing id makes bind throw before an instance exists.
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

/**
 * Implements ViewBinding with getRoot narrowed to SkeletonConstraintLayout, the type that bind
 * casts the root view to.
 */
public final class FunctionalCookieCardviewBinding implements ViewBinding {
  @NonNull
  private final SkeletonConstraintLayout rootView;

  @NonNull
  public final ImageView arrowCookieWidget;

  @NonNull
  public final MaterialTextView bottomHideableText;

  /**
   * Typed as a plain View, so any widget under this id passes bind; callers that need a subtype
   * must cast it themselves.
   */
  @NonNull
  public final View clickableContainer;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  /**
   * The guideline fields are looked up like the rest, so the layout must keep all three guidelines
   * or bind fails.
   */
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

  private FunctionalCookieCardviewBinding(@NonNull SkeletonConstraintLayout rootView,
      @NonNull ImageView arrowCookieWidget, @NonNull MaterialTextView bottomHideableText,
      @NonNull View clickableContainer, @NonNull ConstraintLayout constraintLayout,
      @NonNull ConstraintLayout constraintLayout2, @NonNull Guideline guidelineBottom,
      @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineRight,
      @NonNull ImageView iconDashboardWidget, @NonNull TextView sublabelDashboardWidget,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.arrowCookieWidget = arrowCookieWidget;
    this.bottomHideableText = bottomHideableText;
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

  /**
   * No parent is given, so this call does not turn the root's layout_* attributes into layout
   * params.
   */
  @NonNull
  public static FunctionalCookieCardviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes the parent to the inflater but never lets it attach, so the inflated root, not the
   * parent, reaches bind; with attachToParent true, the parent must be non-null or addView throws
   * NullPointerException.
   */
  @NonNull
  public static FunctionalCookieCardviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.functional_cookie_cardview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FunctionalCookieCardviewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    // Ids are checked in order, so a tree lacking both guideline_left and title reports only
    // guideline_left.
    missingId: {
      id = R.id.arrow_cookie_widget;
      ImageView arrowCookieWidget = rootView.findViewById(id);
      if (arrowCookieWidget == null) {
        break missingId;
      }

      id = R.id.bottom_hideable_text;
      MaterialTextView bottomHideableText = rootView.findViewById(id);
      if (bottomHideableText == null) {
        break missingId;
      }

      id = R.id.clickableContainer;
      View clickableContainer = rootView.findViewById(id);
      if (clickableContainer == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = rootView.findViewById(id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = rootView.findViewById(id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.guideline_bottom;
      Guideline guidelineBottom = rootView.findViewById(id);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = R.id.guideline_left;
      Guideline guidelineLeft = rootView.findViewById(id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guideline_right;
      Guideline guidelineRight = rootView.findViewById(id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.icon_dashboard_widget;
      ImageView iconDashboardWidget = rootView.findViewById(id);
      if (iconDashboardWidget == null) {
        break missingId;
      }

      id = R.id.sublabel_dashboard_widget;
      TextView sublabelDashboardWidget = rootView.findViewById(id);
      if (sublabelDashboardWidget == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root cast happens last; a tree holding every id under a root that is not a
      // SkeletonConstraintLayout throws ClassCastException here.
      return new FunctionalCookieCardviewBinding((SkeletonConstraintLayout) rootView,
          arrowCookieWidget, bottomHideableText, clickableContainer, constraintLayout,
          constraintLayout2, guidelineBottom, guidelineLeft, guidelineRight, iconDashboardWidget,
          sublabelDashboardWidget, title);
    }
    // Only a break reaches this point; id then holds the first missing view, which getResourceName
    // converts into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
