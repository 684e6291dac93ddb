/*
 * Binds the expressview_preview layout, rooted in a LinearLayout, to typed fields for its ten
 * identified children: a MaterialButton, a WebView, two FrameLayouts, an arrow image, a
 * ScrollView, and the ConstraintLayout and RelativeLayout parts around a SlidingUpPanelLayout from
 * the com.sothree sliding panel library. inflate passes the new tree to bind. bind finds every
 * child by ID and only then builds the immutable binding. A missing child aborts the build with a
 * NullPointerException that names it.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import lu.cyvanex.spm.core.R;

public final class ExpressviewPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton connexionButton;

  @NonNull
  public final FrameLayout frameLayoutPreviewAccounts;

  @NonNull
  public final FrameLayout frameLayoutPreviewCreditcards;

  @NonNull
  public final ImageView imageViewArrow;

  /**
   * A WebView found by ID like any other child. Nothing in this class loads content into it or
   * configures it.
   */
  @NonNull
  public final WebView infoWebview;

  @NonNull
  public final RelativeLayout relativeLayout10;

  @NonNull
  public final ScrollView scrollView2;

  @NonNull
  public final ConstraintLayout slidePart;

  /**
   * Typed to the library's SlidingUpPanelLayout, so the view under sliding_layout must be that
   * class or a subclass.
   */
  @NonNull
  public final SlidingUpPanelLayout slidingLayout;

  @NonNull
  public final RelativeLayout slidingPart;

  private ExpressviewPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton connexionButton,
      @NonNull FrameLayout frameLayoutPreviewAccounts,
      @NonNull FrameLayout frameLayoutPreviewCreditcards, @NonNull ImageView imageViewArrow,
      @NonNull WebView infoWebview, @NonNull RelativeLayout relativeLayout10,
      @NonNull ScrollView scrollView2, @NonNull ConstraintLayout slidePart,
      @NonNull SlidingUpPanelLayout slidingLayout, @NonNull RelativeLayout slidingPart) {
    this.rootView = rootView;
    this.connexionButton = connexionButton;
    this.frameLayoutPreviewAccounts = frameLayoutPreviewAccounts;
    this.frameLayoutPreviewCreditcards = frameLayoutPreviewCreditcards;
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
    return rootView;
  }

  @NonNull
  public static ExpressviewPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container to resolve the root's layout_* attributes
    // against, so the caller must give the root suitable params when adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpressviewPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to produce matching layout params. Attachment happens separately
    // through addView, which dereferences parent when attachToParent is true.
    View root = inflater.inflate(R.layout.expressview_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpressviewPreviewBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Labeled block: a break jumps past the constructor call to the error path, with id still set
    // to the lookup that failed.
    missingId: {
      id = R.id.connexionButton;
      MaterialButton connexionButton = (MaterialButton) rootView.findViewById(id);
      if (connexionButton == null) {
        break missingId;
      }

      id = R.id.frameLayout_preview_accounts;
      FrameLayout frameLayoutPreviewAccounts = (FrameLayout) rootView.findViewById(id);
      if (frameLayoutPreviewAccounts == null) {
        break missingId;
      }

      id = R.id.frameLayout_preview_creditcards;
      FrameLayout frameLayoutPreviewCreditcards = (FrameLayout) rootView.findViewById(id);
      if (frameLayoutPreviewCreditcards == null) {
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

      // Example: if only sliding_layout is absent, the seven lookups before it succeed, the break
      // happens here, and the message ends in id/sliding_layout.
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

      // The root is cast to LinearLayout only here, after every child lookup has passed.
      return new ExpressviewPreviewBinding((LinearLayout) rootView, connexionButton,
          frameLayoutPreviewAccounts, frameLayoutPreviewCreditcards, imageViewArrow, infoWebview,
          relativeLayout10, scrollView2, slidePart, slidingLayout, slidingPart);
    }
    // getResourceName itself throws Resources.NotFoundException if id is not in the resource
    // table, and that exception would replace this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
