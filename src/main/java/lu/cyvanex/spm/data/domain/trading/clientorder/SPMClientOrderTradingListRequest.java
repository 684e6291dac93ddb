/*
 * Pairs a primary contract identifier with a numberOfDays value, both as Strings; numberOfDays is
 * neither parsed nor range-checked here, so any text is accepted.
 */
package lu.cyvanex.spm.data.domain.trading.clientorder;

public class SPMClientOrderTradingListRequest
{
    private String primaryContract;

    private String numberOfDays;

    public String getPrimaryContract() {
        return primaryContract;
    }

    public void setPrimaryContract(String primaryContract) {
        this.primaryContract = primaryContract;
    }

    public String getNumberOfDays() {
        return numberOfDays;
    }

    public void setNumberOfDays(String numberOfDays) {
        this.numberOfDays = numberOfDays;
    }
}
