/*
 * Declares the lifecycle callbacks, model access, retry task and the currency and contract
 * reference setters that PortfolioOperationsFragmentControllerImpl provides for the operations
 * fragment.
 */
package lu.cyvanex.spm.data.controllers.modules.portfolio;

import lu.cyvanex.spm.data.models.SPMModel;
import lu.cyvanex.spm.data.utils.async.SPMTask;

public interface PortfolioOperationsFragmentController {
    void onCreate();

    void onStart();

    void onResume();

    SPMModel getModel();

    SPMTask getRetryTask();

    void setRetryTask(SPMTask task);

    void setCurrentCurrency(String currency);

    void setPrimaryContractReference(String reference);

    void onStop();
}
