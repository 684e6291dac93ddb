/*
 * Static NavDirections factories for the actions the first step can take. The step-two action
 * carries no arguments and is built as an ActionOnlyNavDirections. Four global transfer-graph
 * actions are delegated to NavGraphTransferDirections. The private constructor leaves only static
 * use, and the fragment itself navigates with the raw action id.
 */
package lu.cyvanex.spm.core.activities.modules.transfer.signature.smartphone;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import lu.cyvanex.spm.core.NavGraphTransferDirections;
import lu.cyvanex.spm.core.R;

public class BeneficiariesValidationStep1FragmentImplDirections {

    private BeneficiariesValidationStep1FragmentImplDirections() {}

    public static NavDirections actionBeneficiariesValidationStep1FragmentImplToBeneficiariesValidationStep2FragmentImpl() {
        // Carries only the action id, with no arguments bundle.
        return new ActionOnlyNavDirections(R.id.action_beneficiariesValidationStep1FragmentImpl_to_beneficiariesValidationStep2FragmentImpl);
    }

    public static NavDirections actionGlobalDebitSubFragmentImpl() {
        return NavGraphTransferDirections.actionGlobalDebitSubFragmentImpl();
    }

    public static NavDirections actionGlobalNavPaiements() {
        return NavGraphTransferDirections.actionGlobalNavPaiements();
    }

    public static NavDirections actionGlobalBeneficiariesValidationStep0FragmentImpl() {
        return NavGraphTransferDirections.actionGlobalBeneficiariesValidationStep0FragmentImpl();
    }

    public static NavDirections actionGlobalCompletedSubFragmentImpl() {
        return NavGraphTransferDirections.actionGlobalCompletedSubFragmentImpl();
    }
}
