/*
 * Declares the debit-step contract: three lifecycle hooks and a lookup of the accounts that may be
 * debited for a given transfer type.
 */
package lu.cyvanex.spm.data.controllers.modules.transfer.payment.steps.debit;

import java.util.List;

import lu.cyvanex.spm.data.domain.contracts.accounts.SPMAccount;
import lu.cyvanex.spm.data.domain.transfer.SPMTransferType;

public interface DebitSubFragmentController
{
    void onCreate();

    void onStart();

    void onResume();

    List<SPMAccount> getDebitableAccountForTransferType(SPMTransferType spmTransferType);
}
