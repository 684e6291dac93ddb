/*
 * Static factories for two global navigation actions; each returns an argument-free
 * ActionOnlyNavDirections holding only a resource action id, and the private constructor means the
 * class is never instantiated.
 */
package lu.cyvanex.spm.core;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class DashboardNavGraphDirections {
  private DashboardNavGraphDirections() {
  }

  @NonNull
  public static NavDirections actionGlobalNavParametres() {
    return new ActionOnlyNavDirections(R.id.action_global_nav_parametres);
  }

  @NonNull
  public static NavDirections actionGlobalNavDiscoverCreditCards() {
    return new ActionOnlyNavDirections(R.id.action_global_nav_discover_credit_cards);
  }
}
