/*
 * Fetches the primary contracts into the shared main model and routes the express view container
 * by the result. An empty list or a failed fetch sends it to the express view main screen without
 * a primary contract; otherwise the list is handed over. onCreate only binds the container view,
 * and getPrimaryContracts needs the container's SPM context.
 */
package lu.cyvanex.spm.data.controllers.expressview;

import java.util.List;

import lu.cyvanex.spm.data.activities.expressview.ExpressViewFragmentContainer;
import lu.cyvanex.spm.data.domain.contracts.SPMPrimaryContract;
import lu.cyvanex.spm.data.models.SPMMainModelBusLine;

public class ExpressViewControllerImpl implements ExpressViewController {

    private ExpressViewFragmentContainer fragment;

    public ExpressViewControllerImpl(ExpressViewFragmentContainer fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCreate() {
        fragment.bindView();
    }

    /**
     * An empty list, or a failed fetch, leaves the express view without primary contract; the
     * container decides what it can still show.
     */
    @Override
    public void getPrimaryContracts() {
        SPMMainModelBusLine.Companion.getInstance().fetchPrimaryContracts(fragment.getSPMContext(), () -> {
            // The success callback gets no data, so the list is read back from the shared model
            // instance.
            List<SPMPrimaryContract> primaryContracts = SPMMainModelBusLine.Companion.getInstance().getPrimaryContractList();
            if (primaryContracts.isEmpty()) {
                fragment.goToExpressViewMainWithoutPrimaryContract();
            } else {
                fragment.primaryContractsReady(primaryContracts);
            }
        }, error -> {
            // A null error still logs, with "null" as its code.
            fragment.getSPMContext().getApplicativeConstants().log(fragment.TAG(),
                    "primary contracts: " + (error != null ? error.getErrorCode() : null));
            fragment.goToExpressViewMainWithoutPrimaryContract();
        }, null);
    }
}
