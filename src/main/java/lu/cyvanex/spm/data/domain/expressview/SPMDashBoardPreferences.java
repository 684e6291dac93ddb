/*
 * Jackson bean holding two item lists of the same type for one primary contract.
 * SPMDashboardConfig copies it field by field when saving, so a field added here must also be
 * added to that copy.
 */
package lu.cyvanex.spm.data.domain.expressview;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * Express view choices for one primary contract: its view accounts and its credit cards.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SPMDashBoardPreferences {

    private String primaryContractReference;
    /**
     * Null when absent, not empty; accounts and cards share one item type and are told apart by
     * the list that holds them.
     */
    private List<SPMDashboardConfigItem> viewAccounts;
    private List<SPMDashboardConfigItem> creditCards;

    public SPMDashBoardPreferences() {
    }

    public String getPrimaryContractReference() {
        return primaryContractReference;
    }

    public void setPrimaryContractReference(String primaryContractReference) {
        this.primaryContractReference = primaryContractReference;
    }

    public List<SPMDashboardConfigItem> getViewAccounts() {
        return viewAccounts;
    }

    public void setViewAccounts(List<SPMDashboardConfigItem> viewAccounts) {
        this.viewAccounts = viewAccounts;
    }

    public List<SPMDashboardConfigItem> getCreditCards() {
        return creditCards;
    }

    public void setCreditCards(List<SPMDashboardConfigItem> creditCards) {
        this.creditCards = creditCards;
    }
}
