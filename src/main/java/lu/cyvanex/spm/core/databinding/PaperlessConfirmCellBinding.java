/*
 * Binds a one-cell layout whose ConstraintLayout root holds a single text view and exposes that
 * view as a final field; both inflate overloads funnel into bind, which finds the text view by ID
 * or throws a NullPointerException naming that ID.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import lu.cyvanex.spm.core.R;

public final class PaperlessConfirmCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView paperlessConfirmCellTextview;

  private PaperlessConfirmCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView paperlessConfirmCellTextview) {
    this.rootView = rootView;
    this.paperlessConfirmCellTextview = paperlessConfirmCellTextview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaperlessConfirmCellBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no parent-derived layout params and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaperlessConfirmCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflation so bind always receives the inflated root itself,
    // not the parent.
    View root = inflater.inflate(R.layout.paperless_confirm_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaperlessConfirmCellBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.paperless_confirm_cell_textview;
      TextView paperlessConfirmCellTextview = rootView.findViewById(id);
      if (paperlessConfirmCellTextview == null) {
        break missingId;
      }

      // Succeeds only when rootView is itself a ConstraintLayout; the text view may sit at any
      // depth below it, since findViewById searches the whole subtree.
      return new PaperlessConfirmCellBinding((ConstraintLayout) rootView,
          paperlessConfirmCellTextview);
    }
    // Reached only through the break above, so id still holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
