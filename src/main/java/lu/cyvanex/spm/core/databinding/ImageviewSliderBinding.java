/*
 * Binds the imageview_slider layout, whose RelativeLayout root holds one ImageView reached through
 * imageViewDemo. Both inflate overloads inflate the layout and hand the root to bind, which looks
 * up that one child and throws a NullPointerException naming its id if it is absent.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lu.cyvanex.spm.core.R;

public final class ImageviewSliderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageViewDemo;

  private ImageviewSliderBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageViewDemo) {
    this.rootView = rootView;
    this.imageViewDemo = imageViewDemo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageviewSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageviewSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.imageview_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageviewSliderBinding bind(@NonNull View rootView) {
    // Each lookup records its id; a missing view breaks out and is reported by that id.
    int id;
    missingId: {
      id = R.id.imageView_demo;
      // findViewById searches the root and its descendants. The result is assigned as ImageView,
      // so a view of another class under this id fails with ClassCastException rather than the
      // missing-view error.
      ImageView imageViewDemo = rootView.findViewById(id);
      if (imageViewDemo == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; getRoot() returns it with that type.
      return new ImageviewSliderBinding((RelativeLayout) rootView, imageViewDemo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
