/*
 * Controls the credit step of a payment by writing the user's choices into the shared new-transfer
 * model, held by the main model singleton, and then telling the fragment to advance or redraw. The
 * credit side is either an own account, listed grouped by family and tagged INTRA or INTER by
 * comparing contracts, or a beneficiary, tagged OTHER. IBAN type, length, validity and conversion
 * all hang on one country code: the credit beneficiary's bank country, remapped through the
 * transfer rules, or LU by default. onCreate must run first, since it binds the view and clears
 * leftover credit data.
 */
package lu.cyvanex.spm.data.controllers.modules.transfer.payment.steps.credits;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import lu.cyvanex.spm.data.activities.modules.transfer.payment.PaymentFragment;
import lu.cyvanex.spm.data.activities.modules.transfer.payment.steps.credits.CreditSubFragment;
import lu.cyvanex.spm.data.domain.constants.SPMCountry;
import lu.cyvanex.spm.data.domain.contracts.SPMPrimaryContract;
import lu.cyvanex.spm.data.domain.contracts.accounts.SPMAccount;
import lu.cyvanex.spm.data.domain.contracts.accounts.SPMFamily;
import lu.cyvanex.spm.data.domain.transfer.SPMTransferType;
import lu.cyvanex.spm.data.domain.transfer.beneficiary.SPMTransferBeneficiary;
import lu.cyvanex.spm.data.domain.transfer.rules.SPMAccountsList;
import lu.cyvanex.spm.data.domain.transfer.rules.SPMTransferRules;
import lu.cyvanex.spm.data.models.SPMMainModelBusLine;
import lu.cyvanex.spm.data.models.SPMModel;
import lu.cyvanex.spm.data.models.contracts.SPMPrimaryContractModel;
import lu.cyvanex.spm.data.models.transfer.SPMNewTransferModel;
import lu.cyvanex.spm.data.utils.application.collections.CollectionUtil;
import lu.cyvanex.spm.data.utils.lists.SPMListItem;
import lu.cyvanex.spm.data.utils.notifications.SPMDataState;
import lu.cyvanex.spm.data.utils.notifications.events.SPMNotification;
import lu.cyvanex.spm.data.utils.notifications.events.SPMNotificationReceiver;
import lu.cyvanex.spm.data.utils.transfer.TransferHelperImpl;

public class CreditSubFragmentControllerImpl implements CreditSubFragmentController {
    private CreditSubFragment activity;
    /**
     * Created on first registration and then reused, so repeated waits for beneficiaries share one
     * receiver.
     */
    private SPMNotificationReceiver notificationReceiverOnBeneficiaryStateChanged;

    public CreditSubFragmentControllerImpl(CreditSubFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onCreate() {
        activity.bindView();
        // Runs after binding so that a credit account, beneficiary or contract left in the shared
        // model by an earlier pass is reset before the user picks again.
        cleanDatas();
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onStart() {
    }


    /**
     * Clears only the credit side; debit selections in the same shared model stay as they are.
     */
    public void cleanDatas() {
        getNewTransferModel().setCreditAccount(null);
        getNewTransferModel().setCreditBeneficiary(null);
        getNewTransferModel().setCreditPrimaryContract(null);
    }



    /**
     * Returns an empty list when all three lists are null, or when INTRA is asked and the intra
     * list is null. OTHER and any other type read the
     * "other" list.
     */
    public List<SPMAccount> getCreditableAccountForTransferType(SPMPrimaryContractModel primaryModel,SPMTransferType transferType) {
        SPMAccountsList accountsList = primaryModel.getTransferModel().getAccountsList();
        if (accountsList.getIntra() == null &&
                accountsList.getInter() == null &&
                accountsList.getOther() == null) {
            return new ArrayList<>();
        }
        switch (transferType) {
            case INTRA:
                if (accountsList.getIntra() == null) {
                    return new ArrayList<>();
                }
                return accountsList.getIntra().getCreditableAccountList();
            case INTER:
                return accountsList.getInter().getCreditableAccountList();
            case OTHER:
            default:
                return accountsList.getOther().getCreditableAccountList();
        }
    }

    /**
     * Stores the beneficiary in both the credit and the selected slot of the shared model before
     * the fragment changes category, so the new view can read it.
     */
    public void beneficiaryToOther(SPMTransferBeneficiary beneficiary) {
        getNewTransferModel().setCreditBeneficiary(beneficiary);
        selectBeneficiary(beneficiary);
        activity.changeCategory(PaymentFragment.SPMTransferCreditCategory.MYBENEFICARY2);
    }

    /**
     * Returns a flat display list in which each family owning at least one creditable account
     * appears once as a header, followed by those accounts. Families with no match are left out.
     * The list is empty when banking is off for the contract or when either input list is null.
     */
    public List<SPMListItem> getCreditableList(SPMPrimaryContract primaryContract,SPMPrimaryContractModel primaryContractModel) {
        List<SPMListItem> creditAccountsList = new ArrayList<>();
        SPMPrimaryContract activePrimaryContract = SPMMainModelBusLine.Companion.getInstance().getSelectPrimaryContractModel().getCurrentPrimaryContract();
        if (!primaryContract.isBankingEnabled()) {
            return creditAccountsList;
        }
        SPMNewTransferModel transferModel = getNewTransferModel();
        SPMTransferType transferType = SPMTransferType.INTRA;

        // INTER needs both the model's inter flag and a contract other than the active one;
        // listing the active contract always gives INTRA.
        if (transferModel.getInter() && !primaryContract.equals(activePrimaryContract)) {
            transferType = SPMTransferType.INTER;
        }
        // Side effect: the chosen type is written to the shared transfer model before the accounts
        // are read.
        transferModel.setTransferType(transferType);
        List<SPMAccount> accounts = getCreditableAccountForTransferType(primaryContractModel,transferType);
        List<SPMFamily> families = primaryContractModel.getFamilyList();
        if (accounts == null || families == null) {
            return creditAccountsList;
        }

        for (SPMFamily family : families) {
            boolean is1stTimeWithinFamily = true;
            for (SPMAccount account : family.getAccountList()) {
                // contains relies on SPMAccount equality between the family's accounts and the
                // rule list.
                if (accounts.contains(account)) {
                    // Adds the family header once, just before its first matching account.
                    if (is1stTimeWithinFamily) {
                        is1stTimeWithinFamily = false;
                        creditAccountsList.add(family);
                    }
                    creditAccountsList.add(account);
                }
            }
        }

        return creditAccountsList;
    }

    public void fetchBeneficiaryStateChanged() {
        List<SPMTransferBeneficiary> list = SPMMainModelBusLine.Companion.getInstance().getSelectPrimaryContractModel().getTransferModel().getBeneficiaryList();
        CollectionUtil.sortTransferBeneficaryList(list);
        if (list != null) {
            activity.showBeneficiaryList();
        } else {
            // When the bus's last state for this key is ERROR, a new fetch is started before
            // waiting.
            if (activity.getSPMContext().getEventBus().getCurrentStatOfKey("BENEFICIARY_STATE_CHANGE") == SPMDataState.ERROR) {
                SPMMainModelBusLine.Companion.getInstance().getSelectPrimaryContractModel().getTransferModel().fetchBeneficiaries(activity.getSPMContext(), false);
            }
            // Registration follows the fetch call, so the receiver is attached whether or not a
            // new fetch was started.
            registerOnBeneficiaryStateChanged();
        }
    }

    public void registerOnBeneficiaryStateChanged() {
        if (notificationReceiverOnBeneficiaryStateChanged == null) {
            notificationReceiverOnBeneficiaryStateChanged = new SPMNotificationReceiver() {
                @Override
                public void notify(SPMNotification notification) {
                    // Only READY shows the list; every other state is ignored here.
                    switch (notification.getDataState()) {
                        case READY:
                            activity.showBeneficiaryList();
                            break;
                        default:
                            break;
                    }
                }
            };
        }
        activity.getSPMContext().getEventBus().registerOnceOn("BENEFICIARY_STATE_CHANGE", notificationReceiverOnBeneficiaryStateChanged);
    }


    /**
     * Records the chosen account and its contract as the credit side. The transfer is tagged INTRA
     * when that contract equals the debit contract and INTER otherwise. A debit contract must
     * already be set, since equals is called on it.
     */
    public void selectAccount(SPMAccount account, SPMPrimaryContract primaryContract) {
        SPMNewTransferModel transferModel = getNewTransferModel();
        transferModel.selectCreditPrimaryContractAndAccount(primaryContract, account);
        if (transferModel.getDebitPrimaryContract().equals(primaryContract)) {
            transferModel.setTransferType(SPMTransferType.INTRA);
        } else {
            transferModel.setTransferType(SPMTransferType.INTER);
        }
        activity.goToNextView();
    }

    public void selectBeneficiary(SPMTransferBeneficiary beneficiary) {
        SPMNewTransferModel transferModel = getNewTransferModel();
        transferModel.setSelectedBeneficiary(beneficiary);
    }

    /**
     * Beneficiary payments are tagged OTHER unconditionally before moving to the next step.
     */
    public void validBeneficiary(SPMTransferBeneficiary beneficiary) {
        SPMNewTransferModel transferModel = getNewTransferModel();
        transferModel.selectCreditBeneficiary(beneficiary);
        transferModel.setTransferType(SPMTransferType.OTHER);
        activity.goToNextView();
    }

    /**
     * Returns a new LU country on each call; its ISO code is the fallback whenever no beneficiary
     * country is known.
     */
    public SPMCountry getDefaultCountry() {
        return new SPMCountry("LU","LUXEMBOURG");
    }

    /**
     * Null until a credit beneficiary is stored; after that, its bank country code before any
     * remapping.
     */
    public String getSelectedCountry() {
        if(getNewTransferModel().getCreditBeneficiary() == null){
            return null;
        }else {
            return getNewTransferModel().getCreditBeneficiary().getBankCountryCode();
        }
    }

    /**
     * Uses the rules' remap table entry when the country has one, else the raw country. Example:
     * with no beneficiary the result is LU; with country X mapped to Y the result is Y.
     */
    public String getCountryCodeWithMapping(){
        if(getSelectedCountry() != null && getSelectedCountry() != null) {
            String country = getSelectedCountry();
            if (getIBANRules().getRemappedIbanCountries() != null && getIBANRules().getRemappedIbanCountries().containsKey(country)) {
                return getIBANRules().getRemappedIbanCountries().get(country);
            } else {
                return country;
            }
        }else{
            return getDefaultCountry().getISOCode();
        }
    }

    public SPMIBANType getIBANType() {
        return  getIBANTypeForCountryCode(getCountryCodeWithMapping());
    }

    /**
     * IBAN_ONLY when the code is in the exclusive list. OTHER_ONLY when an IBAN-country list
     * exists but lacks the code. BOTH in every other case, including null rules or null lists.
     */
    public SPMIBANType getIBANTypeForCountryCode(String countryCode) {
        if(getIBANRules() != null &&
                getIBANRules().getIbanCountriesExclusive() != null &&
                getIBANRules().getIbanCountriesExclusive().contains(countryCode)){
            return SPMIBANType.IBAN_ONLY;
        }else if(getIBANRules() != null &&
                getIBANRules().getIbanCountries() != null &&
                !getIBANRules().getIbanCountries().contains(countryCode)){
            return SPMIBANType.OTHER_ONLY;
        }
        return SPMIBANType.BOTH;
    }

    /**
     * The argument is compared as a whole code: only LU, BE or FR pass, in any letter case.
     */
    public boolean canConvertToIBAN(String iban) {
        return iban.equalsIgnoreCase("LU") ||
                iban.equalsIgnoreCase("BE") ||
                iban.equalsIgnoreCase("FR");
    }

    // here, need to convert NUL into IBAN
    public String convertToIBAN(String iban) {
        // iban ~ nul
        if (iban == null || iban.equalsIgnoreCase("")) {
            return null;
        }
        // Null is also returned when the mapped country is outside LU, BE and FR.
        if(!canConvertToIBAN(getCountryCodeWithMapping())){
            return null;
        }
        String countryCode = getCountryCodeWithMapping().toUpperCase();

        if(!isAMainCountry( countryCode)){
            return null;
        }
        // LU numbers are formatted by TransferHelperImpl, not by the check-digit computation
        // below.
        if(countryCode.contains("LU")) {
            return new TransferHelperImpl().formatIbanFromNuf(iban);
        }

        // Builds the country code, then placeholder digits 00, then the account stripped to
        // letters and digits and uppercased, and then computes the mod-97 check digits.
        StringBuilder finalString = new StringBuilder();
        StringBuilder completeString = new StringBuilder();

        finalString.append(countryCode.toUpperCase());
        finalString.append("00");
        // clean nul
        finalString.append(iban.trim().replaceAll("[^a-zA-Z0-9]", "").toUpperCase(Locale.ROOT));

        completeString.append(finalString.toString());
        completeString.append(finalString.substring(0, 4));

        // Appending the first four characters and then deleting them moves the country code and 00
        // to the end.
        completeString.delete(0, 4);

        // Each letter becomes its two-digit value (A=10 up to Z=35). The string grows by one, and
        // the index then walks over the inserted digits, which are not letters.
        for (int x = 0; x < completeString.length(); x++) {
            char c = completeString.charAt(x);
            if (Character.isLetter(c)) {
                String updateCharValue = Integer.toString(Integer.valueOf(c) - Integer.valueOf('A') + 10);
                completeString.replace(x, x + 1, updateCharValue);
            }
        }
        BigInteger bigInteger = new BigInteger(completeString.toString());
        // Example: BE with 539007547034 rotates to 539007547034BE00, which becomes
        // 539007547034111400. That number mod 97 is 30, so the check digits are 98-30=68, giving
        // BE68539007547034.
        BigInteger valueIBAN = BigInteger.valueOf(98).subtract(bigInteger.mod(BigInteger.valueOf(97)));
        // The check digits always fill two characters: a value of 7 replaces 00 with 07.
        if (valueIBAN.intValue() < 10) {
            finalString.replace(2, 4, "0" + valueIBAN);
        } else {
            finalString.replace(2, 4, valueIBAN.toString());
        }

        return finalString.toString();
    }
    /**
     * Uses contains, so any code holding LU, BE or FR as a substring passes.
     */
    public boolean isAMainCountry(String countryCode){
        return countryCode.contains("LU") ||
                countryCode.contains("BE") ||
                countryCode.contains("FR");
    }

    /**
     * Delegates with the fixed arguments false and 2; the selected country is not consulted.
     */
    public String convertAccountNumberToIBAN(String accountNumber) {
        return TransferHelperImpl.calculateIBAN(accountNumber, false, 2);
    }

    /**
     * Returns an empty code as a marker when the mapped country has an entry in the second remap
     * table.
     */
    public String getCountryCodeUsedForIBAN() {
        if(getIBANRules().getRemappedTwiceIbanCountries() != null && getIBANRules().getRemappedTwiceIbanCountries().containsKey(getCountryCodeWithMapping())){
            return "";
        }else{
            return getCountryCodeWithMapping();
        }
    }
    /**
     * The IBAN is cleaned through the shared transfer model before any check.
     */
    public boolean isValidIBAN(String iban) {
        iban = getNewTransferModel().cleanIBAN(iban);
        return isValidIBANForCountryCode(iban,getCountryCodeUsedForIBAN());
    }
    /**
     * Checks the prefix first, then the length against the rule for the mapped country, then
     * TransferHelperImpl.checkIban. A non-empty code must prefix the IBAN.
     */
    public boolean isValidIBANForCountryCode(String iban,String countryCode) {
        // check the IBAN starts with the country code
        if(!iban.startsWith(countryCode)){
            if(!countryCode.isEmpty()){
                return false;
            }
        }
        // For the empty marker code, the first two characters must instead appear in the second
        // remap table's list for the mapped country; an absent list fails.
        if(countryCode.isEmpty()){
            List<String> list = getIBANRules().getRemappedTwiceIbanCountries().get(getCountryCodeWithMapping());
            if(list == null){
                return false;
            }
            if(iban.length() < 2 || !list.contains(iban.substring(0,2))){
                return false;
            }
        }

        // With no length rule the expected length is 0, so any IBAN of one or more characters
        // fails here.
        int length = getIBANLength();
        // test size of IBAN
        if(iban.length() != length){
            return false;
        }else {
            return (new TransferHelperImpl().checkIban(iban));
        }
    }

    /**
     * Accepts only 8 or 11 characters, so substring never sees shorter input. It then compares
     * characters 4 and 5 with base, ignoring case: AAAALULL against LU is true.
     */
    public boolean isValidBic(String bic, String base) {
        if (bic.length() != 8 && bic.length() != 11) {
            return false;
        }
        return bic.substring(4, 6).equalsIgnoreCase(base);
    }

    /**
     * Reads the expected length for the mapped country from the rules' string map. The result is 0
     * when the map, the key or the value is missing. A non-numeric value makes parseInt throw
     * NumberFormatException.
     */
    public int getIBANLength() {
        String base = getCountryCodeWithMapping();

        if(base == null){
            return 0;
        }
        int length = 0;
        if(getIBANRules().getIbanLength() != null && getIBANRules().getIbanLength().containsKey(base) && getIBANRules().getIbanLength().get(base) != null) {
            length = Integer.parseInt(getIBANRules().getIbanLength().get(base));
        }
        return length;
    }

    /**
     * When the authentication type reports isLtasToken the tabs are always open. Otherwise they
     * open only when the signature model does not need beneficiaries signed.
     */
    public boolean canAccessBenefOrOtherTab() {
        if(!SPMModel.Companion.getInstance().getUser().getAuthenticationType().isLtasToken()) {
            return !SPMMainModelBusLine.Companion.getInstance().getSignatureModel().needToSignBeneficiaries();
        } else {
            return true;
        }
    }

    /**
     * Read from the singleton on each call, so every caller sees and changes the same transfer.
     */
    public SPMNewTransferModel getNewTransferModel() {
        return SPMMainModelBusLine.Companion.getInstance().getNewTransferModel();
    }

    /**
     * Rules come from the contract selected at call time, so the IBAN checks follow any change of
     * selection.
     */
    public SPMTransferRules getIBANRules(){
        return SPMMainModelBusLine.Companion.getInstance().getSelectPrimaryContractModel().getTransferModel().getTransferRules();
    }


}
