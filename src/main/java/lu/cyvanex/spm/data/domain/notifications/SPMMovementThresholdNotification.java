package lu.cyvanex.spm.data.domain.notifications;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Unknown JSON properties are skipped on reading. The in and out thresholds are independent and
 * each may be null when absent.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SPMMovementThresholdNotification {
    /**
     * The account reference
     */
    private String accountReference;

    /**
     * The primary contract reference
     */
    private String primaryContractReference;

    /**
     * The in threshold whether it exists
     */
    private SPMThreshold inThreshold;

    /**
     * The out threshold whether it exists
     */
    private SPMThreshold outThreshold;

    /**
     * Gets the account reference
     *
     * @return account reference
     */
    public String getAccountReference() {
        return accountReference;
    }

    /**
     * Sets the account reference
     *
     * @param accountReference account reference
     */
    public void setAccountReference(String accountReference) {
        this.accountReference = accountReference;
    }

    /**
     * Gets the primary contract reference
     *
     * @return the primary contract reference
     */
    public String getPrimaryContractReference() {
        return primaryContractReference;
    }

    /**
     * Sets the primary contract reference
     *
     * @param primaryContractReference the primary contract reference
     */
    public void setPrimaryContractReference(String primaryContractReference) {
        this.primaryContractReference = primaryContractReference;
    }

    /**
     * Gets the in threshold
     *
     * @return in threshold
     */
    public SPMThreshold getInThreshold() {
        // Null when no incoming threshold exists; check separately from the outgoing one.
        return inThreshold;
    }

    /**
     * Sets the in threshold
     *
     * @param inThreshold in threshold
     */
    public void setInThreshold(SPMThreshold inThreshold) {
        this.inThreshold = inThreshold;
    }

    /**
     * Gets the out threshold
     *
     * @return out threshold
     */
    public SPMThreshold getOutThreshold() {
        // Null when no outgoing threshold exists.
        return outThreshold;
    }

    /**
     * Sets the out threshold
     *
     * @param outThreshold out threshold
     */
    public void setOutThreshold(SPMThreshold outThreshold) {
        this.outThreshold = outThreshold;
    }
}
