/*
 * View-side contract for the loan simulator, extending SPMActivityInterface: it binds and resets
 * the UI, shows or hides loaders, and receives loaded data, calculation results, mail outcome,
 * errors and signature outcome.
 */
package lu.cyvanex.spm.data.controllers.modules.loansimulator;

import lu.cyvanex.spm.data.utils.application.activities.SPMActivityInterface;

public interface LoanSimulatorWidget extends SPMActivityInterface {
    void bindView();

    void refreshContent();

    void resetUI();

    void showCalulatorResult(boolean result);

    void loadedData();

    void mailCorrectlySent();

    void showLoaders();

    void hideLoader();

    void showError(boolean hasToTryAgain);

    void showMailError();

    void notifySignatureSuccess();

    void notifySignatureError();
}
