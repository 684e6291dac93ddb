/*
 * Binds the error_fullscreen layout: a RelativeLayout root holding a header, an error message, a
 * title and a retry button. The inflate overloads create the tree and pass it to bind. bind checks
 * the five child views in field order and stops with a NullPointerException that names the first
 * one absent. The root is stored twice, as rootView and as errorFullscreen.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import lu.cyvanex.spm.core.R;

public final class ErrorFullscreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout errorFullscreen;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final RelativeLayout headerDashboardFeedback;

  @NonNull
  public final RelativeLayout relativeLayout7;

  @NonNull
  public final MaterialButton retryButton;

  @NonNull
  public final TextView titleTextDashboardError;

  private ErrorFullscreenBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout errorFullscreen, @NonNull TextView errorText,
      @NonNull RelativeLayout headerDashboardFeedback, @NonNull RelativeLayout relativeLayout7,
      @NonNull MaterialButton retryButton, @NonNull TextView titleTextDashboardError) {
    this.rootView = rootView;
    this.errorFullscreen = errorFullscreen;
    this.errorText = errorText;
    this.headerDashboardFeedback = headerDashboardFeedback;
    this.relativeLayout7 = relativeLayout7;
    this.retryButton = retryButton;
    this.titleTextDashboardError = titleTextDashboardError;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with parent for layout params and attached below only when asked; attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.error_fullscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorFullscreenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root doubles as errorFullscreen and is taken by cast instead of a lookup; a root that
      // is not a RelativeLayout throws ClassCastException.
      RelativeLayout errorFullscreen = (RelativeLayout) rootView;

      // Each lookup below follows the same pattern: on null, id records which view was missing and
      // the break skips straight to the exception.
      TextView errorText = rootView.findViewById(R.id.errorText);
      if (errorText == null) {
        id = R.id.errorText;
        break missingId;
      }
      RelativeLayout headerDashboardFeedback = rootView.findViewById(R.id.headerDashboardFeedback);
      if (headerDashboardFeedback == null) {
        id = R.id.headerDashboardFeedback;
        break missingId;
      }
      RelativeLayout relativeLayout7 = rootView.findViewById(R.id.relativeLayout7);
      if (relativeLayout7 == null) {
        id = R.id.relativeLayout7;
        break missingId;
      }
      MaterialButton retryButton = rootView.findViewById(R.id.retryButton);
      if (retryButton == null) {
        id = R.id.retryButton;
        break missingId;
      }
      TextView titleTextDashboardError = rootView.findViewById(R.id.titleTextDashboardError);
      if (titleTextDashboardError == null) {
        id = R.id.titleTextDashboardError;
        break missingId;
      }
      return new ErrorFullscreenBinding((RelativeLayout) rootView, errorFullscreen, errorText,
          headerDashboardFeedback, relativeLayout7, retryButton, titleTextDashboardError);
    }
    // For example, a layout lacking only retryButton passes the first three checks and reports
    // package:id/retryButton here; views after it are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
