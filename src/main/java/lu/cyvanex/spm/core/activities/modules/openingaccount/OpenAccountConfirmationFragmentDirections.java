/*
 * Supplies the one action out of the account-opening confirmation screen, to the dashboard, as an
 * ActionOnlyNavDirections with no arguments and an action id taken from R.
 */
package lu.cyvanex.spm.core.activities.modules.openingaccount;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import lu.cyvanex.spm.core.R;

public class OpenAccountConfirmationFragmentDirections {
  private OpenAccountConfirmationFragmentDirections() {
  }

  public static NavDirections actionOpeningAccountConfirmationFragmentImplToNavDashboard() {
    return new ActionOnlyNavDirections(R.id.action_openingAccountConfirmationFragmentImpl_to_nav_dashboard);
  }
}
