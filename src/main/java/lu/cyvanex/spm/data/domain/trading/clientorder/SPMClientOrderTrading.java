/*
 * Models a client order trading request, including the signature request that goes with it, bound
 * from JSON with unknown properties ignored. It uses flatter types than the detail classes: the
 * ordered amount and the single limit value are plain BigDecimals, and the expiration date is a
 * free String with no pattern. toString gives a one-line summary of the order fields.
 */
package lu.cyvanex.spm.data.domain.trading.clientorder;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.math.BigDecimal;

import lu.cyvanex.spm.data.domain.authentication.signature.SPMSignature;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SPMClientOrderTrading implements Serializable
{
    /**
     * Explicit no-argument constructor, which Jackson uses to create the instance before it calls
     * the setters.
     */
    public SPMClientOrderTrading()
    {
    }

    /**
     * Lists the fields in a fixed order, with String and enum values in single quotes, and leaves
     * out orderName and signatureRequest, so no signature data appears in this text. With only
     * primaryContract set to P1, the output starts SPMClientOrderTrading{primaryContract='P1',
     * transactionType='null', and numbers print without quotes, as in orderedQuantity=null.
     */
    @Override
    public String toString() {
        return "SPMClientOrderTrading{" +
                "primaryContract='" + primaryContract + '\'' +
                ", transactionType='" + transactionType + '\'' +
                ", orderCategory='" + orderCategory + '\'' +
                ", isinCode='" + isinCode + '\'' +
                ", securityCurrency='" + securityCurrency + '\'' +
                ", orderedQuantity=" + orderedQuantity +
                ", orderedAmount=" + orderedAmount +
                ", orderType='" + orderType + '\'' +
                ", limitValue=" + limitValue +
                ", expirationDate=" + expirationDate +
                ", securityDeposit='" + securityDeposit + '\'' +
                ", account='" + account + '\'' +
                ", inputMode='" + inputMode + '\'' +
                '}';
    }

    private String primaryContract;

    private String transactionType;

    private String orderCategory;

    /**
     * Typed input mode; toString prints it last even though it is declared near the top.
     */
    private ClientOrderInputMode inputMode;

    private String orderName;

    private String isinCode;

    private String securityCurrency;

    private BigDecimal orderedQuantity;

    /**
     * A bare BigDecimal with no currency attached, unlike the SPMAmount used for amounts in the
     * detail classes; securityCurrency is the only currency field here.
     */
    private BigDecimal orderedAmount;

    private ClientOrderLimitType orderType;

    /**
     * One number for the limit, where the generic detail splits the limit into a quantity and an
     * amount; this class does not say which of the two the number means.
     */
    private BigDecimal limitValue;

    /**
     * Kept as a String with no JsonFormat, so any text passes through without being parsed or
     * checked.
     */
    private String expirationDate;

    private String securityDeposit;

    private String account;

    /**
     * Left out of toString; Java serialization of this bean requires SPMSignature to be
     * serializable.
     */
    private SPMSignature signatureRequest;

    public String getPrimaryContract() {
        return primaryContract;
    }

    public void setPrimaryContract(String primaryContract) {
        this.primaryContract = primaryContract;
    }

    public String getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }

    public String getOrderCategory() {
        return orderCategory;
    }

    public void setOrderCategory(String orderCategory) {
        this.orderCategory = orderCategory;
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

    public BigDecimal getOrderedQuantity() {
        return orderedQuantity;
    }

    public void setOrderedQuantity(BigDecimal orderedQuantity) {
        this.orderedQuantity = orderedQuantity;
    }

    public BigDecimal getOrderedAmount() {
        return orderedAmount;
    }

    public void setOrderedAmount(BigDecimal orderedAmount) {
        this.orderedAmount = orderedAmount;
    }

    public ClientOrderLimitType getOrderType() {
        return orderType;
    }

    public void setOrderType(ClientOrderLimitType orderType) {
        this.orderType = orderType;
    }

    public BigDecimal getLimitValue() {
        return limitValue;
    }

    public void setLimitValue(BigDecimal limitValue) {
        this.limitValue = limitValue;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public String getSecurityDeposit() {
        return securityDeposit;
    }

    public void setSecurityDeposit(String securityDeposit) {
        this.securityDeposit = securityDeposit;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public ClientOrderInputMode getInputMode() {
        return inputMode;
    }

    public void setInputMode(ClientOrderInputMode inputMode) {
        this.inputMode = inputMode;
    }

    public SPMSignature getSignatureRequest() {
        return signatureRequest;
    }

    public void setSignatureRequest(SPMSignature signatureRequest) {
        this.signatureRequest = signatureRequest;
    }

    public String getOrderName() {
        return orderName;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }
}
