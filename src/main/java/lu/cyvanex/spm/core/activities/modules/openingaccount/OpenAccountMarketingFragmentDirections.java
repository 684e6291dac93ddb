/*
 * Supplies the marketing screen's single step forward in account opening, to the saving form, as
 * an argument-less ActionOnlyNavDirections keyed by its R action id.
 */
package lu.cyvanex.spm.core.activities.modules.openingaccount;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import lu.cyvanex.spm.core.R;

public class OpenAccountMarketingFragmentDirections {
  private OpenAccountMarketingFragmentDirections() {
  }

  public static NavDirections actionOpeningAccountMarketingFragmentToOpeningAccountSavingFormFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_openingAccountMarketingFragment_to_openingAccountSavingFormFragment);
  }
}
