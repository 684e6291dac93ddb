/*
 * Binds the account_opening_type_selection_frament layout to a holder with its root
 * ConstraintLayout and one RecyclerView. inflate creates the tree, and bind finds the list by id
 * and either builds the holder or throws naming the missing resource.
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

public final class AccountOpeningTypeSelectionFramentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private AccountOpeningTypeSelectionFramentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountOpeningTypeSelectionFramentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot create layout params for the root, so its layout
    // attributes are not applied until a container gives it params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountOpeningTypeSelectionFramentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.account_opening_type_selection_frament, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountOpeningTypeSelectionFramentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Uses lu.cyvanex.spm.retail.R rather than this package's R, so the layout's list must carry
      // that id.
      id = lu.cyvanex.spm.retail.R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root cast is checked only after the list was found; a root of another type raises
      // ClassCastException, not the missing-id exception.
      return new AccountOpeningTypeSelectionFramentBinding((ConstraintLayout) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
