/*
 * Binds fragment_generic_abstract_signature_fragment, whose root RelativeLayout is itself the
 * signature container. bind does no findViewById: it checks the argument for null and casts it, so
 * both fields refer to the same object.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lu.cyvanex.spm.core.R;

public final class FragmentGenericAbstractSignatureFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout genericSignatureContainer;

  private FragmentGenericAbstractSignatureFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout genericSignatureContainer) {
    this.rootView = rootView;
    this.genericSignatureContainer = genericSignatureContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGenericAbstractSignatureFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGenericAbstractSignatureFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as the layout's own RelativeLayout, which bind casts, even when a parent is
    // supplied.
    View root = inflater.inflate(R.layout.fragment_generic_abstract_signature_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGenericAbstractSignatureFragmentBinding bind(@NonNull View rootView) {
    // Turns a null argument into a NullPointerException with the message "rootView" before any
    // cast is attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This field and getRoot yield the same RelativeLayout; a root of any other class throws
    // ClassCastException here.
    RelativeLayout genericSignatureContainer = (RelativeLayout) rootView;

    return new FragmentGenericAbstractSignatureFragmentBinding((RelativeLayout) rootView,
        genericSignatureContainer);
  }
}
