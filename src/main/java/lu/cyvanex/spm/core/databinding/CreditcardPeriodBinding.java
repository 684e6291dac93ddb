/*
 * Gives typed access to the views of a credit card period panel. Its ConstraintLayout root holds
 * three section containers, seven guidelines, a period input field, amount, limit and withdrawal
 * texts, a progress bar, a lost-card warning and a skeleton container. The inflate overloads build
 * the panel from its layout resource and pass the root to bind. bind looks up twenty-seven views
 * by id, some from this module's R and some from the retail R, and returns a holder only when
 * every one is found. The first view missing in lookup order ends the call with a
 * NullPointerException that names its id.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.core.utils.UI.DashedUnderlinedTextView;
import lu.cyvanex.spm.core.utils.UI.skeleton.SkeletonConstraintLayout;

public final class CreditcardPeriodBinding implements ViewBinding {
  /**
   * The top-level ConstraintLayout returned by getRoot. Unlike every other field, it is not looked
   * up by id; it is the view that bind received, cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomSeparator;

  @NonNull
  public final DashedUnderlinedTextView cardLostWarningMessage;

  /**
   * A ProgressBar found through the retail R id. It is distinct from creditcardProgress below,
   * which is a ConstraintLayout found through this module's creditcard_progress id; the two names
   * differ only in letter case.
   */
  @NonNull
  public final ProgressBar creditCardProgress;

  @NonNull
  public final ConstraintLayout creditcardPeriodBottomView;

  @NonNull
  public final ConstraintLayout creditcardPeriodMiddleView;

  @NonNull
  public final ConstraintLayout creditcardPeriodTopView;

  @NonNull
  public final ConstraintLayout creditcardProgress;

  @NonNull
  public final TextView creditcardUsedAmount;

  /**
   * The seven Guideline fields are ConstraintLayout positioning helpers, yet bind requires each
   * one to exist just like a visible view.
   */
  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineMiddleHorizontal;

  @NonNull
  public final Guideline guidelineMiddleVertical;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final Guideline guidelineUsedPastHoriz;

  @NonNull
  public final TextView limitLabel;

  @NonNull
  public final TextView limitValue;

  /**
   * Looked up separately from periodTextInput, so the edit field and the TextInputLayout each need
   * their own id in the layout.
   */
  @NonNull
  public final TextInputEditText periodEditText;

  @NonNull
  public final TextInputLayout periodTextInput;

  @NonNull
  public final ConstraintLayout separator;

  /**
   * Typed as the project's SkeletonConstraintLayout. findViewById returns its generic type
   * unchecked, so a view of another class under this id throws ClassCastException at the
   * assignment in bind, not inside the lookup.
   */
  @NonNull
  public final SkeletonConstraintLayout skeletonContainer;

  @NonNull
  public final ConstraintLayout usedForPastPeriodLayout;

  @NonNull
  public final TextView usedPastPeriodAmount;

  @NonNull
  public final TextView usedPastPeriodLabel;

  @NonNull
  public final ConstraintLayout warningLostCardLayout;

  @NonNull
  public final TextView withdrawalLabel;

  @NonNull
  public final TextView withdrawalValue;

  /**
   * Private, so instances come only from bind, which passes every argument after its null check.
   */
  private CreditcardPeriodBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomSeparator,
      @NonNull DashedUnderlinedTextView cardLostWarningMessage,
      @NonNull ProgressBar creditCardProgress, @NonNull ConstraintLayout creditcardPeriodBottomView,
      @NonNull ConstraintLayout creditcardPeriodMiddleView,
      @NonNull ConstraintLayout creditcardPeriodTopView, @NonNull ConstraintLayout creditcardProgress,
      @NonNull TextView creditcardUsedAmount, @NonNull Guideline guidelineBottom,
      @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineMiddleHorizontal,
      @NonNull Guideline guidelineMiddleVertical, @NonNull Guideline guidelineRight,
      @NonNull Guideline guidelineTop, @NonNull Guideline guidelineUsedPastHoriz,
      @NonNull TextView limitLabel, @NonNull TextView limitValue,
      @NonNull TextInputEditText periodEditText, @NonNull TextInputLayout periodTextInput,
      @NonNull ConstraintLayout separator, @NonNull SkeletonConstraintLayout skeletonContainer,
      @NonNull ConstraintLayout usedForPastPeriodLayout, @NonNull TextView usedPastPeriodAmount,
      @NonNull TextView usedPastPeriodLabel, @NonNull ConstraintLayout warningLostCardLayout,
      @NonNull TextView withdrawalLabel, @NonNull TextView withdrawalValue) {
    this.rootView = rootView;
    this.bottomSeparator = bottomSeparator;
    this.cardLostWarningMessage = cardLostWarningMessage;
    this.creditCardProgress = creditCardProgress;
    this.creditcardPeriodBottomView = creditcardPeriodBottomView;
    this.creditcardPeriodMiddleView = creditcardPeriodMiddleView;
    this.creditcardPeriodTopView = creditcardPeriodTopView;
    this.creditcardProgress = creditcardProgress;
    this.creditcardUsedAmount = creditcardUsedAmount;
    this.guidelineBottom = guidelineBottom;
    this.guidelineLeft = guidelineLeft;
    this.guidelineMiddleHorizontal = guidelineMiddleHorizontal;
    this.guidelineMiddleVertical = guidelineMiddleVertical;
    this.guidelineRight = guidelineRight;
    this.guidelineTop = guidelineTop;
    this.guidelineUsedPastHoriz = guidelineUsedPastHoriz;
    this.limitLabel = limitLabel;
    this.limitValue = limitValue;
    this.periodEditText = periodEditText;
    this.periodTextInput = periodTextInput;
    this.separator = separator;
    this.skeletonContainer = skeletonContainer;
    this.usedForPastPeriodLayout = usedForPastPeriodLayout;
    this.usedPastPeriodAmount = usedPastPeriodAmount;
    this.usedPastPeriodLabel = usedPastPeriodLabel;
    this.warningLostCardLayout = warningLostCardLayout;
    this.withdrawalLabel = withdrawalLabel;
    this.withdrawalValue = withdrawalValue;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers get the root without
   * casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout parameters from the layout resource get no
   * container to apply to and the view stays detached.
   */
  @NonNull
  public static CreditcardPeriodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater with attachToRoot false so the root can take layout
   * parameters from it, and the add is done here instead. A true attachToParent with a null parent
   * fails at addView.
   */
  @NonNull
  public static CreditcardPeriodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.creditcard_period, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree contains all twenty-seven ids. The root is cast to
   * ConstraintLayout only at the end, after every lookup has passed.
   */
  @NonNull
  public static CreditcardPeriodBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in alphabetical field order, which decides which id is reported when several
      // are missing. If guideline_top and limitLabel are both absent, the break happens at
      // guideline_top and the message names it.
      id = R.id.bottom_separator;
      ConstraintLayout bottomSeparator = rootView.findViewById(id);
      if (bottomSeparator == null) {
        break missingId;
      }

      id = R.id.card_lost_warning_message;
      DashedUnderlinedTextView cardLostWarningMessage = rootView.findViewById(id);
      if (cardLostWarningMessage == null) {
        break missingId;
      }

      // Several ids here come from lu.cyvanex.spm.retail.R rather than this module's R. The lookup
      // finds whichever descendant carries that integer id.
      id = lu.cyvanex.spm.retail.R.id.creditCardProgress;
      ProgressBar creditCardProgress = rootView.findViewById(id);
      if (creditCardProgress == null) {
        break missingId;
      }

      id = R.id.creditcard_period_bottomView;
      ConstraintLayout creditcardPeriodBottomView = rootView.findViewById(id);
      if (creditcardPeriodBottomView == null) {
        break missingId;
      }

      id = R.id.creditcard_period_middleView;
      ConstraintLayout creditcardPeriodMiddleView = rootView.findViewById(id);
      if (creditcardPeriodMiddleView == null) {
        break missingId;
      }

      id = R.id.creditcard_period_topView;
      ConstraintLayout creditcardPeriodTopView = rootView.findViewById(id);
      if (creditcardPeriodTopView == null) {
        break missingId;
      }

      // This view and creditCardProgress share a name apart from case but come from different R
      // classes and have different types. Swapping their ids would throw ClassCastException at one
      // of the two assignments.
      id = R.id.creditcard_progress;
      ConstraintLayout creditcardProgress = rootView.findViewById(id);
      if (creditcardProgress == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.creditcardUsedAmount;
      TextView creditcardUsedAmount = rootView.findViewById(id);
      if (creditcardUsedAmount == null) {
        break missingId;
      }

      // Guideline lookups, like the rest, break on a null, so a layout edit that removes one
      // guideline makes every bind of this layout throw.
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

      id = R.id.guideline_middle_horizontal;
      Guideline guidelineMiddleHorizontal = rootView.findViewById(id);
      if (guidelineMiddleHorizontal == null) {
        break missingId;
      }

      id = R.id.guideline_middle_vertical;
      Guideline guidelineMiddleVertical = rootView.findViewById(id);
      if (guidelineMiddleVertical == null) {
        break missingId;
      }

      id = R.id.guideline_right;
      Guideline guidelineRight = rootView.findViewById(id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.guideline_top;
      Guideline guidelineTop = rootView.findViewById(id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.guideline_usedPastHoriz;
      Guideline guidelineUsedPastHoriz = rootView.findViewById(id);
      if (guidelineUsedPastHoriz == null) {
        break missingId;
      }

      id = R.id.limitLabel;
      TextView limitLabel = rootView.findViewById(id);
      if (limitLabel == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.limitValue;
      TextView limitValue = rootView.findViewById(id);
      if (limitValue == null) {
        break missingId;
      }

      // The edit field's id comes from the retail R, while its TextInputLayout just below uses
      // this module's R.
      id = lu.cyvanex.spm.retail.R.id.periodEditText;
      TextInputEditText periodEditText = rootView.findViewById(id);
      if (periodEditText == null) {
        break missingId;
      }

      id = R.id.periodTextInput;
      TextInputLayout periodTextInput = rootView.findViewById(id);
      if (periodTextInput == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.separator;
      ConstraintLayout separator = rootView.findViewById(id);
      if (separator == null) {
        break missingId;
      }

      // Found through the retail R id, so the layout must give this container the retail id for
      // the lookup to succeed.
      id = lu.cyvanex.spm.retail.R.id.skeleton_container;
      SkeletonConstraintLayout skeletonContainer = rootView.findViewById(id);
      if (skeletonContainer == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.usedForPastPeriodLayout;
      ConstraintLayout usedForPastPeriodLayout = rootView.findViewById(id);
      if (usedForPastPeriodLayout == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.usedPastPeriodAmount;
      TextView usedPastPeriodAmount = rootView.findViewById(id);
      if (usedPastPeriodAmount == null) {
        break missingId;
      }

      id = R.id.usedPastPeriodLabel;
      TextView usedPastPeriodLabel = rootView.findViewById(id);
      if (usedPastPeriodLabel == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.warning_lost_card_layout;
      ConstraintLayout warningLostCardLayout = rootView.findViewById(id);
      if (warningLostCardLayout == null) {
        break missingId;
      }

      id = R.id.withdrawalLabel;
      TextView withdrawalLabel = rootView.findViewById(id);
      if (withdrawalLabel == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.withdrawalValue;
      TextView withdrawalValue = rootView.findViewById(id);
      if (withdrawalValue == null) {
        break missingId;
      }

      // Casts the root for the rootView field. A root that is not a ConstraintLayout throws
      // ClassCastException here even though every child was found.
      return new CreditcardPeriodBinding((ConstraintLayout) rootView, bottomSeparator,
          cardLostWarningMessage, creditCardProgress, creditcardPeriodBottomView,
          creditcardPeriodMiddleView, creditcardPeriodTopView, creditcardProgress, creditcardUsedAmount,
          guidelineBottom, guidelineLeft, guidelineMiddleHorizontal, guidelineMiddleVertical,
          guidelineRight, guidelineTop, guidelineUsedPastHoriz, limitLabel, limitValue, periodEditText,
          periodTextInput, separator, skeletonContainer, usedForPastPeriodLayout, usedPastPeriodAmount,
          usedPastPeriodLabel, warningLostCardLayout, withdrawalLabel, withdrawalValue);
    }
    // id still holds the value from the failed lookup, and getResourceName turns it into the full
    // package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
