/*
 * Binds a bank-account row in the connection settings, rooted in a SkeletonConstraintLayout with a
 * label container and two text views. inflate builds the tree and bind checks the three children
 * in order, building the binding only when all are present and otherwise throwing a
 * NullPointerException with the missing resource name.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.core.utils.UI.skeleton.SkeletonConstraintLayout;

public final class CardviewSettingsConnectionBankAccountBinding implements ViewBinding {
  /**
   * The root is stored as SkeletonConstraintLayout, and getRoot returns that type without a cast.
   */
  @NonNull
  private final SkeletonConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayoutAccountLabels;

  @NonNull
  public final MaterialTextView ibanAccount;

  @NonNull
  public final MaterialTextView titleAccount;

  private CardviewSettingsConnectionBankAccountBinding(@NonNull SkeletonConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayoutAccountLabels,
      @NonNull MaterialTextView ibanAccount, @NonNull MaterialTextView titleAccount) {
    this.rootView = rootView;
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
  public static CardviewSettingsConnectionBankAccountBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardviewSettingsConnectionBankAccountBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only for LayoutParams; attaching is done separately so that bind
    // receives the card root, not the parent.
    View root = inflater.inflate(R.layout.cardview_settings_connection_bank_account, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardviewSettingsConnectionBankAccountBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its ID so it can be reported.
    int id;
    missingId: {
      // All three IDs come from the retail R class and must match the ones in the inflated layout.
      id = lu.cyvanex.spm.retail.R.id.constraintLayoutAccountLabels;
      ConstraintLayout constraintLayoutAccountLabels = rootView.findViewById(lu.cyvanex.spm.retail.R.id.constraintLayoutAccountLabels);
      if (constraintLayoutAccountLabels == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.iban_account;
      MaterialTextView ibanAccount = rootView.findViewById(lu.cyvanex.spm.retail.R.id.iban_account);
      if (ibanAccount == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.title_account;
      MaterialTextView titleAccount = rootView.findViewById(lu.cyvanex.spm.retail.R.id.title_account);
      if (titleAccount == null) {
        break missingId;
      }

      // Reached only when none of the three lookups returned null.
      return new CardviewSettingsConnectionBankAccountBinding((SkeletonConstraintLayout) rootView,
          constraintLayoutAccountLabels, ibanAccount, titleAccount);
    }
    // For example, if iban_account is missing, id still holds that ID from the second step, and
    // its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
