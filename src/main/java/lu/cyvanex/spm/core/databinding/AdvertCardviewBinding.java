/*
 * Gives typed access to the advert_cardview layout, whose root is a SkeletonConstraintLayout
 * holding an ImageView and a WebView. The inflate overloads inflate it detached, optionally add it
 * to parent, and pass it to bind. bind requires both children and throws a NullPointerException
 * naming the first one not found.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.core.utils.UI.skeleton.SkeletonConstraintLayout;

public final class AdvertCardviewBinding implements ViewBinding {
  @NonNull
  private final SkeletonConstraintLayout rootView;

  @NonNull
  public final ImageView advertImg;

  /**
   * Declared as WebView, so the view under advert_webview must be a WebView or a subclass of it.
   */
  @NonNull
  public final WebView advertWebview;

  private AdvertCardviewBinding(@NonNull SkeletonConstraintLayout rootView,
      @NonNull ImageView advertImg, @NonNull WebView advertWebview) {
    this.rootView = rootView;
    this.advertImg = advertImg;
    this.advertWebview = advertWebview;
  }

  @Override
  @NonNull
  public SkeletonConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdvertCardviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdvertCardviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that inflate returns the SkeletonConstraintLayout root itself. parent,
    // when given, only supplies layout parameters.
    View root = inflater.inflate(R.layout.advert_cardview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdvertCardviewBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Both IDs come from lu.cyvanex.spm.retail.R. A missing image is reported before a missing
    // WebView.
    missingId: {
      id = lu.cyvanex.spm.retail.R.id.advert_img;
      ImageView advertImg = rootView.findViewById(id);
      if (advertImg == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.advert_webview;
      WebView advertWebview = rootView.findViewById(id);
      if (advertWebview == null) {
        break missingId;
      }

      // The root cast happens after both lookups, so a root of another class fails with
      // ClassCastException only once both children are found.
      return new AdvertCardviewBinding((SkeletonConstraintLayout) rootView, advertImg,
          advertWebview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
