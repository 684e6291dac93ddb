/*
 * Offers the account-type selection screen two argument-less ActionOnlyNavDirections. One goes to
 * the accounts destination named in its R id, and the other goes to the marketing step of account
 * opening.
 */
package lu.cyvanex.spm.core.activities.modules.openingaccount;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import lu.cyvanex.spm.core.R;

public class OpenAccountTypeSelectionFragmentDirections {
  private OpenAccountTypeSelectionFragmentDirections() {
  }

  public static NavDirections actionOpeningAccountTypeSelectionFragmentImplToNavMesComptes() {
    return new ActionOnlyNavDirections(R.id.action_openingAccountTypeSelectionFragmentImpl_to_nav_mes_comptes);
  }

  /**
   * Only the action id is sent, so the type picked on this screen is not passed along as a
   * navigation argument.
   */
  public static NavDirections actionOpeningAccountTypeSelectionFragmentImplToOpeningAccountMarketingFragmentImpl(
      ) {
    return new ActionOnlyNavDirections(R.id.action_openingAccountTypeSelectionFragmentImpl_to_openingAccountMarketingFragmentImpl);
  }
}
