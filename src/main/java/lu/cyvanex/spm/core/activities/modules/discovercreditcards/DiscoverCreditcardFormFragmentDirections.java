/*
 * Builds the argument-free action from the form to genericSuccessErrorFragment as an
 * ActionOnlyNavDirections; the private constructor stops instantiation.
 */
package lu.cyvanex.spm.core.activities.modules.discovercreditcards;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import lu.cyvanex.spm.core.R;

public class DiscoverCreditcardFormFragmentDirections {
    private DiscoverCreditcardFormFragmentDirections() {
    }

    public static NavDirections actionDiscoverCreditcardFormFragmentToGenericSuccessErrorFragment() {
        return new ActionOnlyNavDirections(R.id.action_discoverCreditcardFormFragment_to_genericSuccessErrorFragment);
    }
}
