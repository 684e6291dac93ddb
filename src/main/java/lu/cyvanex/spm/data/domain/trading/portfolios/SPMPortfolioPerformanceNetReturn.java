/*
 * Wraps the net return as a single SPMPortfolioAttributeAmount. An absent amount key leaves it
 * null, so callers must check before reading it.
 */
package lu.cyvanex.spm.data.domain.trading.portfolios;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SPMPortfolioPerformanceNetReturn {


    private SPMPortfolioAttributeAmount amount;

    public SPMPortfolioAttributeAmount getAmount() {
        return amount;
    }

    public void setAmount(SPMPortfolioAttributeAmount amount) {
        this.amount = amount;
    }
}
