/*
 * Gives typed access to a layout whose root is the only bound view: inflate builds the tree and
 * hands its root to bind, which casts it to ConstraintLayout and stores it both as the private
 * root and as the public sliderCardView, so the two fields always hold the same object.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import lu.cyvanex.spm.core.R;

public final class LayoutSliderCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout sliderCardView;

  private LayoutSliderCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout sliderCardView) {
    this.rootView = rootView;
    this.sliderCardView = sliderCardView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSliderCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSliderCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params for the root here; adding the root to parent is left to
    // the next lines.
    View root = inflater.inflate(R.layout.layout_slider_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSliderCardBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A cast rather than a lookup, so a root of another class fails with ClassCastException.
    ConstraintLayout sliderCardView = (ConstraintLayout) rootView;

    return new LayoutSliderCardBinding((ConstraintLayout) rootView, sliderCardView);
  }
}
