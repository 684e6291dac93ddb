/*
 * Declares a credit card movements screen contract: binding, loader and error toggles, loading
 * movement items, filling a period spinner, refreshing family list items and triggering a
 * movements update.
 */
package lu.cyvanex.spm.data.activities.modules.synthesis.details.creditcards;

import java.util.List;

import lu.cyvanex.spm.data.domain.creditcards.movements.SPMCreditCardsMvt;
import lu.cyvanex.spm.data.domain.creditcards.periods.SPMCreditCardsPeriod;
import lu.cyvanex.spm.data.utils.application.activities.SPMActivityInterface;
import lu.cyvanex.spm.data.utils.lists.SPMListItem;

public interface CreditCards extends SPMActivityInterface {
    void bindView();

    void showLoaders();

    void hideLoaders();

    void showError();

    /**
     * Takes SPMCreditCardsMvt items directly rather than generic SPMListItem rows.
     */
    void loadViewWithArray(List<SPMCreditCardsMvt> items);

    void setPeriodSpinner(List<SPMCreditCardsPeriod> periods);

    void refreshFamilies(List<SPMListItem> items);

    void updateCreditCardMovements();
}
