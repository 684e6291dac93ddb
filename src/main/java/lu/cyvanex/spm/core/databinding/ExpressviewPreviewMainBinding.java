/*
 * Gives typed access to the nine identified children of the expressview_preview_main layout,
 * rooted in a LinearLayout: a MaterialButton, a RecyclerView, an arrow image, a WebView, a
 * ScrollView, and the ConstraintLayout and RelativeLayout parts around a SlidingUpPanelLayout. The
 * flow is inflate, then bind. bind must find every child before the private constructor runs. The
 * resulting object only holds those references for the caller and adds no behaviour.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import lu.cyvanex.spm.core.R;

public final class ExpressviewPreviewMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton connexionButton;

  /**
   * Only the list view itself is held. Nothing here sets an adapter or layout manager, and a
   * RecyclerView without them shows no items.
   */
  @NonNull
  public final RecyclerView expressViewMainList;

  @NonNull
  public final ImageView imageViewArrow;

  @NonNull
  public final WebView infoWebview;

  @NonNull
  public final RelativeLayout relativeLayout10;

  @NonNull
  public final ScrollView scrollView2;

  @NonNull
  public final ConstraintLayout slidePart;

  @NonNull
  public final SlidingUpPanelLayout slidingLayout;

  @NonNull
  public final RelativeLayout slidingPart;

  private ExpressviewPreviewMainBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton connexionButton, @NonNull RecyclerView expressViewMainList,
      @NonNull ImageView imageViewArrow, @NonNull WebView infoWebview,
      @NonNull RelativeLayout relativeLayout10, @NonNull ScrollView scrollView2,
      @NonNull ConstraintLayout slidePart, @NonNull SlidingUpPanelLayout slidingLayout,
      @NonNull RelativeLayout slidingPart) {
    this.rootView = rootView;
    this.connexionButton = connexionButton;
    this.expressViewMainList = expressViewMainList;
    this.imageViewArrow = imageViewArrow;
    this.infoWebview = infoWebview;
    this.relativeLayout10 = relativeLayout10;
    this.scrollView2 = scrollView2;
    this.slidePart = slidePart;
    this.slidingLayout = slidingLayout;
    this.slidingPart = slidingPart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The same LinearLayout that bind cast, returned with its concrete type.
    return rootView;
  }

  @NonNull
  public static ExpressviewPreviewMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the caller owns placing getRoot() into a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpressviewPreviewMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent only to get fitting layout params. Attachment is a separate addView
    // step, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.expressview_preview_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpressviewPreviewMainBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      // These lookups use the same R.id constants as ExpressviewPreviewBinding, and only the
      // inflated layout differs. Each binding must therefore be paired with its own layout's root.
      id = R.id.connexionButton;
      MaterialButton connexionButton = (MaterialButton) rootView.findViewById(id);
      if (connexionButton == null) {
        break missingId;
      }

      // Checked second. If the tree lacks expressViewMainList, the error names that ID, even when
      // later IDs are missing too.
      id = R.id.expressViewMainList;
      RecyclerView expressViewMainList = (RecyclerView) rootView.findViewById(id);
      if (expressViewMainList == null) {
        break missingId;
      }

      id = R.id.imageView_arrow;
      ImageView imageViewArrow = (ImageView) rootView.findViewById(id);
      if (imageViewArrow == null) {
        break missingId;
      }

      id = R.id.infoWebview;
      WebView infoWebview = (WebView) rootView.findViewById(id);
      if (infoWebview == null) {
        break missingId;
      }

      id = R.id.relativeLayout10;
      RelativeLayout relativeLayout10 = (RelativeLayout) rootView.findViewById(id);
      if (relativeLayout10 == null) {
        break missingId;
      }

      id = R.id.scrollView2;
      ScrollView scrollView2 = (ScrollView) rootView.findViewById(id);
      if (scrollView2 == null) {
        break missingId;
      }

      id = R.id.slidePart;
      ConstraintLayout slidePart = (ConstraintLayout) rootView.findViewById(id);
      if (slidePart == null) {
        break missingId;
      }

      id = R.id.sliding_layout;
      SlidingUpPanelLayout slidingLayout = (SlidingUpPanelLayout) rootView.findViewById(id);
      if (slidingLayout == null) {
        break missingId;
      }

      id = R.id.slidingPart;
      RelativeLayout slidingPart = (RelativeLayout) rootView.findViewById(id);
      if (slidingPart == null) {
        break missingId;
      }

      // The cast of rootView happens after all nine lookups succeed. A root of another class fails
      // here with a ClassCastException, not with the missing-view message.
      return new ExpressviewPreviewMainBinding((LinearLayout) rootView, connexionButton,
          expressViewMainList, imageViewArrow, infoWebview, relativeLayout10, scrollView2,
          slidePart, slidingLayout, slidingPart);
    }
    // Example: if connexionButton is absent, the first lookup breaks, and the message reports the
    // resource name for R.id.connexionButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
