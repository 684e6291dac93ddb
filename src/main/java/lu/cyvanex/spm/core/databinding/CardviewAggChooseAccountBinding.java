/*
 * Binds the views of the account-choice card. Both inflate overloads build the view tree from
 * R.layout.cardview_agg_choose_account and pass its root to bind. bind looks up the account name
 * text, the enabled switch and the IBAN text by id, then wraps them with the root in a holder
 * whose fields are final. A layout that lacks any of the three ids fails in bind, when the binding
 * is created, rather than at a later use.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.core.utils.UI.skeleton.SkeletonConstraintLayout;

public final class CardviewAggChooseAccountBinding implements ViewBinding {
  @NonNull
  private final SkeletonConstraintLayout rootView;

  @NonNull
  public final MaterialTextView accountName;

  @NonNull
  public final SwitchMaterial enabledSwitch;

  @NonNull
  public final MaterialTextView iban;

  private CardviewAggChooseAccountBinding(@NonNull SkeletonConstraintLayout rootView,
      @NonNull MaterialTextView accountName, @NonNull SwitchMaterial enabledSwitch,
      @NonNull MaterialTextView iban) {
    this.rootView = rootView;
    this.accountName = accountName;
    this.enabledSwitch = enabledSwitch;
    this.iban = iban;
  }

  @Override
  @NonNull
  public SkeletonConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardviewAggChooseAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root gets no layout params from a container and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardviewAggChooseAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true. With true, LayoutInflater returns the parent
    // rather than the inflated view, and bind would then search the wrong tree. The view is added
    // by hand below instead, so a true flag needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.cardview_agg_choose_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardviewAggChooseAccountBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.account_name;
      MaterialTextView accountName = rootView.findViewById(id);
      if (accountName == null) {
        break missingId;
      }

      id = R.id.enabled_switch;
      SwitchMaterial enabledSwitch = rootView.findViewById(id);
      if (enabledSwitch == null) {
        break missingId;
      }

      id = R.id.iban;
      MaterialTextView iban = rootView.findViewById(id);
      if (iban == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. The cast then needs a
      // SkeletonConstraintLayout root, or it throws ClassCastException.
      return new CardviewAggChooseAccountBinding((SkeletonConstraintLayout) rootView, accountName,
          enabledSwitch, iban);
    }
    // Reached only through a break, so id holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
