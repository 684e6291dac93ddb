/*
 * Exposes the global actions of the add-bank aggregation graph to this screen. Each method only
 * delegates to NavGraphAggAddBankDirections, so ids and any arguments are defined there. Three of
 * them return that class's own action types rather than plain NavDirections, so callers keep the
 * members those types declare.
 */
package lu.cyvanex.spm.core.activities.modules.aggregation;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import lu.cyvanex.spm.core.NavGraphAggAddBankDirections;

public class AcceptCGUFragmentDirections {
  private AcceptCGUFragmentDirections() {
  }

  @NonNull
  public static NavGraphAggAddBankDirections.ActionGlobalAcceptCGUFragment actionGlobalAcceptCGUFragment() {
    return NavGraphAggAddBankDirections.actionGlobalAcceptCGUFragment();
  }

  @NonNull
  public static NavDirections actionGlobalChooseBankFragment() {
    return NavGraphAggAddBankDirections.actionGlobalChooseBankFragment();
  }

  @NonNull
  public static NavGraphAggAddBankDirections.ActionGlobalConnectToABankFragment actionGlobalConnectToABankFragment() {
    return NavGraphAggAddBankDirections.actionGlobalConnectToABankFragment();
  }

  @NonNull
  public static NavDirections actionGlobalNavMesComptes() {
    return NavGraphAggAddBankDirections.actionGlobalNavMesComptes();
  }

  @NonNull
  public static NavGraphAggAddBankDirections.ActionGlobalNavAggConfiguration actionGlobalNavAggConfiguration() {
    return NavGraphAggAddBankDirections.actionGlobalNavAggConfiguration();
  }

  @NonNull
  public static NavDirections actionGlobalNavDashboard() {
    return NavGraphAggAddBankDirections.actionGlobalNavDashboard();
  }
}
