/*
 * Contract for the transfer details step. It loads data, sets up listeners, shows fees either as
 * an SPMFees list or as an estimate result, and flags fee errors. It also enables or disables the
 * next button and marks the beneficiary to be saved.
 */
package lu.cyvanex.spm.data.activities.modules.transfer.payment.steps.infos;

import java.util.List;

import lu.cyvanex.spm.data.domain.transfer.fees.SPMFees;
import lu.cyvanex.spm.data.services.transfer.SPMEstimateFeesResult;
import lu.cyvanex.spm.data.utils.application.activities.SPMActivityInterface;

public interface InfosSubFragment extends SPMActivityInterface {

    //layout related

    void bindView();

    void refreshWithFees(List<SPMFees> fees);

    void setFeesError(boolean feesError);

    /**
     * success decides the state the next button is refreshed to.
     */
    void refreshNextButtonWithState(boolean success);

    void setSavebeneficiary();

    void setupListeners();

    void loadDatas();

    void showError();

    void refreshWithEstimatedFees(SPMEstimateFeesResult feesResult);

}
