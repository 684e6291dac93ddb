package lu.cyvanex.spm.data.domain.trading.portfolios;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * One cell of an overview breakdown (a category, region or currency): its label, amount and share
 * in percent.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SPMPortfolioOverviewAttributeCell {

    private String label;
    private SPMPortfolioAttributeAmount amount;
    private double percentage;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public SPMPortfolioAttributeAmount getAmount() {
        return amount;
    }

    public void setAmount(SPMPortfolioAttributeAmount amount) {
        this.amount = amount;
    }

    public double getPercentage() {
        return percentage;
    }

    public void setPercentage(double percentage) {
        this.percentage = percentage;
    }
}
