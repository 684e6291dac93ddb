/*
 * Supplies the saving form's step to the confirmation screen in the account-opening flow. The
 * ActionOnlyNavDirections carries only the action id, so no form data travels with this
 * navigation.
 */
package lu.cyvanex.spm.core.activities.modules.openingaccount;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import lu.cyvanex.spm.core.R;

public class OpenAccountSavingFormFragmentDirections {
  private OpenAccountSavingFormFragmentDirections() {
  }

  public static NavDirections actionOpeningAccountSavingFormFragmentToOpeningAccountConfirmationFragmentImpl(
      ) {
    return new ActionOnlyNavDirections(R.id.action_openingAccountSavingFormFragment_to_openingAccountConfirmationFragmentImpl);
  }
}
