/*
 * Re-exposes the global actions of NavGraphAggAddBankDirections, so code working from the retail
 * portfolio screen can reach them through its own directions class. Each method delegates straight
 * to the factory of the same name and returns its result unchanged. Three methods keep the
 * specific nested action types declared there, and the other three are typed as plain
 * NavDirections.
 */
package lu.cyvanex.spm.core.activities.modules.synthesis.details.portfolios;

import androidx.navigation.NavDirections;

import lu.cyvanex.spm.core.NavGraphAggAddBankDirections;

public class PortfolioActivityRetailDirections {
  private PortfolioActivityRetailDirections() {
  }

  public static NavGraphAggAddBankDirections.ActionGlobalAcceptCGUFragment actionGlobalAcceptCGUFragment(
      ) {
    return NavGraphAggAddBankDirections.actionGlobalAcceptCGUFragment();
  }

  public static NavDirections actionGlobalChooseBankFragment() {
    return NavGraphAggAddBankDirections.actionGlobalChooseBankFragment();
  }

  public static NavGraphAggAddBankDirections.ActionGlobalConnectToABankFragment actionGlobalConnectToABankFragment(
      ) {
    return NavGraphAggAddBankDirections.actionGlobalConnectToABankFragment();
  }

  public static NavDirections actionGlobalNavMesComptes() {
    return NavGraphAggAddBankDirections.actionGlobalNavMesComptes();
  }

  public static NavGraphAggAddBankDirections.ActionGlobalNavAggConfiguration actionGlobalNavAggConfiguration(
      ) {
    return NavGraphAggAddBankDirections.actionGlobalNavAggConfiguration();
  }

  public static NavDirections actionGlobalNavDashboard() {
    return NavGraphAggAddBankDirections.actionGlobalNavDashboard();
  }
}
