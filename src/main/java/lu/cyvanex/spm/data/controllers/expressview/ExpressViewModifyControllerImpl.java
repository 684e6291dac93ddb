/*
 * Starts the express view configuration screen by handing the work to its fragment, which must be
 * given to the constructor before onCreate asks it to bind its view.
 */
package lu.cyvanex.spm.data.controllers.expressview;

import lu.cyvanex.spm.data.activities.expressview.ExpressViewModifyFragment;

public class ExpressViewModifyControllerImpl implements ExpressViewModifyController {

    private ExpressViewModifyFragment fragment;
    public ExpressViewModifyControllerImpl(ExpressViewModifyFragment fragment) {

        this.fragment = fragment;
    }


    @Override
    public void onCreate() {
        fragment.bindView();
    }
}
