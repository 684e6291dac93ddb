/*
 * Collects the fourteen named views of the private_banker_cardview layout: two arrows, an icon,
 * title and detail text for contact and service, their containers, a separator and two guidelines.
 * The root is a SkeletonConstraintLayout. The inflate overloads build the layout and call bind.
 * bind resolves the views in declaration order, mixing ids from the core R and the retail R, and
 * returns an instance only when every lookup succeeds. Otherwise it throws, naming the first id
 * that returned null. Fields are final, so one instance always reflects the tree it was bound to.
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

public final class PrivateBankerCardviewBinding implements ViewBinding {
  @NonNull
  private final SkeletonConstraintLayout rootView;

  @NonNull
  public final ImageView arrowDashboardWidgetBottom;

  @NonNull
  public final ImageView arrowDashboardWidgetTop;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final ConstraintLayout contactContainer;

  @NonNull
  public final MaterialTextView contactDetail;

  @NonNull
  public final MaterialTextView contactTitle;

  /**
   * Guidelines are ConstraintLayout positioning helpers that draw nothing, yet bind still requires
   * both to exist under these ids.
   */
  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final ImageView iconPrivateBanker;

  @NonNull
  public final TextView privateBankerText;

  @NonNull
  public final ConstraintLayout separator;

  @NonNull
  public final ConstraintLayout serviceContainer;

  @NonNull
  public final TextView serviceDetail;

  @NonNull
  public final TextView serviceTitle;

  /**
   * Takes fifteen views in a fixed order that must match the call in bind, since several arguments
   * share a type and a swap would still compile.
   */
  private PrivateBankerCardviewBinding(@NonNull SkeletonConstraintLayout rootView,
      @NonNull ImageView arrowDashboardWidgetBottom, @NonNull ImageView arrowDashboardWidgetTop,
      @NonNull ConstraintLayout constraintLayout2, @NonNull ConstraintLayout contactContainer,
      @NonNull MaterialTextView contactDetail, @NonNull MaterialTextView contactTitle,
      @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineRight,
      @NonNull ImageView iconPrivateBanker, @NonNull TextView privateBankerText,
      @NonNull ConstraintLayout separator, @NonNull ConstraintLayout serviceContainer,
      @NonNull TextView serviceDetail, @NonNull TextView serviceTitle) {
    this.rootView = rootView;
    this.arrowDashboardWidgetBottom = arrowDashboardWidgetBottom;
    this.arrowDashboardWidgetTop = arrowDashboardWidgetTop;
    this.constraintLayout2 = constraintLayout2;
    this.contactContainer = contactContainer;
    this.contactDetail = contactDetail;
    this.contactTitle = contactTitle;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.iconPrivateBanker = iconPrivateBanker;
    this.privateBankerText = privateBankerText;
    this.separator = separator;
    this.serviceContainer = serviceContainer;
    this.serviceDetail = serviceDetail;
    this.serviceTitle = serviceTitle;
  }

  /**
   * Returns the SkeletonConstraintLayout type directly, so callers get that class without casting.
   */
  @Override
  @NonNull
  public SkeletonConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivateBankerCardviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the card has no parent layout params until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivateBankerCardviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so root is the card itself; when attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.private_banker_cardview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivateBankerCardviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The labelled block routes every failed lookup to the shared throw below, with id left at the
    // value that failed.
    missingId: {
      // This id, and those for contact_container, separator, service_container and service_detail,
      // come from lu.cyvanex.spm.retail.R rather than lu.cyvanex.spm.core.R, so the layout must hold views
      // with those retail id values for these lookups to succeed.
      id = lu.cyvanex.spm.retail.R.id.arrow_dashboard_widget_bottom;
      ImageView arrowDashboardWidgetBottom = rootView.findViewById(id);
      if (arrowDashboardWidgetBottom == null) {
        break missingId;
      }

      id = R.id.arrow_dashboard_widget_top;
      ImageView arrowDashboardWidgetTop = rootView.findViewById(id);
      if (arrowDashboardWidgetTop == null) {
        break missingId;
      }

      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = rootView.findViewById(id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.contact_container;
      ConstraintLayout contactContainer = rootView.findViewById(id);
      if (contactContainer == null) {
        break missingId;
      }

      id = R.id.contact_detail;
      // contact_detail and contact_title are taken as MaterialTextView while the service texts are
      // plain TextView. The assignment from findViewById casts, so the layout's classes must match
      // these types or a ClassCastException follows.
      MaterialTextView contactDetail = rootView.findViewById(id);
      if (contactDetail == null) {
        break missingId;
      }

      id = R.id.contact_title;
      MaterialTextView contactTitle = rootView.findViewById(id);
      if (contactTitle == null) {
        break missingId;
      }

      id = R.id.guideline_left;
      // Guidelines are fetched like any view. Removing one from the layout makes bind throw even
      // though nothing is drawn for it.
      Guideline guidelineLeft = rootView.findViewById(id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guideline_right;
      Guideline guidelineRight = rootView.findViewById(id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.icon_private_banker;
      ImageView iconPrivateBanker = rootView.findViewById(id);
      if (iconPrivateBanker == null) {
        break missingId;
      }

      id = R.id.private_banker_text;
      TextView privateBankerText = rootView.findViewById(id);
      if (privateBankerText == null) {
        break missingId;
      }

      // separator is typed as a ConstraintLayout, so the layout element with this id must be that
      // class or a subclass.
      id = lu.cyvanex.spm.retail.R.id.separator;
      ConstraintLayout separator = rootView.findViewById(id);
      if (separator == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.service_container;
      ConstraintLayout serviceContainer = rootView.findViewById(id);
      if (serviceContainer == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.service_detail;
      TextView serviceDetail = rootView.findViewById(id);
      if (serviceDetail == null) {
        break missingId;
      }

      id = R.id.service_title;
      TextView serviceTitle = rootView.findViewById(id);
      if (serviceTitle == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout's root element is a SkeletonConstraintLayout.
      return new PrivateBankerCardviewBinding((SkeletonConstraintLayout) rootView,
          arrowDashboardWidgetBottom, arrowDashboardWidgetTop, constraintLayout2, contactContainer,
          contactDetail, contactTitle, guidelineLeft, guidelineRight, iconPrivateBanker,
          privateBankerText, separator, serviceContainer, serviceDetail, serviceTitle);
    }
    // The message uses the name of whichever id last failed, core or retail, resolved through the
    // root view's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
