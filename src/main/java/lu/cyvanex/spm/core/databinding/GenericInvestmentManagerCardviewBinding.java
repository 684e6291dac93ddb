/*
 * Binds the investment manager card layout, whose root is a SkeletonConstraintLayout, to typed
 * fields for its arrow and icon images, two text views, two nested ConstraintLayouts and two
 * guidelines. The inflate overloads build the view tree and delegate to bind. bind checks each
 * required child by id in field order and stops at the first one that is absent.
 * investManagerClickContainer and getRoot return the same root object. The lookups mix ids from
 * the module's R and from lu.cyvanex.spm.retail.R, so the layout must agree with both classes.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.core.utils.UI.skeleton.SkeletonConstraintLayout;

public final class GenericInvestmentManagerCardviewBinding implements ViewBinding {
  @NonNull
  private final SkeletonConstraintLayout rootView;

  @NonNull
  public final ImageView arrowInvestMangerWidget;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final ImageView iconInvestManagerWidget;

  /**
   * Not a child view: bind fills this with the cast root, so it is identical to rootView, and a
   * click listener here covers the whole card.
   */
  @NonNull
  public final SkeletonConstraintLayout investManagerClickContainer;

  @NonNull
  public final MaterialTextView sublabelInvestManagerWidget;

  @NonNull
  public final MaterialTextView titleInvestManager;

  private GenericInvestmentManagerCardviewBinding(@NonNull SkeletonConstraintLayout rootView,
      @NonNull ImageView arrowInvestMangerWidget, @NonNull ConstraintLayout constraintLayout,
      @NonNull ConstraintLayout constraintLayout2, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineRight, @NonNull ImageView iconInvestManagerWidget,
      @NonNull SkeletonConstraintLayout investManagerClickContainer,
      @NonNull MaterialTextView sublabelInvestManagerWidget,
      @NonNull MaterialTextView titleInvestManager) {
    this.rootView = rootView;
    this.arrowInvestMangerWidget = arrowInvestMangerWidget;
    this.constraintLayout = constraintLayout;
    this.constraintLayout2 = constraintLayout2;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.iconInvestManagerWidget = iconInvestManagerWidget;
    this.investManagerClickContainer = investManagerClickContainer;
    this.sublabelInvestManagerWidget = sublabelInvestManagerWidget;
    this.titleInvestManager = titleInvestManager;
  }

  @Override
  @NonNull
  public SkeletonConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GenericInvestmentManagerCardviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenericInvestmentManagerCardviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps parent as a source of layout params only. Attachment happens through
    // addView, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.generic_investment_manager_cardview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenericInvestmentManagerCardviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is overwritten before each lookup, so on a break it still holds the id that failed. For
    // example, if both constraintLayout2 and guidelineLeft were missing, constraintLayout2 is
    // reported because its check comes first.
    missingId: {
      id = R.id.arrow_invest_manger_widget;
      ImageView arrowInvestMangerWidget = rootView.findViewById(id);
      if (arrowInvestMangerWidget == null) {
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

      // This lookup and the two after it use ids from lu.cyvanex.spm.retail.R rather than the module's
      // R. The layout must carry views with those id values.
      id = lu.cyvanex.spm.retail.R.id.icon_invest_manager_widget;
      ImageView iconInvestManagerWidget = rootView.findViewById(id);
      if (iconInvestManagerWidget == null) {
        break missingId;
      }

      // There is no lookup or null check here. If the root is not a SkeletonConstraintLayout, this
      // cast throws ClassCastException instead of the missing-view exception.
      SkeletonConstraintLayout investManagerClickContainer = (SkeletonConstraintLayout) rootView;

      id = lu.cyvanex.spm.retail.R.id.sublabel_invest_manager_widget;
      MaterialTextView sublabelInvestManagerWidget = rootView.findViewById(id);
      if (sublabelInvestManagerWidget == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.title_invest_manager;
      MaterialTextView titleInvestManager = rootView.findViewById(id);
      if (titleInvestManager == null) {
        break missingId;
      }

      // Casts the root a second time; the result is the same object as
      // investManagerClickContainer.
      return new GenericInvestmentManagerCardviewBinding((SkeletonConstraintLayout) rootView,
          arrowInvestMangerWidget, constraintLayout, constraintLayout2, guidelineLeft,
          guidelineRight, iconInvestManagerWidget, investManagerClickContainer,
          sublabelInvestManagerWidget, titleInvestManager);
    }
    // Converts the failed id into its full resource name for the message. Resources can throw
    // NotFoundException here if the id is unknown to them.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
