/*
 * Supplies the navigation actions out of the card activation screen: to the contact, error,
 * unactivable and validation screens, or to nav_mes_comptes. Each static factory returns an
 * ActionOnlyNavDirections for one action id, so none of them carries arguments. The private
 * constructor means the class is only a holder of static methods.
 */
package lu.cyvanex.spm.core.activities.modules.synthesis.details.cards.activation;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import lu.cyvanex.spm.core.R;

public class CardActivationDirections {
  private CardActivationDirections() {
  }

  public static NavDirections actionCardActivationToCardActivationContact() {
    return new ActionOnlyNavDirections(R.id.action_cardActivation_to_cardActivationContact);
  }

  public static NavDirections actionCardActivationToNavMesComptes() {
    return new ActionOnlyNavDirections(R.id.action_cardActivation_to_nav_mes_comptes);
  }

  public static NavDirections actionCardActivationToCardActivationError() {
    return new ActionOnlyNavDirections(R.id.action_cardActivation_to_cardActivationError);
  }

  public static NavDirections actionCardActivationToCardActivationUnactivable() {
    return new ActionOnlyNavDirections(R.id.action_cardActivation_to_cardActivationUnactivable);
  }

  public static NavDirections actionCardActivationToCardActivationValidation() {
    return new ActionOnlyNavDirections(R.id.action_cardActivation_to_cardActivationValidation);
  }
}
