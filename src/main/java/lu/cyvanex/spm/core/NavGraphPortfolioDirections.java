/*
 * Offers the single global action back to the dashboard destination; it takes no arguments, so an
 * ActionOnlyNavDirections holding just the id is enough.
 */
package lu.cyvanex.spm.core;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class NavGraphPortfolioDirections {
    private NavGraphPortfolioDirections() {
    }

    @NonNull
    public static NavDirections actionGlobalNavDashboard() {
        return new ActionOnlyNavDirections(R.id.action_global_nav_dashboard);
    }
}
