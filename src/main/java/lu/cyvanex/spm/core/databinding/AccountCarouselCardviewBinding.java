/*
 * Wraps the account carousel card layout in a typed holder. inflate creates the view tree from
 * R.layout.account_carousel_cardview and hands its root to bind, which looks up ten child views by
 * id and passes them with the root to the private constructor. The constructor is private and only
 * bind calls it, so after a successful bind every public field is set once and is non-null. A
 * missing child aborts the whole bind with a NullPointerException naming the first absent id, so
 * dropping or renaming one of these ids in the layout fails at bind time rather than at first use.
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

public final class AccountCarouselCardviewBinding implements ViewBinding {
  /**
   * Root of the inflated card. It is typed as SkeletonConstraintLayout because bind casts the root
   * to that class, so a layout with any other root type fails there with a ClassCastException.
   */
  @NonNull
  private final SkeletonConstraintLayout rootView;

  @NonNull
  public final TextView amountAccount;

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
  public final TextView ibanAccount;

  @NonNull
  public final ImageView iconAccount;

  @NonNull
  public final TextView titleAccount;

  /**
   * Only stores the references and checks nothing; it relies on bind having already rejected every
   * null lookup.
   */
  private AccountCarouselCardviewBinding(@NonNull SkeletonConstraintLayout rootView,
      @NonNull TextView amountAccount, @NonNull ImageView arrowDashboardWidget,
      @NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2,
      @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineRight,
      @NonNull Guideline guidelineTop, @NonNull TextView ibanAccount,
      @NonNull ImageView iconAccount, @NonNull TextView titleAccount) {
    this.rootView = rootView;
    this.amountAccount = amountAccount;
    this.arrowDashboardWidget = arrowDashboardWidget;
    this.constraintLayout = constraintLayout;
    this.constraintLayout2 = constraintLayout2;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.guidelineTop = guidelineTop;
    this.ibanAccount = ibanAccount;
    this.iconAccount = iconAccount;
    this.titleAccount = titleAccount;
  }

  /**
   * Returns the same root object given to bind, so changes made through it apply to the displayed
   * card.
   */
  @Override
  @NonNull
  public SkeletonConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_* attributes on the card's root get no LayoutParams
   * from a parent, and the view is returned detached for the caller to place.
   */
  @NonNull
  public static AccountCarouselCardviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountCarouselCardviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build LayoutParams that suit parent while
    // returning the card root itself. Attaching is done by addView below, so bind always receives
    // the card root rather than the parent.
    View root = inflater.inflate(R.layout.account_carousel_cardview, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each findViewById searches the whole subtree under rootView, so these views may sit at any
   * depth. The order of the checks decides which id is reported when several are missing.
   */
  @NonNull
  public static AccountCarouselCardviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Some ids come from lu.cyvanex.spm.retail.R and others from this module's R. The id is stored
      // before each lookup so that a break reports the view that failed.
      id = lu.cyvanex.spm.retail.R.id.amount_account;
      // findViewById is generic, so if the view under this id is not a TextView, this assignment
      // throws ClassCastException rather than taking the missing-id path.
      TextView amountAccount = rootView.findViewById(lu.cyvanex.spm.retail.R.id.amount_account);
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

      id = lu.cyvanex.spm.retail.R.id.iban_account;
      TextView ibanAccount = rootView.findViewById(lu.cyvanex.spm.retail.R.id.iban_account);
      if (ibanAccount == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.icon_account;
      ImageView iconAccount = rootView.findViewById(lu.cyvanex.spm.retail.R.id.icon_account);
      if (iconAccount == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.title_account;
      TextView titleAccount = rootView.findViewById(lu.cyvanex.spm.retail.R.id.title_account);
      if (titleAccount == null) {
        break missingId;
      }

      return new AccountCarouselCardviewBinding((SkeletonConstraintLayout) rootView, amountAccount,
          arrowDashboardWidget, constraintLayout, constraintLayout2, guidelineLeft, guidelineRight,
          guidelineTop, ibanAccount, iconAccount, titleAccount);
    }
    // Example: if amount_account is found but arrow_dashboard_widget is not, id still holds the
    // arrow id when the block is left. The message then ends with a resource name of the form
    // package:id/arrow_dashboard_widget.
    String missingId =
        rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
