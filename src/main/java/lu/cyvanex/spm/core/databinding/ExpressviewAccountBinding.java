/*
 * Binds the expressview_account layout, a ConstraintLayout holding a single RecyclerView, so
 * callers can reach it directly through recyclerViewAccounts. If that view is missing, bind fails
 * with a NullPointerException that names recyclerView_accounts.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import lu.cyvanex.spm.core.R;

public final class ExpressviewAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewAccounts;

  private ExpressviewAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerViewAccounts) {
    this.rootView = rootView;
    this.recyclerViewAccounts = recyclerViewAccounts;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpressviewAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpressviewAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only. It receives the view below when attachToParent is true,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.expressview_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpressviewAccountBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A missing RecyclerView sets id and breaks out of the block, skipping the constructor.
    missingId: {
      RecyclerView recyclerViewAccounts = rootView.findViewById(R.id.recyclerView_accounts);
      if (recyclerViewAccounts == null) {
        id = R.id.recyclerView_accounts;
        break missingId;
      }
      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new ExpressviewAccountBinding((ConstraintLayout) rootView, recyclerViewAccounts);
    }
    // Produces a message such as Missing required view with ID: package:id/recyclerView_accounts.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
