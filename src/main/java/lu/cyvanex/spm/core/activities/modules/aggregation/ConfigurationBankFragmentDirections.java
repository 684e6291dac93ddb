/*
 * Forwards each of its four static factories to the same-named factory on
 * NavGraphAggConfigurationDirections, and its private constructor blocks instances.
 */
package lu.cyvanex.spm.core.activities.modules.aggregation;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import lu.cyvanex.spm.core.NavGraphAggConfigurationDirections;

public class ConfigurationBankFragmentDirections {
  private ConfigurationBankFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionGlobalNavMesComptes() {
    // Typed as plain NavDirections, this exposes no argument setters to the caller.
    return NavGraphAggConfigurationDirections.actionGlobalNavMesComptes();
  }

  @NonNull
  public static NavDirections actionGlobalNavSettings() {
    return NavGraphAggConfigurationDirections.actionGlobalNavSettings();
  }

  @NonNull
  public static NavGraphAggConfigurationDirections.ActionGlobalNavAggregationAddBank actionGlobalNavAggregationAddBank() {
    // The return type is the graph-level action class, not NavDirections, so callers receive that
    // class as it is.
    return NavGraphAggConfigurationDirections.actionGlobalNavAggregationAddBank();
  }

  @NonNull
  public static NavGraphAggConfigurationDirections.ActionGlobalConfigurationBankFragment actionGlobalConfigurationBankFragment() {
    return NavGraphAggConfigurationDirections.actionGlobalConfigurationBankFragment();
  }
}
