/*
 * Contract for the debit step, where the screen binds, receives the selected account and is shown.
 */
package lu.cyvanex.spm.data.activities.modules.transfer.payment.steps.debit;

import lu.cyvanex.spm.data.domain.contracts.accounts.SPMAccount;
import lu.cyvanex.spm.data.utils.application.activities.SPMActivityInterface;

public interface DebitSubFragment extends SPMActivityInterface {

    //layout related
    void bindView();

    /**
     * Passes in the SPMAccount chosen as the debit account.
     */
    void selectAccount(SPMAccount account);

    void showView();

}
