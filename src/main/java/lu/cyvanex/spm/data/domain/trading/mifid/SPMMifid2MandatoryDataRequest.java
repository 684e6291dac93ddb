/*
 * Groups four Strings as one request object: primary contract, ISIN code, security currency and
 * transaction type. None of them is checked or normalised, so callers must supply each in the form
 * the receiver expects.
 */
package lu.cyvanex.spm.data.domain.trading.mifid;

/**
 * Unlike the response classes in these packages, this one carries no ignoreUnknown annotation.
 */
public class SPMMifid2MandatoryDataRequest {

    private String primaryContract;
    private String isinCode;
    private String securityCurrency;
    private String transactionType;


    public String getPrimaryContract() {
        return primaryContract;
    }

    public void setPrimaryContract(String primaryContract) {
        this.primaryContract = primaryContract;
    }

    public String getIsinCode() {
        return isinCode;
    }

    public void setIsinCode(String isinCode) {
        this.isinCode = isinCode;
    }

    public String getSecurityCurrency() {
        return securityCurrency;
    }

    public void setSecurityCurrency(String securityCurrency) {
        this.securityCurrency = securityCurrency;
    }

    public String getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }

    /**
     * Prints the four fields in declaration order, each in single quotes, with a null field shown
     * as 'null'.
     */
    @Override
    public String toString() {
        return "SPMMifid2MandatoryDataRequest{" +
                "primaryContract='" + primaryContract + '\'' +
                ", isinCode='" + isinCode + '\'' +
                ", securityCurrency='" + securityCurrency + '\'' +
                ", transactionType='" + transactionType + '\'' +
                '}';
    }
}
