/*
 * Gives static factories for the argument-less navigation actions out of the level 3 fragment,
 * toward trading and toward invest. The dashboard action delegates to the portfolio graph's global
 * action. An order bundle has to be passed separately, because ActionOnlyNavDirections carries
 * none.
 */
package lu.cyvanex.spm.core.activities.modules.portfolio;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import lu.cyvanex.spm.core.NavGraphPortfolioDirections;
import lu.cyvanex.spm.core.R;

public class PortfolioPositionLevel3FragmentDirections {
  /**
   * The private constructor keeps this holder of static factories from being instantiated.
   */
  private PortfolioPositionLevel3FragmentDirections() {
  }

  public static NavDirections actionPortfolioPositionLevel3FragmentToTradingActivity(
      ) {
    return new ActionOnlyNavDirections(R.id.action_PortfolioPositionLevel3Fragment_to_tradingActivity);
  }

  public static NavDirections actionPortfolioPositionLevel3FragmentToInvestActivity(
      ) {
    return new ActionOnlyNavDirections(R.id.action_PortfolioPositionLevel3Fragment_to_investActivity);
  }

  public static NavDirections actionGlobalNavDashboard() {
    return NavGraphPortfolioDirections.actionGlobalNavDashboard();
  }
}
