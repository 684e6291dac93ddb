/*
 * Wraps a single portfolio reference string for JSON binding; unlike its siblings it does not
 * implement Serializable, and its field is package-private.
 */
package lu.cyvanex.spm.data.domain.trading.clientorder;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SPMClientOrderPortfolio {
    String portfolioReference;

    public String getPortfolioReference() {
        return portfolioReference;
    }

    public void setPortfolioReference(String portfolioReference) {
        this.portfolioReference = portfolioReference;
    }
}
