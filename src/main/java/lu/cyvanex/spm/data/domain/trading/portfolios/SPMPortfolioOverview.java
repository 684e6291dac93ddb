/*
 * Groups a portfolio breakdown into eight slots of one type: cash, bonds, equities, alternative,
 * forex, other, liabilities and total. Each slot is a SPMPortfolioOverviewAttributeCOTr holding
 * cell entries, an other row and a total row, so the whole forms a fixed table of sections with
 * rows beneath. Nothing here sums the slots: total is whatever the source sent. A slot whose key
 * is absent stays null, so readers should check each one before use.
 */
package lu.cyvanex.spm.data.domain.trading.portfolios;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SPMPortfolioOverview {

    private SPMPortfolioOverviewAttributeCOTr cash;

    private SPMPortfolioOverviewAttributeCOTr bonds;

    private SPMPortfolioOverviewAttributeCOTr equities;

    private SPMPortfolioOverviewAttributeCOTr alternative;

    private SPMPortfolioOverviewAttributeCOTr forex;

    /**
     * This class-level other is a whole section. The other field inside
     * SPMPortfolioOverviewAttributeCOTr is only a single SPMPortfolioOverviewAttributeAP row.
     */
    private SPMPortfolioOverviewAttributeCOTr other;

    private SPMPortfolioOverviewAttributeCOTr liabilities;
    /**
     * Filled independently of the other seven slots and not compared against their sum.
     */
    private SPMPortfolioOverviewAttributeCOTr total;

    public SPMPortfolioOverviewAttributeCOTr getLiabilities() {
        return liabilities;
    }

    public void setLiabilities(SPMPortfolioOverviewAttributeCOTr liabilities) {
        this.liabilities = liabilities;
    }

    public SPMPortfolioOverviewAttributeCOTr getCash() {
        return cash;
    }

    public void setCash(SPMPortfolioOverviewAttributeCOTr cash) {
        this.cash = cash;
    }

    public SPMPortfolioOverviewAttributeCOTr getBonds() {
        return bonds;
    }

    public void setBonds(SPMPortfolioOverviewAttributeCOTr bonds) {
        this.bonds = bonds;
    }

    public SPMPortfolioOverviewAttributeCOTr getEquities() {
        return equities;
    }

    public void setEquities(SPMPortfolioOverviewAttributeCOTr equities) {
        this.equities = equities;
    }

    public SPMPortfolioOverviewAttributeCOTr getAlternative() {
        return alternative;
    }

    public void setAlternative(SPMPortfolioOverviewAttributeCOTr alternative) {
        this.alternative = alternative;
    }

    public SPMPortfolioOverviewAttributeCOTr getForex() {
        return forex;
    }

    public void setForex(SPMPortfolioOverviewAttributeCOTr forex) {
        this.forex = forex;
    }

    public SPMPortfolioOverviewAttributeCOTr getOther() {
        return other;
    }

    public void setOther(SPMPortfolioOverviewAttributeCOTr other) {
        this.other = other;
    }

    public SPMPortfolioOverviewAttributeCOTr getTotal() {
        return total;
    }

    public void setTotal(SPMPortfolioOverviewAttributeCOTr total) {
        this.total = total;
    }
}
