/*
 * Supplies the navigation directions that lead away from the bank-consent screen: one
 * argument-free local action to the congratulations destination and six global actions handed on
 * to NavGraphAggAddBankDirections. The private constructor leaves only the static factories
 * usable.
 */
package lu.cyvanex.spm.core.activities.modules.aggregation;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import lu.cyvanex.spm.core.NavGraphAggAddBankDirections;
import lu.cyvanex.spm.core.R;

public class ConsentAccountOnBankFragmentDirections {
  private ConsentAccountOnBankFragmentDirections() {
  }

  /**
   * No arguments travel with this action, so an ActionOnlyNavDirections around the resource id is
   * enough, and its Bundle holds no entries.
   */
  @NonNull
  public static NavDirections actionConsentAccountOnBankFragmentToAggregationCongratulationsImpl()
      {
    return new ActionOnlyNavDirections(R.id.action_consentAccountOnBankFragment_to_aggregationCongratulationsImpl);
  }

  /**
   * This and the following global factories only forward to the nav graph's shared directions
   * class and return whatever it builds.
   */
  @NonNull
  public static NavGraphAggAddBankDirections.ActionGlobalAcceptCGUFragment actionGlobalAcceptCGUFragment(
      ) {
    return NavGraphAggAddBankDirections.actionGlobalAcceptCGUFragment();
  }

  @NonNull
  public static NavDirections actionGlobalChooseBankFragment() {
    return NavGraphAggAddBankDirections.actionGlobalChooseBankFragment();
  }

  @NonNull
  public static NavGraphAggAddBankDirections.ActionGlobalConnectToABankFragment actionGlobalConnectToABankFragment(
      ) {
    return NavGraphAggAddBankDirections.actionGlobalConnectToABankFragment();
  }

  @NonNull
  public static NavDirections actionGlobalNavMesComptes() {
    return NavGraphAggAddBankDirections.actionGlobalNavMesComptes();
  }

  @NonNull
  public static NavGraphAggAddBankDirections.ActionGlobalNavAggConfiguration actionGlobalNavAggConfiguration(
      ) {
    return NavGraphAggAddBankDirections.actionGlobalNavAggConfiguration();
  }

  @NonNull
  public static NavDirections actionGlobalNavDashboard() {
    return NavGraphAggAddBankDirections.actionGlobalNavDashboard();
  }
}
