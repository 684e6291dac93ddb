package lu.cyvanex.spm.data.domain.trading.portfolios;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The market value of the portfolio at the start or the end of the performance period.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SPMPortfolioPerformanceMarketValue {

    private String date;
    private SPMPortfolioAttributeAmount amount;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public SPMPortfolioAttributeAmount getAmount() {
        return amount;
    }

    public void setAmount(SPMPortfolioAttributeAmount amount) {
        this.amount = amount;
    }
}
