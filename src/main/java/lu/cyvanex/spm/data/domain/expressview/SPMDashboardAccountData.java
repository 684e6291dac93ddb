/*
 * Reduced copy of an account for the express view. Jackson reads and writes it as a bean with
 * unknown properties skipped, and the static converter builds it from a full SPMAccount.
 */
package lu.cyvanex.spm.data.domain.expressview;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lu.cyvanex.spm.data.domain.contracts.accounts.SPMAccount;
import lu.cyvanex.spm.data.domain.contracts.accounts.SPMAmount;

/**
 * The account data an express view tile shows without the full account: label, numbers,
 * online balance, card limit usage and, for cards, whether it is a debit card.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SPMDashboardAccountData {

    private String reference;
    private String ibanAccount;
    private String label;
    private SPMAmount mntOnlineBalance;
    private SPMAmount mntCardMaxUsage;
    /**
     * Wrapper type, so null, when no value was sent or copied, stays distinct from false.
     */
    private Boolean debit;

    public SPMDashboardAccountData() {
    }

    /**
     * Returns null for null input; otherwise it copies the six fields straight from the account
     * getters.
     */
    public static SPMDashboardAccountData convertSPMAccountToSPMDashboardAccountData(SPMAccount account) {
        if (account == null) {
            return null;
        }
        SPMDashboardAccountData data = new SPMDashboardAccountData();
        data.reference = account.getReference();
        data.ibanAccount = account.getIbanAccount();
        data.label = account.getLabel();
        // Assigned without copying: the tile holds whatever objects the account getters return.
        data.mntOnlineBalance = account.getMntOnlineBalance();
        data.mntCardMaxUsage = account.getMntCardMaxUsage();
        // Carried over with null included, so a missing flag stays null rather than becoming
        // false.
        data.debit = account.getDebit();
        return data;
    }

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public String getIbanAccount() {
        return ibanAccount;
    }

    public void setIbanAccount(String ibanAccount) {
        this.ibanAccount = ibanAccount;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public SPMAmount getMntOnlineBalance() {
        return mntOnlineBalance;
    }

    public void setMntOnlineBalance(SPMAmount mntOnlineBalance) {
        this.mntOnlineBalance = mntOnlineBalance;
    }

    public SPMAmount getMntCardMaxUsage() {
        return mntCardMaxUsage;
    }

    public void setMntCardMaxUsage(SPMAmount mntCardMaxUsage) {
        this.mntCardMaxUsage = mntCardMaxUsage;
    }

    public Boolean getDebit() {
        return debit;
    }

    public void setDebit(Boolean debit) {
        this.debit = debit;
    }
}
