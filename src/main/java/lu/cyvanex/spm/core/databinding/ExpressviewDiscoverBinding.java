/*
 * Binds the expressview_discover layout, which exposes only its RelativeLayout root, available
 * both through getRoot and as xpvDiscoverContainer. There are no child lookups, so binding fails
 * only on a null root or a root of another type.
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

public final class ExpressviewDiscoverBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final RelativeLayout xpvDiscoverContainer;

  private ExpressviewDiscoverBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout xpvDiscoverContainer) {
    this.rootView = rootView;
    this.xpvDiscoverContainer = xpvDiscoverContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpressviewDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpressviewDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent gives layout params only. Attaching happens below and then requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.expressview_discover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpressviewDiscoverBinding bind(@NonNull View rootView) {
    // With no children to look up, this is the only null guard before the casts.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RelativeLayout xpvDiscoverContainer = (RelativeLayout) rootView;

    return new ExpressviewDiscoverBinding((RelativeLayout) rootView, xpvDiscoverContainer);
  }
}
