/*
 * Supplies the navigation actions available from a congratulations screen, as static factories
 * that return NavDirections. The two local actions carry only a resource id and no arguments. The
 * remaining factories delegate to NavGraphAggAddBankDirections for actions declared on the
 * enclosing graph, so they behave exactly as that class defines them.
 */
package lu.cyvanex.spm.core.activities.modules.aggregation;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import lu.cyvanex.spm.core.NavGraphAggAddBankDirections;
import lu.cyvanex.spm.core.R;

/**
 * Meant for its static factories only, and the private constructor blocks instances.
 */
public class CongratulationsFragmentDirections {
  private CongratulationsFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionCongratulationsFragmentToNavMesComptes() {
    // ActionOnlyNavDirections gives an empty argument bundle, so the destination gets nothing
    // beyond the action id; each call builds a new object.
    return new ActionOnlyNavDirections(R.id.action_congratulationsFragment_to_nav_mes_comptes);
  }

  @NonNull
  public static NavDirections actionCongratulationsFragmentToChooseBankFragment() {
    return new ActionOnlyNavDirections(R.id.action_congratulationsFragment_to_chooseBankFragment);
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
