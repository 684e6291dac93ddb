/*
 * Builds navigation directions out of the card activation contact screen, to dashboardActivity2 or
 * to nav_mes_comptes. Each factory wraps a fixed action id and passes no arguments.
 */
package lu.cyvanex.spm.core.activities.modules.synthesis.details.cards.activation;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import lu.cyvanex.spm.core.R;

public class CardActivationContactDirections {
  private CardActivationContactDirections() {
  }

  public static NavDirections actionCardActivationContactToDashboardActivity2() {
    return new ActionOnlyNavDirections(R.id.action_cardActivationContact_to_dashboardActivity2);
  }

  public static NavDirections actionCardActivationContactToNavMesComptes() {
    return new ActionOnlyNavDirections(R.id.action_cardActivationContact_to_nav_mes_comptes);
  }
}
