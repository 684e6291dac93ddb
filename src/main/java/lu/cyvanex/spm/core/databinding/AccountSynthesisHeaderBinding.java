/*
 * Binds the account_synthesis_header layout, exposing the root ConstraintLayout and seven required
 * children through final fields set once in the private constructor. Both inflate overloads
 * produce the tree and hand it to bind, which searches each id in turn and builds the holder only
 * when every search succeeds. The first id that returns null ends the search, and the code after
 * the labeled block turns that id into a NullPointerException message. A single run therefore
 * reports one missing view even if several are absent.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

import lu.cyvanex.spm.core.R;

public final class AccountSynthesisHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView accountMovementHeaderAmount;

  @NonNull
  public final MaterialTextView accountMovementHeaderTitle;

  /**
   * Typed as ConstraintLayout, so the view with this id in the layout must be one; the generic
   * findViewById result is cast on assignment in bind and throws ClassCastException otherwise.
   */
  @NonNull
  public final ConstraintLayout accountMovementHeaderViewToHide;

  @NonNull
  public final ImageView arrowImageView;

  @NonNull
  public final ConstraintLayout currencyLayout;

  @NonNull
  public final MaterialTextView currencySpinnerTextview;

  @NonNull
  public final View underlineCurrency;

  private AccountSynthesisHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView accountMovementHeaderAmount,
      @NonNull MaterialTextView accountMovementHeaderTitle,
      @NonNull ConstraintLayout accountMovementHeaderViewToHide,
      @NonNull ImageView arrowImageView, @NonNull ConstraintLayout currencyLayout,
      @NonNull MaterialTextView currencySpinnerTextview, @NonNull View underlineCurrency) {
    this.rootView = rootView;
    this.accountMovementHeaderAmount = accountMovementHeaderAmount;
    this.accountMovementHeaderTitle = accountMovementHeaderTitle;
    this.accountMovementHeaderViewToHide = accountMovementHeaderViewToHide;
    this.arrowImageView = arrowImageView;
    this.currencyLayout = currencyLayout;
    this.currencySpinnerTextview = currencySpinnerTextview;
    this.underlineCurrency = underlineCurrency;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountSynthesisHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate with no parent; the caller attaches getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountSynthesisHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached. When attachToParent is true, addView attaches the view afterwards,
    // and a null parent then fails there.
    View root = inflater.inflate(R.layout.account_synthesis_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountSynthesisHeaderBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup under way. For example, if currencyLayout is missing, the later lookups
    // are skipped and the message names currencyLayout.
    missingId: {
      id = R.id.account_movement_header_amount;
      MaterialTextView accountMovementHeaderAmount = rootView.findViewById(id);
      if (accountMovementHeaderAmount == null) {
        break missingId;
      }

      id = R.id.account_movement_header_title;
      MaterialTextView accountMovementHeaderTitle = rootView.findViewById(id);
      if (accountMovementHeaderTitle == null) {
        break missingId;
      }

      id = R.id.account_movement_header_viewToHide;
      ConstraintLayout accountMovementHeaderViewToHide = rootView.findViewById(id);
      if (accountMovementHeaderViewToHide == null) {
        break missingId;
      }

      id = R.id.arrowImageView;
      ImageView arrowImageView = rootView.findViewById(id);
      if (arrowImageView == null) {
        break missingId;
      }

      id = R.id.currencyLayout;
      ConstraintLayout currencyLayout = rootView.findViewById(id);
      if (currencyLayout == null) {
        break missingId;
      }

      id = R.id.currency_spinner_textview;
      MaterialTextView currencySpinnerTextview = rootView.findViewById(id);
      if (currencySpinnerTextview == null) {
        break missingId;
      }

      id = R.id.underline_currency;
      View underlineCurrency = rootView.findViewById(id);
      if (underlineCurrency == null) {
        break missingId;
      }

      // The root is cast only here, after all seven lookups passed, so a root that is not a
      // ConstraintLayout fails with ClassCastException rather than the missing-id message.
      return new AccountSynthesisHeaderBinding((ConstraintLayout) rootView,
          accountMovementHeaderAmount, accountMovementHeaderTitle,
          accountMovementHeaderViewToHide, arrowImageView, currencyLayout, currencySpinnerTextview,
          underlineCurrency);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
