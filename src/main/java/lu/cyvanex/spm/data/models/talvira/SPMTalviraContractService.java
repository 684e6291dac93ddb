/*
 * Tracks whether the customer has the contract service, reading it with a POST to contracts/get
 * and writing it with a POST to contracts/put. Both requests report back through the shared
 * success and error callbacks, which update the contractService field and, for an ACTIVE answer,
 * set the talvira model in SPMMainModelBusLine to ACCEPTED. fetchContract stores the SPMContext
 * those callbacks use for logging and notifications, so it is the call that must run first.
 */
package lu.cyvanex.spm.data.models.talvira;

import com.fasterxml.jackson.core.JsonProcessingException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import lu.cyvanex.spm.data.activities.modules.settings.InsightsPersonalize;
import lu.cyvanex.spm.data.models.SPMMainModelBusLine;
import lu.cyvanex.spm.data.services.RestService;
import lu.cyvanex.spm.data.utils.GlobalUtils;
import lu.cyvanex.spm.data.utils.context.SPMContext;
import lu.cyvanex.spm.data.utils.network.callback.SPMCallBack;
import lu.cyvanex.spm.data.utils.network.responses.SPMServerResponse;

import org.springframework.http.HttpMethod;

public class SPMTalviraContractService implements Cloneable {

    /**
     * Null until a response arrives; SPMTalvira reads it through the bus line to gate settings and
     * menus.
     */
    private TalviraContractService contractService;

    /**
     * Set by setContractService so the drawer menu can be refreshed once the response lands.
     */
    private InsightsPersonalize insightsPersonalize;
    private SPMContext spmContext;

    /**
     * CallBack received after we call the {@link #fetchContract(SPMContext)} function
     * We update the contract service state from the response, if the call didn't succeed we set it to inactive.
     */
    public SPMCallBack success = new SPMCallBack<String>() {
        @Override
        public void callBack(SPMServerResponse<String> response) {
            if (response.getStatusCode() == 200) {
                try {
                    SPMTalviraContractStatusModel rootModelResponse = GlobalUtils.getObjectMapper().readValue(response.getObject(), SPMTalviraContractStatusModel.class);

                    // Either status field can mark the contract active; for example
                    // talviraContractStatus "INACTIVE" with contractStatus "ACTIVE" still gives
                    // ACTIVE. ACTIVE is checked first, so it wins over NONEXISTENT in the other
                    // field.
                    if ("ACTIVE".equals(rootModelResponse.getTalviraContractStatus()) || "ACTIVE".equals(rootModelResponse.getContractStatus())) {
                        SPMMainModelBusLine.Companion.getInstance().getTalviraModel().setStatus(TalviraStatus.ACCEPTED);
                        contractService = TalviraContractService.ACTIVE;
                    } else if ("NONEXISTENT".equals(rootModelResponse.getTalviraContractStatus()) || "NONEXISTENT".equals(rootModelResponse.getContractStatus())) {
                        contractService = TalviraContractService.NONEXISTENT;
                        // Returns before the drawer refresh, so a NONEXISTENT result does not
                        // refresh the menu.
                        return;
                    } else
                        contractService = TalviraContractService.INACTIVE;

                    if (insightsPersonalize != null)
                        insightsPersonalize.refreshDrawerMenu();
                } catch (IOException e) {
                    // On a parse failure the previous contractService value is kept.
                    spmContext.getApplicativeConstants().printStackTraceInDebug(e);
                }
            } else {
                // Any non-200 status counts as inactive and sends a CUSTOMER_INFORMATION_DATA
                // notification on the event bus.
                contractService = TalviraContractService.INACTIVE;
                spmContext.getEventBus().pushNotification("CUSTOMER_INFORMATION_DATA");
            }
        }
    };
    /**
     * CallBack received in case of an error after we call the {@link #fetchContract(SPMContext)} function
     * We log the error code.
     */
    public SPMCallBack error = new SPMCallBack() {
        @Override
        public void callBack(SPMServerResponse response) {
            spmContext.getApplicativeConstants().log("ERROR", response.getServerError().getErrorCode());
        }
    };

    public TalviraContractService getContractService() {
        return contractService;
    }

    public void fetchContract(SPMContext spmContext) {
        this.spmContext = spmContext;
        getContractService(spmContext, success, error);
    }

    /**
     * Returns the task handle so callers passing their own callbacks can keep it; fetchContract
     * discards it.
     */
    public RestService.TaskRequest getContractService(SPMContext spmContext, SPMCallBack success, SPMCallBack error) {
        RestService restService = new RestService<>(spmContext, String.class);
        restService.setUrl(RestService.getCustomerProfilesBaseUrl() + "contracts/get");

        return restService.executeRequest(HttpMethod.POST, success, error);
    }

    public void updateContractService(SPMContext spmContext, SPMCallBack success, SPMCallBack error) {
        RestService restService = new RestService<>(spmContext, String.class);
        restService.setUrl(RestService.getCustomerProfilesBaseUrl() + "contracts/put");

        SPMTalviraContractServiceModel requestModel = new SPMTalviraContractServiceModel();

        // The requested state follows the current talvira status: ACCEPTED maps to ACTIVE, NOTHING
        // and REFUSED to INACTIVE.
        requestModel.setContractStatus(SPMMainModelBusLine.Companion.getInstance().getTalviraModel().getStatus() == TalviraStatus.ACCEPTED ? "ACTIVE" : "INACTIVE");

        Map<String, String> body = new HashMap<>();

        try {
            body.put("", GlobalUtils.getObjectMapper().writeValueAsString(requestModel));
        } catch (JsonProcessingException e) {
            // If serialization fails the params map stays empty and the request is still sent.
            spmContext.getApplicativeConstants().printStackTraceInDebug(e);
        }

        restService.setParams(body);

        restService.executeRequest(HttpMethod.POST, success, error);
    }

    /**
     * Reuses the success callback, so the update response is parsed like a fetch response and
     * updates contractService the same way.
     */
    public void setContractService(SPMContext spmContext, boolean enabled, InsightsPersonalize insightsPersonalize) {
        this.insightsPersonalize = insightsPersonalize;
        updateContractService(spmContext, success, error);
    }

    public enum TalviraContractService {
        ACTIVE, INACTIVE, NONEXISTENT
    }

}
