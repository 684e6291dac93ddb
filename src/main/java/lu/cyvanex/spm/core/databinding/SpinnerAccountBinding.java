/*
 * Binds the views of the spinner_account layout, whose LinearLayout root holds four TextViews and
 * one ImageView. inflate builds the tree and hands it to bind, which looks up each child in turn
 * and throws on the first one it cannot find, so a returned binding never holds a null field. The
 * root itself is also exposed as linearLayout5.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lu.cyvanex.spm.core.R;

public final class SpinnerAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root. bind gets it by casting, not by a lookup, so it is never reported
   * missing.
   */
  @NonNull
  public final LinearLayout linearLayout5;

  @NonNull
  public final TextView spinnerAccountAmount;

  @NonNull
  public final ImageView spinnerAccountImg;

  @NonNull
  public final TextView spinnerAccountLabel;

  @NonNull
  public final TextView spinnerAccountNb;

  @NonNull
  public final TextView spinnerAccountTitle;

  private SpinnerAccountBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearLayout5, @NonNull TextView spinnerAccountAmount,
      @NonNull ImageView spinnerAccountImg, @NonNull TextView spinnerAccountLabel,
      @NonNull TextView spinnerAccountNb, @NonNull TextView spinnerAccountTitle) {
    this.rootView = rootView;
    this.linearLayout5 = linearLayout5;
    this.spinnerAccountAmount = spinnerAccountAmount;
    this.spinnerAccountImg = spinnerAccountImg;
    this.spinnerAccountLabel = spinnerAccountLabel;
    this.spinnerAccountNb = spinnerAccountNb;
    this.spinnerAccountTitle = spinnerAccountTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so that inflate returns the layout root itself. Attaching
    // happens below only when asked for, and a null parent together with attachToParent true fails
    // there with NullPointerException.
    View root = inflater.inflate(R.layout.spinner_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerAccountBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to report its id below.
    int id;
    missingId: {
      // The root is cast first, so a root that is not a LinearLayout throws ClassCastException
      // before any child is looked up.
      LinearLayout linearLayout5 = (LinearLayout) rootView;

      // Checks go in field order. If spinnerAccountImg and spinnerAccountNb are both absent, the
      // message names spinnerAccountImg.
      id = R.id.spinnerAccountAmount;
      TextView spinnerAccountAmount = rootView.findViewById(id);
      if (spinnerAccountAmount == null) {
        break missingId;
      }

      id = R.id.spinnerAccountImg;
      ImageView spinnerAccountImg = rootView.findViewById(id);
      if (spinnerAccountImg == null) {
        break missingId;
      }

      id = R.id.spinnerAccountLabel;
      TextView spinnerAccountLabel = rootView.findViewById(id);
      if (spinnerAccountLabel == null) {
        break missingId;
      }

      id = R.id.spinnerAccountNb;
      TextView spinnerAccountNb = rootView.findViewById(id);
      if (spinnerAccountNb == null) {
        break missingId;
      }

      id = R.id.spinnerAccountTitle;
      TextView spinnerAccountTitle = rootView.findViewById(id);
      if (spinnerAccountTitle == null) {
        break missingId;
      }

      return new SpinnerAccountBinding((LinearLayout) rootView, linearLayout5,
          spinnerAccountAmount, spinnerAccountImg, spinnerAccountLabel, spinnerAccountNb,
          spinnerAccountTitle);
    }
    // Runs only after a break, with id still holding the view that was not found; getResourceName
    // gives its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
