/*
 * Wraps a single boolean read from JSON, ignoring unknown properties. equals and hashCode both
 * depend only on that flag, so two instances with the same value are interchangeable in sets and
 * maps.
 */
package lu.cyvanex.spm.data.domain.contracts;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Flag telling whether the customer has a Global Invest contract.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SPMCustomerHasGlobalInvest {

    private boolean customerHasGlobalInvest;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact class comparison means a subclass instance never equals an instance of this
        // class.
        if (o == null || getClass() != o.getClass()) return false;

        SPMCustomerHasGlobalInvest that = (SPMCustomerHasGlobalInvest) o;

        return customerHasGlobalInvest == that.customerHasGlobalInvest;

    }

    @Override
    public int hashCode() {
        // Yields 1 for true and 0 for false, which stays consistent with equals.
        return (customerHasGlobalInvest ? 1 : 0);
    }

    public boolean isCustomerHasGlobalInvest() {
        return customerHasGlobalInvest;
    }

    public void setCustomerHasGlobalInvest(boolean customerHasGlobalInvest) {
        this.customerHasGlobalInvest = customerHasGlobalInvest;
    }
}
