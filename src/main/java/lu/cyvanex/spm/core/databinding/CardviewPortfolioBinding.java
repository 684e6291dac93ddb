/*
 * Binds the portfolio card layout, whose root is a SkeletonConstraintLayout, and exposes its
 * thirteen child views as public final fields so callers need no further lookups. Both inflate
 * overloads end in bind, which finds every child by ID and hands them all to the private
 * constructor. bind can also be called directly on a tree that was inflated elsewhere. A missing
 * child stops the binding with a NullPointerException naming the first absent ID, so any instance
 * that is returned has every field set.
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

/**
 * Instances come only from bind, because the constructor is private; each one holds references
 * into a single inflated tree and does no lookups after it is built.
 */
public final class CardviewPortfolioBinding implements ViewBinding {
  @NonNull
  private final SkeletonConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout buttonPerformanceView;

  @NonNull
  public final ConstraintLayout buttonPortfolioView;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final ImageView icIconCardview;

  @NonNull
  public final ImageView icPerformance;

  @NonNull
  public final ConstraintLayout ligne1;

  @NonNull
  public final ConstraintLayout ligne2;

  @NonNull
  public final ConstraintLayout ligne3;

  @NonNull
  public final TextView textPerformance;

  @NonNull
  public final TextView textTotal;

  @NonNull
  public final TextView titleCardview;

  private CardviewPortfolioBinding(@NonNull SkeletonConstraintLayout rootView,
      @NonNull ConstraintLayout buttonPerformanceView,
      @NonNull ConstraintLayout buttonPortfolioView, @NonNull ConstraintLayout constraintLayout2,
      @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineRight,
      @NonNull ImageView icIconCardview, @NonNull ImageView icPerformance,
      @NonNull ConstraintLayout ligne1, @NonNull ConstraintLayout ligne2,
      @NonNull ConstraintLayout ligne3, @NonNull TextView textPerformance,
      @NonNull TextView textTotal, @NonNull TextView titleCardview) {
    this.rootView = rootView;
    this.buttonPerformanceView = buttonPerformanceView;
    this.buttonPortfolioView = buttonPortfolioView;
    this.constraintLayout2 = constraintLayout2;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.icIconCardview = icIconCardview;
    this.icPerformance = icPerformance;
    this.ligne1 = ligne1;
    this.ligne2 = ligne2;
    this.ligne3 = ligne3;
    this.textPerformance = textPerformance;
    this.textTotal = textTotal;
    this.titleCardview = titleCardview;
  }

  @Override
  @NonNull
  public SkeletonConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardviewPortfolioBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no LayoutParams from a container and is not
    // attached; the caller must add getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardviewPortfolioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false here, even when attachToParent is true. With true it would
    // return the parent instead of the layout root, and bind would then search and cast the wrong
    // view. Passing parent still lets the inflater build LayoutParams for the root.
    View root = inflater.inflate(R.layout.cardview_portfolio, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing child still throws even though the root has already
    // been added to parent.
    return bind(root);
  }

  @NonNull
  public static CardviewPortfolioBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its ID so it can be reported.
    int id;
    missingId: {
      // id is set before each lookup so that a break leaves it holding the ID that failed. Lookups
      // run in field order and stop at the first miss, so each call reports only one missing view.
      id = lu.cyvanex.spm.retail.R.id.button_performance_view;
      // These ID constants come from both the retail and the core R classes. Each one must match
      // the ID used in the inflated layout, or the lookup returns null and bind throws.
      ConstraintLayout buttonPerformanceView = rootView.findViewById(lu.cyvanex.spm.retail.R.id.button_performance_view);
      if (buttonPerformanceView == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.button_portfolio_view;
      ConstraintLayout buttonPortfolioView = rootView.findViewById(lu.cyvanex.spm.retail.R.id.button_portfolio_view);
      if (buttonPortfolioView == null) {
        break missingId;
      }

      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = rootView.findViewById(R.id.constraintLayout2);
      if (constraintLayout2 == null) {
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

      id = lu.cyvanex.spm.retail.R.id.ic_icon_cardview;
      ImageView icIconCardview = rootView.findViewById(lu.cyvanex.spm.retail.R.id.ic_icon_cardview);
      if (icIconCardview == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.ic_performance;
      ImageView icPerformance = rootView.findViewById(lu.cyvanex.spm.retail.R.id.ic_performance);
      if (icPerformance == null) {
        break missingId;
      }

      id = R.id.ligne_1;
      ConstraintLayout ligne1 = rootView.findViewById(R.id.ligne_1);
      if (ligne1 == null) {
        break missingId;
      }

      id = R.id.ligne_2;
      ConstraintLayout ligne2 = rootView.findViewById(R.id.ligne_2);
      if (ligne2 == null) {
        break missingId;
      }

      id = R.id.ligne_3;
      ConstraintLayout ligne3 = rootView.findViewById(R.id.ligne_3);
      if (ligne3 == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.text_performance;
      TextView textPerformance = rootView.findViewById(lu.cyvanex.spm.retail.R.id.text_performance);
      if (textPerformance == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.text_total;
      TextView textTotal = rootView.findViewById(lu.cyvanex.spm.retail.R.id.text_total);
      if (textTotal == null) {
        break missingId;
      }

      id = R.id.title_cardview;
      TextView titleCardview = rootView.findViewById(R.id.title_cardview);
      if (titleCardview == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups returned non-null views.
      return new CardviewPortfolioBinding((SkeletonConstraintLayout) rootView,
          buttonPerformanceView, buttonPortfolioView, constraintLayout2, guidelineLeft,
          guidelineRight, icIconCardview, icPerformance, ligne1, ligne2, ligne3, textPerformance,
          textTotal, titleCardview);
    }
    // Example: if ligne_2 is absent, id holds R.id.ligne_2 here, getResourceName returns a name of
    // the form "<package>:id/ligne_2", and the message ends with that name. If Resources does not
    // know the id, getResourceName throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
