/*
 * Fetches the primary contract's genius status with a POST carrying the primary contract
 * reference, keeps the parsed value in geniusStatus, and then calls the optional toContinue
 * callback. toContinue runs with a null response after a parsed answer, a failed parse, a non-200
 * status and the error path alike, so callers can chain the next step whatever happened.
 */
package lu.cyvanex.spm.data.models.talvira;

import com.fasterxml.jackson.core.JsonProcessingException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import lu.cyvanex.spm.data.domain.contracts.SPMPrimaryContract;
import lu.cyvanex.spm.data.models.contracts.talvira.GeniusStatus;
import lu.cyvanex.spm.data.models.contracts.talvira.SPMTalviraRootEligibilityModel;
import lu.cyvanex.spm.data.models.contracts.talvira.SPMTalviraRootEligibilityRequestModel;
import lu.cyvanex.spm.data.services.RestService;
import lu.cyvanex.spm.data.utils.GlobalUtils;
import lu.cyvanex.spm.data.utils.context.SPMContext;
import lu.cyvanex.spm.data.utils.network.callback.SPMCallBack;
import lu.cyvanex.spm.data.utils.network.responses.SPMServerResponse;

import org.springframework.http.HttpMethod;

public class SPMTalviraRootEligibility {

    private SPMContext spmContext;
    /**
     * Stays NONELIGIBLE until a 200 response holds a valid GeniusStatus name.
     */
    private GeniusStatus geniusStatus = GeniusStatus.NONELIGIBLE;

    public GeniusStatus getGeniusStatus() {
        return geniusStatus;
    }

    /**
     * Returns the task handle from executeRequest so the caller can keep it.
     */
    public RestService.TaskRequest fetchData(SPMContext spmContext, SPMPrimaryContract primaryContract, SPMCallBack toContinue) {
        this.spmContext = spmContext;
        RestService restService = new RestService<>(spmContext, String.class);
        restService.setUrl(RestService.getTalviraUrl() + "primaryContract/geniusStatus/get");

        SPMTalviraRootEligibilityRequestModel requestModel = new SPMTalviraRootEligibilityRequestModel();
        requestModel.setPrimaryContract(primaryContract.getPrimaryContractReference());
        Map<String, String> body = new HashMap<>();

        try {
            // If serialization fails the body stays empty and the request is still sent without
            // the contract reference.
            body.put("", GlobalUtils.getObjectMapper().writeValueAsString(requestModel));
        } catch (JsonProcessingException e) {
            spmContext.getApplicativeConstants().printStackTraceInDebug(e);
        }

        restService.setParams(body);

        return restService.executeRequest(HttpMethod.POST, new SPMCallBack<String>() {
            @Override
            public void callBack(SPMServerResponse<String> response) {
                if (response.getStatusCode() == 200) {
                    try {
                        SPMTalviraRootEligibilityModel rootModelResponse = GlobalUtils.getObjectMapper().readValue(response.getObject(), SPMTalviraRootEligibilityModel.class);
                        // valueOf needs an exact enum name: a missing status throws
                        // NullPointerException and an unknown one IllegalArgumentException, both
                        // caught below and leaving the previous value in place.
                        geniusStatus = GeniusStatus.valueOf(rootModelResponse.getGeniusStatus());
                    } catch (IOException | IllegalArgumentException | NullPointerException e) {
                        spmContext.getApplicativeConstants().printStackTraceInDebug(e);
                    }
                }
                // Runs after any response, whether parsed, rejected or non-200, so the chained
                // step is never skipped on this path.
                if (toContinue != null)
                    toContinue.callBack(null);
            }
        }, new SPMCallBack() {
            @Override
            public void callBack(SPMServerResponse response) {
                spmContext.getApplicativeConstants().log("ERROR", response.getServerError().getErrorCode());
                if (toContinue != null)
                    toContinue.callBack(null);
            }
        });
    }

}
