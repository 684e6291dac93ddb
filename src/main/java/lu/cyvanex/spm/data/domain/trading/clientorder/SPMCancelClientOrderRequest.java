/*
 * Identifies an order to cancel by its order number together with the primary contract; both are
 * plain strings, null until set, with no format checks.
 */
package lu.cyvanex.spm.data.domain.trading.clientorder;

public class SPMCancelClientOrderRequest {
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
