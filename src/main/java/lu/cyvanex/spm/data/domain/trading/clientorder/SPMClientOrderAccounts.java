/*
 * Groups the accounts offered for placing an order as three separate lists: portfolios, cash
 * accounts that allow purchases, and cash accounts that allow sales. Unknown JSON properties are
 * skipped, and a list missing from the payload stays null rather than empty.
 */
package lu.cyvanex.spm.data.domain.trading.clientorder;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SPMClientOrderAccounts {

    /**
     * The client order portfolios
     */
    List<SPMClientOrderPortfolio> portfolios;

    /**
     * Cash accounts which allow purchases
     */
    List<SPMClientOrderCashAccount> purchaseCashAccounts;
    /**
     * Cash accounts which allow sales
     */
    List<SPMClientOrderCashAccount> saleCashAccounts;

    /**
     * The fields have package access, so classes in this package can read them without these
     * accessors.
     */
    public List<SPMClientOrderPortfolio> getPortfolios() {
        return portfolios;
    }

    public void setPortfolios(List<SPMClientOrderPortfolio> portfolios) {
        this.portfolios = portfolios;
    }

    public List<SPMClientOrderCashAccount> getPurchaseCashAccounts() {
        return purchaseCashAccounts;
    }

    public void setPurchaseCashAccounts(List<SPMClientOrderCashAccount> purchaseCashAccounts) {
        this.purchaseCashAccounts = purchaseCashAccounts;
    }

    public List<SPMClientOrderCashAccount> getSaleCashAccounts() {
        return saleCashAccounts;
    }

    public void setSaleCashAccounts(List<SPMClientOrderCashAccount> saleCashAccounts) {
        this.saleCashAccounts = saleCashAccounts;
    }
}
