/*
 * Holds a user's primary contracts as read from JSON, together with two user-level flags, ignoring
 * unknown properties.
 */
package lu.cyvanex.spm.data.domain.contracts;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * Primary contract list user domain data.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SPMPrimaryContractList {
    /**
     * Stays null when the JSON has no such property or the setter is never called, so callers
     * cannot assume an empty list.
     */
    private List<SPMPrimaryContract> primaryContractList;
    private boolean smidMigration;

    private boolean beAdvisedUser;

    public List<SPMPrimaryContract> getPrimaryContractList() {
        return primaryContractList;
    }

    public void setPrimaryContractList(List<SPMPrimaryContract> primaryContractList) {
        this.primaryContractList = primaryContractList;
    }

    public boolean isSmidMigration() {
        return smidMigration;
    }

    public void setSmidMigration(boolean smidMigration) {
        this.smidMigration = smidMigration;
    }

    public boolean isBeAdvisedUser() {
        return beAdvisedUser;
    }

    public void setBeAdvisedUser(boolean beAdvisedUser) {
        this.beAdvisedUser = beAdvisedUser;
    }
}
