/*
 * Offers four global actions into the transfer destinations, none of which take arguments. Each
 * factory wraps one action id in a new ActionOnlyNavDirections, and callers pass the result
 * straight to a NavController, which finds the destination by that id.
 */
package lu.cyvanex.spm.core;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class NavGraphTransferDirections {
    private NavGraphTransferDirections() {
    }

    @NonNull
    public static NavDirections actionGlobalDebitSubFragmentImpl() {
        return new ActionOnlyNavDirections(R.id.action_global_debitSubFragmentImpl);
    }

    @NonNull
    public static NavDirections actionGlobalNavPaiements() {
        return new ActionOnlyNavDirections(R.id.action_global_nav_paiements);
    }

    @NonNull
    public static NavDirections actionGlobalBeneficiariesValidationStep0FragmentImpl() {
        return new ActionOnlyNavDirections(R.id.action_global_beneficiariesValidationStep0FragmentImpl);
    }

    @NonNull
    public static NavDirections actionGlobalCompletedSubFragmentImpl() {
        return new ActionOnlyNavDirections(R.id.action_global_completedSubFragmentImpl);
    }
}
