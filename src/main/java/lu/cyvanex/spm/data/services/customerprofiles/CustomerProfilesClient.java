/*
 * Sends customer-profile POST requests, each method building a String-typed RestService on the
 * customer-profiles base URL. The request object is serialized to JSON with the shared
 * ObjectMapper and stored in a params map under an empty-string key before the call runs with the
 * caller's callbacks. A JsonProcessingException is only printed in debug, so the request still
 * goes out with an empty params map. Only introInsightTeaserIsVisible hands back its TaskRequest;
 * the biometric methods drop it and report only through the callbacks.
 */
package lu.cyvanex.spm.data.services.customerprofiles;

import com.fasterxml.jackson.core.JsonProcessingException;

import java.util.HashMap;
import java.util.Map;

import lu.cyvanex.spm.data.domain.authentication.orely.OrelyValidateStepUpRequest;
import lu.cyvanex.spm.data.models.biometric.BiometricDeviceRequest;
import lu.cyvanex.spm.data.services.RestService;
import lu.cyvanex.spm.data.utils.GlobalUtils;
import lu.cyvanex.spm.data.utils.context.SPMContext;
import lu.cyvanex.spm.data.utils.network.callback.SPMCallBack;

import org.springframework.http.HttpMethod;

public class CustomerProfilesClient {

    /**
     * Posts the campaign request to campaigns/introInsightTeaserIsVisible and returns the task so
     * the caller can keep a handle on the pending call.
     */
    public RestService.TaskRequest introInsightTeaserIsVisible(
            SPMContext context,
            SPMCampaignRequest spmCampaignRequest,
            SPMCallBack successCb,
            SPMCallBack failureCb
    ) {
        RestService<String> rs = new RestService<>(context, String.class);
        rs.setUrl(RestService.getCustomerProfilesBaseUrl() + "campaigns/introInsightTeaserIsVisible");

        Map<String, String> params = new HashMap<>();
        try {
            params.put("", GlobalUtils.getObjectMapper().writeValueAsString(spmCampaignRequest));
        } catch (JsonProcessingException e) {
            context.getApplicativeConstants().printStackTraceInDebug(e);
        }
        rs.setParams(params);

        return rs.executeRequest(HttpMethod.POST, successCb, failureCb);
    }

    /**
     * Posts the step-up request to biometrics/enrollment; nothing is returned, so the outcome is
     * seen only in successCallback or failureCallback.
     */
    public void addBiometricEnrollment(SPMContext context, OrelyValidateStepUpRequest request,
                                       SPMCallBack successCallback, SPMCallBack failureCallback) {
        RestService<String> rs = new RestService<>(context, String.class);
        rs.setUrl(RestService.getCustomerProfilesBaseUrl() + "biometrics/enrollment");

        Map<String, String> params = new HashMap<>();
        try {
            params.put("", GlobalUtils.getObjectMapper().writeValueAsString(request));
        } catch (JsonProcessingException e) {
            context.getApplicativeConstants().printStackTraceInDebug(e);
        }
        rs.setParams(params);

        rs.executeRequest(HttpMethod.POST, successCallback, failureCallback);
    }

    /**
     * Posts the device request to the biometrics/desenrollment path, spelled as shown, with the
     * same empty-params fallback when serialization fails.
     */
    public void removeBiometricEnrollment(SPMContext context, BiometricDeviceRequest request,
                                          SPMCallBack successCallback, SPMCallBack failureCallback) {
        RestService<String> rs = new RestService<>(context, String.class);
        rs.setUrl(RestService.getCustomerProfilesBaseUrl() + "biometrics/desenrollment");

        Map<String, String> params = new HashMap<>();
        try {
            params.put("", GlobalUtils.getObjectMapper().writeValueAsString(request));
        } catch (JsonProcessingException e) {
            context.getApplicativeConstants().printStackTraceInDebug(e);
        }
        rs.setParams(params);

        rs.executeRequest(HttpMethod.POST, successCallback, failureCallback);
    }
}
