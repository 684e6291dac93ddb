/*
 * Runs one typed HTTP call through a Spring RestTemplate and reports the result through callbacks.
 * The constructor builds headers, cookies and message converters from the context and the shared
 * model. The caller then sets a URL and optional params, and executeRequest filters the headers
 * and hands an inner TaskRequest to the context's task executor. TaskRequest.doInBackground turns
 * the params into a string body, runs the exchange and stores the response, client error or
 * network failure in the outer instance's fields. onPostExecute then passes those fields and the
 * stored callbacks to a ResponseDispatcher, so the task and the outer instance share all request
 * state.
 */
package lu.cyvanex.spm.data.services;

import java.net.Proxy;
import java.net.URI;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import lu.cyvanex.spm.data.models.SPMModel;
import lu.cyvanex.spm.data.utils.constants.SPMConfig;
import lu.cyvanex.spm.data.utils.context.SPMContext;
import lu.cyvanex.spm.data.utils.network.SPMRestTemplate;
import lu.cyvanex.spm.data.utils.network.callback.SPMCallBack;
import lu.cyvanex.spm.data.utils.network.responses.SPMServerResponse;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.http.client.SimpleClientHttpRequestFactory;
import org.springframework.web.client.HttpClientErrorException;
import org.springframework.web.client.RestTemplate;

@SuppressWarnings("ALL")
public class RestService<Body> {
    public static final String LU_BGL_BANK_DOMAIN = ".cyvanex.lu";
    private HttpHeaders headers;
    public long startTime;
    public long endTime;
    public boolean sendItInDemo = false;
    public static final int TIME_OUT_MILLI_SECONDS = 60000;

    private final Class<Body> type;
    private String url;
    private String encoding = "UTF-8";
    private Proxy proxy;
    private HttpMethod httpMethod;
    private HttpClientErrorException clientException;
    private SimpleClientHttpRequestFactory requestFactory;
    /**
     * If params is set to null, doInBackground skips the exchange entirely, and the dispatcher
     * then receives whatever response was stored before.
     */
    private Map<String, String> params = HeaderUtils.getEmptyParams();
    private HttpEntity<String> entity;
    private ResponseEntity<Body> response;
    private boolean networkError = false;
    /**
     * The template is built with the 60000 ms constant, and init later installs its message
     * converters for the chosen encoding.
     */
    private RestTemplate restTemplate = new SPMRestTemplate(TIME_OUT_MILLI_SECONDS);
    private boolean enableInternetReaching = true;
    private SPMCallBack success;
    private SPMCallBack error;
    private SPMContext context;

    public RestService(SPMContext context, Class<Body> type) {
        super();
        this.context = context;
        init();
        this.type = type;
    }

    /**
     * Each of these builders reads the current config on every call, so switching the model's
     * config changes every URL built afterwards.
     */
    public static String getBaseUrl() {
        return SPMModel.Companion.getInstance().getCurrentConfig().getDataBaseURL() + SPMModel.Companion.getInstance().getCurrentConfig()
                .getDataBasePath();
    }

    public static String getInvestBaseUrl() {
        return SPMModel.Companion.getInstance().getCurrentConfig().getDataBaseURL() + SPMModel.Companion.getInstance().getCurrentConfig()
                .getInvestBasePath();
    }

    public static String getGclBaseUrl() {
        return SPMModel.Companion.getInstance().getCurrentConfig().getDataBaseURL() + SPMModel.Companion.getInstance().getCurrentConfig()
                .getGclBasePath();
    }

    public static String getTalviraUrl() {
        return SPMModel.Companion.getInstance().getCurrentConfig().getDataBaseURL() + SPMConfig.getPersonecticsPath();
    }

    public static String getCustomerProfilesBaseUrl() {
        return SPMModel.Companion.getInstance().getCurrentConfig().getDataBaseURL() + SPMModel.Companion.getInstance().getCurrentConfig()
                .getCustomerProfilesBasePath();
    }

    /**
     * Rebuilds headers from scratch in a fixed order: standard headers, then framework headers,
     * then the language cookie and converters. Model cookies are copied only when at least one
     * exists. Outside production the template's factory is cast to SimpleClientHttpRequestFactory,
     * so a template with another factory type throws ClassCastException here.
     */
    private void init() {
        headers = new HttpHeaders();
        HeaderUtils.loadHeaders(context, headers, encoding);
        HeaderUtils.loadFrameworkHeaders(context, headers, encoding);
        HeaderUtils.setLanguageCookie(context);
        HeaderUtils.setMessageConverterToRestTemplate(restTemplate, encoding);
        if (SPMModel.Companion.getInstance().getCookies().size() != 0) SPMModel.Companion.getInstance().setCookieInHeader(headers);
        if (SPMConfig.getCurrentEnvironmentCode() != SPMConfig.ENV_CODE_PROD) {
            requestFactory = (SimpleClientHttpRequestFactory) restTemplate.getRequestFactory();
            proxy = Proxy.NO_PROXY;
        }
    }

    /**
     * Must be called after any changeRestTemplate call, because init rebuilds the headers and
     * drops this override.
     */
    public void changeApplicationTypeForLogin() {
        headers.set("Content-type", "application/x-www-form-urlencoded; charset=" + encoding);
    }

    public void headerForPDF() {
        headers.set("Accept", "application/octet-stream");
    }

    /**
     * The error callback is replaced only when non-null, so an earlier one is kept. The cookie and
     * API-key filtering below repeats prepareHeaders, and a second pass changes nothing because no
     * enc_ck entries remain.
     */
    public TaskRequest executeRequest(HttpMethod httpMethod, SPMCallBack success, SPMCallBack error) {
        startTime = new Date().getTime();
        this.success = success;
        if (error != null) this.error = error;
        TaskRequest request = new TaskRequest();
        this.httpMethod = httpMethod;
        prepareHeaders();
        String urlCheck = "";
        if (getUrl() == null) urlCheck = "";
        else urlCheck = getUrl();
        //Remove the enc_ck cookie, except for /logon/ and /public/ urls
        if (!urlCheck.contains("/public/") && !urlCheck.contains("/logon/")) {
            List<String> headerCookie = headers.get("Cookie");
            if (headerCookie != null && !headerCookie.isEmpty()) {
                headers.remove("Cookie");
                List<String> cookies = new ArrayList<>();
                for (String cookie : headerCookie) {
                    // Only the start of each list entry is tested. For example, "enc_ck=a" is
                    // dropped, but a combined entry "JSESSIONID=b; enc_ck=a" is kept whole.
                    if (!cookie.startsWith("enc_ck=")) {
                        cookies.add(cookie);
                    }
                }
                headers.put("Cookie", cookies);

            }
        }
        if (urlCheck.contains("https://api")) {
            headers.set("X-Bgl-Api-Key", SPMModel.Companion.getInstance().getCurrentConfig().getLoanSimulatorSmartphoneAPIKey());
        }

        // The language header is added only for customer-profile URLs and only when absent, so
        // running this again does not add duplicates.
        if (urlCheck.contains(SPMModel.Companion.getInstance().getCurrentConfig().getCustomerProfilesBasePath()) && (headers
                .get("X-Bgl-App-Language") == null || headers.get("X-Bgl-App-Language").size() < 1)) {
            headers.add("X-Bgl-App-Language", context.getApplicativeConstants().getLanguage());
        }
        // The task is registered with the model before it starts, and it is returned so the caller
        // can keep a handle on it.
        context.getApplicativeConstants().getModel().addAsyncTask(request);
        context.getApplicativeConstants().executeTask(request, Void[].class);
        return request;
    }

    public HttpHeaders prepareHeaders() {
        String urlCheck = "";
        if (getUrl() == null) urlCheck = "";
        else urlCheck = getUrl();
        //Remove the enc_ck cookie, except for /logon/ and /public/ urls
        if (!urlCheck.contains("/public/") && !urlCheck.contains("/logon/")) {
            List<String> headerCookie = headers.get("Cookie");
            if (headerCookie != null && !headerCookie.isEmpty()) {
                headers.remove("Cookie");
                List<String> cookies = new ArrayList<>();
                for (String cookie : headerCookie) {
                    if (!cookie.startsWith("enc_ck=")) {
                        cookies.add(cookie);
                    }
                }
                headers.put("Cookie", cookies);

            }
        }
        if (urlCheck.contains("https://api")) {
            headers.set("X-Bgl-Api-Key", SPMModel.Companion.getInstance().getCurrentConfig().getLoanSimulatorSmartphoneAPIKey());
        }
        return headers;
    }

    /**
     * A null object is replaced with a single space and the success callback is not called. Only a
     * non-null object reaches success.
     */
    public void callFinish(SPMServerResponse serverReponse) {
        if (serverReponse == null) {
            context.getApplicativeConstants().log("ERROR !!!", "server reponse is null");
            return;
        }
        if (serverReponse.getObject() == null) {
            context.getApplicativeConstants().log("ERROR RESPONSE DEMO !!!",
                    "serverReponse.getObjectString() is null for " + getUrl());
            serverReponse.setObject(" ");
        } else {

            success.callBack(serverReponse);
        }
    }

    /**
     * This method-level Body shadows the class parameter. clientException holds the last 4xx error
     * seen by this instance, if any.
     */
    public <Body> void responseDispatcher(ResponseEntity<Body> response) {
        new ResponseDispatcher(isEnableInternetReaching(), success, error).dispatchResponse(context, response,
                clientException, url, type);
    }

    /**
     * Called from doInBackground for URLs containing "ping", so that response cookies are copied
     * into the context model.
     */
    public void setContextForPing() {
        if (ResponseDispatcher.hasCookiesInHeader(response)) {
            context.getModel().setCookies(response.getHeaders());
        }
    }

    public HttpHeaders getHeaders() {
        return headers;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    /**
     * @return the response
     */
    public ResponseEntity<Body> getResponse() {
        return response;
    }

    /**
     * @param response the response to set
     */
    public void setResponse(ResponseEntity<Body> response) {
        this.response = response;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public boolean isEnableInternetReaching() {
        return enableInternetReaching;
    }

    public void setEnableInternetReaching(boolean enableInternetReaching) {
        this.enableInternetReaching = enableInternetReaching;
    }

    public void setSendItInDemo(boolean sendItInDemo) {
        this.sendItInDemo = sendItInDemo;
    }

    public void setEncoding(String encoding) {
        this.encoding = encoding;
    }

    /**
     * Re-running init rebuilds all headers, so header changes made earlier (login content type,
     * PDF accept) are lost.
     */
    public void changeRestTemplate(RestTemplate restTemplate) {
        this.restTemplate = restTemplate;
        init();
    }

    /**
     * Neither step does any work, so no exchange, dispatch or callback happens.
     */
    public class EmptyTaskRequest extends TaskRequest {
        @Override
        public Void doInBackground(Void... voids) {
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
        }
    }

    public class TaskRequest implements ITaskRequest<Void, Void, Void> {

        @Override
        public Void doInBackground(Void[] voids) {
            int environmentCode = SPMConfig.getCurrentEnvironmentCode();
            // This body-less entity is kept only when params is null. Otherwise it is replaced
            // with a string body below.
            entity = new HttpEntity<>(headers);
            try {
                if (params != null) {
                    StringBuilder stringPram = new StringBuilder();
                    // Entries become "key=value&" in map iteration order. Keys "", "json" and
                    // "body" append their value raw, with no "=" or "&". For example,
                    // {"a":"1","b":"2"} gives "a=1&b=2&", and {"":"{...}"} gives "{...}".
                    for (Map.Entry<String, String> entry : params.entrySet()) {
                        if (!entry.getKey().equals("") && !entry.getKey()
                                .equals("json") && !entry.getKey().equals("body")) {
                            stringPram.append(entry.getKey());
                            stringPram.append("=");
                            stringPram.append(entry.getValue());
                            stringPram.append("&");
                        } else {
                            stringPram.append(entry.getValue());
                        }
                    }

                    //remove lastCharacter if it is "&"
                    if (stringPram.length() > 1 && stringPram.charAt(stringPram.length() - 1) == '&') {
                        stringPram.deleteCharAt(stringPram.length() - 1);
                    }

                    // The string body is attached for every method, including GET.
                    entity = new HttpEntity(stringPram.toString(), headers);

                    // Passing a URI stops RestTemplate from treating the string as a URI template
                    // and re-encoding the query of download URLs.
                    if (url.contains("Download?")) {
                        URI uri = new URI(url);
                        response = restTemplate.exchange(uri, httpMethod, entity, type);
                    } else {
                        response = restTemplate.exchange(url, httpMethod, entity, type);
                    }
                    if (url.contains("ping")) {
                        setContextForPing();
                    }
                }
            } catch (HttpClientErrorException ex) {
                // A 4xx error is kept for the dispatcher, and the response becomes a body-less
                // entity carrying only the status code. URLs containing "mips" skip the debug
                // trace.
                clientException = ex;
                if (!url.contains("mips")) context.getApplicativeConstants().printStackTraceInDebug(ex);
                response = new ResponseEntity(clientException.getStatusCode());
            } catch (Exception ex) {
                // Any other failure clears response and sets networkError, which is
                // never reset on this instance.
                context.getApplicativeConstants().printStackTraceInDebug(ex);
                response = null;
                networkError = true;
            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            // The dialog is hidden when a response exists and success is set, or after a network
            // failure. A 4xx also counts, since it leaves a non-null response.
            if ((response != null && success != null) || networkError == true) {
                context.getApplicativeConstants().hideProgressDialog();
            }
            // Dispatch always runs, even with a null response, so the dispatcher decides between
            // success and error.
            responseDispatcher(response);
            endTime = new Date().getTime();
            long timeExecut = endTime - startTime;

        }

        /**
         * Reports that nothing was cancelled and does not stop the task.
         */
        @Override
        public boolean cancel(boolean mayInterruptIfRunning) {

            return false;
        }
    }
}
