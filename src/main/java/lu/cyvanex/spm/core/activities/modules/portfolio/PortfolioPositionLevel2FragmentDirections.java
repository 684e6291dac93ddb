/*
 * Gives static factories for the navigation actions out of the level 2 fragment. The level 3
 * action carries no arguments. The dashboard action delegates to the portfolio graph's global
 * action.
 */
package lu.cyvanex.spm.core.activities.modules.portfolio;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import lu.cyvanex.spm.core.NavGraphPortfolioDirections;
import lu.cyvanex.spm.core.R;

public class PortfolioPositionLevel2FragmentDirections {
  /**
   * The private constructor keeps this holder of static factories from being instantiated.
   */
  private PortfolioPositionLevel2FragmentDirections() {
  }

  public static NavDirections actionPortfolioPositionLevel2FragmentToPortfolioPositionLevel3Fragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_PortfolioPositionLevel2Fragment_to_PortfolioPositionLevel3Fragment);
  }

  public static NavDirections actionGlobalNavDashboard() {
    return NavGraphPortfolioDirections.actionGlobalNavDashboard();
  }
}
