/*
 * Drives the completed step. On create it has the fragment bind its views, and on each resume it
 * has the fragment refresh the account. onStart does nothing.
 */
package lu.cyvanex.spm.data.controllers.modules.transfer.payment.steps.completed;

import lu.cyvanex.spm.data.activities.modules.transfer.payment.steps.completed.CompletedSubFragment;

public class CompletedSubFragmentControllerImpl implements CompletedSubFragmentController {
    private CompletedSubFragment activity;

    public CompletedSubFragmentControllerImpl(CompletedSubFragment activity) {
        this.activity = activity;
    }

    public void onCreate() {
        activity.bindView();
    }

    public void onStart() {

    }

    public void onResume() {
        activity.refreshAccount();
    }
}
