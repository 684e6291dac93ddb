/*
 * Asks for one order's detail by order number and primary contract, the same pair of strings as
 * the cancel request; both stay null until set.
 */
package lu.cyvanex.spm.data.domain.trading.clientorder;

public class SPMClientOrderDetailRequest {
    private String orderNumber;
    private String primaryContract;

    public String getPrimaryContract() {
        return primaryContract;
    }

    public void setPrimaryContract(String primaryContract) {
        this.primaryContract = primaryContract;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }
}
