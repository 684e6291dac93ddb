/*
 * Holds a reference currency String and a list of PortfolioCategories read from JSON, ignoring
 * unknown keys. The currency sits beside the list but is not applied to it here. The two are set
 * separately, so either may be null while the other is filled.
 */
package lu.cyvanex.spm.data.domain.trading.portfolios;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

import lu.cyvanex.spm.data.domain.portfolio.PortfolioCategories;

@JsonIgnoreProperties(ignoreUnknown=true)
public class SPMPortfolioOverviewHandler {

    private String referenceCurrency;
    private List<PortfolioCategories> portfolioCategories;

    public String getReferenceCurrency() {
        return referenceCurrency;
    }

    public void setReferenceCurrency(String referenceCurrency) {
        this.referenceCurrency = referenceCurrency;
    }

    public List<PortfolioCategories> getPortfolioCategories() {
        return portfolioCategories;
    }

    public void setPortfolioCategories(List<PortfolioCategories> portfolioCategories) {
        this.portfolioCategories = portfolioCategories;
    }
}
