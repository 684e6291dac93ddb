/*
 * Sends requests to a remote authentication service and hands each result to the caller's
 * callbacks. Every public method builds a new RestService typed to String and sets its URL to the
 * configured auth base URL, plus the WLO base path, plus one endpoint constant. For POST calls the
 * method usually builds or fills a request object and serialises it to JSON with the shared
 * ObjectMapper. The JSON goes into a params map as the only entry, under an empty-string key. No
 * state is kept between calls, so callers decide the order of steps, such as fetching a challenge
 * before validating it.
 */
package lu.cyvanex.spm.data.services.authentification;

import com.fasterxml.jackson.core.JsonProcessingException;

import java.util.HashMap;
import java.util.Map;

import lu.cyvanex.spm.data.domain.authentication.SPMChangePwdChallengeRequest;
import lu.cyvanex.spm.data.domain.authentication.SPMChangePwdRequest;
import lu.cyvanex.spm.data.domain.authentication.SPMLoginWithLGSTRequest;
import lu.cyvanex.spm.data.domain.authentication.SPMOrelyStepUpChallengeRequest;
import lu.cyvanex.spm.data.domain.authentication.login.SPMAllowedAppRequest;
import lu.cyvanex.spm.data.domain.authentication.login.SPMAnonymousChallengeRequest;
import lu.cyvanex.spm.data.domain.authentication.login.SPMLoginRequest;
import lu.cyvanex.spm.data.domain.authentication.orely.OrelyValidateStepUpRequest;
import lu.cyvanex.spm.data.domain.authentication.sf_wlo.ConnectionType;
import lu.cyvanex.spm.data.models.SPMModel;
import lu.cyvanex.spm.data.models.biometric.BiometricChallengeLoginRequest;
import lu.cyvanex.spm.data.models.biometric.BiometricChallengeRequest;
import lu.cyvanex.spm.data.models.biometric.BiometricChallengeTransfertRequest;
import lu.cyvanex.spm.data.services.HeaderUtils;
import lu.cyvanex.spm.data.services.RestService;
import lu.cyvanex.spm.data.utils.GlobalUtils;
import lu.cyvanex.spm.data.utils.context.SPMContext;
import lu.cyvanex.spm.data.utils.network.callback.SPMCallBack;

import org.springframework.http.HttpMethod;

public class AuthClient {

    /**
     * Endpoint path used only by getDevices.
     */
    private static final String GET_CARD_CODE_STATE = "wlo/getDevices";

    /**
     * Endpoint paths relative to getURL_PREFIX(). None starts with a slash, so the configured WLO
     * base path must supply the separator.
     */
    private static final String TOKEN_MOBILE = "wlo/tokenMobile";
    private static final String SIGN_IN_PATH = "wlo/signIn.auth";
    private static final String GET_STEP_UP_CHALLENGE_PATH = "wlo/getStepUpChallenge";
    private static final String DO_STEP_UP_PATH = "wlo/doStepUp";
    private static final String VALIDATE_STEP_UP_CHALLENGE_PATH = "wlo/validateStepUpChallenge.auth";
    private static final String CHANGE_PWD_CHALLENGE_PATH = "wlo/getPwdChangeChallenge";
    private static final String VALIDATE_CHANGE_PWD_PATH = "wlo/validateChangePassword";
    private static final String GET_DEVICES_FOR_SIGNATURE_PATH = "wlo/getDevicesForSignature";
    private static final String GET_SIGNATURE_CHALLENGE_PATH = "wlo/getSignatureChallenge";
    private static final String ALLOWED_APP_PATH = "wlo/allowedApp";
    /**
     * Appended to the same prefix as the wlo/ paths, so it resolves under the configured WLO base
     * path too.
     */
    private static final String FEATURE_FLIPPING_PATH = "featureFlip/status";
    private static final String REDIRECT_PATH = "wlo/redirect";
    private static final String LOGOUT_PATH = "wlo/logout.out";
    private static final String ANONYMOUS_CHALLENGE_PATH = "wlo/getSignInChallenge";

    private static final String GET_SMART_DEVICE_CHALLENGE_PATH = "wlo/getSmartDeviceChallenge";
    private static final String VALIDATE_SMART_DEVICE_CHALLENGE_PATH = "wlo/biometricEnrollment";
    private static final String BIOMETRIC_CHALLENGE_LOGIN = "wlo/getBiometricChallenge";
    private static final String BIOMETRIC_CHALLENGE_TRANSFERT = "wlo/getBiometricSignatureChallenge";

    /**
     * The two token endpoints are the only requests here that also call
     * setEnableInternetReaching(true).
     */
    private static final String LOGIN_WITH_LGST = "wlo/spmlogin.auth";
    private static final String LOGIN_WITH_LGST_ACK = "wlo/spmloginack";

    /**
     * Public string values for callers to use. Nothing in this class reads them.
     */
    public static final String SIGN_IN_RESPONSE_LOCATION_DO_AUTHEN_UP = "doAuthentUp";
    public static final String SIGN_IN_RESPONSE_LOCATION_OK = "LOGIN_OK";

    /**
     * Reads the current config from the SPMModel singleton on every call, not once. A config
     * switch therefore affects the next request built, while requests already built keep their
     * URL.
     */
    private static String getBASE_URL() {
        return SPMModel.Companion.getInstance().getCurrentConfig().getAuthBaseURL();
    }

    private static String getAuthPath() {
        return SPMModel.Companion.getInstance().getCurrentConfig().getAuthWloBasePath();
    }

    /**
     * Joins the two parts with no separator. For example, base "B" and path "P/" with
     * ALLOWED_APP_PATH give "BP/wlo/allowedApp".
     */
    private static String getURL_PREFIX() {
        return getBASE_URL() + getAuthPath();
    }

    /**
     * POSTs the current user's id and the application caller to the allowed-app endpoint.
     */
    public void getAllowedApp(SPMContext context, SPMCallBack callback, SPMCallBack errorCallback) {
        RestService<String> staticDataService = new RestService<>(context, String.class);
        staticDataService.setUrl(getURL_PREFIX() + ALLOWED_APP_PATH);
        context.getApplicativeConstants().log("auth SF_WLO log",getURL_PREFIX() + ALLOWED_APP_PATH);

        // Needs a user already stored in the SPMModel instance. If getUser() returns null, this
        // line throws a NullPointerException before any request is sent.
        String userId = SPMModel.Companion.getInstance().getUser().getUserId();
        String applicationCaller = HeaderUtils.getApplicationCaller(context.getApplicativeConstants());
        SPMAllowedAppRequest request = new SPMAllowedAppRequest(userId, applicationCaller);

        Map<String, String> body = new HashMap<>();

        // If serialisation fails, the exception is only printed through printStackTraceInDebug.
        // The request still goes out with an empty params map. The same pattern repeats in every
        // method below that serialises a body.
        try {
            // The params map carries the whole JSON body as one value under the empty-string key,
            // rather than one entry per field.
            body.put("", GlobalUtils.getObjectMapper().writeValueAsString(request));
        } catch (JsonProcessingException e) {
            context.getApplicativeConstants().printStackTraceInDebug(e);
        }

        staticDataService.setParams(body);

        staticDataService.executeRequest(HttpMethod.POST, callback, errorCallback);
    }

    /**
     * Plain GET with no params. The feature-flip status comes back as a String through the
     * callback.
     */
    public void fetchFeatureFlipping(SPMContext context, SPMCallBack callback, SPMCallBack errorCallback) {
        RestService<String> staticDataService = new RestService<>(context, String.class);
        staticDataService.setUrl(getURL_PREFIX() + FEATURE_FLIPPING_PATH);
        context.getApplicativeConstants().log("auth SF_WLO log",getURL_PREFIX() + FEATURE_FLIPPING_PATH);

        staticDataService.executeRequest(HttpMethod.GET, callback, errorCallback);
    }

    /**
     * Fetches a sign-in challenge with no user data. It builds a new request object that carries
     * only the "SMID" connection type and the application caller.
     */
    public void getAnonymousChallenge(SPMContext context, SPMCallBack callBack, SPMCallBack errorCallback) {
        RestService<String> restService = new RestService<>(context, String.class);
        restService.setUrl(getURL_PREFIX() + ANONYMOUS_CHALLENGE_PATH);
        context.getApplicativeConstants().log("auth SF_WLO log",getURL_PREFIX() + ANONYMOUS_CHALLENGE_PATH);

        String applicationCaller = HeaderUtils.getApplicationCaller(context.getApplicativeConstants());

        SPMAnonymousChallengeRequest spmAnonymousChallengeRequest = new SPMAnonymousChallengeRequest();
        spmAnonymousChallengeRequest.setConnectionType("SMID");
        spmAnonymousChallengeRequest.setApplicationCaller(applicationCaller);

        Map<String, String> body = new HashMap<>();

        try {
            body.put("", GlobalUtils.getObjectMapper().writeValueAsString(spmAnonymousChallengeRequest));
        } catch (JsonProcessingException e) {
            context.getApplicativeConstants().printStackTraceInDebug(e);
        }

        restService.setParams(body);
        restService.executeRequest(HttpMethod.POST, callBack, errorCallback);
    }

    /**
     * POSTs the login request to the signIn.auth endpoint.
     */
    public void callLogin(SPMContext context, SPMLoginRequest spmLoginRequest, SPMCallBack callBack, SPMCallBack errorCallback) {
        RestService<String> restService = new RestService<>(context, String.class);
        restService.setUrl(getURL_PREFIX() + SIGN_IN_PATH);
        context.getApplicativeConstants().log("auth SF_WLO log",getURL_PREFIX() + SIGN_IN_PATH);

        String applicationCaller = HeaderUtils.getApplicationCaller(context.getApplicativeConstants());
        // Changes the caller's request object in place. After this call returns, that object keeps
        // the "SMID" connection type and the application caller, overwriting any values it held
        // before.
        spmLoginRequest.setConnectionType("SMID");
        spmLoginRequest.setApplicationCaller(applicationCaller);

        Map<String, String> body = new HashMap<>();

        try {
            body.put("", GlobalUtils.getObjectMapper().writeValueAsString(spmLoginRequest));
        } catch (JsonProcessingException e) {
            context.getApplicativeConstants().printStackTraceInDebug(e);
        }

        restService.setParams(body);
        restService.executeRequest(HttpMethod.POST, callBack, errorCallback);
    }

    /**
     * GET with no body to the redirect endpoint. The callbacks receive the response.
     */
    public void redirect(SPMContext context,  SPMCallBack callBack, SPMCallBack errorCallback) {
        RestService<String> restService = new RestService<>(context, String.class);
        restService.setUrl(getURL_PREFIX() + REDIRECT_PATH);
        context.getApplicativeConstants().log("auth SF_WLO log",getURL_PREFIX() + REDIRECT_PATH);
        restService.executeRequest(HttpMethod.GET, callBack, errorCallback);
    }

    /**
     * GET with no body to the logout endpoint. The client keeps no session state, so there is
     * nothing local to clear.
     */
    public void logout(SPMContext context,  SPMCallBack callBack, SPMCallBack errorCallback) {
        RestService<String> restService = new RestService<>(context, String.class);
        restService.setUrl(getURL_PREFIX() + LOGOUT_PATH);
        context.getApplicativeConstants().log("auth SF_WLO log",getURL_PREFIX() + LOGOUT_PATH);
        restService.executeRequest(HttpMethod.GET, callBack, errorCallback);
    }

    /**
     * Requests a password-change challenge. The language is resolved from the RestService's own
     * headers before the body is built.
     */
    public void getPwdChangeChallenge(SPMContext context, SPMCallBack callBack, SPMCallBack errorCallback) {
        RestService<String> restService = new RestService<>(context, String.class);
        restService.setUrl(getURL_PREFIX() + CHANGE_PWD_CHALLENGE_PATH);
        context.getApplicativeConstants().log("auth SF_WLO log",getURL_PREFIX() + CHANGE_PWD_CHALLENGE_PATH);
        String applicationCaller = HeaderUtils.getApplicationCaller(context.getApplicativeConstants());
        // Uses the first Content-Language value found in the headers of the new RestService. If
        // that header is absent, it falls back to "fr". The header map is read twice, once for the
        // null check and once for the value.
        String language = (restService.getHeaders().get("Content-Language") != null ) ? restService.getHeaders().get("Content-Language").get(0): "fr";
        // The constructor takes the arguments in this order: connection type, application caller,
        // language.
        SPMChangePwdChallengeRequest pwdChangeChallengeRequest = new SPMChangePwdChallengeRequest("SMID", applicationCaller, language);

        Map<String, String> body = new HashMap<>();

        try {
            body.put("", GlobalUtils.getObjectMapper().writeValueAsString(pwdChangeChallengeRequest));
        } catch (JsonProcessingException e) {
            context.getApplicativeConstants().printStackTraceInDebug(e);
        }

        restService.setParams(body);
        restService.executeRequest(HttpMethod.POST, callBack, errorCallback);
    }

    /**
     * Sends the caller's password-change request after stamping the connection type, application
     * caller and language onto it. Those fields are overwritten on the caller's object.
     */
    public void validateChangePassword(SPMContext context, SPMChangePwdRequest pwdChangeRequest, SPMCallBack callBack, SPMCallBack errorCallback) {
        RestService<String> restService = new RestService<>(context, String.class);
        restService.setUrl(getURL_PREFIX() + VALIDATE_CHANGE_PWD_PATH);
        context.getApplicativeConstants().log("auth SF_WLO log",getURL_PREFIX() + VALIDATE_CHANGE_PWD_PATH);
        String applicationCaller = HeaderUtils.getApplicationCaller(context.getApplicativeConstants());
        pwdChangeRequest.setConnectionType("SMID");
        pwdChangeRequest.setApplicationCaller(applicationCaller);
        // Same language rule as getPwdChangeChallenge: the first Content-Language header value,
        // else "fr".
        String language = (restService.getHeaders().get("Content-Language") != null ) ? restService.getHeaders().get("Content-Language").get(0): "fr";
        pwdChangeRequest.setLanguage(language);

        Map<String, String> body = new HashMap<>();

        try {
            body.put("", GlobalUtils.getObjectMapper().writeValueAsString(pwdChangeRequest));
        } catch (JsonProcessingException e) {
            context.getApplicativeConstants().printStackTraceInDebug(e);
        }

        restService.setParams(body);
        restService.executeRequest(HttpMethod.POST, callBack, errorCallback);
    }

    /**
     * GET with no body. It lists the devices usable for signature.
     */
    public void getDevicesForSignature(SPMContext context, SPMCallBack callBack, SPMCallBack errorCallback) {
        RestService<String> restService = new RestService<>(context, String.class);
        restService.setUrl(getURL_PREFIX() + GET_DEVICES_FOR_SIGNATURE_PATH);
        context.getApplicativeConstants().log("auth SF_WLO log",getURL_PREFIX() + GET_DEVICES_FOR_SIGNATURE_PATH);
        restService.executeRequest(HttpMethod.GET, callBack, errorCallback);
    }

    /**
     * Stamps "SMID" and the application caller onto the caller's step-up request, then POSTs it to
     * the step-up challenge endpoint.
     */
    public void getStepUpChallenge(SPMContext context, SPMOrelyStepUpChallengeRequest spmOrelyStepUpChallengeRequest, SPMCallBack callBack, SPMCallBack errorCallback) {
        RestService<String> restService = new RestService<>(context, String.class);
        restService.setUrl(getURL_PREFIX() + GET_STEP_UP_CHALLENGE_PATH);
        context.getApplicativeConstants().log("auth SF_WLO log",getURL_PREFIX() + GET_STEP_UP_CHALLENGE_PATH);

        String applicationCaller = HeaderUtils.getApplicationCaller(context.getApplicativeConstants());
        spmOrelyStepUpChallengeRequest.setConnectionType("SMID");
        spmOrelyStepUpChallengeRequest.setApplicationCaller(applicationCaller);

        Map<String, String> body = new HashMap<>();

        try {
            body.put("", GlobalUtils.getObjectMapper().writeValueAsString(spmOrelyStepUpChallengeRequest));
        } catch (JsonProcessingException e) {
            context.getApplicativeConstants().printStackTraceInDebug(e);
        }

        restService.setParams(body);
        restService.executeRequest(HttpMethod.POST, callBack, errorCallback);
    }

    /**
     * Takes the same request type as getStepUpChallenge and stamps it the same way. Only the
     * endpoint differs, here the signature-challenge path.
     */
    public void getSignatureChallenge(SPMContext context, SPMOrelyStepUpChallengeRequest spmOrelySignatureChallengeRequest, SPMCallBack callBack, SPMCallBack errorCallback) {
        RestService<String> restService = new RestService<>(context, String.class);
        restService.setUrl(getURL_PREFIX() + GET_SIGNATURE_CHALLENGE_PATH);
        context.getApplicativeConstants().log("auth SF_WLO log",getURL_PREFIX() + GET_SIGNATURE_CHALLENGE_PATH);
        String applicationCaller = HeaderUtils.getApplicationCaller(context.getApplicativeConstants());
        spmOrelySignatureChallengeRequest.setConnectionType("SMID");
        spmOrelySignatureChallengeRequest.setApplicationCaller(applicationCaller);

        Map<String, String> body = new HashMap<>();

        try {
            body.put("", GlobalUtils.getObjectMapper().writeValueAsString(spmOrelySignatureChallengeRequest));
        } catch (JsonProcessingException e) {
            context.getApplicativeConstants().printStackTraceInDebug(e);
        }
        restService.setParams(body);
        restService.executeRequest(HttpMethod.POST, callBack, errorCallback);
    }

    /**
     * Posts to validateStepUpChallenge.auth. The connection type is set with the
     * ConnectionType.SMID enum value rather than the "SMID" string, because this request type
     * takes that enum.
     */
    public void validateStepUpChallenge(SPMContext context, OrelyValidateStepUpRequest orelyValidateStepUpChallengeRequest, SPMCallBack callBack, SPMCallBack errorCallback) {
        RestService<String> restService = new RestService<>(context, String.class);
        restService.setUrl(getURL_PREFIX() + VALIDATE_STEP_UP_CHALLENGE_PATH);
        context.getApplicativeConstants().log("auth SF_WLO log",getURL_PREFIX() + VALIDATE_STEP_UP_CHALLENGE_PATH);
        String applicationCaller = HeaderUtils.getApplicationCaller(context.getApplicativeConstants());
        orelyValidateStepUpChallengeRequest.setConnectionType(ConnectionType.SMID);
        orelyValidateStepUpChallengeRequest.setApplicationCaller(applicationCaller);

        Map<String, String> body = new HashMap<>();

        try {
            body.put("", GlobalUtils.getObjectMapper().writeValueAsString(orelyValidateStepUpChallengeRequest));
        } catch (JsonProcessingException e) {
            context.getApplicativeConstants().printStackTraceInDebug(e);
        }
        restService.setParams(body);
        restService.executeRequest(HttpMethod.POST, callBack, errorCallback);
    }

    /**
     * Logs in with a token and session id. Unlike most methods here, it returns the
     * RestService.TaskRequest from executeRequest, so the caller holds a handle to the running
     * request.
     */
    public RestService.TaskRequest loginWithSPMToken(SPMContext context,String token, String sessionId, SPMCallBack callBack, SPMCallBack errorCallback) {
        RestService<String> restService = new RestService<>(context, String.class);
        restService.setUrl(getURL_PREFIX() + LOGIN_WITH_LGST);
        context.getApplicativeConstants().log("auth SF_WLO log",getURL_PREFIX() + LOGIN_WITH_LGST);
        String applicationCaller = HeaderUtils.getApplicationCaller(context.getApplicativeConstants());
        // String.valueOf(Boolean.TRUE) passes the text "true" as the last argument. This
        // constructor takes four arguments; the ack variant below adds ackCode.
        SPMLoginWithLGSTRequest lgstRequest = new SPMLoginWithLGSTRequest(applicationCaller,token, sessionId, String.valueOf(Boolean.TRUE));
        HashMap body = new HashMap();
        try {
            body.put("", GlobalUtils.getObjectMapper().writeValueAsString(lgstRequest));
        } catch (JsonProcessingException e) {
            context.getApplicativeConstants().printStackTraceInDebug(e);
        }
        restService.setParams(body);
        // Only this method and acknowledgeSPMToken set this flag. The other endpoints run with the
        // RestService's default.
        restService.setEnableInternetReaching(true);
        return restService.executeRequest(HttpMethod.POST, callBack, errorCallback);
    }

    /**
     * Sends the same token and session id as loginWithSPMToken, plus the ackCode, to the
     * acknowledgement endpoint. It also returns the TaskRequest handle.
     */
    public RestService.TaskRequest acknowledgeSPMToken(SPMContext context, String token, String sessionId, String ackCode, SPMCallBack callBack, SPMCallBack errorCallback) {
        RestService<String> restService = new RestService<>(context, String.class);
        restService.setUrl(getURL_PREFIX() + LOGIN_WITH_LGST_ACK);
        context.getApplicativeConstants().log("auth SF_WLO log",getURL_PREFIX() + LOGIN_WITH_LGST_ACK);
        String applicationCaller = HeaderUtils.getApplicationCaller(context.getApplicativeConstants());
        SPMLoginWithLGSTRequest lgstRequest = new SPMLoginWithLGSTRequest(applicationCaller,token, sessionId, ackCode, String.valueOf(Boolean.TRUE));
        HashMap body = new HashMap();
        try {
            body.put("", GlobalUtils.getObjectMapper().writeValueAsString(lgstRequest));
        } catch (JsonProcessingException e) {
            context.getApplicativeConstants().printStackTraceInDebug(e);
        }
        restService.setParams(body);
        restService.setEnableInternetReaching(true);
        return restService.executeRequest(HttpMethod.POST, callBack, errorCallback);
    }

    /**
     * POST with no params set. Unlike the other POSTs, it has no JSON body entry.
     */
    public void getTokenMobile(SPMContext context, SPMCallBack callBack, SPMCallBack errorCallback) {
        RestService<String> restService = new RestService<>(context, String.class);
        restService.setUrl(getURL_PREFIX() + TOKEN_MOBILE);
        context.getApplicativeConstants().log("auth SF_WLO log",getURL_PREFIX() + TOKEN_MOBILE);
        restService.executeRequest(HttpMethod.POST, callBack, errorCallback);
    }

    /**
     * GET that returns the TaskRequest handle. Unlike most methods, it writes no URL log line
     * before sending.
     */
    public RestService.TaskRequest getDevices(SPMContext context, SPMCallBack callBack, SPMCallBack errorCallback){
        RestService<String> restService = new RestService(context,String.class);
        restService.setUrl(getURL_PREFIX() + GET_CARD_CODE_STATE);
        return restService.executeRequest(HttpMethod.GET,callBack,errorCallback);
    }

    /**
     * Stamps "SMID" and the application caller onto the caller's biometric challenge request, then
     * POSTs it to the smart-device challenge endpoint.
     */
    public void getSmartDeviceChallenge(SPMContext context, BiometricChallengeRequest request, SPMCallBack callBack, SPMCallBack errorCallback){

        RestService<String> restService = new RestService<>(context, String.class);
        restService.setUrl(getURL_PREFIX() + GET_SMART_DEVICE_CHALLENGE_PATH);
        context.getApplicativeConstants().log("auth SF_WLO log",getURL_PREFIX() + GET_SMART_DEVICE_CHALLENGE_PATH);

        String applicationCaller = HeaderUtils.getApplicationCaller(context.getApplicativeConstants());
        request.setConnectionType("SMID");
        request.setApplicationCaller(applicationCaller);

        Map<String, String> body = new HashMap<>();

        try {
            body.put("", GlobalUtils.getObjectMapper().writeValueAsString(request));
        } catch (JsonProcessingException e) {
            context.getApplicativeConstants().printStackTraceInDebug(e);
        }

        restService.setParams(body);
        restService.executeRequest(HttpMethod.POST, callBack, errorCallback);
    }

    /**
     * Posts to the biometricEnrollment endpoint. It reuses the step-up validation request type and
     * the enum form of the connection type, as validateStepUpChallenge does.
     */
    public void validateSmartDeviceChallenge(SPMContext context, OrelyValidateStepUpRequest request, SPMCallBack callBack, SPMCallBack errorCallback){
        RestService<String> restService = new RestService<>(context, String.class);
        restService.setUrl(getURL_PREFIX() + VALIDATE_SMART_DEVICE_CHALLENGE_PATH);
        context.getApplicativeConstants().log("auth SF_WLO log",getURL_PREFIX() + VALIDATE_SMART_DEVICE_CHALLENGE_PATH);

        String applicationCaller = HeaderUtils.getApplicationCaller(context.getApplicativeConstants());
        request.setConnectionType(ConnectionType.SMID);
        request.setApplicationCaller(applicationCaller);

        Map<String, String> body = new HashMap<>();

        try {
            body.put("", GlobalUtils.getObjectMapper().writeValueAsString(request));
        } catch (JsonProcessingException e) {
            context.getApplicativeConstants().printStackTraceInDebug(e);
        }

        restService.setParams(body);
        restService.executeRequest(HttpMethod.POST, callBack, errorCallback);
    }

    /**
     * Serialises the caller's request exactly as given. No connection type or application caller
     * is stamped on it, and no URL is logged.
     */
    public void getBiometricChallengeLogin(SPMContext context, BiometricChallengeLoginRequest request, SPMCallBack callBack, SPMCallBack errorCallback){
        RestService<String> restService = new RestService<>(context, String.class);
        restService.setUrl(getURL_PREFIX() + BIOMETRIC_CHALLENGE_LOGIN);

        Map<String, String> body = new HashMap<>();

        try {
            body.put("", GlobalUtils.getObjectMapper().writeValueAsString(request));
        } catch (JsonProcessingException e) {
            context.getApplicativeConstants().printStackTraceInDebug(e);
        }

        restService.setParams(body);
        restService.executeRequest(HttpMethod.POST, callBack, errorCallback);
    }

    /**
     * Same as getBiometricChallengeLogin but for the signature challenge. The request's fields are
     * sent unchanged.
     */
    public void getBiometricChallengeTransfert(SPMContext context, BiometricChallengeTransfertRequest request, SPMCallBack callBack, SPMCallBack errorCallback){
        RestService<String> restService = new RestService<>(context, String.class);
        restService.setUrl(getURL_PREFIX() + BIOMETRIC_CHALLENGE_TRANSFERT);

        Map<String, String> body = new HashMap<>();

        try {
            body.put("", GlobalUtils.getObjectMapper().writeValueAsString(request));
        } catch (JsonProcessingException e) {
            context.getApplicativeConstants().printStackTraceInDebug(e);
        }

        restService.setParams(body);
        restService.executeRequest(HttpMethod.POST, callBack, errorCallback);
    }
}
