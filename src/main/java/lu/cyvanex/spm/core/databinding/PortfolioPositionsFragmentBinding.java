/*
 * Binds the portfolio_positions_fragment layout. inflate creates the view tree, and bind finds the
 * header, list, total-balance text and loader views under it, throwing NullPointerException with
 * the resource name of the first one that is absent. The root itself fills both rootView and
 * positionFragmentMainContainer, and the binding stores references only.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lu.cyvanex.spm.core.R;

public final class PortfolioPositionsFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final ListView listViewPortfolioPositions;

  @NonNull
  public final TextView portfolioPositionsTotalBalanceTextview;

  /**
   * Not looked up by id: bind assigns the root view here, so this field and getRoot() return the
   * same LinearLayout.
   */
  @NonNull
  public final LinearLayout positionFragmentMainContainer;

  @NonNull
  public final RelativeLayout relativeLayoutLoader;

  private PortfolioPositionsFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout headerContainer, @NonNull ListView listViewPortfolioPositions,
      @NonNull TextView portfolioPositionsTotalBalanceTextview,
      @NonNull LinearLayout positionFragmentMainContainer,
      @NonNull RelativeLayout relativeLayoutLoader) {
    this.rootView = rootView;
    this.headerContainer = headerContainer;
    this.listViewPortfolioPositions = listViewPortfolioPositions;
    this.portfolioPositionsTotalBalanceTextview = portfolioPositionsTotalBalanceTextview;
    this.positionFragmentMainContainer = positionFragmentMainContainer;
    this.relativeLayoutLoader = relativeLayoutLoader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PortfolioPositionsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PortfolioPositionsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params, and attachment is left to addView below, so with
    // attachToParent true parent must be non-null.
    View root = inflater.inflate(R.layout.portfolio_positions_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PortfolioPositionsFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The first null lookup breaks out with id still naming that view; the return inside the block
    // is the only success exit.
    missingId: {
      id = R.id.header_container;
      LinearLayout headerContainer = rootView.findViewById(id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.listView_portfolio_positions;
      ListView listViewPortfolioPositions = rootView.findViewById(id);
      if (listViewPortfolioPositions == null) {
        break missingId;
      }

      id = R.id.portfolio_positions_total_balance_textview;
      TextView portfolioPositionsTotalBalanceTextview = rootView.findViewById(id);
      if (portfolioPositionsTotalBalanceTextview == null) {
        break missingId;
      }

      // The root is cast without a lookup or null check, so it never reaches the missing-view
      // error path. A root that is not a LinearLayout throws ClassCastException here, before the
      // loader is even searched.
      LinearLayout positionFragmentMainContainer = (LinearLayout) rootView;

      id = R.id.relativeLayout_loader;
      RelativeLayout relativeLayoutLoader = rootView.findViewById(id);
      if (relativeLayoutLoader == null) {
        break missingId;
      }

      return new PortfolioPositionsFragmentBinding((LinearLayout) rootView, headerContainer,
          listViewPortfolioPositions, portfolioPositionsTotalBalanceTextview,
          positionFragmentMainContainer, relativeLayoutLoader);
    }
    // getResourceName turns the kept id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
