/*
 * Wraps each of three navigation action ids in an ActionOnlyNavDirections, which carries the id
 * with no arguments, ready to pass to a NavController. The class holds only static factories, and
 * its private constructor prevents instantiation.
 */
package lu.cyvanex.spm.core.activities.modules.dashboardInvest;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import lu.cyvanex.spm.core.R;

public class DashboardInvestFragmentDirections {
    private DashboardInvestFragmentDirections() {
    }

    public static NavDirections actionNavDashboardToNavMarches() {
        return new ActionOnlyNavDirections(R.id.action_nav_dashboard_to_nav_marches);
    }

    public static NavDirections actionNavInvestirToClientOrderActivity() {
        return new ActionOnlyNavDirections(R.id.action_nav_investir_to_ClientOrderActivity);
    }

    public static NavDirections actionNavInvestirToNavPortfolioRetail() {
        return new ActionOnlyNavDirections(R.id.action_nav_investir_to_nav_portfolio_retail);
    }
}
