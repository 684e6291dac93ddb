/*
 * Provides the one navigation action out of the card activation validation screen, to
 * dashboardActivity2, as directions that wrap a fixed action id and carry no arguments.
 */
package lu.cyvanex.spm.core.activities.modules.synthesis.details.cards.activation;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import lu.cyvanex.spm.core.R;

public class CardActivationValidationDirections {
  private CardActivationValidationDirections() {
  }

  public static NavDirections actionCardActivationValidationToDashboardActivity2() {
    return new ActionOnlyNavDirections(R.id.action_cardActivationValidation_to_dashboardActivity2);
  }
}
