/*
 * Identifies one cash account by an internal reference and an IBAN string; unknown JSON properties
 * are ignored and neither value is validated.
 */
package lu.cyvanex.spm.data.domain.trading.clientorder;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SPMClientOrderCashAccount {
    /**
     * Reference of the cash account
     */
    String reference;

    /**
     * IBAN of the cash account
     */
    String ibanAccount;

    /**
     * The fields are package-private, so code in the same package may bypass these accessors.
     */
    public String getIbanAccount() {
        return ibanAccount;
    }

    public void setIbanAccount(String ibanAccount) {
        this.ibanAccount = ibanAccount;
    }

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }
}
