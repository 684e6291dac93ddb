/*
 * Holds typed references to the views of a small card layout. inflate creates the layout and
 * passes its root to bind, which looks up each required child by id, throws if one is absent, and
 * otherwise builds the holder through the private constructor.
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

public final class CardviewCardTypeSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputLayout accountTypeBlock;

  @NonNull
  public final TextInputEditText accountTypeEdit;

  /**
   * Never looked up by id: bind assigns the root view itself here, so this field and getRoot
   * return the same object.
   */
  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final View topLine;

  private CardviewCardTypeSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputLayout accountTypeBlock, @NonNull TextInputEditText accountTypeEdit,
      @NonNull ConstraintLayout mainContainer, @NonNull View topLine) {
    this.rootView = rootView;
    this.accountTypeBlock = accountTypeBlock;
    this.accountTypeEdit = accountTypeEdit;
    this.mainContainer = mainContainer;
    this.topLine = topLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardviewCardTypeSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardviewCardTypeSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams; attaching is done separately, so the layout's root,
    // not the parent, reaches bind.
    View root = inflater.inflate(R.layout.cardview_card_type_selection, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardviewCardTypeSelectionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.account_type_block;
      TextInputLayout accountTypeBlock = rootView.findViewById(R.id.account_type_block);
      if (accountTypeBlock == null) {
        break missingId;
      }

      id = R.id.account_type_edit;
      TextInputEditText accountTypeEdit = rootView.findViewById(R.id.account_type_edit);
      if (accountTypeEdit == null) {
        break missingId;
      }

      // Because the root serves as mainContainer, id is left unchanged and no null check is
      // needed. If the root is not a ConstraintLayout, this cast throws ClassCastException before
      // top_line is searched.
      ConstraintLayout mainContainer = (ConstraintLayout) rootView;

      id = R.id.top_line;
      View topLine = rootView.findViewById(R.id.top_line);
      if (topLine == null) {
        break missingId;
      }

      return new CardviewCardTypeSelectionBinding((ConstraintLayout) rootView, accountTypeBlock,
          accountTypeEdit, mainContainer, topLine);
    }
    // Only reached by a break, with id naming the first missing view. For example, if
    // account_type_edit is absent, the message ends with its resource name and top_line is never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
