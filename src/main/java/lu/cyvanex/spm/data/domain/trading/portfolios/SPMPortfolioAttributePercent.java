package lu.cyvanex.spm.data.domain.trading.portfolios;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A performance figure in percent. A missing value reads as 0.0.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SPMPortfolioAttributePercent {

    private double percentage;

    public double getPercentage() {
        return percentage;
    }

    public void setPercentage(double percentage) {
        this.percentage = percentage;
    }
}
