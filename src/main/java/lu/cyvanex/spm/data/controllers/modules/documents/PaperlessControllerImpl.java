/*
 * Fetches primary contract references from the dematerialization API and submits dematerialization
 * requests through DocumentsApi, reporting each outcome to a PaperlessListener. onCreate starts
 * the fetch. dematerializeRoots sends the chosen contracts together with the currently selected
 * primary contract from SPMMainModelBusLine. Its results become a map keyed by formatted contract
 * id, which goes to the listener and is then written back as DEMAT or NOTDEMAT onto the matching
 * contract models in the shared bus. The listener also supplies the SPMContext used to build each
 * API client.
 */
package lu.cyvanex.spm.data.controllers.modules.documents;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import lu.cyvanex.spm.data.domain.documents.SPMCreateDematerializationStatus;
import lu.cyvanex.spm.data.domain.documents.SPMDematerializationOperationResponse;
import lu.cyvanex.spm.data.domain.documents.SPMDematerializationRequest;
import lu.cyvanex.spm.data.domain.documents.SPMDocumentDematResponse;
import lu.cyvanex.spm.data.models.SPMMainModelBusLine;
import lu.cyvanex.spm.data.models.contracts.SPMPrimaryContractModel;
import lu.cyvanex.spm.data.services.RetrofitClient;
import lu.cyvanex.spm.data.services.documents.DocumentsApi;

import retrofit2.Call;

public class PaperlessControllerImpl {

    /**
     * Receives every result of this controller and provides the context for building API clients,
     * so it must be usable for the controller's whole lifetime.
     */
    private final PaperlessListener paperlessListener;

    public PaperlessControllerImpl(PaperlessListener paperlessListener) {
        this.paperlessListener = paperlessListener;
    }

    public void onCreate() {
        fetchPaperlessRoot();
    }

    private void fetchPaperlessRoot() {

        // The list is created before the call so the error path can hand the listener the same,
        // still empty, list instead of null.
        final ArrayList<String> paperlessRoots = new ArrayList<>();
        Call<List<SPMDocumentDematResponse>> documentsCall = RetrofitClient.INSTANCE.buildDematerializationApi(paperlessListener.getSPMContext(), DocumentsApi.class)
                .fetchPrimaryContractList();
        RetrofitClient.INSTANCE.call(
                documentsCall,
                primaryContractList -> {
                    for (SPMDocumentDematResponse primaryContract : primaryContractList) {
                        paperlessRoots.add(primaryContract.getPrimaryContract());
                    }
                    this.paperlessListener.setPaperlessRootAvailable(paperlessRoots);
                    // The callback's functional type expects a return value, so null is returned
                    // because there is no result to pass on.
                    return null;
                },
                error -> {
                    // On failure the success loop never ran, so the listener gets an empty list
                    // and still receives its callback.
                    paperlessListener.setPaperlessRootAvailable(paperlessRoots);
                    return null;
                });
    }

    public void dematerializeRoots(ArrayList<String> primaryContracts) {
        SPMDematerializationRequest dematerializationRequest = new SPMDematerializationRequest();
        // The request pairs the currently selected primary contract with the list of contracts to
        // dematerialize.
        dematerializationRequest.setSelectedPrimaryContract(SPMMainModelBusLine.Companion.getInstance().getSelectPrimaryContractModel().getCurrentPrimaryContract().getPrimaryContractReference());
        dematerializationRequest.setPrimaryContractDematRequests(primaryContracts);

        Call<SPMDematerializationOperationResponse> documentsCall = RetrofitClient.INSTANCE.buildDematerializationApi(paperlessListener.getSPMContext(), DocumentsApi.class)
                .createDematerializationOperation(dematerializationRequest);
        RetrofitClient.INSTANCE.call(
                documentsCall,
                dematerializationOperationResponse -> {
                    HashMap<String, String> paperlessStatus = new HashMap<>();
                    // A null status list yields an empty map, and entries without a contract id
                    // are skipped, so the listener gets a map even when nothing was reported.
                    if (dematerializationOperationResponse.getCreateDematerializationStatusList() != null) {
                        for (SPMCreateDematerializationStatus dematerializationStatus : dematerializationOperationResponse.getCreateDematerializationStatusList()) {
                            if (dematerializationStatus.getPrimaryContractId() != null) {
                                paperlessStatus.put(dematerializationStatus.getPrimaryContractId().getIdtoStringFormatted(), dematerializationStatus.getDematerializationResult());
                            }
                        }
                    }

                    // The listener is called before the shared contract models are updated, so
                    // listener code that reads those models synchronously still sees the previous
                    // statuses.
                    this.paperlessListener.setPaperlessStatus(paperlessStatus);
                    updatePaperlessStatusInModel(paperlessStatus);
                    return null;
                },
                error -> {
                    // Failure is reported as null, which tells it apart from a successful response
                    // with no statuses (an empty map).
                    this.paperlessListener.setPaperlessStatus(null);
                    return null;
                });
    }

    /**
     * Writes results onto the shared contract models. An entry applies only when its key, the
     * formatted id, equals the contract's primary contract reference. For example, {"A":
     * "success"} marks contract A DEMAT and {"B": "FAILED"} marks B NOTDEMAT. Contracts missing
     * from the map keep their current status.
     */
    private void updatePaperlessStatusInModel(HashMap<String, String> paperlessStatus) {
        for (SPMPrimaryContractModel contractModel : SPMMainModelBusLine.Companion.getInstance().getPrimaryContractModelList()) {
            if (paperlessStatus.containsKey(contractModel.getCurrentPrimaryContract().getPrimaryContractReference())) {
                contractModel.setDematerialisationStatus(
                        paperlessStatus.get(contractModel.getCurrentPrimaryContract().getPrimaryContractReference()).equalsIgnoreCase("SUCCESS") ?
                                "DEMAT" : "NOTDEMAT");
            }
        }
    }
}
