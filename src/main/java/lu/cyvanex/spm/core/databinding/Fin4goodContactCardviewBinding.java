/*
 * Holds typed references to the twelve identified children of the fin4good_contact_cardview
 * layout, whose root must be a ConstraintLayout: the contact_description and first_number_* text
 * views, two titles, three Guidelines, two icons and a plain View. As in the other bindings,
 * inflate hands the tree to bind. bind resolves each ID in order, throws on the first missing one,
 * and otherwise passes all twelve views to the private constructor. The fields are final, so one
 * binding stays tied to the single tree it was built from.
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

public final class Fin4goodContactCardviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a plain TextView while the other text fields are MaterialTextView.
   * MaterialTextView extends TextView, so the layout may use either class for contact_description.
   */
  @NonNull
  public final TextView contactDescription;

  @NonNull
  public final MaterialTextView firstNumberDesc;

  @NonNull
  public final MaterialTextView firstNumberTitle;

  @NonNull
  public final MaterialTextView firstNumberValue;

  /**
   * A Guideline is a ConstraintLayout helper that draws nothing. Holding a reference lets code
   * reposition it, for example with setGuidelinePercent.
   */
  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineLeftTitle;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final ImageView iconDashboardWidget;

  @NonNull
  public final ImageView iconDashboardWidgetPhone;

  /**
   * Any view class under R.id.line fills this slot, because bind applies no cast to it.
   */
  @NonNull
  public final View line;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final MaterialTextView titlePhone;

  /**
   * Private. Only bind calls it, after confirming that all twelve views are non-null.
   */
  private Fin4goodContactCardviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView contactDescription, @NonNull MaterialTextView firstNumberDesc,
      @NonNull MaterialTextView firstNumberTitle, @NonNull MaterialTextView firstNumberValue,
      @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineLeftTitle,
      @NonNull Guideline guidelineRight, @NonNull ImageView iconDashboardWidget,
      @NonNull ImageView iconDashboardWidgetPhone, @NonNull View line,
      @NonNull MaterialTextView title, @NonNull MaterialTextView titlePhone) {
    this.rootView = rootView;
    this.contactDescription = contactDescription;
    this.firstNumberDesc = firstNumberDesc;
    this.firstNumberTitle = firstNumberTitle;
    this.firstNumberValue = firstNumberValue;
    this.guidelineLeft = guidelineLeft;
    this.guidelineLeftTitle = guidelineLeftTitle;
    this.guidelineRight = guidelineRight;
    this.iconDashboardWidget = iconDashboardWidget;
    this.iconDashboardWidgetPhone = iconDashboardWidgetPhone;
    this.line = line;
    this.title = title;
    this.titlePhone = titlePhone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout root with its concrete type, which is the tree all twelve
    // fields live in.
    return rootView;
  }

  @NonNull
  public static Fin4goodContactCardviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Fin4goodContactCardviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root fitting layout params, but attaching is left to the addView step
    // below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fin4good_contact_cardview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Fin4goodContactCardviewBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // IDs here come from three R classes: this module's R, lu.cyvanex.spm.retail.R and
    // androidx.media.R. Each lookup matches only if the layout's view carries that exact integer
    // ID.
    missingId: {
      // Read from lu.cyvanex.spm.retail.R, not this module's R. The same holds for first_number_value
      // and icon_dashboard_widget below.
      id = lu.cyvanex.spm.retail.R.id.contact_description;
      TextView contactDescription = (TextView) rootView.findViewById(id);
      if (contactDescription == null) {
        break missingId;
      }

      id = R.id.first_number_desc;
      MaterialTextView firstNumberDesc = (MaterialTextView) rootView.findViewById(id);
      if (firstNumberDesc == null) {
        break missingId;
      }

      id = R.id.first_number_title;
      MaterialTextView firstNumberTitle = (MaterialTextView) rootView.findViewById(id);
      if (firstNumberTitle == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.first_number_value;
      MaterialTextView firstNumberValue = (MaterialTextView) rootView.findViewById(id);
      if (firstNumberValue == null) {
        break missingId;
      }

      id = R.id.guideline_left;
      Guideline guidelineLeft = (Guideline) rootView.findViewById(id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guideline_left_title;
      Guideline guidelineLeftTitle = (Guideline) rootView.findViewById(id);
      if (guidelineLeftTitle == null) {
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

      id = R.id.icon_dashboard_widget_phone;
      ImageView iconDashboardWidgetPhone = (ImageView) rootView.findViewById(id);
      if (iconDashboardWidgetPhone == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      // Cast to MaterialTextView even though the ID constant comes from a media library's R. A
      // view of another class under that ID fails with a ClassCastException, not with the
      // missing-view error.
      id = androidx.media.R.id.title;
      MaterialTextView title = (MaterialTextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_phone;
      MaterialTextView titlePhone = (MaterialTextView) rootView.findViewById(id);
      if (titlePhone == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only after every lookup passes. A wrong root type
      // surfaces here, after all child checks.
      return new Fin4goodContactCardviewBinding((ConstraintLayout) rootView, contactDescription,
          firstNumberDesc, firstNumberTitle, firstNumberValue, guidelineLeft, guidelineLeftTitle,
          guidelineRight, iconDashboardWidget, iconDashboardWidgetPhone, line, title, titlePhone);
    }
    // Example: if title_phone is the only missing view, all eleven earlier lookups pass, the last
    // one breaks, and the message names title_phone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
