/*
 * Binds the views of the sticky_cardview layout. inflate builds the layout and hands its root to
 * bind. bind looks up two guidelines, an icon, a separator container and two text views by id, in
 * a fixed order, and stores them with the root in a holder with final fields. The first id that
 * finds no view stops the lookups and throws a NullPointerException naming that id, so a returned
 * binding has every field set. bind casts the root, so the root must be a ConstraintLayout.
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

public final class StickyCardviewBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; the public fields are views found in its
   * tree.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final ImageView iconDashboardWidget;

  @NonNull
  public final ConstraintLayout separator;

  @NonNull
  public final TextView sublabelDashboardWidget;

  @NonNull
  public final TextView title;

  /**
   * Private: instances come only from bind, which has already checked each view for null.
   */
  private StickyCardviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineRight,
      @NonNull ImageView iconDashboardWidget, @NonNull ConstraintLayout separator,
      @NonNull TextView sublabelDashboardWidget, @NonNull TextView title) {
    this.rootView = rootView;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.iconDashboardWidget = iconDashboardWidget;
    this.separator = separator;
    this.sublabelDashboardWidget = sublabelDashboardWidget;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StickyCardviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StickyCardviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for parent
    // without attaching the view. Attaching is left to the next step, so attachToParent true needs
    // a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.sticky_cardview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StickyCardviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Checks run in the order written, so when several views are absent only the earliest one is
    // named. For example, guideline_right is reported ahead of title.
    missingId: {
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

      // These ids come from lu.cyvanex.spm.retail.R, and title's from androidx.media.R, not the core R
      // used for the guidelines. The inflated layout must carry these same ids.
      id = lu.cyvanex.spm.retail.R.id.icon_dashboard_widget;
      ImageView iconDashboardWidget = rootView.findViewById(id);
      if (iconDashboardWidget == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.separator;
      ConstraintLayout separator = rootView.findViewById(id);
      if (separator == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.sublabel_dashboard_widget;
      TextView sublabelDashboardWidget = rootView.findViewById(id);
      if (sublabelDashboardWidget == null) {
        break missingId;
      }

      id = androidx.media.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new StickyCardviewBinding((ConstraintLayout) rootView, guidelineLeft, guidelineRight,
          iconDashboardWidget, separator, sublabelDashboardWidget, title);
    }
    // getResourceName gives a package:type/entry name for the failed id, which is appended to the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
