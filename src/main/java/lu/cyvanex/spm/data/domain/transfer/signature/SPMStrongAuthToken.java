/*
 * Jackson bean for one strong authentication token, with unknown properties skipped. toString
 * gives a one-line form for logs and debugging.
 */
package lu.cyvanex.spm.data.domain.transfer.signature;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * One strong authentication token: the transaction it signs, the signature request and the
 * mobile that holds it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SPMStrongAuthToken {

    /**
     * A primitive long, so a missing transactionReference reads as 0, never null.
     */
    private long transactionReference;
    private String signatureRequestReference;
    private String mobileId;

    /**
     * Prints all three fields and wraps the two strings in single quotes, so an empty token prints
     * as SPMStrongAuthToken{transactionReference=0, signatureRequestReference='null',
     * mobileId='null'}.
     */
    @Override
    public String toString() {
        return "SPMStrongAuthToken{" +
                "transactionReference=" + transactionReference +
                ", signatureRequestReference='" + signatureRequestReference + '\'' +
                ", mobileId='" + mobileId + '\'' +
                '}';
    }

    public long getTransactionReference() {
        return transactionReference;
    }

    public void setTransactionReference(long transactionReference) {
        this.transactionReference = transactionReference;
    }

    public String getSignatureRequestReference() {
        return signatureRequestReference;
    }

    public void setSignatureRequestReference(String signatureRequestReference) {
        this.signatureRequestReference = signatureRequestReference;
    }

    public String getMobileId() {
        return mobileId;
    }

    public void setMobileId(String mobileId) {
        this.mobileId = mobileId;
    }
}
