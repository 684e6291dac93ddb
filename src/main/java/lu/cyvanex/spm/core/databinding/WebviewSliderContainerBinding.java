/*
 * Binds the webview_slider_container layout, whose RelativeLayout root holds a webview container,
 * an error container with its text, a position indicator row and a ViewPager. The inflate methods
 * create the tree and pass its root to bind. bind fills one field directly from the root and finds
 * the other five by id. It returns a binding with every field non-null, or throws a
 * NullPointerException naming the first id not found.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import lu.cyvanex.spm.core.R;

public final class WebviewSliderContainerBinding implements ViewBinding {
  /**
   * The root view, also exposed as webviewSliderContainer, so the two references point at the same
   * object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout relativeLayoutWebviewContainer;

  /**
   * Never looked up by id: bind assigns the root view itself to this field.
   */
  @NonNull
  public final RelativeLayout webviewSliderContainer;

  @NonNull
  public final RelativeLayout webviewSliderErrorContainer;

  @NonNull
  public final TextView webviewSliderErrorText;

  @NonNull
  public final LinearLayout webviewSliderPositionIndicatorLayout;

  @NonNull
  public final ViewPager webviewSliderViewPager;

  private WebviewSliderContainerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout relativeLayoutWebviewContainer,
      @NonNull RelativeLayout webviewSliderContainer,
      @NonNull RelativeLayout webviewSliderErrorContainer, @NonNull TextView webviewSliderErrorText,
      @NonNull LinearLayout webviewSliderPositionIndicatorLayout,
      @NonNull ViewPager webviewSliderViewPager) {
    this.rootView = rootView;
    this.relativeLayoutWebviewContainer = relativeLayoutWebviewContainer;
    this.webviewSliderContainer = webviewSliderContainer;
    this.webviewSliderErrorContainer = webviewSliderErrorContainer;
    this.webviewSliderErrorText = webviewSliderErrorText;
    this.webviewSliderPositionIndicatorLayout = webviewSliderPositionIndicatorLayout;
    this.webviewSliderViewPager = webviewSliderViewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebviewSliderContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebviewSliderContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. Attaching is left to addView, so
    // attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.webview_slider_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebviewSliderContainerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups follow field order. For example, with both the error container and the view pager
      // absent, the message names webview_slider_errorContainer.
      id = R.id.relativeLayout_webview_container;
      // findViewById searches the root and its descendants. A view of another class under this id
      // throws ClassCastException here.
      RelativeLayout relativeLayoutWebviewContainer = (RelativeLayout) rootView.findViewById(id);
      if (relativeLayoutWebviewContainer == null) {
        break missingId;
      }

      // The root is reused instead of searched for, so this field can never be missing and needs
      // no null check. The cast throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout webviewSliderContainer = (RelativeLayout) rootView;

      id = R.id.webview_slider_errorContainer;
      RelativeLayout webviewSliderErrorContainer = (RelativeLayout) rootView.findViewById(id);
      if (webviewSliderErrorContainer == null) {
        break missingId;
      }

      id = R.id.webview_slider_errorText;
      TextView webviewSliderErrorText = (TextView) rootView.findViewById(id);
      if (webviewSliderErrorText == null) {
        break missingId;
      }

      id = R.id.webview_slider_position_indicator_layout;
      LinearLayout webviewSliderPositionIndicatorLayout = (LinearLayout) rootView.findViewById(id);
      if (webviewSliderPositionIndicatorLayout == null) {
        break missingId;
      }

      id = R.id.webview_slider_view_pager;
      ViewPager webviewSliderViewPager = (ViewPager) rootView.findViewById(id);
      if (webviewSliderViewPager == null) {
        break missingId;
      }

      // The root is cast again here for the private rootView field. It is the same object already
      // stored as webviewSliderContainer.
      return new WebviewSliderContainerBinding((RelativeLayout) rootView,
          relativeLayoutWebviewContainer, webviewSliderContainer, webviewSliderErrorContainer,
          webviewSliderErrorText, webviewSliderPositionIndicatorLayout, webviewSliderViewPager);
    }
    // Reached only through a break, so id is the missing one. The root-backed field never changes
    // id, so it can never be the id reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
