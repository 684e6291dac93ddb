/*
 * Holds typed references to the two child views of the checkmark spinner layout, an ImageView and
 * a TextView under a ConstraintLayout root. inflate inflates the layout and passes the root to
 * bind, which looks up both children by id and throws a NullPointerException naming the first one
 * missing.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import lu.cyvanex.spm.core.R;

public final class DocumentsGenericCheckmarkSpinnerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ImageView, so the view carrying this id in the layout must be an ImageView or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageView GenericSpinnerCheckedTextView;

  @NonNull
  public final TextView GenericSpinnerTextView;

  private DocumentsGenericCheckmarkSpinnerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView GenericSpinnerCheckedTextView,
      @NonNull TextView GenericSpinnerTextView) {
    this.rootView = rootView;
    this.GenericSpinnerCheckedTextView = GenericSpinnerCheckedTextView;
    this.GenericSpinnerTextView = GenericSpinnerTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocumentsGenericCheckmarkSpinnerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it directly.
   */
  @NonNull
  public static DocumentsGenericCheckmarkSpinnerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.documents_generic_checkmark_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocumentsGenericCheckmarkSpinnerBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Checked first, so if both children are missing the message names this id.
      id = R.id.GenericSpinnerCheckedTextView;
      ImageView GenericSpinnerCheckedTextView = rootView.findViewById(id);
      if (GenericSpinnerCheckedTextView == null) {
        break missingId;
      }

      id = R.id.GenericSpinnerTextView;
      TextView GenericSpinnerTextView = rootView.findViewById(id);
      if (GenericSpinnerTextView == null) {
        break missingId;
      }

      // The root cast runs only after both lookups succeed; a root that is not a ConstraintLayout
      // then throws ClassCastException.
      return new DocumentsGenericCheckmarkSpinnerBinding((ConstraintLayout) rootView,
          GenericSpinnerCheckedTextView, GenericSpinnerTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
