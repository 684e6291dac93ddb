/*
 * Gives two argument-free navigation actions as ActionOnlyNavDirections: one to the presentation
 * screen and one to nav_mes_comptes. Only static factories live here, and the private constructor
 * blocks instantiation.
 */
package lu.cyvanex.spm.core.activities.modules.discovercreditcards;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import lu.cyvanex.spm.core.R;

public class DiscoverCreditCardSelectionFragmentDirections {
    private DiscoverCreditCardSelectionFragmentDirections() {
    }

    public static NavDirections actionDiscoverCreditCardSelectionFragmentToDiscoverCreditCardPresentationFragment() {
        return new ActionOnlyNavDirections(R.id.action_discoverCreditCardSelectionFragment_to_discoverCreditCardPresentationFragment);
    }

    public static NavDirections actionDiscoverCreditCardSelectionFragmentToNavMesComptes() {
        return new ActionOnlyNavDirections(R.id.action_discoverCreditCardSelectionFragment_to_nav_mes_comptes);
    }
}
