/*
 * Lifecycle calls a client order screen makes on its controller.
 */
package lu.cyvanex.spm.data.controllers.modules.trading;

public interface ClientOrderTradingController {
    void onPause();

    void onResume();

    void checkStepUpStatus();
}
