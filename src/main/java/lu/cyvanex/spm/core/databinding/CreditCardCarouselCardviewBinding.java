/*
 * Gives typed access to the views of the credit_card_carousel_cardview layout. Both inflate
 * overloads build the view tree and pass it to bind. bind looks up each required child by id and
 * hands them to the private constructor only once every lookup has succeeded. Each view is kept in
 * a public final field that is set once and never reassigned, so a binding instance refers to
 * exactly one tree. The first lookup that returns null makes bind throw a NullPointerException
 * naming that resource, so a partly filled binding is never returned.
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
import androidx.viewbinding.ViewBinding;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.core.utils.UI.DashedUnderlinedTextView;
import lu.cyvanex.spm.core.utils.UI.skeleton.SkeletonConstraintLayout;

public final class CreditCardCarouselCardviewBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; it is the same view that was passed to bind, cast
   * only after every child lookup has succeeded.
   */
  @NonNull
  private final SkeletonConstraintLayout rootView;

  @NonNull
  public final ImageView arrowDashboardWidget;

  @NonNull
  public final ProgressBar availableCreditcardProgress;

  @NonNull
  public final ConstraintLayout cardActivateLayout;

  @NonNull
  public final ConstraintLayout cardBlockedLayout;

  @NonNull
  public final ConstraintLayout cardDefaultLayout;

  /**
   * Unlike most children, its id comes from this module's R rather than the retail R. The same
   * holds for the seven guidelines, textCardBlocked and verticalSeparator.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ConstraintLayout creditcardBlockedBottomButton;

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
  public final TextView ibanAccount;

  @NonNull
  public final ImageView iconAccount;

  @NonNull
  public final ImageView iconMasked;

  @NonNull
  public final DashedUnderlinedTextView linkButton;

  @NonNull
  public final TextView maxAmount;

  @NonNull
  public final TextView textCardBlocked;

  @NonNull
  public final TextView titleAccount;

  @NonNull
  public final TextView usedAmount;

  @NonNull
  public final ConstraintLayout verticalSeparator;

  @NonNull
  public final DashedUnderlinedTextView viewCardDetailsButton;

  /**
   * Private, so instances come only from bind, which passes every argument after checking that it
   * is non-null. The argument order in that call must match this parameter list, because several
   * parameters share a type and a swap would still compile.
   */
  private CreditCardCarouselCardviewBinding(@NonNull SkeletonConstraintLayout rootView,
      @NonNull ImageView arrowDashboardWidget, @NonNull ProgressBar availableCreditcardProgress,
      @NonNull ConstraintLayout cardActivateLayout, @NonNull ConstraintLayout cardBlockedLayout,
      @NonNull ConstraintLayout cardDefaultLayout, @NonNull ConstraintLayout constraintLayout,
      @NonNull ConstraintLayout creditcardBlockedBottomButton, @NonNull Guideline guidelineBottom,
      @NonNull Guideline guidelineCenter, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineLeftNarrow, @NonNull Guideline guidelineRight,
      @NonNull Guideline guidelineRightNarrow, @NonNull Guideline guidelineTop,
      @NonNull TextView ibanAccount, @NonNull ImageView iconAccount, @NonNull ImageView iconMasked,
      @NonNull DashedUnderlinedTextView linkButton, @NonNull TextView maxAmount,
      @NonNull TextView textCardBlocked, @NonNull TextView titleAccount,
      @NonNull TextView usedAmount, @NonNull ConstraintLayout verticalSeparator,
      @NonNull DashedUnderlinedTextView viewCardDetailsButton) {
    this.rootView = rootView;
    this.arrowDashboardWidget = arrowDashboardWidget;
    this.availableCreditcardProgress = availableCreditcardProgress;
    this.cardActivateLayout = cardActivateLayout;
    this.cardBlockedLayout = cardBlockedLayout;
    this.cardDefaultLayout = cardDefaultLayout;
    this.constraintLayout = constraintLayout;
    this.creditcardBlockedBottomButton = creditcardBlockedBottomButton;
    this.guidelineBottom = guidelineBottom;
    this.guidelineCenter = guidelineCenter;
    this.guidelineLeft = guidelineLeft;
    this.guidelineLeftNarrow = guidelineLeftNarrow;
    this.guidelineRight = guidelineRight;
    this.guidelineRightNarrow = guidelineRightNarrow;
    this.guidelineTop = guidelineTop;
    this.ibanAccount = ibanAccount;
    this.iconAccount = iconAccount;
    this.iconMasked = iconMasked;
    this.linkButton = linkButton;
    this.maxAmount = maxAmount;
    this.textCardBlocked = textCardBlocked;
    this.titleAccount = titleAccount;
    this.usedAmount = usedAmount;
    this.verticalSeparator = verticalSeparator;
    this.viewCardDetailsButton = viewCardDetailsButton;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower SkeletonConstraintLayout type, so callers can
   * use the root without casting.
   */
  @Override
  @NonNull
  public SkeletonConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached to
   * nothing until the caller adds it.
   */
  @NonNull
  public static CreditCardCarouselCardviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreditCardCarouselCardviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes LayoutInflater return the inflated root rather than the parent, while
    // parent, when given, still supplies the layout params. Attaching is then done by hand below.
    View root = inflater.inflate(R.layout.credit_card_carousel_cardview, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also accepts a tree inflated elsewhere, for example a view reused by an adapter. findViewById
   * searches rootView and all its descendants, so each id may sit at any depth.
   */
  @NonNull
  public static CreditCardCarouselCardviewBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // Ids come from two resource classes, lu.cyvanex.spm.retail.R and this module's R, and each must
      // resolve inside the inflated tree. The order of these checks decides which id is named when
      // several views are missing.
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

      id = lu.cyvanex.spm.retail.R.id.card_activate_layout;
      ConstraintLayout cardActivateLayout = rootView.findViewById(id);
      if (cardActivateLayout == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.card_blocked_layout;
      ConstraintLayout cardBlockedLayout = rootView.findViewById(id);
      if (cardBlockedLayout == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.card_default_layout;
      ConstraintLayout cardDefaultLayout = rootView.findViewById(id);
      if (cardDefaultLayout == null) {
        break missingId;
      }

      // A view declared with a different class under any of these ids fails at the assignment with
      // a ClassCastException, because findViewById's generic return is cast to the declared type.
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = rootView.findViewById(id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.creditcard_blocked_bottom_button;
      ConstraintLayout creditcardBlockedBottomButton = rootView.findViewById(id);
      if (creditcardBlockedBottomButton == null) {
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

      id = lu.cyvanex.spm.retail.R.id.iban_account;
      TextView ibanAccount = rootView.findViewById(id);
      if (ibanAccount == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.icon_account;
      ImageView iconAccount = rootView.findViewById(id);
      if (iconAccount == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.icon_masked;
      ImageView iconMasked = rootView.findViewById(id);
      if (iconMasked == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.link_button;
      DashedUnderlinedTextView linkButton = rootView.findViewById(id);
      if (linkButton == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.max_amount;
      TextView maxAmount = rootView.findViewById(id);
      if (maxAmount == null) {
        break missingId;
      }

      id = R.id.text_card_blocked;
      TextView textCardBlocked = rootView.findViewById(id);
      if (textCardBlocked == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.title_account;
      TextView titleAccount = rootView.findViewById(id);
      if (titleAccount == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.used_amount;
      TextView usedAmount = rootView.findViewById(id);
      if (usedAmount == null) {
        break missingId;
      }

      id = R.id.vertical_separator;
      ConstraintLayout verticalSeparator = rootView.findViewById(id);
      if (verticalSeparator == null) {
        break missingId;
      }

      // This is the last of the 24 lookups. Only if it passes does control reach the constructor
      // call below.
      id = lu.cyvanex.spm.retail.R.id.view_card_details_button;
      DashedUnderlinedTextView viewCardDetailsButton = rootView.findViewById(id);
      if (viewCardDetailsButton == null) {
        break missingId;
      }

      // The root cast runs after all children have been found. It throws a ClassCastException if
      // the root view is not a SkeletonConstraintLayout, even when every child is present.
      return new CreditCardCarouselCardviewBinding((SkeletonConstraintLayout) rootView,
          arrowDashboardWidget, availableCreditcardProgress, cardActivateLayout, cardBlockedLayout,
          cardDefaultLayout, constraintLayout, creditcardBlockedBottomButton, guidelineBottom,
          guidelineCenter, guidelineLeft, guidelineLeftNarrow, guidelineRight, guidelineRightNarrow,
          guidelineTop, ibanAccount, iconAccount, iconMasked, linkButton, maxAmount,
          textCardBlocked, titleAccount, usedAmount, verticalSeparator, viewCardDetailsButton);
    }
    // id still holds the value set just before the failed lookup. For example, if only icon_masked
    // is absent, lookups one to sixteen succeed, id holds icon_masked's id, and getResourceName
    // turns it into the package:id/icon_masked form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
