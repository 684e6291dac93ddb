/*
 * Forwards the two global navigation actions from DashboardNavGraphDirections, so the activity
 * reaches them through its own class. The private constructor blocks instances.
 */
package lu.cyvanex.spm.core.activities.modules.dashboardInvest;

import androidx.navigation.NavDirections;

import lu.cyvanex.spm.core.DashboardNavGraphDirections;

public class DashboardInvestActivityDirections {
    private DashboardInvestActivityDirections() {
    }

    public static NavDirections actionGlobalNavParametres() {
        return DashboardNavGraphDirections.actionGlobalNavParametres();
    }

    public static NavDirections actionGlobalNavDiscoverCreditCards() {
        return DashboardNavGraphDirections.actionGlobalNavDiscoverCreditCards();
    }
}
