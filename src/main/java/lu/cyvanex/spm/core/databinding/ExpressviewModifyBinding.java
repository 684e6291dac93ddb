/*
 * Binds the expressview_modify layout, a LinearLayout holding the FrameLayouts
 * frameLayout_modify_accounts and frameLayout_modify_creditcards, to typed fields. bind looks them
 * up in that order and throws a NullPointerException that names the first one missing.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lu.cyvanex.spm.core.R;

public final class ExpressviewModifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameLayoutModifyAccounts;

  @NonNull
  public final FrameLayout frameLayoutModifyCreditcards;

  private ExpressviewModifyBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frameLayoutModifyAccounts,
      @NonNull FrameLayout frameLayoutModifyCreditcards) {
    this.rootView = rootView;
    this.frameLayoutModifyAccounts = frameLayoutModifyAccounts;
    this.frameLayoutModifyCreditcards = frameLayoutModifyCreditcards;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpressviewModifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpressviewModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only. attachToParent true adds the view below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.expressview_modify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpressviewModifyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup stores its id and breaks out of this block, skipping the constructor and
    // reaching the exception.
    missingId: {
      FrameLayout frameLayoutModifyAccounts = rootView.findViewById(R.id.frameLayout_modify_accounts);
      if (frameLayoutModifyAccounts == null) {
        id = R.id.frameLayout_modify_accounts;
        break missingId;
      }
      FrameLayout frameLayoutModifyCreditcards = rootView.findViewById(R.id.frameLayout_modify_creditcards);
      if (frameLayoutModifyCreditcards == null) {
        id = R.id.frameLayout_modify_creditcards;
        break missingId;
      }
      // The cast requires a LinearLayout root; otherwise it throws ClassCastException.
      return new ExpressviewModifyBinding((LinearLayout) rootView, frameLayoutModifyAccounts,
          frameLayoutModifyCreditcards);
    }
    // If both containers are missing, only frameLayout_modify_accounts is reported, because it is
    // checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
