/*
 * Sends HTTP requests for login-related content, step-up authentication status and the rekey
 * alert, each through a new RestService whose result goes to the caller's success or failure
 * callback. Content getters take a ready-made URL and issue a GET. The step-up calls build their
 * URL from RestService's base URL, and the rekey alert uses the separate GCL base URL. Two content
 * getters first write the flavor's app code onto the user held by the SPMModel singleton. The two
 * step-up methods return their TaskRequest, while the other methods return nothing.
 */
package lu.cyvanex.spm.data.services.authentification;

import java.util.HashMap;

import lu.cyvanex.spm.data.domain.authentication.SPMStepUpStatus;
import lu.cyvanex.spm.data.models.SPMModel;
import lu.cyvanex.spm.data.services.RestService;
import lu.cyvanex.spm.data.utils.context.SPMContext;
import lu.cyvanex.spm.data.utils.login.LoginUtils;
import lu.cyvanex.spm.data.utils.network.SPMRestTemplateWithoutFollowRedirect;
import lu.cyvanex.spm.data.utils.network.callback.SPMCallBack;

import org.springframework.http.HttpMethod;

public class AuthAPIClient {

    /**
     * Read from the SPMModel singleton's current configuration on every call, so the value follows
     * whichever configuration is current at that moment.
     */
    public static String getDataBaseURL() {
        return SPMModel.Companion.getInstance().getCurrentConfig().getDataBaseURL();
    }

    /**
     * gets information login general
     */
    public void getInfoLoginGeneral(SPMContext cc, SPMCallBack callBackSuccess, SPMCallBack callBackFailure, String url) {
        RestService taskRequest = new RestService<>(cc, String.class);
        // Replaces RestService's default template with a SPMRestTemplateWithoutFollowRedirect
        // built with 60000; the same setup is repeated in most methods here.
        taskRequest.changeRestTemplate(new SPMRestTemplateWithoutFollowRedirect(60000));
        taskRequest.setUrl(url);
        taskRequest.setEnableInternetReaching(false);
        taskRequest.executeRequest(HttpMethod.GET, callBackSuccess, callBackFailure);
    }

    /**
     * gets security awareness
     */
    public void getSecurityAwareness(SPMContext cc, SPMCallBack callBackSuccess, SPMCallBack callBackFailure, String url) {
        RestService<String> taskRequest = new RestService<>(cc, String.class);
        taskRequest.changeRestTemplate(new SPMRestTemplateWithoutFollowRedirect(60000));
        taskRequest.setUrl(url);
        taskRequest.setEnableInternetReaching(false);
        taskRequest.executeRequest(HttpMethod.GET, callBackSuccess, callBackFailure);
    }

    /**
     * gets general conditions
     */
    public void getGeneralConditions(SPMContext cc, SPMCallBack callBackSuccess, SPMCallBack callBackFailure, String url) {
        // The app code is resolved from the build flavor and stored on the shared singleton user
        // before the request is built.
        String appCode = SPMModel.Companion.getInstance().getAppCode(cc.getApplicativeConstants().getFlavor());
        SPMModel.Companion.getInstance().getUser().setAppCode(appCode);
        // Unlike its neighbours, this getter keeps RestService's default template.
        RestService<String> taskRequest = new RestService<>(cc, String.class);
        taskRequest.setUrl(url);
        taskRequest.setEnableInternetReaching(false);
        taskRequest.executeRequest(HttpMethod.GET, callBackSuccess, callBackFailure);
    }

    /**
     * gets legal informations
     */
    public void getLegalInformations(SPMContext cc, SPMCallBack callBackSuccess, SPMCallBack callBackFailure, String url) {
        RestService taskRequest = new RestService<>(cc, String.class);
        taskRequest.changeRestTemplate(new SPMRestTemplateWithoutFollowRedirect(60000));
        taskRequest.setUrl(url);
        taskRequest.setEnableInternetReaching(false);
        taskRequest.executeRequest(HttpMethod.GET, callBackSuccess, callBackFailure);
    }

    /**
     * gets notifications conditions content
     */
    public void getNotificationsConditionsContent(SPMContext cc, SPMCallBack callBackSuccess, SPMCallBack callBackFailure, String url) {
        String appCode = SPMModel.Companion.getInstance().getAppCode(cc.getApplicativeConstants().getFlavor());
        // Same shared-user write as in getGeneralConditions, done before the request is created.
        SPMModel.Companion.getInstance().getUser().setAppCode(appCode);
        RestService<String> taskRequest = new RestService<>(cc, String.class);
        taskRequest.changeRestTemplate(new SPMRestTemplateWithoutFollowRedirect(60000));
        taskRequest.setEnableInternetReaching(false);
        taskRequest.setUrl(url);

        taskRequest.executeRequest(HttpMethod.GET, callBackSuccess, callBackFailure);
    }

    /**
     * fetch step up status
     */
    public RestService.TaskRequest fetchStepUpStatus(SPMContext cc, SPMCallBack callBackSuccess, SPMCallBack callBackFailure) {
        RestService<String> taskRequest = new RestService<>(cc, String.class);
        // Plain string concatenation, so the base URL must already end with a path separator for
        // "stepUp/status" to form a valid path.
        taskRequest.setUrl(RestService.getBaseUrl() + "stepUp/status");
        taskRequest.setEnableInternetReaching(false);
        return taskRequest.executeRequest(HttpMethod.GET, callBackSuccess, callBackFailure);
    }

    /**
     * Activates the step up status and posts it with its signature
     */
    public RestService.TaskRequest postStepUpStatus(SPMContext cc, SPMCallBack callBackSuccess, SPMCallBack callBackFailure, final SPMStepUpStatus stepUpStatus) {
        // This mutates the caller's object, so after this call the passed status reports active,
        // and the "active" parameter below is always "true".
        stepUpStatus.setActive(true);
        HashMap<String, String> map = new HashMap<>();
        cc.getApplicativeConstants().log("json", stepUpStatus.toString());
        map.put("active", String.valueOf(stepUpStatus.isActive()));
        map.put("ssn", stepUpStatus.getSignature().getSsn());
        map.put("otp", stepUpStatus.getSignature().getOtp());
        // Only the answer is passed through LoginUtils.getChallengeEncoded; ssn, otp and type are
        // sent exactly as the signature holds them.
        map.put("answer", LoginUtils.getChallengeEncoded(stepUpStatus.getSignature().getAnswer()));
        map.put("type", stepUpStatus.getSignature().getType());

        RestService<String> taskRequest = new RestService<>(cc, String.class);
        taskRequest.changeRestTemplate(new SPMRestTemplateWithoutFollowRedirect(60000));
        taskRequest.setUrl(RestService.getBaseUrl() + "stepUp/status.auth");
        // The login application type is set on this request only, before the form parameters are
        // attached.
        taskRequest.changeApplicationTypeForLogin();
        taskRequest.setParams(map);
        // The returned TaskRequest lets the caller keep a handle on the pending POST, matching
        // fetchStepUpStatus.
        return taskRequest.executeRequest(HttpMethod.POST, callBackSuccess, callBackFailure);
    }

    /**
     * get rekey-alert
     */
    public void getRekeyAlert(SPMContext cc, SPMCallBack callBackSuccess, SPMCallBack callBackFailure) {
        RestService<String> taskRequest = new RestService<>(cc, String.class);
        cc.getApplicativeConstants().log("getRekeyAlert url", RestService.getGclBaseUrl() + "rekey-alert/get/");
        taskRequest.setUrl(RestService.getGclBaseUrl() + "rekey-alert/get");
        // The progress dialog is shown before the request is sent, and nothing in this method
        // dismisses it.
        cc.getApplicativeConstants().showProgressDialog();

        // The TaskRequest is discarded here, so callers of getRekeyAlert get no handle on the
        // pending request.
        taskRequest.executeRequest(HttpMethod.GET, callBackSuccess, callBackFailure);
    }


}
