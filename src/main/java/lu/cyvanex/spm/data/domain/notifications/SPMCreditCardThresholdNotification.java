package lu.cyvanex.spm.data.domain.notifications;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Unknown JSON properties are skipped on reading. Holds a single threshold rather than a pair,
 * plus both an account and a card reference.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SPMCreditCardThresholdNotification {
    /**
     * The account reference
     */
    private String accountReference;

    /**
     * The primary contract reference
     */
    private String primaryContractReference;

    /**
     * The credit card reference
     */
    private String creditCardReference;

    /**
     * The spm threshold
     */
    private SPMThreshold threshold;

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
     * Gets the credit card reference
     *
     * @return credit card reference
     */
    public String getCreditCardReference() {
        return creditCardReference;
    }

    /**
     * Sets the credit card reference
     *
     * @param creditCardReference credit card reference
     */
    public void setCreditCardReference(String creditCardReference) {
        this.creditCardReference = creditCardReference;
    }

    /**
     * Gets the threshold
     *
     * @return the threshold
     */
    public SPMThreshold getThreshold() {
        // May be null; no default threshold is supplied here.
        return threshold;
    }

    /**
     * Sets the threshold
     *
     * @param threshold spm threshold
     */
    public void setThreshold(SPMThreshold threshold) {
        this.threshold = threshold;
    }
}
