/*
 * Holds the portfolio list, the selected portfolio, an instruments model and the selected
 * portfolio currency for other code to fill and read. Nothing here keeps currentPortfolio in step
 * with the list.
 */
package lu.cyvanex.spm.data.models.trading;

import java.util.List;

import lu.cyvanex.spm.data.domain.trading.portfolios.SPMPortfolio;

public class SPMPortfoliosModel {

    private List<SPMPortfolio> portfolios;
    private SPMPortfolio currentPortfolio;
    /**
     * Created eagerly, so the getter returns a model even before any setter is called.
     */
    private SPMInstrumentsModel instrumentsModel = new SPMInstrumentsModel();
    /**
     * Starts as "EUR" and keeps that value until a caller sets another currency.
     */
    private String selectedCurrencyPortfolio = "EUR";

    public SPMPortfolio getCurrentPortfolio() {
        return currentPortfolio;
    }

    public void setCurrentPortfolio(SPMPortfolio currentPortfolio) {
        this.currentPortfolio = currentPortfolio;
    }

    public List<SPMPortfolio> getPortfolios() {
        return portfolios;
    }

    public void setPortfolios(List<SPMPortfolio> portfolios) {
        this.portfolios = portfolios;
    }

    public String getSelectedCurrencyPortfolio() {
        return selectedCurrencyPortfolio;
    }

    public void setSelectedCurrencyPortfolio(String selectedCurrencyPortfolio) {
        this.selectedCurrencyPortfolio = selectedCurrencyPortfolio;
    }

    public SPMInstrumentsModel getInstrumentsModel() {
        return instrumentsModel;
    }

    public void setInstrumentsModel(SPMInstrumentsModel instrumentsModel) {
        this.instrumentsModel = instrumentsModel;
    }
}
