package lu.cyvanex.spm.data.domain.notifications;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Unknown JSON properties are skipped on reading, so extra fields in the input do not make
 * deserialization fail.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SPMAccountThresholdNotification {
    /**
     * The account reference
     */
    private String accountReference;

    /**
     * The primary contract reference
     */
    private String primaryContractReference;

    /**
     * The min threshold whether it exists
     */
    private SPMThreshold minThreshold;

    /**
     * The max threshold whether it exists
     */
    private SPMThreshold maxThreshold;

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
     * Gets the min threshold
     *
     * @return min threshold
     */
    public SPMThreshold getMinThreshold() {
        // Null when no minimum threshold exists; the two bounds are independent, so either may be
        // present without the other and callers must check each.
        return minThreshold;
    }

    /**
     * Sets the min threshold
     *
     * @param minThreshold min threshold
     */
    public void setMinThreshold(SPMThreshold minThreshold) {
        this.minThreshold = minThreshold;
    }

    /**
     * Gets the max threshold
     *
     * @return max threshold
     */
    public SPMThreshold getMaxThreshold() {
        // Null when no maximum threshold exists; it is never derived from the minimum.
        return maxThreshold;
    }

    /**
     * Sets the max threshold
     *
     * @param maxThreshold max threshold
     */
    public void setMaxThreshold(SPMThreshold maxThreshold) {
        this.maxThreshold = maxThreshold;
    }
}
