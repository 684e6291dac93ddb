/*
 * Wraps the fragment_agg_congratulations layout in an immutable holder with typed references to
 * its two buttons, its image, its subtitle and its title, all under a ConstraintLayout root.
 * inflate creates the view tree and passes it to bind. bind resolves each view by id in a fixed
 * order and stops at the first one that is absent, so a holder exists only when all five were
 * found. getRoot returns the root view that the caller places on screen.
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
import lu.cyvanex.spm.core.utils.UI.DashedUnderlinedTextView;

public final class FragmentAggCongratulationsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button aggregCongratulationsButtonBottom;

  /**
   * This field is typed as the module's DashedUnderlinedTextView. The view under this id must be
   * that class or a subclass, or the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final DashedUnderlinedTextView aggregCongratulationsButtonTop;

  @NonNull
  public final ImageView aggregCongratulationsImage;

  @NonNull
  public final TextView aggregCongratulationsSubtitle;

  @NonNull
  public final TextView aggregCongratulationsTitle;

  private FragmentAggCongratulationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button aggregCongratulationsButtonBottom,
      @NonNull DashedUnderlinedTextView aggregCongratulationsButtonTop,
      @NonNull ImageView aggregCongratulationsImage,
      @NonNull TextView aggregCongratulationsSubtitle,
      @NonNull TextView aggregCongratulationsTitle) {
    this.rootView = rootView;
    this.aggregCongratulationsButtonBottom = aggregCongratulationsButtonBottom;
    this.aggregCongratulationsButtonTop = aggregCongratulationsButtonTop;
    this.aggregCongratulationsImage = aggregCongratulationsImage;
    this.aggregCongratulationsSubtitle = aggregCongratulationsSubtitle;
    this.aggregCongratulationsTitle = aggregCongratulationsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAggCongratulationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAggCongratulationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here on purpose, so that parent only supplies layout params.
    // Attaching happens through addView, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_agg_congratulations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAggCongratulationsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its resource name.
    int id;
    missingId: {
      id = R.id.aggreg_congratulations_button_bottom;
      Button aggregCongratulationsButtonBottom = rootView.findViewById(id);
      if (aggregCongratulationsButtonBottom == null) {
        break missingId;
      }

      id = R.id.aggreg_congratulations_button_top;
      DashedUnderlinedTextView aggregCongratulationsButtonTop = rootView.findViewById(id);
      if (aggregCongratulationsButtonTop == null) {
        break missingId;
      }

      id = R.id.aggreg_congratulations_image;
      ImageView aggregCongratulationsImage = rootView.findViewById(id);
      if (aggregCongratulationsImage == null) {
        break missingId;
      }

      id = R.id.aggreg_congratulations_subtitle;
      TextView aggregCongratulationsSubtitle = rootView.findViewById(id);
      if (aggregCongratulationsSubtitle == null) {
        break missingId;
      }

      id = R.id.aggreg_congratulations_title;
      TextView aggregCongratulationsTitle = rootView.findViewById(id);
      if (aggregCongratulationsTitle == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout. Any other root type
      // makes this line throw a ClassCastException even though every child was found.
      return new FragmentAggCongratulationsBinding((ConstraintLayout) rootView,
          aggregCongratulationsButtonBottom, aggregCongratulationsButtonTop,
          aggregCongratulationsImage, aggregCongratulationsSubtitle, aggregCongratulationsTitle);
    }
    // id still holds the last id tried, which is the first one in lookup order that was missing.
    // For example, if both buttons exist but the image does not, the message ends with the
    // package:id/aggreg_congratulations_image name that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
