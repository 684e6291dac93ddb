/*
 * Binds the account_movements_search_view layout. inflate builds the tree, and bind finds the text
 * input block and its edit text by id, then returns a holder or throws naming the missing id.
 * accountSearchLayout is not a separate child: it is the root cast to ConstraintLayout, so it and
 * getRoot return the same object.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import lu.cyvanex.spm.core.R;

public final class AccountMovementsSearchViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputLayout accountSearchBlock;

  @NonNull
  public final TextInputEditText accountSearchEdittext;

  @NonNull
  public final ConstraintLayout accountSearchLayout;

  private AccountMovementsSearchViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputLayout accountSearchBlock,
      @NonNull TextInputEditText accountSearchEdittext,
      @NonNull ConstraintLayout accountSearchLayout) {
    this.rootView = rootView;
    this.accountSearchBlock = accountSearchBlock;
    this.accountSearchEdittext = accountSearchEdittext;
    this.accountSearchLayout = accountSearchLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountMovementsSearchViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountMovementsSearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so parent only supplies layout params; when attachToParent
    // is true the view is added explicitly, which needs a non-null parent.
    View root = inflater.inflate(R.layout.account_movements_search_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountMovementsSearchViewBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the code after the labeled block can name
    // whichever view was missing first.
    int id;
    missingId: {
      id = R.id.account_search_block;
      TextInputLayout accountSearchBlock = rootView.findViewById(id);
      if (accountSearchBlock == null) {
        break missingId;
      }

      id = R.id.account_search_edittext;
      TextInputEditText accountSearchEdittext = rootView.findViewById(id);
      if (accountSearchEdittext == null) {
        break missingId;
      }

      // Taken from the root instead of a lookup, and only after both children were found, so a
      // root that is not a ConstraintLayout passes the id checks before failing the cast.
      ConstraintLayout accountSearchLayout = (ConstraintLayout) rootView;

      return new AccountMovementsSearchViewBinding((ConstraintLayout) rootView, accountSearchBlock,
          accountSearchEdittext, accountSearchLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
