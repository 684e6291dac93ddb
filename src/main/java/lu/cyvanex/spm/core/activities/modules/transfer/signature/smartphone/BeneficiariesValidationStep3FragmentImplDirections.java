/*
 * Static NavDirections factories for the signature step. They cover the two argument-less actions
 * that goToPayment picks between, one to the payments graph and one to the debit screen. Four
 * global transfer-graph actions are delegated to NavGraphTransferDirections. The private
 * constructor leaves only static use.
 */
package lu.cyvanex.spm.core.activities.modules.transfer.signature.smartphone;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import lu.cyvanex.spm.core.NavGraphTransferDirections;
import lu.cyvanex.spm.core.R;

public class BeneficiariesValidationStep3FragmentImplDirections {

    private BeneficiariesValidationStep3FragmentImplDirections() {}

    public static NavDirections actionBeneficiariesValidationStep3FragmentImplToNavPaiements() {
        // Same action id that goToPayment uses when getComeFrom is false.
        return new ActionOnlyNavDirections(R.id.action_beneficiariesValidationStep3FragmentImpl_to_nav_paiements);
    }

    public static NavDirections actionBeneficiariesValidationStep3FragmentImplToDebitSubFragmentImpl() {
        // Same action id that goToPayment uses when getComeFrom is true.
        return new ActionOnlyNavDirections(R.id.action_beneficiariesValidationStep3FragmentImpl_to_debitSubFragmentImpl);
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
