/*
 * Declares a portfolios screen contract: binding, loader and error toggles, a list load with an
 * order-tab flag, and currency and portfolio spinners.
 */
package lu.cyvanex.spm.data.activities.modules.synthesis.details.portfolios;

import java.util.List;

import lu.cyvanex.spm.data.domain.constants.SPMCurrency;
import lu.cyvanex.spm.data.domain.trading.portfolios.SPMPortfolio;
import lu.cyvanex.spm.data.utils.application.activities.SPMActivityInterface;
import lu.cyvanex.spm.data.utils.lists.SPMListItem;

public interface Portfolios extends SPMActivityInterface {
    void bindView();

    void showLoaders();

    void hideLoaders();

    void showError();

    void loadViewWithArray(List<SPMListItem> items, boolean switchOrderTab);

    void showSpinnerCurrencyHeader(List<SPMCurrency> currencies);

    void setPortfolioSpinner(List<SPMPortfolio> portfolios);

    /**
     * The loader icon pair is a separate toggle from showLoaders and hideLoaders.
     */
    void showLoaderIcon();

    void hideLoaderIcon();
}
