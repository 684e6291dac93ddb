/*
 * Binds the views of the spinner_account_securities_dpt layout, whose RelativeLayout root holds a
 * LinearLayout, four TextViews and three ImageViews. Either inflate method creates the tree and
 * calls bind, which looks up each child by id and stops at the first missing one with a
 * NullPointerException that names it. A returned binding therefore has all eight child fields set
 * and keeps the root for getRoot. Its fields are those of SpinnerAccountCreditcardBinding plus
 * spinnerAccountAmount, a field SpinnerAccountBinding also has.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lu.cyvanex.spm.core.R;

public final class SpinnerAccountSecuritiesDptBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout linearLayout5;

  @NonNull
  public final TextView spinnerAccountAmount;

  @NonNull
  public final ImageView spinnerAccountImg;

  @NonNull
  public final TextView spinnerAccountLabel;

  @NonNull
  public final TextView spinnerAccountNb;

  @NonNull
  public final ImageView spinnerAccountRightArrow;

  @NonNull
  public final ImageView spinnerAccountRightCheck;

  @NonNull
  public final TextView spinnerAccountTitle;

  /**
   * Private, so the only way in is bind, which calls this after every lookup has returned a view.
   */
  private SpinnerAccountSecuritiesDptBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout linearLayout5, @NonNull TextView spinnerAccountAmount,
      @NonNull ImageView spinnerAccountImg, @NonNull TextView spinnerAccountLabel,
      @NonNull TextView spinnerAccountNb, @NonNull ImageView spinnerAccountRightArrow,
      @NonNull ImageView spinnerAccountRightCheck, @NonNull TextView spinnerAccountTitle) {
    this.rootView = rootView;
    this.linearLayout5 = linearLayout5;
    this.spinnerAccountAmount = spinnerAccountAmount;
    this.spinnerAccountImg = spinnerAccountImg;
    this.spinnerAccountLabel = spinnerAccountLabel;
    this.spinnerAccountNb = spinnerAccountNb;
    this.spinnerAccountRightArrow = spinnerAccountRightArrow;
    this.spinnerAccountRightCheck = spinnerAccountRightCheck;
    this.spinnerAccountTitle = spinnerAccountTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerAccountSecuritiesDptBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached and has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerAccountSecuritiesDptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the layout root, not the parent, is returned and bound. The
    // parent is used only to build layout params.
    View root = inflater.inflate(R.layout.spinner_account_securities_dpt, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; a null one fails here with
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerAccountSecuritiesDptBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to report its id below.
    int id;
    // Lookups follow field order. If spinnerAccountAmount and spinnerAccountRightCheck are both
    // missing, the exception names spinnerAccountAmount, and the later lookups never run.
    missingId: {
      id = R.id.linearLayout5;
      LinearLayout linearLayout5 = rootView.findViewById(id);
      if (linearLayout5 == null) {
        break missingId;
      }

      id = R.id.spinnerAccountAmount;
      TextView spinnerAccountAmount = rootView.findViewById(id);
      if (spinnerAccountAmount == null) {
        break missingId;
      }

      id = R.id.spinnerAccountImg;
      ImageView spinnerAccountImg = rootView.findViewById(id);
      if (spinnerAccountImg == null) {
        break missingId;
      }

      id = R.id.spinnerAccountLabel;
      TextView spinnerAccountLabel = rootView.findViewById(id);
      if (spinnerAccountLabel == null) {
        break missingId;
      }

      id = R.id.spinnerAccountNb;
      TextView spinnerAccountNb = rootView.findViewById(id);
      if (spinnerAccountNb == null) {
        break missingId;
      }

      id = R.id.spinnerAccountRightArrow;
      ImageView spinnerAccountRightArrow = rootView.findViewById(id);
      if (spinnerAccountRightArrow == null) {
        break missingId;
      }

      id = R.id.spinnerAccountRightCheck;
      ImageView spinnerAccountRightCheck = rootView.findViewById(id);
      if (spinnerAccountRightCheck == null) {
        break missingId;
      }

      id = R.id.spinnerAccountTitle;
      TextView spinnerAccountTitle = rootView.findViewById(id);
      if (spinnerAccountTitle == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a RelativeLayout, and only after
      // all eight children were found.
      return new SpinnerAccountSecuritiesDptBinding((RelativeLayout) rootView, linearLayout5,
          spinnerAccountAmount, spinnerAccountImg, spinnerAccountLabel, spinnerAccountNb,
          spinnerAccountRightArrow, spinnerAccountRightCheck, spinnerAccountTitle);
    }
    // Reached only through a break; id still holds the view that was not found, and
    // getResourceName turns it into a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
