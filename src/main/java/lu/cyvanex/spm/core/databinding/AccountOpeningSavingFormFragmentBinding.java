/*
 * Binds the account_opening_saving_form_fragment layout, whose one required child is a
 * RecyclerView. inflate produces the tree, and bind returns a holder exposing the root
 * ConstraintLayout and that list, or throws when the list is not found.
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

public final class AccountOpeningSavingFormFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private AccountOpeningSavingFormFragmentBinding(@NonNull ConstraintLayout rootView,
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
  public static AccountOpeningSavingFormFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountOpeningSavingFormFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false: with a parent given, the inflater only borrows it for layout
    // params, and addView attaches the result when attachToParent is true.
    View root = inflater.inflate(R.layout.account_opening_saving_form_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountOpeningSavingFormFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id is taken from lu.cyvanex.spm.retail.R, not from this package's R. The lookup succeeds
      // only if the layout's list carries that id.
      id = lu.cyvanex.spm.retail.R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast only after the list lookup succeeds, so a root of another type raises
      // ClassCastException here instead of the missing-id exception.
      return new AccountOpeningSavingFormFragmentBinding((ConstraintLayout) rootView, recyclerView);
    }
    // Reached only through break missingId, with id still set to the retail recyclerView id, so
    // the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
