/*
 * Gives the dashboard navigation action by delegating to the portfolio graph's directions; the
 * private constructor blocks instantiation.
 */
package lu.cyvanex.spm.core.activities.modules.trading;

import androidx.navigation.NavDirections;

import lu.cyvanex.spm.core.NavGraphPortfolioDirections;

public class TradingActivityDirections {
    private TradingActivityDirections() {
    }

    public static NavDirections actionGlobalNavDashboard() {
        return NavGraphPortfolioDirections.actionGlobalNavDashboard();
    }
}
