/*
 * Offers the single global action to the parametres destination; with no arguments, a plain
 * ActionOnlyNavDirections wrapping the id suffices.
 */
package lu.cyvanex.spm.core;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class NavGraphSettingsDirections {
    private NavGraphSettingsDirections() {
    }

    @NonNull
    public static NavDirections actionGlobalNavParametres() {
        return new ActionOnlyNavDirections(R.id.action_global_nav_parametres);
    }
}
