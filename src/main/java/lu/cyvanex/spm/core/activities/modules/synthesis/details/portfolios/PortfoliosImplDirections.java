/*
 * Supplies navigation directions that carry only an action ID, from the retail portfolio
 * destination to the three targets named in those IDs. Each factory builds a new
 * ActionOnlyNavDirections, which passes no arguments to the destination.
 */
package lu.cyvanex.spm.core.activities.modules.synthesis.details.portfolios;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import lu.cyvanex.spm.core.R;

public class PortfoliosImplDirections {
  /**
   * Not meant to be instantiated; callers use the static factories only.
   */
  private PortfoliosImplDirections() {
  }

  public static NavDirections actionNavPortfolioRetailToNavDashboardInvest() {
    return new ActionOnlyNavDirections(R.id.action_nav_portfolio_retail_to_nav_dashboard_invest);
  }

  public static NavDirections actionNavPortfolioRetailToNavMarches() {
    return new ActionOnlyNavDirections(R.id.action_nav_portfolio_retail_to_nav_marches);
  }

  public static NavDirections actionNavPortfolioRetailToTradingActivity2() {
    return new ActionOnlyNavDirections(R.id.action_nav_portfolio_retail_to_tradingActivity2);
  }
}
