/*
 * Describes one client order as placed, as a Jackson-bound bean: identification, instrument data,
 * bond attributes, lot sizes, limit and stop-loss settings, and the account. Unknown JSON
 * properties are ignored, and fields missing from the JSON stay null, or false for nominal. Both
 * dates use a day/month/year pattern, while the order category and order type bind to their own
 * types rather than to strings. No method checks or derives anything, so limit and stop-loss
 * values can be present whatever orderType holds.
 */
package lu.cyvanex.spm.data.domain.trading.clientorder;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.math.BigDecimal;

import lu.cyvanex.spm.data.domain.contracts.accounts.SPMAmount;

import org.joda.time.LocalDate;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SPMClientOrderGenericDetail implements Serializable {
    private String orderNumber;
    /**
     * Typed as InstrumentCategory here, whereas the execution detail keeps its orderCategory as a
     * plain String, so moving the value between the two classes needs an explicit conversion.
     */
    private InstrumentCategory orderCategory;
    private String orderName;

    private String isinCode;
    private String currencyCode;
    private String stockRef;
    private String transactionType;

    /**
     * An ordered quantity and an ordered amount can both be present; the class does not require
     * exactly one, so callers decide which one applies.
     */
    private BigDecimal orderedQuantity;
    private SPMAmount orderedAmount;
    private String rating;
    /**
     * Bond attributes. bondCoupon is numeric, while bondReturn is kept as text, so the return is
     * not parsed here.
     */
    private BigDecimal bondCoupon;
    private String bondReturn;

    /**
     * Date only, in day/month/year form; a value with a time part or in another layout fails to
     * bind.
     */
    @JsonFormat(pattern ="dd/MM/yyyy")
    private LocalDate bondMaturity;

    /**
     * Lot sizes are stored as given; no check ties orderedQuantity to a multiple of either one.
     */
    private BigDecimal minimumTradingLot;
    private BigDecimal oddLot;

    /**
     * Uses the same ClientOrderLimitType as the trading request, so the value carries across
     * without conversion.
     */
    private ClientOrderLimitType orderType;

    @JsonFormat(pattern ="dd/MM/yyyy")
    private LocalDate expirationDate;

    /**
     * Limit and stop-loss each come as a pair of a quantity and an SPMAmount, unlike the trading
     * request, which carries a single limitValue.
     */
    private BigDecimal limitQuantity;
    private SPMAmount limitAmount;
    private BigDecimal stopLossQuantity;
    private SPMAmount stopLossAmount;

    /**
     * Held as a String, not as an amount, in both this class and the trading request.
     */
    private String securityDeposit;

    private String account;
    /**
     * Primitive boolean: absent in JSON means false, and Jackson reads it through isNominal.
     */
    private boolean nominal;

	/**
	 * Joda LocalDate is immutable, so returning the stored reference exposes no mutable state;
	 * these accessors sit first but behave like all the others.
	 */
	public LocalDate getBondMaturity()
{
	return bondMaturity;
}

	public void setBondMaturity(LocalDate bondMaturity)
{
	this.bondMaturity = bondMaturity;
}

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public InstrumentCategory getOrderCategory() {
        return orderCategory;
    }

    public void setOrderCategory(InstrumentCategory orderCategory) {
        this.orderCategory = orderCategory;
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

    public String getStockRef()
    {
        return stockRef;
    }

    public void setStockRef(String stockRef) {
        this.stockRef = stockRef;
    }

    public String getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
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

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public BigDecimal getBondCoupon() {
        return bondCoupon;
    }

    public void setBondCoupon(BigDecimal bondCoupon) {
        this.bondCoupon = bondCoupon;
    }

    public String getBondReturn() {
        return bondReturn;
    }

    public void setBondReturn(String bondReturn) {
        this.bondReturn = bondReturn;
    }

    public BigDecimal getMinimumTradingLot() {
        return minimumTradingLot;
    }

    public void setMinimumTradingLot(BigDecimal minimumTradingLot) {
        this.minimumTradingLot = minimumTradingLot;
    }

    public BigDecimal getOddLot() {
        return oddLot;
    }

    public void setOddLot(BigDecimal oddLot) {
        this.oddLot = oddLot;
    }

    public ClientOrderLimitType getOrderType() {
        return orderType;
    }

    public void setOrderType(ClientOrderLimitType orderType) {
        this.orderType = orderType;
    }

    public LocalDate getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(LocalDate expirationDate) {
        this.expirationDate = expirationDate;
    }

    public BigDecimal getLimitQuantity() {
        return limitQuantity;
    }

    public void setLimitQuantity(BigDecimal limitQuantity) {
        this.limitQuantity = limitQuantity;
    }

    public SPMAmount getLimitAmount() {
        return limitAmount;
    }

    public void setLimitAmount(SPMAmount limitAmount) {
        this.limitAmount = limitAmount;
    }

    public BigDecimal getStopLossQuantity() {
        return stopLossQuantity;
    }

    public void setStopLossQuantity(BigDecimal stopLossQuantity) {
        this.stopLossQuantity = stopLossQuantity;
    }

    public SPMAmount getStopLossAmount() {
        return stopLossAmount;
    }

    public void setStopLossAmount(SPMAmount stopLossAmount) {
        this.stopLossAmount = stopLossAmount;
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

    public boolean isNominal() {
		return nominal;
    }

    public void setNominal(boolean nominal) {
		this.nominal = nominal;
    }
}
