/*
 * Gives typed access to the go image and the label and value text views of the
 * portfolio_positions_row_level3 layout. The inflate overloads build that layout and hand its root
 * to bind, which finds the three children by id. bind returns an instance only when all three
 * exist; otherwise it throws with the name of the first missing id. The instance never changes
 * after bind builds it.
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

public final class PortfolioPositionsRowLevel3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView portfolioPositionsRowLevel3Go;

  @NonNull
  public final TextView portfolioPositionsRowLevel3LabelTextview;

  @NonNull
  public final TextView portfolioPositionsRowLevel3ValueTextview;

  private PortfolioPositionsRowLevel3Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView portfolioPositionsRowLevel3Go,
      @NonNull TextView portfolioPositionsRowLevel3LabelTextview,
      @NonNull TextView portfolioPositionsRowLevel3ValueTextview) {
    this.rootView = rootView;
    this.portfolioPositionsRowLevel3Go = portfolioPositionsRowLevel3Go;
    this.portfolioPositionsRowLevel3LabelTextview = portfolioPositionsRowLevel3LabelTextview;
    this.portfolioPositionsRowLevel3ValueTextview = portfolioPositionsRowLevel3ValueTextview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PortfolioPositionsRowLevel3Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment, so the root carries no parent layout
    // params until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PortfolioPositionsRowLevel3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so root is the layout's own top view; attaching, when asked, is done
    // separately below and needs a non-null parent.
    View root = inflater.inflate(R.layout.portfolio_positions_row_level3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PortfolioPositionsRowLevel3Binding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookups run in the order go, label, value. If both label and value were absent, only the
    // label's id would be reported, because the block exits at the first null.
    missingId: {
      id = R.id.portfolio_positions_row_level3_go;
      ImageView portfolioPositionsRowLevel3Go = rootView.findViewById(id);
      if (portfolioPositionsRowLevel3Go == null) {
        break missingId;
      }

      id = R.id.portfolio_positions_row_level3_label_textview;
      TextView portfolioPositionsRowLevel3LabelTextview = rootView.findViewById(id);
      if (portfolioPositionsRowLevel3LabelTextview == null) {
        break missingId;
      }

      id = R.id.portfolio_positions_row_level3_value_textview;
      TextView portfolioPositionsRowLevel3ValueTextview = rootView.findViewById(id);
      if (portfolioPositionsRowLevel3ValueTextview == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException before
      // any instance exists.
      return new PortfolioPositionsRowLevel3Binding((ConstraintLayout) rootView,
          portfolioPositionsRowLevel3Go, portfolioPositionsRowLevel3LabelTextview,
          portfolioPositionsRowLevel3ValueTextview);
    }
    // Reached only through a break, so id is the one lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
