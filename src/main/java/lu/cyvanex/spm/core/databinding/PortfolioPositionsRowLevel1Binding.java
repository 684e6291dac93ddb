/*
 * Binds the portfolio_positions_row_level1 layout: a ConstraintLayout root holding a guideline, an
 * arrow image, amount, category and percent text views, and a progress bar. inflate creates the
 * tree and passes its root to bind. bind looks up each view by id in field order and throws
 * NullPointerException naming the first one missing. Each inflate call gives a new tree and a new
 * binding, and the class keeps no other state.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import lu.cyvanex.spm.core.R;

public final class PortfolioPositionsRowLevel1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline is itself a View subclass, so the same findViewById call finds and checks it as
   * for the visible widgets. A layout without center_guideline fails bind like one missing any
   * other view.
   */
  @NonNull
  public final Guideline centerGuideline;

  @NonNull
  public final ImageView imageViewArrow;

  @NonNull
  public final TextView portfolioPositionsRowLevel1AmountTextview;

  @NonNull
  public final TextView portfolioPositionsRowLevel1CategoryTextview;

  @NonNull
  public final ProgressBar portfolioPositionsRowLevel1PercentPartProgressbar;

  @NonNull
  public final TextView portfolioPositionsRowLevel1PercentTextview;

  private PortfolioPositionsRowLevel1Binding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline centerGuideline, @NonNull ImageView imageViewArrow,
      @NonNull TextView portfolioPositionsRowLevel1AmountTextview,
      @NonNull TextView portfolioPositionsRowLevel1CategoryTextview,
      @NonNull ProgressBar portfolioPositionsRowLevel1PercentPartProgressbar,
      @NonNull TextView portfolioPositionsRowLevel1PercentTextview) {
    this.rootView = rootView;
    this.centerGuideline = centerGuideline;
    this.imageViewArrow = imageViewArrow;
    this.portfolioPositionsRowLevel1AmountTextview = portfolioPositionsRowLevel1AmountTextview;
    this.portfolioPositionsRowLevel1CategoryTextview = portfolioPositionsRowLevel1CategoryTextview;
    this.portfolioPositionsRowLevel1PercentPartProgressbar = portfolioPositionsRowLevel1PercentPartProgressbar;
    this.portfolioPositionsRowLevel1PercentTextview = portfolioPositionsRowLevel1PercentTextview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PortfolioPositionsRowLevel1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PortfolioPositionsRowLevel1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies the root's layout params but the inflater does not attach to it. With
    // attachToParent true, addView appends the row to parent, so parent must then be non-null.
    View root = inflater.inflate(R.layout.portfolio_positions_row_level1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the six child views in declared order and returns only when all are found; the first
   * missing one is the one named in the exception. The final cast needs rootView to be a
   * ConstraintLayout.
   */
  @NonNull
  public static PortfolioPositionsRowLevel1Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // For example, if the guideline and arrow are present but the amount text view is not, the
    // block exits with id set to R.id.portfolio_positions_row_level1_amount_textview.
    missingId: {
      id = R.id.center_guideline;
      Guideline centerGuideline = rootView.findViewById(id);
      if (centerGuideline == null) {
        break missingId;
      }

      id = R.id.imageView_arrow;
      ImageView imageViewArrow = rootView.findViewById(id);
      if (imageViewArrow == null) {
        break missingId;
      }

      id = R.id.portfolio_positions_row_level1_amount_textview;
      TextView portfolioPositionsRowLevel1AmountTextview = rootView.findViewById(id);
      if (portfolioPositionsRowLevel1AmountTextview == null) {
        break missingId;
      }

      id = R.id.portfolio_positions_row_level1_category_textview;
      TextView portfolioPositionsRowLevel1CategoryTextview = rootView.findViewById(id);
      if (portfolioPositionsRowLevel1CategoryTextview == null) {
        break missingId;
      }

      id = R.id.portfolio_positions_row_level1_percent_part_progressbar;
      ProgressBar portfolioPositionsRowLevel1PercentPartProgressbar = rootView.findViewById(id);
      if (portfolioPositionsRowLevel1PercentPartProgressbar == null) {
        break missingId;
      }

      id = R.id.portfolio_positions_row_level1_percent_textview;
      TextView portfolioPositionsRowLevel1PercentTextview = rootView.findViewById(id);
      if (portfolioPositionsRowLevel1PercentTextview == null) {
        break missingId;
      }

      // Amount, category and percent are all TextView, so passing them here in another order would
      // compile and silently bind the fields to the wrong views. This order must match the
      // constructor's.
      return new PortfolioPositionsRowLevel1Binding((ConstraintLayout) rootView, centerGuideline,
          imageViewArrow, portfolioPositionsRowLevel1AmountTextview,
          portfolioPositionsRowLevel1CategoryTextview,
          portfolioPositionsRowLevel1PercentPartProgressbar,
          portfolioPositionsRowLevel1PercentTextview);
    }
    // Reached only through a break, with id holding the first missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
