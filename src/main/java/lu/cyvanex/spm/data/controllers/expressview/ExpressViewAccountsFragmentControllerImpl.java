package lu.cyvanex.spm.data.controllers.expressview;

import lu.cyvanex.spm.data.activities.expressview.ExpressViewAccountsFragment;

public class ExpressViewAccountsFragmentControllerImpl implements ExpressViewAccountsFragmentController {

    private ExpressViewAccountsFragment fragment;

    public ExpressViewAccountsFragmentControllerImpl(ExpressViewAccountsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The fragment reads the primary contracts already in the main model, so this only binds the
     * view.
     */
    @Override
    public void onCreate() {
        fragment.bindView();
    }
}
