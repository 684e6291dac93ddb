/*
 * Holds market and instrument data for one asset as read from JSON, skipping unknown properties.
 * Most members are plain getters and setters. Two derived checks, isNominal and isFund, answer
 * from the stored quotation mode and category rather than from extra fields. Booleans and the int
 * default to false and 0 when absent, while strings, BigDecimals and the date stay null.
 */
package lu.cyvanex.spm.data.domain.trading.clientorder;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.math.BigDecimal;

import lu.cyvanex.spm.data.utils.converters.LocalDateDeserializer;

import org.joda.time.LocalDate;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SPMAssetInformationsResult {

    private String currency;
    private String quotationMode;
    private boolean rateWarning;
    private InstrumentCategory instrumentCategory;
    private boolean limitAllowed;
    private boolean stoplossAllowed;

    /**
     * Kept as the raw string received; nothing here parses or validates it.
     */
    private String timestamp;
    private String micName;
    private BigDecimal lastPrice;
    private BigDecimal bondReturn;
    /**
     * Primitive, so a missing value reads 0 rather than null.
     */
    private int fundNegotiationAllowedDecimalNumber;

    /**
     * Lot sizes stay as BigDecimal, so the scale from the source is kept; for example, 1.50 and
     * 1.5 are not equal under equals.
     */
    private BigDecimal minimumTradingLot;

    private BigDecimal oddLot;

    private String rating;

    /**
     * The maturity is converted by LocalDateDeserializer when read, rather than by Jackson's
     * default handling of the Joda LocalDate.
     */
    @JsonDeserialize(using = LocalDateDeserializer.class)
    private LocalDate bondMaturity;

    private BigDecimal bondCoupon;

    public BigDecimal getLastPrice() {
        return lastPrice;
    }

    public void setLastPrice(BigDecimal lastPrice) {
        this.lastPrice = lastPrice;
    }

    public BigDecimal getBondReturn() {
        return bondReturn;
    }

    public void setBondReturn(BigDecimal bondReturn) {
        this.bondReturn = bondReturn;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getMicName() {
        return micName;
    }

    public void setMicName(String micName) {
        this.micName = micName;
    }

    public BigDecimal getOddLot() {
        return oddLot;
    }

    public void setOddLot(BigDecimal oddLot) {
        this.oddLot = oddLot;
    }

    public BigDecimal getMinimumTradingLot() {
        return minimumTradingLot;
    }

    public void setMinimumTradingLot(BigDecimal minimumTradingLot) {
        this.minimumTradingLot = minimumTradingLot;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public LocalDate getBondMaturity() {
        return bondMaturity;
    }

    public void setBondMaturity(LocalDate bondMaturity) {
        this.bondMaturity = bondMaturity;
    }

    public BigDecimal getBondCoupon() {
        return bondCoupon;
    }

    public void setBondCoupon(BigDecimal bondCoupon) {
        this.bondCoupon = bondCoupon;
    }

    public String getQuotationMode() {
        return quotationMode;
    }

    public void setQuotationMode(String quotationMode) {
        this.quotationMode = quotationMode;
    }

    public boolean isRateWarning() {
        return rateWarning;
    }

    public void setRateWarning(boolean rateWarning) {
        this.rateWarning = rateWarning;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public InstrumentCategory getInstrumentCategory() {
        return instrumentCategory;
    }

    public void setInstrumentCategory(InstrumentCategory instrumentCategory) {
        this.instrumentCategory = instrumentCategory;
    }

    public boolean isLimitAllowed() {
        return limitAllowed;
    }

    public void setLimitAllowed(boolean limitAllowed) {
        this.limitAllowed = limitAllowed;
    }

    public boolean isStoplossAllowed() {
        return stoplossAllowed;
    }

    public void setStoplossAllowed(boolean stoplossAllowed) {
        this.stoplossAllowed = stoplossAllowed;
    }

    /**
     * True only for an exact, case-sensitive match with "NOML". Because the literal is the
     * receiver, a null quotationMode gives false, and "noml" gives false too.
     */
    public boolean isNominal() {
        return "NOML".equals(quotationMode);
    }

    /**
     * The enum constant is the receiver, so a null category returns false instead of throwing;
     * only FUND counts, and OBLIGATION or OTHER give false.
     */
    public boolean isFund() {
        return InstrumentCategory.FUND.equals(instrumentCategory);
    }

    /**
     * No range is enforced here; 0 is both a plausible value and the default when the property was
     * absent.
     */
    public int getFundNegotiationAllowedDecimalNumber() {
        return fundNegotiationAllowedDecimalNumber;
    }

    public void setFundNegotiationAllowedDecimalNumber(int fundNegotiationAllowedDecimalNumber) {
        this.fundNegotiationAllowedDecimalNumber = fundNegotiationAllowedDecimalNumber;
    }
}
