/*
 * Wraps the portfolioList JSON array of SPMPortfolio entries, ignoring unknown keys. The getter
 * returns the stored list itself, and it is null until set.
 */
package lu.cyvanex.spm.data.domain.trading.portfolios;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SPMPortfolioList {

    private List<SPMPortfolio> portfolioList;

    public List<SPMPortfolio> getPortfolioList() {
        return portfolioList;
    }

    public void setPortfolioList(List<SPMPortfolio> portfolioList) {
        this.portfolioList = portfolioList;
    }
}
