/*
 * Request carrying only a primary contract string, which stays null until set; no other criteria
 * are sent.
 */
package lu.cyvanex.spm.data.domain.trading.clientorder;

public class SPMAllowedAccountsForMobileTradingRequest {
    private String primaryContract;

    public String getPrimaryContract() {
        return primaryContract;
    }

    public void setPrimaryContract(String primaryContract) {
        this.primaryContract = primaryContract;
    }
}
