/*
 * Binds a variant of the account carousel card. inflate builds
 * R.layout.account_carousel_cardview_xpv, and bind pulls eleven child views out of it, including a
 * RecyclerView and a no-movements TextView, before handing them to the private constructor.
 * Compared with the plain card, the amount is a MaterialTextView, the title_account id must
 * resolve to a ConstraintLayout, and an icon_creditcard image takes the place of the iban and
 * account icon views. Any missing id stops bind with a NullPointerException naming the first one
 * absent, so an instance exists only with all fields set.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.core.utils.UI.skeleton.SkeletonConstraintLayout;

public final class AccountCarouselCardviewXpvBinding implements ViewBinding {
  /**
   * The card root. bind casts it to SkeletonConstraintLayout, so a layout whose root is another
   * class fails with ClassCastException.
   */
  @NonNull
  private final SkeletonConstraintLayout rootView;

  @NonNull
  public final MaterialTextView amountAccount;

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
  public final Guideline guidelineTop;

  @NonNull
  public final ImageView iconCreditcard;

  /**
   * Only located here: bind sets no adapter or layout manager on it, so those must be supplied by
   * whoever uses the binding.
   */
  @NonNull
  public final RecyclerView recyclerviewAmount;

  @NonNull
  public final TextView textViewNoMovements;

  /**
   * Same id name as the plain card's title_account but typed as ConstraintLayout, so the two
   * layouts must hold different view types under that id.
   */
  @NonNull
  public final ConstraintLayout titleAccount;

  /**
   * Only stores the references; non-null values are guaranteed by the checks in bind, which is its
   * only caller.
   */
  private AccountCarouselCardviewXpvBinding(@NonNull SkeletonConstraintLayout rootView,
      @NonNull MaterialTextView amountAccount, @NonNull ImageView arrowDashboardWidget,
      @NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2,
      @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineRight,
      @NonNull Guideline guidelineTop, @NonNull ImageView iconCreditcard,
      @NonNull RecyclerView recyclerviewAmount, @NonNull TextView textViewNoMovements,
      @NonNull ConstraintLayout titleAccount) {
    this.rootView = rootView;
    this.amountAccount = amountAccount;
    this.arrowDashboardWidget = arrowDashboardWidget;
    this.constraintLayout = constraintLayout;
    this.constraintLayout2 = constraintLayout2;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.guidelineTop = guidelineTop;
    this.iconCreditcard = iconCreditcard;
    this.recyclerviewAmount = recyclerviewAmount;
    this.textViewNoMovements = textViewNoMovements;
    this.titleAccount = titleAccount;
  }

  @Override
  @NonNull
  public SkeletonConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountCarouselCardviewXpvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountCarouselCardviewXpvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching returns the card root itself, which is what bind
    // expects, while still giving the root LayoutParams suited to parent.
    View root = inflater.inflate(R.layout.account_carousel_cardview_xpv, parent, false);
    // When attachToParent is true, parent receives the view through addView, so it must be
    // non-null in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order, and the first failure ends the method, so later ids are never
   * checked once one is missing.
   */
  @NonNull
  public static AccountCarouselCardviewXpvBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = lu.cyvanex.spm.retail.R.id.amount_account;
      // MaterialTextView rather than TextView: a plain TextView under amount_account makes this
      // assignment throw ClassCastException.
      MaterialTextView amountAccount = rootView.findViewById(lu.cyvanex.spm.retail.R.id.amount_account);
      if (amountAccount == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.arrow_dashboard_widget;
      ImageView arrowDashboardWidget = rootView.findViewById(lu.cyvanex.spm.retail.R.id.arrow_dashboard_widget);
      if (arrowDashboardWidget == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = rootView.findViewById(R.id.constraintLayout);
      if (constraintLayout == null) {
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

      id = R.id.guideline_top;
      Guideline guidelineTop = rootView.findViewById(R.id.guideline_top);
      if (guidelineTop == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.icon_creditcard;
      ImageView iconCreditcard = rootView.findViewById(lu.cyvanex.spm.retail.R.id.icon_creditcard);
      if (iconCreditcard == null) {
        break missingId;
      }

      // recyclerviewAmount and textViewNoMovements are looked up from lu.cyvanex.spm.retail.R, like
      // the account ids above.
      id = lu.cyvanex.spm.retail.R.id.recyclerviewAmount;
      RecyclerView recyclerviewAmount = rootView.findViewById(lu.cyvanex.spm.retail.R.id.recyclerviewAmount);
      if (recyclerviewAmount == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.textViewNoMovements;
      TextView textViewNoMovements = rootView.findViewById(lu.cyvanex.spm.retail.R.id.textViewNoMovements);
      if (textViewNoMovements == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.title_account;
      // Succeeds only if the view under title_account is a ConstraintLayout or a subclass of it; a
      // TextView there throws ClassCastException instead of reaching the missing-id path.
      ConstraintLayout titleAccount = rootView.findViewById(lu.cyvanex.spm.retail.R.id.title_account);
      if (titleAccount == null) {
        break missingId;
      }

      return new AccountCarouselCardviewXpvBinding((SkeletonConstraintLayout) rootView,
          amountAccount, arrowDashboardWidget, constraintLayout, constraintLayout2, guidelineLeft,
          guidelineRight, guidelineTop, iconCreditcard, recyclerviewAmount, textViewNoMovements,
          titleAccount);
    }
    // Example: if every view through icon_creditcard is present but recyclerviewAmount is not, id
    // holds recyclerviewAmount's id here. textViewNoMovements and title_account were never looked
    // up.
    String missingId =
        rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
