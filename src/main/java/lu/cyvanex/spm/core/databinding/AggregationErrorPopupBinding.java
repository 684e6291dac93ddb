/*
 * Gives typed access to the aggregation_error_popup layout: a ConstraintLayout root with a button,
 * an image and a text. The inflate overloads inflate it detached, optionally add it to parent, and
 * bind it. bind requires all three children and otherwise throws a NullPointerException naming the
 * first ID whose lookup failed.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import lu.cyvanex.spm.core.R;

public final class AggregationErrorPopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as Button, so a view under aggreg_error_btn of another class makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final Button aggregErrorBtn;

  @NonNull
  public final ImageView aggregErrorImageview;

  @NonNull
  public final TextView aggregErrorTextview;

  private AggregationErrorPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button aggregErrorBtn, @NonNull ImageView aggregErrorImageview,
      @NonNull TextView aggregErrorTextview) {
    this.rootView = rootView;
    this.aggregErrorBtn = aggregErrorBtn;
    this.aggregErrorImageview = aggregErrorImageview;
    this.aggregErrorTextview = aggregErrorTextview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AggregationErrorPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AggregationErrorPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.aggregation_error_popup, parent, false);
    // parent must be non-null when attaching. The root is added before bind runs, so a failed bind
    // leaves it in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AggregationErrorPopupBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Checked in the order button, image, text. With the image and the text both missing, the
      // message names the image.
      id = R.id.aggreg_error_btn;
      Button aggregErrorBtn = rootView.findViewById(id);
      if (aggregErrorBtn == null) {
        break missingId;
      }

      id = R.id.aggreg_error_imageview;
      ImageView aggregErrorImageview = rootView.findViewById(id);
      if (aggregErrorImageview == null) {
        break missingId;
      }

      id = R.id.aggreg_error_textview;
      TextView aggregErrorTextview = rootView.findViewById(id);
      if (aggregErrorTextview == null) {
        break missingId;
      }

      return new AggregationErrorPopupBinding((ConstraintLayout) rootView, aggregErrorBtn,
          aggregErrorImageview, aggregErrorTextview);
    }
    // Builds the exception text from the full resource name of the failing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
