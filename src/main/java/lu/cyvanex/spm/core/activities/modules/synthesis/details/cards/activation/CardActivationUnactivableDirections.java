/*
 * Provides the one navigation action out of the card activation unactivable screen, to
 * nav_mes_comptes, as argument-free directions wrapping a fixed action id.
 */
package lu.cyvanex.spm.core.activities.modules.synthesis.details.cards.activation;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import lu.cyvanex.spm.core.R;

public class CardActivationUnactivableDirections {
  private CardActivationUnactivableDirections() {
  }

  public static NavDirections actionCardActivationUnactivableToNavMesComptes() {
    return new ActionOnlyNavDirections(R.id.action_cardActivationUnactivable_to_nav_mes_comptes);
  }
}
