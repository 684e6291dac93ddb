/*
 * Static navigation shortcuts for the transfer history detail screen: each method forwards to the
 * identically named global action of the transfer navigation graph and returns its NavDirections.
 * The private constructor keeps the class from being instantiated.
 */
package lu.cyvanex.spm.wm;

import androidx.navigation.NavDirections;

import lu.cyvanex.spm.core.NavGraphTransferDirections;

public class TransfertHistoryRowDetailFragmentDirections {
    private TransfertHistoryRowDetailFragmentDirections() {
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
