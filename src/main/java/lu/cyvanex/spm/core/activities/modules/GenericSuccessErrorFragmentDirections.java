/*
 * Navigation directions for the shared success and error screen: two actions without arguments,
 * one to the dashboard and one to the credit card movements list, each built only from its
 * resource id.
 */
package lu.cyvanex.spm.core.activities.modules;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import lu.cyvanex.spm.core.R;

public class GenericSuccessErrorFragmentDirections {
  private GenericSuccessErrorFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionGenericSuccessErrorFragmentToNavDashboard() {
    return new ActionOnlyNavDirections(R.id.action_genericSuccessErrorFragment_to_nav_dashboard);
  }

  /**
   * Uses the action id declared on the second copy of this destination in the graph.
   */
  @NonNull
  public static NavDirections actionGenericSuccessErrorFragment2ToCreditCardMovementsFragment() {
    return new ActionOnlyNavDirections(R.id.action_genericSuccessErrorFragment2_to_creditCardMovementsFragment);
  }
}
