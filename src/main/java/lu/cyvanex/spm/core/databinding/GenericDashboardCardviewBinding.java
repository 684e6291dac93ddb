/*
 * Binds the generic_dashboard_cardview layout, whose root is a SkeletonConstraintLayout, to nine
 * required child views held in final fields. inflate creates the tree and always routes it through
 * bind. bind looks up each child by id in declaration order and either constructs the binding or
 * throws, naming the first id not found. The ids come from three R classes: four from
 * lu.cyvanex.spm.retail.R, four from this package's R and title from androidx.media.R. Each must
 * equal the integer the layout assigns for its lookup to succeed.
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

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.core.utils.UI.skeleton.SkeletonConstraintLayout;

public final class GenericDashboardCardviewBinding implements ViewBinding {
  @NonNull
  private final SkeletonConstraintLayout rootView;

  @NonNull
  public final ImageView arrowDashboardWidget;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final ImageView iconDashboardWidget;

  @NonNull
  public final ImageView lockiconDashboardWidget;

  @NonNull
  public final TextView sublabelDashboardWidget;

  @NonNull
  public final TextView title;

  /**
   * Private, and reached only from bind once every view is found. Its two ConstraintLayout, two
   * Guideline, three ImageView and two TextView parameters could be swapped without a compile
   * error, so the call in bind must keep this order.
   */
  private GenericDashboardCardviewBinding(@NonNull SkeletonConstraintLayout rootView,
      @NonNull ImageView arrowDashboardWidget, @NonNull ConstraintLayout constraintLayout,
      @NonNull ConstraintLayout constraintLayout2, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineRight, @NonNull ImageView iconDashboardWidget,
      @NonNull ImageView lockiconDashboardWidget, @NonNull TextView sublabelDashboardWidget,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.arrowDashboardWidget = arrowDashboardWidget;
    this.constraintLayout = constraintLayout;
    this.constraintLayout2 = constraintLayout2;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.iconDashboardWidget = iconDashboardWidget;
    this.lockiconDashboardWidget = lockiconDashboardWidget;
    this.sublabelDashboardWidget = sublabelDashboardWidget;
    this.title = title;
  }

  @Override
  @NonNull
  public SkeletonConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GenericDashboardCardviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenericDashboardCardviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from that parent; the
    // check below decides whether it is actually added.
    View root = inflater.inflate(R.layout.generic_dashboard_cardview, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent makes this call throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenericDashboardCardviewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // This id comes from lu.cyvanex.spm.retail.R. findViewById matches only the integer, so it must
      // equal the id the layout assigns to the arrow.
      id = lu.cyvanex.spm.retail.R.id.arrow_dashboard_widget;
      ImageView arrowDashboardWidget = (ImageView) rootView.findViewById(id);
      if (arrowDashboardWidget == null) {
        break missingId;
      }

      // These four ids come from this package's R, unlike the arrow above and the icon, lock icon
      // and sublabel below.
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView.findViewById(id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = (ConstraintLayout) rootView.findViewById(id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.guideline_left;
      Guideline guidelineLeft = (Guideline) rootView.findViewById(id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guideline_right;
      Guideline guidelineRight = (Guideline) rootView.findViewById(id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.icon_dashboard_widget;
      ImageView iconDashboardWidget = (ImageView) rootView.findViewById(id);
      if (iconDashboardWidget == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.lockicon_dashboard_widget;
      ImageView lockiconDashboardWidget = (ImageView) rootView.findViewById(id);
      if (lockiconDashboardWidget == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.sublabel_dashboard_widget;
      TextView sublabelDashboardWidget = (TextView) rootView.findViewById(id);
      if (sublabelDashboardWidget == null) {
        break missingId;
      }

      // title resolves through androidx.media.R, so this lookup succeeds only if that constant's
      // integer is the id the layout gives the title view; a mismatch returns null and reports
      // title as missing.
      id = androidx.media.R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the root itself to be a SkeletonConstraintLayout; any other root type
      // throws ClassCastException after all nine lookups have passed.
      return new GenericDashboardCardviewBinding((SkeletonConstraintLayout) rootView,
          arrowDashboardWidget, constraintLayout, constraintLayout2, guidelineLeft, guidelineRight,
          iconDashboardWidget, lockiconDashboardWidget, sublabelDashboardWidget, title);
    }
    // If the layout lacks only the lock icon, six lookups pass and the seventh breaks with id set
    // to the retail lockicon_dashboard_widget value, whose resource name then ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
