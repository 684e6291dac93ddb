/*
 * Request holding only the primary contract identifier as a String. Its toString wraps the value
 * in quotes and prints primaryContract='null' when it was never set.
 */
package lu.cyvanex.spm.data.domain.trading.mifid;

public class SPMMifidConditionsAcceptanceRequest {

    private String primaryContract;

    public String getPrimaryContract() {
        return primaryContract;
    }

    public void setPrimaryContract(String primaryContract) {
        this.primaryContract = primaryContract;
    }

    @Override
    public String toString() {
        return "SPMMifidConditionsAcceptanceRequest{" +
                "primaryContract='" + primaryContract + '\'' +
                '}';
    }
}
