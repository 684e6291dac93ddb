/*
 * Loads the beneficiaries waiting for signature from the payment API and reports loading progress
 * on the event bus under "SIGNATURES_STATE_CHANGE". fetchBeneficiaryToSignList pushes IN_PROGRESS
 * and issues the call through RetrofitClient. On success it stores the response, tags it with a
 * primary contract reference, hands it to the signature model held by SPMMainModelBusLine and
 * pushes READY. On failure it pushes ERROR. needToSignBeneficiaries reads the stored list to tell
 * whether any beneficiary is waiting.
 */
package lu.cyvanex.spm.data.models.transfer;

import lu.cyvanex.spm.data.domain.contracts.SPMPrimaryContract;
import lu.cyvanex.spm.data.domain.transfer.beneficiary.SPMBeneficiaryToSignList;
import lu.cyvanex.spm.data.models.SPMMainModelBusLine;
import lu.cyvanex.spm.data.services.RetrofitClient;
import lu.cyvanex.spm.data.services.transfer.BeneficiaryApi;
import lu.cyvanex.spm.data.services.transfer.SignatureClient;
import lu.cyvanex.spm.data.utils.context.SPMContext;
import lu.cyvanex.spm.data.utils.notifications.SPMDataState;

import retrofit2.Call;

public class SPMSignatureModel {

    /**
     * Starts as an empty list so needToSignBeneficiaries and getBeneficiaryToSignList can be used
     * before the first fetch; each successful fetch replaces it.
     */
    private SPMBeneficiaryToSignList beneficiaryToSignList = new SPMBeneficiaryToSignList();

    private SignatureClient signatureClient = new SignatureClient();

    public SPMSignatureModel() {}

    public void fetchBeneficiaryToSignList(final SPMContext context) {
        // Pushed before the request is built, so listeners see the loading state even if the call
        // fails immediately.
        context.getEventBus().pushNotification("SIGNATURES_STATE_CHANGE", SPMDataState.IN_PROGRESS);

        final Call<SPMBeneficiaryToSignList> call =  RetrofitClient.INSTANCE.buildPaymentApi(context, BeneficiaryApi.class, false).fetchBeneficiariesToSign();

        RetrofitClient.INSTANCE.call(call, response -> {
            // The response is kept on this instance and is also passed to the bus-line signature
            // model below, which may be a different object.
            beneficiaryToSignList = response;
            SPMPrimaryContract defaultPrimaryContract = null;
            // Takes the first contract flagged as principal; later principal contracts are
            // ignored.
            for (SPMPrimaryContract primaryContract : SPMMainModelBusLine.Companion.getInstance().getPrimaryContractList()) {
                if (primaryContract.isPrincipal()) {
                    defaultPrimaryContract = primaryContract;
                    break;
                }
            }

            // fall back to the first contract when none is marked as principal
            if(SPMMainModelBusLine.Companion.getInstance().getPrimaryContractList().size() > 0) {
                if (defaultPrimaryContract == null) {
                    defaultPrimaryContract = SPMMainModelBusLine.Companion.getInstance().getPrimaryContractList().get(0);
                }
                // With an empty contract list this step is skipped, and the response keeps
                // whatever primary contract value it arrived with.
                beneficiaryToSignList.setPrimaryContract(defaultPrimaryContract.getPrimaryContractReference());
            }

            SPMMainModelBusLine.Companion.getInstance().getSignatureModel().setBeneficiaryToSignList(beneficiaryToSignList);
            // READY is pushed only after the shared model holds the new list, so listeners that
            // read it on READY see the fresh data.
            context.getEventBus().pushNotification("SIGNATURES_STATE_CHANGE", SPMDataState.READY);
            return null;
        }, throwable -> {
            context.getEventBus().pushNotification("SIGNATURES_STATE_CHANGE", SPMDataState.ERROR);
            return null;
        });
    }

    @Override
    public String toString() {
        return "SPMSignatureModel{" +
                ", beneficiaryToSignList=" + beneficiaryToSignList +
                ", signatureClient=" + signatureClient +
                '}';
    }

    /**
     * True only when both nested levels are non-null and the inner list has at least one entry; a
     * null at either level gives false.
     */
    public boolean needToSignBeneficiaries(){
        return beneficiaryToSignList.getListToSign() != null && beneficiaryToSignList.getListToSign().getBeneficiaryToSignList() != null && beneficiaryToSignList.getListToSign().getBeneficiaryToSignList().size() > 0;
    }

    public SPMBeneficiaryToSignList getBeneficiaryToSignList() {
        return beneficiaryToSignList;
    }

    public void setBeneficiaryToSignList(SPMBeneficiaryToSignList beneficiaryToSignList) {
        this.beneficiaryToSignList = beneficiaryToSignList;
    }

    public void setSignatureClient(SignatureClient signatureClient) {
        this.signatureClient = signatureClient;
    }
}
