/*
 * Declares a card view that is handed a list of SPMAssetHistory entries to render, plus error
 * display, loader toggles and binding, on top of SPMActivityInterface.
 */
package lu.cyvanex.spm.data.activities.modules.dashboard.widgets.accounts;

import java.util.List;

import lu.cyvanex.spm.data.domain.contracts.assetshistory.SPMAssetHistory;
import lu.cyvanex.spm.data.utils.application.activities.SPMActivityInterface;

public interface IAccountSliderWidgetCard extends SPMActivityInterface{

    void loadViewWithArray(List<SPMAssetHistory> spmAssetHistories);

    void showError();

    void showLoaders();

    void hideLoaders();

    void bindView();
}
