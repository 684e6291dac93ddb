/*
 * Binds the insights_personalize_opposition_third_view layout: a ConstraintLayout root holding an
 * ImageView, two TextViews and a nested ConstraintLayout, titleLayout. Inflation goes through
 * bind, which finds the four children in declaration order. It either returns a binding with all
 * of them or throws a NullPointerException naming the first id it could not find.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import lu.cyvanex.spm.core.R;

public final class InsightsPersonalizeOppositionThirdViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgCheck;

  @NonNull
  public final TextView textViewInsightsMessage;

  @NonNull
  public final TextView titleInsightsDiscailmer;

  /**
   * A ConstraintLayout found by id. It is a separate view from rootView unless the root itself
   * carries title_layout, since findViewById checks the root first.
   */
  @NonNull
  public final ConstraintLayout titleLayout;

  private InsightsPersonalizeOppositionThirdViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgCheck, @NonNull TextView textViewInsightsMessage,
      @NonNull TextView titleInsightsDiscailmer, @NonNull ConstraintLayout titleLayout) {
    this.rootView = rootView;
    this.imgCheck = imgCheck;
    this.textViewInsightsMessage = textViewInsightsMessage;
    this.titleInsightsDiscailmer = titleInsightsDiscailmer;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InsightsPersonalizeOppositionThirdViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so no container layout params apply and the caller attaches the root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InsightsPersonalizeOppositionThirdViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.insights_personalize_opposition_third_view, parent, false);
    if (attachToParent) {
      // Only when attachToParent is true, which then needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InsightsPersonalizeOppositionThirdViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id; a missing view breaks out and is reported by that id.
    int id;
    missingId: {
      id = R.id.img_check;
      ImageView imgCheck = rootView.findViewById(id);
      if (imgCheck == null) {
        break missingId;
      }

      id = R.id.textView_insights_message;
      TextView textViewInsightsMessage = rootView.findViewById(id);
      if (textViewInsightsMessage == null) {
        break missingId;
      }

      id = R.id.title_insights_discailmer;
      TextView titleInsightsDiscailmer = rootView.findViewById(id);
      if (titleInsightsDiscailmer == null) {
        break missingId;
      }

      id = R.id.title_layout;
      // findViewById searches the whole subtree under rootView, so the earlier views are found
      // whether or not they sit inside title_layout.
      ConstraintLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; a root of another type throws ClassCastException here
      // even after every lookup succeeded.
      return new InsightsPersonalizeOppositionThirdViewBinding((ConstraintLayout) rootView, imgCheck,
          textViewInsightsMessage, titleInsightsDiscailmer, titleLayout);
    }
    // For example, with img_check absent the message names img_check, and the three later ids go
    // unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
