/*
 * Waits, while its fragment is started, for the "VALID_BENEFICIARY_LIST_TO_SIGN" event, then sends
 * the beneficiary list held in the shared signature model to the beneficiary API. onStart
 * registers one reused receiver and onStop unregisters it, so the two must be called in pairs. On
 * success it empties the pending list, force-refreshes the beneficiaries, moves to payment and
 * marks App2App as DONE. On failure it hides the loaders and shows an alert.
 */
package lu.cyvanex.spm.data.controllers.modules.transfer.payment.beneficiaries

import lu.cyvanex.spm.data.activities.modules.transfer.signature.smartphone.BeneficiariesValidationStep3Fragment
import lu.cyvanex.spm.data.domain.authentication.orely.App2AppState
import lu.cyvanex.spm.data.domain.transfer.beneficiary.SPMBeneficiaryToSignList
import lu.cyvanex.spm.data.domain.transfer.beneficiary.SPMListToSign
import lu.cyvanex.spm.data.models.SPMMainModelBusLine
import lu.cyvanex.spm.data.services.RetrofitClient
import lu.cyvanex.spm.data.services.transfer.BeneficiaryApi
import lu.cyvanex.spm.data.utils.notifications.SPMDataState
import lu.cyvanex.spm.data.utils.notifications.events.SPMNotificationReceiver

class BeneficiariesValidationStep3ControllerImpl(
    var mFragment: BeneficiariesValidationStep3Fragment
)
{
    /**
     * Created once and reused, so onStop unregisters the same instance that was registered.
     */
    private var notificationReceiverOnValidBeneficary: SPMNotificationReceiver? = null

    fun onStart()
    {
        registerToValidSignList()
    }

    fun onStop()
    {
        mFragment.spmContext.eventBus.unregisterOn(
            "VALID_BENEFICIARY_LIST_TO_SIGN",
            notificationReceiverOnValidBeneficary
        )
    }

    private fun registerToValidSignList()
    {
        if (notificationReceiverOnValidBeneficary == null) {
            // Only READY and UNKNOWN notifications start validation; any other state is ignored.
            notificationReceiverOnValidBeneficary = SPMNotificationReceiver { notification ->
                if (notification.dataState == SPMDataState.READY ||
                    notification.dataState == SPMDataState.UNKNOWN)
                {
                    mFragment?.hideKeyboard()
                    validSignList()
                }
            }
        }
        // Registered on every start, even when the receiver already exists; onStop removes it.
        mFragment.spmContext.eventBus.registerOnceOn(
            "VALID_BENEFICIARY_LIST_TO_SIGN", notificationReceiverOnValidBeneficary
        )
    }
    fun validSignList() {

        // The list must already be set in the signature model, because !! throws if it is null
        // when the event arrives.
        val beneficiaryToSignList: SPMBeneficiaryToSignList = SPMMainModelBusLine.getInstance().signatureModel.beneficiaryToSignList!!

        val api = RetrofitClient
            .buildPaymentApi(mFragment.spmContext, BeneficiaryApi::class.java)

        val call = api.updateBeneficiaries(beneficiaryToSignList)
        RetrofitClient.call(call,
            //SUCCESS
            {
                mFragment.hideLoaders()
                // Replacing listToSign with a new SPMListToSign empties the pending list once it
                // has been accepted.
                SPMMainModelBusLine.getInstance().signatureModel
                    .beneficiaryToSignList
                    .listToSign = SPMListToSign()
                // The refetch passes true to force a refresh. The safe calls skip it when no
                // primary contract model is selected.
                SPMMainModelBusLine.getInstance().selectPrimaryContractModel
                    ?.transferModel
                    ?.fetchBeneficiaries(mFragment.spmContext, true)
                mFragment.goToPayment()
                // App2App is marked DONE before its loading screen is hidden.
                SPMMainModelBusLine.getInstance().app2AppState = App2AppState.DONE
                mFragment.hidingApp2AppLoadingScreen()
            },
            //ERROR
            {
                // On error the list stays in the model, so a later event sends it again.
                mFragment.hideLoaders()
                mFragment.showAlertError()
            }
        )
    }
}
