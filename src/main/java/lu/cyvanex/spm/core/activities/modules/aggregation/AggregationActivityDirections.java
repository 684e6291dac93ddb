/*
 * Exposes the global actions of the aggregation configuration graph under this activity's name.
 * Each static method returns whatever the matching NavGraphAggConfigurationDirections method
 * returns, so action ids and argument setters come from that class.
 */
package lu.cyvanex.spm.core.activities.modules.aggregation;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import lu.cyvanex.spm.core.NavGraphAggConfigurationDirections;

public class AggregationActivityDirections {
    /**
     * Private so the class is used only through its static methods.
     */
    private AggregationActivityDirections() {
    }

    @NonNull
    public static NavDirections actionGlobalNavMesComptes() {
        return NavGraphAggConfigurationDirections.actionGlobalNavMesComptes();
    }

    @NonNull
    public static NavDirections actionGlobalNavSettings() {
        return NavGraphAggConfigurationDirections.actionGlobalNavSettings();
    }

    @NonNull
    public static NavGraphAggConfigurationDirections.ActionGlobalNavAggregationAddBank actionGlobalNavAggregationAddBank() {
        return NavGraphAggConfigurationDirections.actionGlobalNavAggregationAddBank();
    }

    @NonNull
    public static NavGraphAggConfigurationDirections.ActionGlobalConfigurationBankFragment actionGlobalConfigurationBankFragment() {
        return NavGraphAggConfigurationDirections.actionGlobalConfigurationBankFragment();
    }
}
