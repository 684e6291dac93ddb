/*
 * Request object with a single primaryContract String. Its toString prints the value in quotes, or
 * 'null' inside them when unset.
 */
package lu.cyvanex.spm.data.domain.trading.mifid;

public class SPMMifidConditionsAcceptedRequest {

    private String primaryContract;

    public String getPrimaryContract() {
        return primaryContract;
    }

    public void setPrimaryContract(String primaryContract) {
        this.primaryContract = primaryContract;
    }

    @Override
    public String toString() {
        return "SPMMifidConditionsAcceptedRequest{" +
                "primaryContract='" + primaryContract + '\'' +
                '}';
    }
}
