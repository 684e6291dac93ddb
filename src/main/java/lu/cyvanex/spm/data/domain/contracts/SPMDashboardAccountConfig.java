/*
 * Jackson bean built through the no-argument constructor and setters, with unknown JSON properties
 * skipped. Nothing is checked, so the references, type and icon are passed on exactly as given.
 */
package lu.cyvanex.spm.data.domain.contracts;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lu.cyvanex.spm.data.domain.contracts.accounts.SPMAccount;

/**
 * Body of dashboard/accountConfig: the icon and visibility chosen for one account or card
 * (type VIEW_ACCOUNT or CREDIT_CARD) of a primary contract.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SPMDashboardAccountConfig {

    private String primaryContractReference;
    private String accountReference;
    /**
     * Free text; nothing here limits it to the two types named above.
     */
    private String type;
    private String icon;
    /**
     * Primitive, so a body without the flag deserializes as false, meaning not activated.
     */
    private boolean activated;
    /**
     * Holds the full SPMAccount, unlike the express view items, which keep only the reduced
     * SPMDashboardAccountData.
     */
    private SPMAccount linkedAccount;

    public SPMDashboardAccountConfig() {
    }

    public String getPrimaryContractReference() {
        return primaryContractReference;
    }

    public void setPrimaryContractReference(String primaryContractReference) {
        this.primaryContractReference = primaryContractReference;
    }

    public String getAccountReference() {
        return accountReference;
    }

    public void setAccountReference(String accountReference) {
        this.accountReference = accountReference;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public boolean isActivated() {
        return activated;
    }

    public void setActivated(boolean activated) {
        this.activated = activated;
    }

    public SPMAccount getLinkedAccount() {
        return linkedAccount;
    }

    public void setLinkedAccount(SPMAccount linkedAccount) {
        this.linkedAccount = linkedAccount;
    }
}
