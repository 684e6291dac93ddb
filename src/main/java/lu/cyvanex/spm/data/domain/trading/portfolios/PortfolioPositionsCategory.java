package lu.cyvanex.spm.data.domain.trading.portfolios;

/**
 * One category row of the positions screen: its name and type, its total in the portfolio
 * currency and its share of the portfolio in percent.
 */
public class PortfolioPositionsCategory {

    private String categoryName;
    private String categoryType;
    private double number;
    private String currency;
    private double categoryPercentage;

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCategoryType() {
        return categoryType;
    }

    public void setCategoryType(String categoryType) {
        this.categoryType = categoryType;
    }

    public double getNumber() {
        return number;
    }

    public void setNumber(double number) {
        this.number = number;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public double getCategoryPercentage() {
        return categoryPercentage;
    }

    public void setCategoryPercentage(double categoryPercentage) {
        this.categoryPercentage = categoryPercentage;
    }
}
