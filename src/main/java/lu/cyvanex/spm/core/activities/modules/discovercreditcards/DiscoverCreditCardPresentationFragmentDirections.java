/*
 * Returns the single action from the presentation screen to the form screen as an
 * ActionOnlyNavDirections with no arguments; the private constructor blocks instances.
 */
package lu.cyvanex.spm.core.activities.modules.discovercreditcards;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import lu.cyvanex.spm.core.R;

public class DiscoverCreditCardPresentationFragmentDirections {
    private DiscoverCreditCardPresentationFragmentDirections() {
    }

    public static NavDirections actionDiscoverCreditCardPresentationFragmentToDiscoverCreditcardFormFragment() {
        return new ActionOnlyNavDirections(R.id.action_discoverCreditCardPresentationFragment_to_discoverCreditcardFormFragment);
    }
}
