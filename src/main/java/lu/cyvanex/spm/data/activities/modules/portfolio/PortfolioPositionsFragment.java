/*
 * Declares a positions screen contract: binding, loader and error toggles, one callback for
 * position categories plus a nested map, and four shared string keys.
 */
package lu.cyvanex.spm.data.activities.modules.portfolio;

import java.util.ArrayList;
import java.util.HashMap;

import lu.cyvanex.spm.data.domain.trading.portfolios.PortfolioPositionsCategory;
import lu.cyvanex.spm.data.utils.application.activities.SPMActivityInterface;

public interface PortfolioPositionsFragment extends SPMActivityInterface {
    String CONTRACT_REF = "contract_ref";
    String CURRENCY = "currency";
    String BALANCE = "balance";
    String MASTERCATEGORY = "master_category";

    void bindView();

    void showLoaders();

    void hideLoaders();

    void showError();

    /**
     * positionsMap nests String, then Integer, then Integer keys down to untyped Object values.
     */
    void notifyPositionsHasChanged(ArrayList<PortfolioPositionsCategory> positionsCategories, HashMap<String,HashMap<Integer, HashMap<Integer,Object>>> positionsMap);
}
