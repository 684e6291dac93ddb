/*
 * Holds direct references to the arrow image and the four corner text views of the
 * portfolio_positions_row_level2 layout, so callers read them as fields instead of searching the
 * view tree each time. Both inflate overloads build the tree from that layout resource and pass
 * its root to bind. bind looks up each child by id and stops at the first one that is absent. It
 * then either returns a fully populated instance or throws, naming that id. Every field is final
 * and set once in the private constructor, and getRoot returns the same ConstraintLayout that bind
 * received.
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

public final class PortfolioPositionsRowLevel2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewArrow;

  @NonNull
  public final TextView portfolioPositionsRowLevel2BottomLeftTextview;

  @NonNull
  public final TextView portfolioPositionsRowLevel2BottomRightTextview;

  @NonNull
  public final TextView portfolioPositionsRowLevel2TopLeftTextview;

  @NonNull
  public final TextView portfolioPositionsRowLevel2TopRightTextview;

  /**
   * Private and called only from bind, so every field refers to a view found under the one root
   * passed to bind.
   */
  private PortfolioPositionsRowLevel2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewArrow, @NonNull TextView portfolioPositionsRowLevel2BottomLeftTextview,
      @NonNull TextView portfolioPositionsRowLevel2BottomRightTextview, @NonNull TextView portfolioPositionsRowLevel2TopLeftTextview,
      @NonNull TextView portfolioPositionsRowLevel2TopRightTextview) {
    this.rootView = rootView;
    this.imageViewArrow = imageViewArrow;
    this.portfolioPositionsRowLevel2BottomLeftTextview = portfolioPositionsRowLevel2BottomLeftTextview;
    this.portfolioPositionsRowLevel2BottomRightTextview = portfolioPositionsRowLevel2BottomRightTextview;
    this.portfolioPositionsRowLevel2TopLeftTextview = portfolioPositionsRowLevel2TopLeftTextview;
    this.portfolioPositionsRowLevel2TopRightTextview = portfolioPositionsRowLevel2TopRightTextview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PortfolioPositionsRowLevel2Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes get no parent layout params and nothing is
    // attached, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PortfolioPositionsRowLevel2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because LayoutInflater returns the parent rather than the
    // inflated view when it attaches. Keeping it false makes root the layout's own top view, which
    // bind casts, while a non-null parent still supplies matching layout params.
    View root = inflater.inflate(R.layout.portfolio_positions_row_level2, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PortfolioPositionsRowLevel2Binding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The labelled block lets any failed lookup jump past the constructor call to the shared error
    // path below, with id still holding the id that failed.
    missingId: {
      id = R.id.imageView_arrow;
      ImageView imageViewArrow = rootView.findViewById(id);
      if (imageViewArrow == null) {
        break missingId;
      }

      id = R.id.portfolio_positions_row_level2_bottom_left_textview;
      TextView portfolioPositionsRowLevel2BottomLeftTextview = rootView.findViewById(id);
      if (portfolioPositionsRowLevel2BottomLeftTextview == null) {
        break missingId;
      }

      id = R.id.portfolio_positions_row_level2_bottom_right_textview;
      TextView portfolioPositionsRowLevel2BottomRightTextview = rootView.findViewById(id);
      if (portfolioPositionsRowLevel2BottomRightTextview == null) {
        break missingId;
      }

      id = R.id.portfolio_positions_row_level2_top_left_textview;
      TextView portfolioPositionsRowLevel2TopLeftTextview = rootView.findViewById(id);
      if (portfolioPositionsRowLevel2TopLeftTextview == null) {
        break missingId;
      }

      id = R.id.portfolio_positions_row_level2_top_right_textview;
      TextView portfolioPositionsRowLevel2TopRightTextview = rootView.findViewById(id);
      if (portfolioPositionsRowLevel2TopRightTextview == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new PortfolioPositionsRowLevel2Binding((ConstraintLayout) rootView, imageViewArrow,
          portfolioPositionsRowLevel2BottomLeftTextview, portfolioPositionsRowLevel2BottomRightTextview,
          portfolioPositionsRowLevel2TopLeftTextview, portfolioPositionsRowLevel2TopRightTextview);
    }
    // getResourceName turns the numeric id back into its package:type/entry form for the message.
    // For example, a layout without the arrow gives a name ending in id/imageView_arrow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
