/*
 * Binds the spinner_basic layout, a RelativeLayout root with two ImageViews and one TextView, so
 * callers get those children as fields. Inflating goes through inflate, which ends in bind; bind
 * finds each child by id and throws a NullPointerException naming the first one that is missing.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lu.cyvanex.spm.core.R;

public final class SpinnerBasicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView progressBarArrow;

  @NonNull
  public final ImageView progressBarRightCheck;

  @NonNull
  public final TextView spinnerItemText;

  private SpinnerBasicBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView progressBarArrow, @NonNull ImageView progressBarRightCheck,
      @NonNull TextView spinnerItemText) {
    this.rootView = rootView;
    this.progressBarArrow = progressBarArrow;
    this.progressBarRightCheck = progressBarRightCheck;
    this.spinnerItemText = spinnerItemText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerBasicBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerBasicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout's root is returned and bound; a parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.spinner_basic, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerBasicBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to report its id below.
    int id;
    // Lookups follow field order. If progressBarRightCheck and spinner_item_text are both absent,
    // the message names progressBarRightCheck.
    missingId: {
      id = R.id.progressBarArrow;
      ImageView progressBarArrow = rootView.findViewById(id);
      if (progressBarArrow == null) {
        break missingId;
      }

      id = R.id.progressBarRightCheck;
      ImageView progressBarRightCheck = rootView.findViewById(id);
      if (progressBarRightCheck == null) {
        break missingId;
      }

      id = R.id.spinner_item_text;
      TextView spinnerItemText = rootView.findViewById(id);
      if (spinnerItemText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new SpinnerBasicBinding((RelativeLayout) rootView, progressBarArrow,
          progressBarRightCheck, spinnerItemText);
    }
    // Reached only after a break; the id of the view not found becomes its resource name in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
