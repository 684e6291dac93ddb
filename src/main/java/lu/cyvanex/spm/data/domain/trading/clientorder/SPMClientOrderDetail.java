/*
 * Joins three sections of an order's detail under one object: generic order data, execution data
 * and fees. Unknown JSON properties are skipped on read.
 */
package lu.cyvanex.spm.data.domain.trading.clientorder;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SPMClientOrderDetail implements Serializable {
    /**
     * Each section is independent and may be null when absent from the payload. Java serialization
     * of this object also serializes these fields, so it fails at runtime on any non-null section
     * whose type is not Serializable.
     */
    private SPMClientOrderGenericDetail orderDetail;
    private SPMClientOrderExecutionDetail executionDetail;
    private SPMClientOrderFeesDetail feesDetail;

    public SPMClientOrderGenericDetail getOrderDetail() {
        return orderDetail;
    }

    public void setOrderDetail(SPMClientOrderGenericDetail orderDetail) {
        this.orderDetail = orderDetail;
    }

    public SPMClientOrderExecutionDetail getExecutionDetail() {
        return executionDetail;
    }

    public void setExecutionDetail(SPMClientOrderExecutionDetail executionDetail) {
        this.executionDetail = executionDetail;
    }

    public SPMClientOrderFeesDetail getFeesDetail() {
        return feesDetail;
    }

    public void setFeesDetail(SPMClientOrderFeesDetail feesDetail) {
        this.feesDetail = feesDetail;
    }
}
