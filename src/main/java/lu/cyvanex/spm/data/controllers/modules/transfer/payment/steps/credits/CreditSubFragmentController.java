/*
 * Declares the credit-step operations its fragment calls. These cover picking an own account or a
 * beneficiary as the credit side, listing creditable accounts grouped for display, and IBAN, BIC
 * and tab-access checks that depend on the selected country and the current user.
 */
package lu.cyvanex.spm.data.controllers.modules.transfer.payment.steps.credits;

import java.util.List;

import lu.cyvanex.spm.data.domain.constants.SPMCountry;
import lu.cyvanex.spm.data.domain.contracts.SPMPrimaryContract;
import lu.cyvanex.spm.data.domain.contracts.accounts.SPMAccount;
import lu.cyvanex.spm.data.domain.transfer.SPMTransferType;
import lu.cyvanex.spm.data.domain.transfer.beneficiary.SPMTransferBeneficiary;
import lu.cyvanex.spm.data.models.contracts.SPMPrimaryContractModel;
import lu.cyvanex.spm.data.utils.lists.SPMListItem;

public interface CreditSubFragmentController {
    void onCreate();

    void onResume();

    void onStart();

    void validBeneficiary(SPMTransferBeneficiary beneficiary);

    void beneficiaryToOther(SPMTransferBeneficiary beneficiary);

    List<SPMAccount> getCreditableAccountForTransferType(SPMPrimaryContractModel primaryContractModel,SPMTransferType transferType);

    List<SPMListItem> getCreditableList(SPMPrimaryContract primaryContract,SPMPrimaryContractModel model);

    void selectAccount(SPMAccount account, SPMPrimaryContract primaryContract);

    boolean isValidIBAN(String iban);

    boolean canConvertToIBAN(String iban);

    String convertToIBAN(String account);

    boolean isValidBic(String bic, String countryCode);

    SPMCountry getDefaultCountry();

    SPMIBANType getIBANType();

    int getIBANLength();

    boolean canAccessBenefOrOtherTab();

    /**
     * Shows the beneficiary list when it is loaded; otherwise it waits for the beneficiary state
     * event.
     */
    void fetchBeneficiaryStateChanged();

    String getCountryCodeUsedForIBAN();

    /**
     * Which account-number forms a country accepts. The implementation picks one from the selected
     * contract's transfer rules.
     */
    enum SPMIBANType {
        IBAN_ONLY,
        OTHER_ONLY,
        BOTH
    }
}
