/*
 * Holds the one navigation action from the lock card screen to the generic success or error
 * screen; the private constructor leaves only the static factory, which passes no arguments.
 */
package lu.cyvanex.spm.core.activities.modules.synthesis.details.cards;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import lu.cyvanex.spm.core.R;

public class LockCreditCardFragmentDirections {
  private LockCreditCardFragmentDirections() {}

  public static NavDirections actionLockCreditCardFragmentToGenericSuccessErrorFragment2() {
    return new ActionOnlyNavDirections(R.id.action_lockCreditCardFragment_to_genericSuccessErrorFragment2);
  }
}
