/*
 * Lifecycle hooks and a transfer action for the validation step's controller.
 */
package lu.cyvanex.spm.data.controllers.modules.transfer.payment.steps.validation

interface ValidationSubFragmentController {

    public fun onCreate()

    public fun onStart()

    public fun onResume()

    public fun executeTransfer()
}
