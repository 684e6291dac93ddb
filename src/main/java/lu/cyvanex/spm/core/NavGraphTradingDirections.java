/*
 * Offers the single global action to the client trading order destination, wrapped in an
 * ActionOnlyNavDirections because it takes no arguments.
 */
package lu.cyvanex.spm.core;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class NavGraphTradingDirections {
    private NavGraphTradingDirections() {
    }

    @NonNull
    public static NavDirections actionGlobalNavClientOrderTrading() {
        return new ActionOnlyNavDirections(R.id.action_global_nav_client_order_trading);
    }
}
