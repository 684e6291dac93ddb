/*
 * Delegates both global actions to DashboardNavGraphDirections, so the same two destinations are
 * reachable from this activity's own class. A private constructor prevents instances.
 */
package lu.cyvanex.spm.core.activities.modules.discovercreditcards;

import androidx.navigation.NavDirections;

import lu.cyvanex.spm.core.DashboardNavGraphDirections;

public class DiscoverCreditCardsActivityDirections {
    private DiscoverCreditCardsActivityDirections() {
    }

    public static NavDirections actionGlobalNavParametres() {
        return DashboardNavGraphDirections.actionGlobalNavParametres();
    }

    public static NavDirections actionGlobalNavDiscoverCreditCards() {
        return DashboardNavGraphDirections.actionGlobalNavDiscoverCreditCards();
    }
}
