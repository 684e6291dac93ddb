/*
 * Binds the expressview layout, a RelativeLayout root with a nested RelativeLayout child, to typed
 * fields. bind reuses the root as relativeLayoutContainer and looks up relativeLayout_fragments.
 * If that child is absent, bind throws a NullPointerException with that id's name.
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

public final class ExpressviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as the root returned by getRoot.
   */
  @NonNull
  public final RelativeLayout relativeLayoutContainer;

  @NonNull
  public final RelativeLayout relativeLayoutFragments;

  private ExpressviewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout relativeLayoutContainer,
      @NonNull RelativeLayout relativeLayoutFragments) {
    this.rootView = rootView;
    this.relativeLayoutContainer = relativeLayoutContainer;
    this.relativeLayoutFragments = relativeLayoutFragments;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpressviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpressviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with parent for layout params but not attached. attachToParent true adds the view
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.expressview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpressviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root doubles as the container, so no lookup happens; a root of another type throws
      // ClassCastException.
      RelativeLayout relativeLayoutContainer = (RelativeLayout) rootView;

      RelativeLayout relativeLayoutFragments = rootView.findViewById(R.id.relativeLayout_fragments);
      if (relativeLayoutFragments == null) {
        id = R.id.relativeLayout_fragments;
        break missingId;
      }
      return new ExpressviewBinding((RelativeLayout) rootView, relativeLayoutContainer,
          relativeLayoutFragments);
    }
    // Reached only when relativeLayout_fragments was not found, since that is the sole lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
