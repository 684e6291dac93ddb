/*
 * Declares an operations screen contract: binding, loader and error toggles, one callback
 * receiving the TypedOperation list to display, and two shared string keys.
 */
package lu.cyvanex.spm.data.activities.modules.portfolio;

import java.util.ArrayList;

import lu.cyvanex.spm.data.utils.application.activities.SPMActivityInterface;
import lu.cyvanex.spm.data.utils.helpers.TypedOperation;

public interface PortfolioOperationsFragment extends SPMActivityInterface {
    String CONTRACT_REF = "contract_ref";
    String CURRENCY = "currency";

    void bindView();

    void showLoaders();

    void hideLoaders();

    void showError();

    void notifyOperationsHasChanged(ArrayList<TypedOperation> dataToDisplay);
}
