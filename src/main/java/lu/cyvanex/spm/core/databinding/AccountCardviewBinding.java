/*
 * Gives typed access to six views of the account card layout, whose root is a
 * SkeletonConstraintLayout. inflate builds the layout and hands its root to bind. bind finds each
 * view by ID in a fixed order and then either constructs the binding or throws
 * NullPointerException naming the first ID it could not find.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.core.utils.UI.skeleton.SkeletonConstraintLayout;

public final class AccountCardviewBinding implements ViewBinding {
  /**
   * The card's root. It is cast, not searched for, so the layout's top element has to be this
   * type.
   */
  @NonNull
  private final SkeletonConstraintLayout rootView;

  @NonNull
  public final MaterialTextView amountAccount;

  @NonNull
  public final MaterialTextView availableAccount;

  /**
   * A ConstraintLayout helper rather than a visible widget, yet bind requires it just as it
   * requires the text views.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ConstraintLayout constraintLayoutAccountLabels;

  @NonNull
  public final MaterialTextView ibanAccount;

  @NonNull
  public final MaterialTextView titleAccount;

  /**
   * Only bind calls this, after checking every argument for null.
   */
  private AccountCardviewBinding(@NonNull SkeletonConstraintLayout rootView,
      @NonNull MaterialTextView amountAccount, @NonNull MaterialTextView availableAccount,
      @NonNull Barrier barrier, @NonNull ConstraintLayout constraintLayoutAccountLabels,
      @NonNull MaterialTextView ibanAccount, @NonNull MaterialTextView titleAccount) {
    this.rootView = rootView;
    this.amountAccount = amountAccount;
    this.availableAccount = availableAccount;
    this.barrier = barrier;
    this.constraintLayoutAccountLabels = constraintLayoutAccountLabels;
    this.ibanAccount = ibanAccount;
    this.titleAccount = titleAccount;
  }

  @Override
  @NonNull
  public SkeletonConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountCardviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountCardviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind gets the card's own root. parent, when given, only
    // supplies LayoutParams, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.account_cardview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountCardviewBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup so that after a break it names the missing view; for
    // example, if available_account is absent, the amount_account check passes and the message
    // reports available_account.
    missingId: {
      id = R.id.amount_account;
      MaterialTextView amountAccount = rootView.findViewById(id);
      if (amountAccount == null) {
        break missingId;
      }

      id = R.id.available_account;
      MaterialTextView availableAccount = rootView.findViewById(id);
      if (availableAccount == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = rootView.findViewById(id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.constraintLayoutAccountLabels;
      ConstraintLayout constraintLayoutAccountLabels = rootView.findViewById(id);
      if (constraintLayoutAccountLabels == null) {
        break missingId;
      }

      id = R.id.iban_account;
      MaterialTextView ibanAccount = rootView.findViewById(id);
      if (ibanAccount == null) {
        break missingId;
      }

      id = R.id.title_account;
      MaterialTextView titleAccount = rootView.findViewById(id);
      if (titleAccount == null) {
        break missingId;
      }

      // The root is cast rather than checked, so a root of another type throws ClassCastException
      // instead of the missing-ID error.
      return new AccountCardviewBinding((SkeletonConstraintLayout) rootView, amountAccount,
          availableAccount, barrier, constraintLayoutAccountLabels, ibanAccount, titleAccount);
    }
    // Resource names take the form package:type/entry, for example "lu.cyvanex.spm.core:id/barrier".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
