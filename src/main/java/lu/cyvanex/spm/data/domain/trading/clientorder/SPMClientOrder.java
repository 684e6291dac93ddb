/*
 * Describes one client order: identifiers, instrument and currency codes, and category,
 * transaction type and status as strings. It also holds ordered and executed figures in both
 * quantity and amount form, a creation timestamp and two flags. Every member is a getter or setter
 * except toString, which renders all fifteen fields. Nothing here ties executed values to ordered
 * ones or checks status codes, so callers must set whatever pairing applies.
 */
package lu.cyvanex.spm.data.domain.trading.clientorder;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.math.BigDecimal;

import lu.cyvanex.spm.data.domain.contracts.accounts.SPMAmount;

import org.joda.time.LocalDateTime;

public class SPMClientOrder {
    private String securityDeposit;
    private String orderNumber;
    private String orderName;
    private String isinCode;

    private String currencyCode;
    private String orderCategory;
    private String transactionType;
    private String orderStatus;
    /**
     * Ordered and executed values each come as a BigDecimal quantity and a SPMAmount; the class
     * keeps both and never derives one from the other.
     */
    private BigDecimal orderedQuantity;
    private SPMAmount orderedAmount;
    private BigDecimal executedQuantity;
    private SPMAmount executedAmount;

    /**
     * Jackson uses this pattern for the creation date: a four-digit year, month and day, a space,
     * then 24-hour hours, minutes and seconds. Text in any other layout does not fit the pattern.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private LocalDateTime creationDate;
    /**
     * Both flags are primitives, so an order built without setting them reads as not cancellable
     * and not nominal.
     */
    private boolean cancellable;

    /**
     * A stored flag set by whoever fills the order; unlike SPMAssetInformationsResult.isNominal,
     * it is not derived from a quotation mode.
     */
    private boolean nominal;

    public boolean isNominal() {
        return nominal;
    }

    public void setNominal(boolean nominal) {
        this.nominal = nominal;
    }

    public String getSecurityDeposit() {
        return securityDeposit;
    }

    public void setSecurityDeposit(String securityDeposit) {
        this.securityDeposit = securityDeposit;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getOrderName() {
        return orderName;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public String getIsinCode() {
        return isinCode;
    }

    public void setIsinCode(String isinCode) {
        this.isinCode = isinCode;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getOrderCategory() {
        return orderCategory;
    }

    public void setOrderCategory(String orderCategory) {
        this.orderCategory = orderCategory;
    }

    public String getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public BigDecimal getOrderedQuantity() {
        return orderedQuantity;
    }

    public void setOrderedQuantity(BigDecimal orderedQuantity) {
        this.orderedQuantity = orderedQuantity;
    }

    public SPMAmount getOrderedAmount() {
        return orderedAmount;
    }

    public void setOrderedAmount(SPMAmount orderedAmount) {
        this.orderedAmount = orderedAmount;
    }

    public BigDecimal getExecutedQuantity() {
        return executedQuantity;
    }

    public void setExecutedQuantity(BigDecimal executedQuantity) {
        this.executedQuantity = executedQuantity;
    }

    public SPMAmount getExecutedAmount() {
        return executedAmount;
    }

    public void setExecutedAmount(SPMAmount executedAmount) {
        this.executedAmount = executedAmount;
    }

    public LocalDateTime getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(LocalDateTime creationDate) {
        this.creationDate = creationDate;
    }

    public boolean isCancellable() {
        return cancellable;
    }

    public void setCancellable(boolean cancellable) {
        this.cancellable = cancellable;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and the rest are not. A null order number
        // prints as orderNumber='null', while a null orderedQuantity prints as
        // orderedQuantity=null, and SPMAmount values print through their own toString.
        return "SPMClientOrder{" +
                "securityDeposit='" + securityDeposit + '\'' +
                ", orderNumber='" + orderNumber + '\'' +
                ", orderName='" + orderName + '\'' +
                ", isinCode='" + isinCode + '\'' +
                ", currencyCode='" + currencyCode + '\'' +
                ", orderCategory='" + orderCategory + '\'' +
                ", transactionType='" + transactionType + '\'' +
                ", orderStatus='" + orderStatus + '\'' +
                ", orderedQuantity=" + orderedQuantity +
                ", orderedAmount=" + orderedAmount +
                ", executedQuantity=" + executedQuantity +
                ", executedAmount=" + executedAmount +
                ", creationDate=" + creationDate +
                ", cancellable=" + cancellable +
                ", nominal=" + nominal +
                '}';
    }
}
