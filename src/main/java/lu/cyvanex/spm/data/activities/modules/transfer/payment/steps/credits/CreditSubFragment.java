/*
 * Contract for the credit step of a transfer. It switches the shown credit category, moves to the
 * next step and shows the beneficiary list.
 */
package lu.cyvanex.spm.data.activities.modules.transfer.payment.steps.credits;

import lu.cyvanex.spm.data.activities.modules.transfer.payment.PaymentFragment;
import lu.cyvanex.spm.data.utils.application.activities.SPMActivityInterface;

public interface CreditSubFragment extends SPMActivityInterface {

    void bindView();

    /**
     * Takes the category enum declared in PaymentFragment.
     */
    void changeCategory(PaymentFragment.SPMTransferCreditCategory creditListType);

    void goToNextView();

    void showBeneficiaryList();
}
