/*
 * Jackson bean pairing one portfolio amount with its currency code, with unknown JSON properties
 * skipped.
 */
package lu.cyvanex.spm.data.domain.trading.portfolios;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.math.BigDecimal;

/**
 * An amount of a portfolio figure with its currency.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SPMPortfolioAttributeAmount {

    /**
     * BigDecimal keeps the sent decimal exactly, unlike a double, and is null when the answer has
     * no number.
     */
    private BigDecimal number;
    private String currency;

    public BigDecimal getNumber() {
        return number;
    }

    public void setNumber(BigDecimal number) {
        this.number = number;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }
}
