/*
 * Static holder of navigation directions from the portfolio screen. It has three local actions, to
 * the performance, positions and operations destinations, each an argument-free
 * ActionOnlyNavDirections built from an action id. It also returns the portfolio graph's global
 * dashboard action unchanged.
 */
package lu.cyvanex.spm.core.activities.modules.portfolio;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import lu.cyvanex.spm.core.NavGraphPortfolioDirections;
import lu.cyvanex.spm.core.R;

public class PortfolioFragmentImplDirections {
  /**
   * Private so the class is never instantiated; callers use the static factories only.
   */
  private PortfolioFragmentImplDirections() {
  }

  @NonNull
  public static NavDirections actionPortfolioFragmentToPortfolioPerformanceFragment() {
    return new ActionOnlyNavDirections(R.id.action_portfolioFragment_to_portfolioPerformanceFragment);
  }

  @NonNull
  public static NavDirections actionPortfolioFragmentToPortfolioPositionsFragmentImpl() {
    return new ActionOnlyNavDirections(R.id.action_PortfolioFragment_to_portfolioPositionsFragmentImpl);
  }

  @NonNull
  public static NavDirections actionPortfolioFragmentToOperationFragmentImpl() {
    return new ActionOnlyNavDirections(R.id.action_PortfolioFragment_to_OperationFragmentImpl);
  }

  @NonNull
  public static NavDirections actionGlobalNavDashboard() {
    return NavGraphPortfolioDirections.actionGlobalNavDashboard();
  }
}
