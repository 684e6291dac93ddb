/*
 * Turns the outcome of a Spring RestTemplate exchange into an SPMServerResponse passed to either
 * the success or the error callback. dispatchResponse reports a missing response as a network or
 * technical error and stores any Set-Cookie headers on the context model. It then splits on the
 * status: 2xx bodies are forwarded, with placeholders for empty bodies on selected paths, and
 * other statuses go to dispatchError. dispatchError chooses the error class used to parse the
 * exception's JSON body from the URL wrapper and the status code. URL matching throughout is a
 * plain substring test against the request URL.
 */
package lu.cyvanex.spm.data.services;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import lu.cyvanex.spm.data.utils.Constants;
import lu.cyvanex.spm.data.utils.GlobalUtils;
import lu.cyvanex.spm.data.utils.context.ApplicativeConstants;
import lu.cyvanex.spm.data.utils.context.SPMContext;
import lu.cyvanex.spm.data.utils.network.callback.SPMCallBack;
import lu.cyvanex.spm.data.utils.network.errors.SPMPaymentWrapperError;
import lu.cyvanex.spm.data.utils.network.errors.SPMServerError;
import lu.cyvanex.spm.data.utils.network.errors.SPMWafError;
import lu.cyvanex.spm.data.utils.network.errors.SPMWloChangePasswordError;
import lu.cyvanex.spm.data.utils.network.errors.SPMWloWrapperError;
import lu.cyvanex.spm.data.utils.network.responses.SPMServerResponse;

import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.client.HttpClientErrorException;

public class ResponseDispatcher {

    /**
     * Path fragments matched with String.contains; the first two decide which error wrapper parses
     * a failed response.
     */
    private static final String PE_WRAPPER_PAYMENT = "/business_webpayment/";
    private static final String PE_WRAPPER_SF_WLO = "/logon/wlo-war/rpc/";
    private static final String PE_WRAPPER_CGUACCEPT = "webconditions";
    private static final String PE_WRAPPER_CAMPAIGNS = "campaigns";
    private static final String PE_WRAPPER_OPEN_ACCOUNT = "/sendOpenOptiflexAccount";
    private static final String PE_WRAPPER_BIOMETRIC_ENROLLMENT = "/biometrics/enrollment";

    private static final String PAPERLESS = "/dematerialization/";

    private final SPMCallBack success;
    private final SPMCallBack error;

    /**
     * When true, a missing response is logged with its URL and reported as "Network Error";
     * otherwise it is reported as "Technical Error". Both cases use status 500.
     */
    private boolean isEnableInternetReaching = true;

    public ResponseDispatcher(boolean isEnableInternetReaching, SPMCallBack success, SPMCallBack error){
        this.isEnableInternetReaching = isEnableInternetReaching;
        this.success = success;
        this.error = error;
    }

    public <Body> void dispatchResponse(SPMContext context, ResponseEntity<Body> responseEntity, HttpClientErrorException ex, String url, Class<?> bodyType) {
        ApplicativeConstants constants = context.getApplicativeConstants();
        // A null response means no HTTP answer arrived; only the error callback is invoked, and
        // cookies and status are never read.
        if (responseEntity == null) {
            if (isEnableInternetReaching) {
                constants.log("url network", url);
                error.callBack(new SPMServerResponse<>(500, "Network Error"));
            } else {
                error.callBack(new SPMServerResponse<>(500, "Technical Error"));
            }
            return;
        }

        // Cookies are stored before the status check, so cookies sent with error responses are
        // kept as well.
        if (hasCookiesInHeader(responseEntity)) {
            context.getModel().setCookies(responseEntity.getHeaders());
        }

        if (!isValidStatusCode(responseEntity.getStatusCode())) {
            // A 412 takes priority over the path checks. It is dispatched without a wrapper, and
            // when the exception also carries 412 its body is parsed as a WAF error.
            if (url.contains(PE_WRAPPER_PAYMENT) || url.contains(PE_WRAPPER_SF_WLO) || responseEntity.getStatusCode() == HttpStatus.PRECONDITION_FAILED) {
                if (responseEntity.getStatusCode() == HttpStatus.PRECONDITION_FAILED) {
                    dispatchError(context, responseEntity, ex, url, null);
                } else {
                    // The payment and WLO checks are independent, so a URL containing both
                    // fragments calls dispatchError twice.
                    if (url.contains(PE_WRAPPER_PAYMENT)) {
                        dispatchError(context, responseEntity, ex, url, Wrapper.PAYMENT);
                    }

                    if (url.contains(PE_WRAPPER_SF_WLO)) {
                        dispatchError(context, responseEntity, ex, url, Wrapper.SF_WLO);
                    }
                }

            } else {
                // Other non-2xx statuses on other paths are parsed as a plain SPMServerError.
                dispatchError(context, responseEntity, ex, url, null);
            }
        } else {
            debug(">>> BAAAD: " + Thread.currentThread().getName());
            SPMServerResponse<Object> serverResponse = new SPMServerResponse<>(responseEntity.getStatusCode().value());
            serverResponse.setObject(responseEntity.getBody());
            serverResponse.setHeaders(responseEntity.getHeaders());
            // Handling of an empty 2xx body: WLO, open-account, campaign and conditions paths get
            // a literal ok JSON string; biometric enrollment gets it only on 204;
            // dematerialization paths become an error; any other path gets the default value for
            // the body type.
            if (serverResponse.getObject() == null) {
                // check for NULL param or empty return and dispatch
                if (url.contains(PE_WRAPPER_SF_WLO) || url.contains(PE_WRAPPER_OPEN_ACCOUNT) || url.contains(PE_WRAPPER_CAMPAIGNS) || url.contains(PE_WRAPPER_CGUACCEPT) || (url.contains(PE_WRAPPER_BIOMETRIC_ENROLLMENT) && responseEntity.getStatusCode().value() == 204)) {
                    serverResponse.setObject("{ \"content\":\"ok\" }");
                } else if (url.contains(PAPERLESS)) {
                    serverResponse.setStatusCode(HttpStatus.I_AM_A_TEAPOT.value());
                    // No exception is passed, so dispatchError skips parsing and reports
                    // "Technical error" with status 418; the success callback is not reached.
                    dispatchError(context, new ResponseEntity(HttpStatus.I_AM_A_TEAPOT), null, url, Wrapper.DEMAT);
                    return;
                } else {
                    // String bodies become "", byte[] bodies become an empty array, and any other
                    // type stays null.
                    serverResponse.setObject(getDefaultValueForClass(bodyType));
                }
            }

            // The success callback is optional here, while the error callback is used without a
            // null check elsewhere.
            if (this.success != null) {
                this.success.callBack(serverResponse);
            }
            debug("<<< BAAAD: " + Thread.currentThread().getName());
        }
    }

    /**
     * Maps only String and byte[] to empty values; a fresh map is built on each call.
     */
    private Object getDefaultValueForClass(Class<?> bodyType){
        Map<Class<?>, Object> defaultValues = new HashMap<>();
        defaultValues.put(String.class, "");
        defaultValues.put(byte[].class, new byte[]{});
        return defaultValues.get(bodyType);
    }

    /**
     * The response entity must be non-null because its status and headers are read first. Without
     * an exception the default "Technical error" is sent. With one, the body is parsed by case: no
     * wrapper and a non-412 status uses SPMServerError; PAYMENT uses SPMPaymentWrapperError;
     * SF_WLO uses the change-password error for a null URL or a validateChangePassword URL and
     * SPMWloWrapperError otherwise; no wrapper with 412 uses SPMWafError. DEMAT keeps the default.
     */
    public <Body> void dispatchError(SPMContext context, ResponseEntity<Body> responseEntity, HttpClientErrorException ex, String url, Wrapper wrapper) {
        SPMServerResponse<Object> serverResponse = new SPMServerResponse<>();
        serverResponse.setStatusCode(responseEntity.getStatusCode().value());
        serverResponse.setHeaders(responseEntity.getHeaders());

        SPMServerError serverError = new SPMServerError("Technical error");

        if (ex != null) {
            try {
                long time1 = new Date().getTime();
                if (wrapper == null && ex.getStatusCode() != HttpStatus.PRECONDITION_FAILED) {
                    serverError = GlobalUtils.getObjectMapper().readValue(ex.getResponseBodyAsString(), SPMServerError.class);
                } else {
                    if (wrapper != null) {

                        if (wrapper == Wrapper.PAYMENT) {
                            serverError = GlobalUtils.getObjectMapper().readValue(ex.getResponseBodyAsString(), SPMPaymentWrapperError.class);
                        }
                        if (wrapper == Wrapper.SF_WLO) {
                            if (url == null || url.contains("validateChangePassword")) {
                                serverError = GlobalUtils.getObjectMapper().readValue(ex.getResponseBodyAsString(), SPMWloChangePasswordError.class);
                            } else {
                                String responseBodyAsString = ex.getResponseBodyAsString();
                                serverError = GlobalUtils.getObjectMapper().readValue(responseBodyAsString, SPMWloWrapperError.class);
                            }
                        }
                    } else {
                        // waf case
                        serverError = GlobalUtils.getObjectMapper().readValue(ex.getResponseBodyAsString(), SPMWafError.class);
                    }

                }
                serverResponse.setServerError(serverError);
                this.error.callBack(serverResponse);
                return;
            } catch (Exception ex2) {
                serverResponse.setServerError(new SPMServerError("Fail parsed error : " + ex.getResponseBodyAsString()));
                this.error.callBack(serverResponse);
                return;
            }
        }
        serverResponse.setServerError(serverError);
        this.error.callBack(serverResponse);

    }

    /**
     * Ties each wrapper kind to the path fragment that selects it; dispatchError compares the enum
     * values, not the paths.
     */
    private enum Wrapper {
        PAYMENT(PE_WRAPPER_PAYMENT),
        SF_WLO(PE_WRAPPER_SF_WLO),
        DEMAT(PAPERLESS);

        private final String path;

        Wrapper(String path){
            this.path = path;
        }

        public String getValue(){
            return path;
        }
    }

    /**
     * If response set a cookie in header, store it before dispatching it
     */
    public static <Body> boolean hasCookiesInHeader(ResponseEntity<Body> responseEntity) {
        // True only when the headers exist and contain at least one Set-Cookie value.
        return responseEntity.getHeaders() != null
                && responseEntity.getHeaders().get("Set-Cookie") != null
                && responseEntity.getHeaders().get("Set-Cookie").size() > 0;
    }

    /**
     * validation of the http code ([200-299]. each status code out this range is considered as an error.
     *
     * @param status
     *            code response from the server.
     * @return true if the status is in the success range.
     */
    public boolean isValidStatusCode(HttpStatus status) {
        // For example, 204 passes and 304 fails, so a 304 follows the error path.
        return status != null && status.value() >= 200 && status.value() < 300;
    }

    private void debug(String message) {
        boolean debug = Constants.debug;
    }
}
