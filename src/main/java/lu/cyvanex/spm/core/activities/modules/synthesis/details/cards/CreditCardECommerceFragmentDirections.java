/*
 * Holds the one navigation action from the e-commerce card screen to the generic success or error
 * screen; the private constructor leaves only the static factory, which passes no arguments.
 */
package lu.cyvanex.spm.core.activities.modules.synthesis.details.cards;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import lu.cyvanex.spm.core.R;

public class CreditCardECommerceFragmentDirections {
  private CreditCardECommerceFragmentDirections() {}

  public static NavDirections actionCreditCardECommerceFragmentToGenericSuccessErrorFragment2() {
    return new ActionOnlyNavDirections(R.id.action_creditCardECommerceFragment_to_genericSuccessErrorFragment2);
  }
}
