/*
 * Declares the info step of a payment: lifecycle hooks, comment validation, currencies per
 * transfer type, next-button and debit-notification state, the beneficiary-save check and fee
 * loading.
 */
package lu.cyvanex.spm.data.controllers.modules.transfer.payment.steps.infos;

import java.util.List;

import lu.cyvanex.spm.data.domain.constants.SPMCurrency;
import lu.cyvanex.spm.data.domain.transfer.SPMTransferType;

public interface InfosSubFragmentController
{
    void onCreate();

    void onStart();

    void onResume();

    boolean isValidComment(String comment);

    List<SPMCurrency> getAvailableCurrencies(SPMTransferType type);

    boolean isNextButtonAvailable();

    boolean isDebitNotification();

    boolean canSaveBeneficiary(SPMTransferType transferType);

    void loadFees();

}
