/*
 * Static NavDirections factories for the second step. Three actions carry no arguments: one to
 * step three and one to each of the validate and delete detail screens. Four global transfer-graph
 * actions return what NavGraphTransferDirections gives. The private constructor leaves only static
 * use, and the fragment navigates with the same action ids directly rather than through these
 * methods.
 */
package lu.cyvanex.spm.core.activities.modules.transfer.signature.smartphone;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import lu.cyvanex.spm.core.NavGraphTransferDirections;
import lu.cyvanex.spm.core.R;

public class BeneficiariesValidationStep2FragmentImplDirections {

    private BeneficiariesValidationStep2FragmentImplDirections() {}

    public static NavDirections actionBeneficiariesValidationStep2FragmentImplToBeneficiariesValidationStep3FragmentImpl() {
        // Same action id that the fragment's validate button navigates with.
        return new ActionOnlyNavDirections(R.id.action_beneficiariesValidationStep2FragmentImpl_to_beneficiariesValidationStep3FragmentImpl);
    }

    public static NavDirections actionBeneficiariesValidationStep2FragmentImplToBeneficiariesToValidateFragmentImpl() {
        return new ActionOnlyNavDirections(R.id.action_beneficiariesValidationStep2FragmentImpl_to_beneficiariesToValidateFragmentImpl);
    }

    public static NavDirections actionBeneficiariesValidationStep2FragmentImplToBeneficiariesToDeleteFragmentImpl() {
        return new ActionOnlyNavDirections(R.id.action_beneficiariesValidationStep2FragmentImpl_to_beneficiariesToDeleteFragmentImpl);
    }

    /**
     * Global actions belong to the whole transfer graph, so each step's class repeats the same
     * four delegations.
     */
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
