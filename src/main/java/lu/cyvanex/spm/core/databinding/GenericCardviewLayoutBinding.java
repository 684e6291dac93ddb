/*
 * Wraps the generic_cardview_layout view tree, whose root is a SkeletonConstraintLayout, behind
 * the ViewBinding interface. No child views are exposed as fields, so the binding holds only the
 * root. inflate creates the tree and passes it to bind, which checks and casts it.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.core.utils.UI.skeleton.SkeletonConstraintLayout;

public final class GenericCardviewLayoutBinding implements ViewBinding {
  @NonNull
  private final SkeletonConstraintLayout rootView;

  private GenericCardviewLayoutBinding(@NonNull SkeletonConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SkeletonConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GenericCardviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenericCardviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.generic_cardview_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenericCardviewLayoutBinding bind(@NonNull View rootView) {
    // With no child lookups, this is the only guard on the argument; a null rootView yields
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is any other view type.
    return new GenericCardviewLayoutBinding((SkeletonConstraintLayout) rootView);
  }
}
