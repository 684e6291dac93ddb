/*
 * One row of figures: an amount with its percentage, and a price amount with its price percentage,
 * held as nested amount objects and doubles.
 */
package lu.cyvanex.spm.data.domain.trading.portfolios;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SPMPortfolioOverviewAttributeAP {


    private SPMPortfolioAttributeAmount amount;

    /**
     * The two doubles default to 0.0 when the JSON omits them, so a missing percentage reads the
     * same as a real zero. Only the amount objects can show absence, as null.
     */
    private double percentage;

    private SPMPortfolioAttributeAmount priceAmount;

    private double pricePercentage;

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

    public SPMPortfolioAttributeAmount getPriceAmount() {
        return priceAmount;
    }

    public void setPriceAmount(SPMPortfolioAttributeAmount priceAmount) {
        this.priceAmount = priceAmount;
    }

    public double getPricePercentage() {
        return pricePercentage;
    }

    public void setPricePercentage(double pricePercentage) {
        this.pricePercentage = pricePercentage;
    }
}
