/*
 * Gives typed access to the views of the credit_card_carousel_cardview_xpv layout: a card with a
 * progress bar, an amount text, a RecyclerView and a no-movements text. The inflate overloads
 * create the tree and delegate to bind. bind checks its fifteen child ids in a fixed order and
 * builds the binding only when all are found. Otherwise it throws a NullPointerException naming
 * the first id that is absent.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.core.utils.UI.skeleton.SkeletonConstraintLayout;

public final class CreditCardCarouselCardviewXpvBinding implements ViewBinding {
  /**
   * Same object as the view given to bind; getRoot returns it typed as SkeletonConstraintLayout.
   */
  @NonNull
  private final SkeletonConstraintLayout rootView;

  @NonNull
  public final ImageView arrowDashboardWidget;

  @NonNull
  public final ProgressBar availableCreditcardProgress;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineCenter;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineLeftNarrow;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final Guideline guidelineRightNarrow;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final ImageView iconCreditcard;

  /**
   * Exposed as found. This class sets no adapter or layout manager on it, so the caller must
   * supply both before the list can show rows.
   */
  @NonNull
  public final RecyclerView recyclerviewAmount;

  @NonNull
  public final TextView textViewNoMovements;

  /**
   * Typed as ConstraintLayout here, so the view with id title_account in this layout must be a
   * ConstraintLayout, or bind fails with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout titleAccount;

  @NonNull
  public final TextView usedAmount;

  /**
   * Called only from bind, with every view already checked as non-null. The parameter order must
   * match that call.
   */
  private CreditCardCarouselCardviewXpvBinding(@NonNull SkeletonConstraintLayout rootView,
      @NonNull ImageView arrowDashboardWidget, @NonNull ProgressBar availableCreditcardProgress,
      @NonNull ConstraintLayout constraintLayout, @NonNull Guideline guidelineBottom,
      @NonNull Guideline guidelineCenter, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineLeftNarrow, @NonNull Guideline guidelineRight,
      @NonNull Guideline guidelineRightNarrow, @NonNull Guideline guidelineTop,
      @NonNull ImageView iconCreditcard, @NonNull RecyclerView recyclerviewAmount,
      @NonNull TextView textViewNoMovements, @NonNull ConstraintLayout titleAccount,
      @NonNull TextView usedAmount) {
    this.rootView = rootView;
    this.arrowDashboardWidget = arrowDashboardWidget;
    this.availableCreditcardProgress = availableCreditcardProgress;
    this.constraintLayout = constraintLayout;
    this.guidelineBottom = guidelineBottom;
    this.guidelineCenter = guidelineCenter;
    this.guidelineLeft = guidelineLeft;
    this.guidelineLeftNarrow = guidelineLeftNarrow;
    this.guidelineRight = guidelineRight;
    this.guidelineRightNarrow = guidelineRightNarrow;
    this.guidelineTop = guidelineTop;
    this.iconCreditcard = iconCreditcard;
    this.recyclerviewAmount = recyclerviewAmount;
    this.textViewNoMovements = textViewNoMovements;
    this.titleAccount = titleAccount;
    this.usedAmount = usedAmount;
  }

  @Override
  @NonNull
  public SkeletonConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreditCardCarouselCardviewXpvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreditCardCarouselCardviewXpvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the inflated root, not the parent, is what gets bound.
    // Attachment follows below only when it is asked for.
    View root = inflater.inflate(R.layout.credit_card_carousel_cardview_xpv, parent, false);
    // attachToParent true with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves ids from two R classes: constraintLayout and the guidelines from this module's R, and
   * all other children from the retail R.
   */
  @NonNull
  public static CreditCardCarouselCardviewXpvBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = lu.cyvanex.spm.retail.R.id.arrow_dashboard_widget;
      ImageView arrowDashboardWidget = rootView.findViewById(id);
      if (arrowDashboardWidget == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.available_creditcard_progress;
      ProgressBar availableCreditcardProgress = rootView.findViewById(id);
      if (availableCreditcardProgress == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = rootView.findViewById(id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.guideline_bottom;
      Guideline guidelineBottom = rootView.findViewById(id);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = R.id.guideline_center;
      Guideline guidelineCenter = rootView.findViewById(id);
      if (guidelineCenter == null) {
        break missingId;
      }

      id = R.id.guideline_left;
      Guideline guidelineLeft = rootView.findViewById(id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guideline_left_narrow;
      Guideline guidelineLeftNarrow = rootView.findViewById(id);
      if (guidelineLeftNarrow == null) {
        break missingId;
      }

      id = R.id.guideline_right;
      Guideline guidelineRight = rootView.findViewById(id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.guideline_right_narrow;
      Guideline guidelineRightNarrow = rootView.findViewById(id);
      if (guidelineRightNarrow == null) {
        break missingId;
      }

      id = R.id.guideline_top;
      Guideline guidelineTop = rootView.findViewById(id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.icon_creditcard;
      ImageView iconCreditcard = rootView.findViewById(id);
      if (iconCreditcard == null) {
        break missingId;
      }

      // A lookup under an id that belongs to a different view class fails with a
      // ClassCastException at this assignment rather than returning null.
      id = lu.cyvanex.spm.retail.R.id.recyclerviewAmount;
      RecyclerView recyclerviewAmount = rootView.findViewById(id);
      if (recyclerviewAmount == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.textViewNoMovements;
      TextView textViewNoMovements = rootView.findViewById(id);
      if (textViewNoMovements == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.title_account;
      ConstraintLayout titleAccount = rootView.findViewById(id);
      if (titleAccount == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.used_amount;
      TextView usedAmount = rootView.findViewById(id);
      if (usedAmount == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed. The root cast throws a ClassCastException
      // if the view is not a SkeletonConstraintLayout.
      return new CreditCardCarouselCardviewXpvBinding((SkeletonConstraintLayout) rootView,
          arrowDashboardWidget, availableCreditcardProgress, constraintLayout, guidelineBottom,
          guidelineCenter, guidelineLeft, guidelineLeftNarrow, guidelineRight, guidelineRightNarrow,
          guidelineTop, iconCreditcard, recyclerviewAmount, textViewNoMovements, titleAccount,
          usedAmount);
    }
    // For example, if guideline_top is the only absent view, the first nine lookups succeed and id
    // holds guideline_top's id, whose full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
