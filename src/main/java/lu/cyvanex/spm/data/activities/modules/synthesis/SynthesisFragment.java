/*
 * Declares a synthesis screen contract covering loaders, errors, list items, a currency spinner
 * with a reset, a retry alert and an SPMContext getter; unlike the portfolio contracts it does not
 * extend SPMActivityInterface.
 */
package lu.cyvanex.spm.data.activities.modules.synthesis;

import java.util.List;

import lu.cyvanex.spm.data.domain.constants.SPMCurrency;
import lu.cyvanex.spm.data.utils.context.SPMContext;
import lu.cyvanex.spm.data.utils.lists.SPMListItem;

public interface SynthesisFragment {
    void bindView();

    void showLoaders();

    void hideLoaders();

    void showError();

    void loadViewWithArray(List<SPMListItem> items);

    void showSpinnerCurrencyHeader(List<SPMCurrency> currencies);

    SPMContext getSPMContext();

    void resetCurrencySpinnerToDefaultCurrency();

    void showFailureWithRetryAlert();

}
