/*
 * Binds the generic_checkmark_spinner layout, whose root is itself a CheckedTextView, so the one
 * named view and the root are the same object. inflate builds the tree, and bind wraps it after a
 * null check.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lu.cyvanex.spm.core.R;

public final class GenericCheckmarkSpinnerBinding implements ViewBinding {
  @NonNull
  private final CheckedTextView rootView;

  @NonNull
  public final CheckedTextView checkedTextView1;

  private GenericCheckmarkSpinnerBinding(@NonNull CheckedTextView rootView,
      @NonNull CheckedTextView checkedTextView1) {
    this.rootView = rootView;
    this.checkedTextView1 = checkedTextView1;
  }

  @Override
  @NonNull
  public CheckedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static GenericCheckmarkSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenericCheckmarkSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.generic_checkmark_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenericCheckmarkSpinnerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No findViewById here. The view named checkedTextView1 is the root, so a cast of rootView
    // takes the place of a lookup, and a root of another type throws ClassCastException.
    CheckedTextView checkedTextView1 = (CheckedTextView) rootView;

    // Both constructor arguments are the same reference, so getRoot() and checkedTextView1 return
    // the identical view.
    return new GenericCheckmarkSpinnerBinding((CheckedTextView) rootView, checkedTextView1);
  }
}
