/*
 * Provides the single navigation action out of the card activation error screen, to
 * dashboardActivity2, as argument-free directions around a fixed action id.
 */
package lu.cyvanex.spm.core.activities.modules.synthesis.details.cards.activation;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import lu.cyvanex.spm.core.R;

public class CardActivationErrorDirections {
  private CardActivationErrorDirections() {
  }

  public static NavDirections actionCardActivationErrorToDashboardActivity2() {
    return new ActionOnlyNavDirections(R.id.action_cardActivationError_to_dashboardActivity2);
  }
}
