/*
 * Wraps a layout whose root is a single TextView and exposes it both as the root and as
 * customSpinner. bind does no id lookups, only a null check and a cast.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import lu.cyvanex.spm.core.R;

public final class CustomSpinnerBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView customSpinner;

  private CustomSpinnerBinding(@NonNull TextView rootView, @NonNull TextView customSpinner) {
    this.rootView = rootView;
    this.customSpinner = customSpinner;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here, because attachToRoot is false. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.custom_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSpinnerBinding bind(@NonNull View rootView) {
    // Fails fast with a NullPointerException carrying the message rootView when null is passed.
    Objects.requireNonNull(rootView, "rootView");

    // Throws ClassCastException if the root is not a TextView. Otherwise this same view fills both
    // fields.
    TextView customSpinner = (TextView) rootView;

    return new CustomSpinnerBinding((TextView) rootView, customSpinner);
  }
}
