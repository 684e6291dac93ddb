/*
 * Wraps the portfolioOperations JSON array of PortfolioOperation entries, skipping unknown keys.
 * The getter returns the stored list itself, so changes made through it affect this object, and
 * the list is null until set.
 */
package lu.cyvanex.spm.data.domain.trading.portfolios;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

import lu.cyvanex.spm.data.domain.portfolio.PortfolioOperation;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SPMPortfolioOperationsHandler {

    private List<PortfolioOperation> portfolioOperations;

    public List<PortfolioOperation> getPortfolioOperations() {
        return portfolioOperations;
    }

    public void setPortfolioOperations(List<PortfolioOperation> portfolioOperations) {
        this.portfolioOperations = portfolioOperations;
    }
}
