/*
 * Lifecycle callbacks a completed-step fragment forwards to its controller.
 */
package lu.cyvanex.spm.data.controllers.modules.transfer.payment.steps.completed;

public interface CompletedSubFragmentController {
    void onCreate();

    void onResume();

    void onStart();

}
