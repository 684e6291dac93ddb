/*
 * Contract for the transfer completion step: view binding plus refreshAccount, which updates the
 * account after a transfer.
 */
package lu.cyvanex.spm.data.activities.modules.transfer.payment.steps.completed;

import lu.cyvanex.spm.data.utils.application.activities.SPMActivityInterface;

public interface CompletedSubFragment extends SPMActivityInterface {
    void bindView();

    void refreshAccount();
}
