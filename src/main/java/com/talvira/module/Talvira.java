/*
 * Turns server (PServer) replies into widget updates or push-registration steps, builds the widget
 * views, and sends the init, push and insight-count requests through the delegate. Each outgoing
 * request is tagged with a request id, and the JSON reply is routed by that id. Replies with an
 * unknown id are Base64-encoded and passed into a web view's JavaScript bridge. That web view is
 * either the one registered for the id or the last one built. Push setup must run in order:
 * initPush stores the user id and protocol version, an active reply starts registration, and the
 * token broadcast then sends the push-settings request using those stored values.
 */
package com.talvira.module;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Base64;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.talvira.module.BridgeServices.TalviraDelegate;
import com.talvira.module.BridgeServices.PushDelegate;
import com.talvira.module.Fregments.TalviraFragment;
import com.talvira.module.Utils.Constants;
import com.talvira.module.Utils.PLoggerFactory;
import com.talvira.module.Utils.RequestGenerator;
import com.talvira.module.Views.TalviraChatView;
import com.talvira.module.Views.TalviraView;
import com.talvira.module.Views.TalviraWebView;
import com.talvira.module.push.TalviraRegistrationIntentService;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Talvira {
    /**
     * Fixed ids tag outgoing requests so that the JSONObject overload of handlePServerResponse can
     * tell which reply belongs to which call; any other id is treated as a widget request.
     */
    private static final String INIT_TALVIRA_REQ_ID = "initTalviraRequestId";
    private static final String NUMBER_OF_INSIGHTS_REQ_ID = "numberOfInsightsReqId";
    public static final String PUSH_INIT_PERSO_REQ_ID = "pushReqId";
    public static final String PUSH_SETTINGS_REQ_ID = "push_Settings_ReqId";

    /**
     * Instance of the logger
     */
    private PLoggerFactory.Logger LOGGER = PLoggerFactory.getLogger(Talvira.class);
    /**
     * Holds the most recent javascript URL built by handlePServerResponse; it is overwritten on
     * each call.
     */
    public String urlPath;
    private final TokenReceiver mTokenReceiver;
    /**
     * Set by initPush and read later by TokenReceiver when the token broadcast arrives, so
     * initPush has to run first or the settings request carries null values.
     */
    private String mUserId;
    String protocolVersion;

    /**
     * Stores the webViews with the requestId as its key
     */
    private Map<String, TalviraWebView> requestsMap;

    private TalviraDelegate talviraDelegate;

    private final PushDelegate pushDelegate;

    /**
     * The webview used in the startWidgetWithView method
     */
    public TalviraWebView webView = null;

    /**
     * Request attribute keys.
     */
    public enum Attr {
        /**
         * Each constant's text, not its name, is the key used in the request maps, for example
         * Attr.USER_ID.toString() gives "userId".
         */
        INSIGHT_ID("insightId"),
        USER_ID("userId"),
        CTX_ID("ctxId"),
        LANG("lang"),
        DEVICE_TYPE("deviceType"),
        HEADER_BANKER_NAME("headerName"),
        HEADER_DATE("headerDate"),
        HEADER_TIME("headerTime"),
        PROTOCOL_VERSION("protocolVersion"),
        USER_AGENT_INFO("userAgentInfo"),
        AUTH_TOKEN("authToken"),
        HTTP_HEADERS("httpHeaders"),
        HITS("hints"),
        P_DELEGATE("pDelegate"),
        P_SERVER_URL("pserverUrl"),
        ;
        /**
         * The textual form to attribute
         */
        private final String text;

        /**
         * Returns the attribute key
         */
        @Override
        public String toString() {
            return text;
        }

        Attr(String text) {
            this.text = text;
        }
    }

    /**
     * Receives the broadcast registered by registerTokenReceiver and turns the token into a
     * push-settings request tagged PUSH_SETTINGS_REQ_ID.
     */
    private class TokenReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String token = intent.getStringExtra(Constants.Keys.GCM_TOKEN);
            LOGGER.debug("onReceive: token received");

            String message = RequestGenerator.createInitPushSettingsRequest(mUserId, protocolVersion, token);
            talviraDelegate.sendRequestToPServer(PUSH_SETTINGS_REQ_ID, message);
        }
    }

    /**
     * Push-capable setup: it has a token receiver and a push delegate that receives
     * onInitPushResponse callbacks.
     */
    public Talvira(TalviraDelegate delegate, PushDelegate pushDel){
        talviraDelegate = delegate;
        pushDelegate = pushDel;
        requestsMap = new HashMap<>();

        mTokenReceiver = new TokenReceiver();
    }

    /**
     * Widget-only setup: with no receiver and no push delegate, register/unregisterTokenReceiver
     * do nothing and the push callbacks are skipped by their null checks.
     */
    public Talvira(TalviraDelegate delegate){
        talviraDelegate = delegate;
        pushDelegate = null;
        requestsMap = new HashMap<>();

        mTokenReceiver = null;
    }

    /**
     * reqMap must contain "widgetType", since it is read directly. "bot-widget" yields a chat
     * view, and every other type yields a plain TalviraView.
     */
    public TalviraView startWidgetWithView(Activity activity, HashMap<String, String> reqMap) {
        String resultValidation = validateArguments(reqMap);
        if(!resultValidation.equals("")){
        }

        // By this point reqMap already holds the errorMode, ctxId, deviceType and channel entries
        // added by validateArguments, so the web view receives them.
        webView = new TalviraWebView(activity,this.talviraDelegate,reqMap, this);

        // The loading indicator is turned off only for "teaser-widget-carousel" and is on for
        // every other widget type.
        final boolean loadingEnabled = !reqMap.get("widgetType").equals("teaser-widget-carousel");
        if (reqMap.get("widgetType").equals("bot-widget"))
            return new TalviraChatView(activity, webView);
        else
            return new TalviraView(activity, webView, loadingEnabled);
    }

    /**
     * Wraps the view from startWidgetWithView in a fragment, so the same validation and
     * widget-type rules apply.
     */
    public TalviraFragment startWidgetWithFragment(Activity activity, HashMap<String, String> reqMap) {
        TalviraView talviraView = startWidgetWithView(activity, reqMap);
        TalviraFragment fragment = new TalviraFragment();
        fragment.setTalviraView(talviraView);
        LOGGER.debug("startTalviraWithInsightId is finish");
        return fragment;
    }

    /****
     * It used for init the webView with the response from the PServer
     * @param data - response from the PServer
     * @param reqId - The requestId
     */
    public void handlePServerResponse(String data, final String reqId) {
        LOGGER.debug("handlePServerResponse, request id: " + reqId);

        // If UTF-8 encoding were to fail, an empty array stays and an empty Base64 string is sent.
        byte [] src = new byte[0];
        try {
            src = data.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // NO_WRAP keeps the output on one line, and Base64 uses only letters, digits, '+', '/' and
        // '=', so it can sit inside single quotes. For example, "hi" becomes 'aGk='.
        String base64 = Base64.encodeToString(src, Base64.NO_WRAP);
        LOGGER.debug("handlePServerResponse JSBridge->handlePServerResponse invoked, request id: " + reqId);
        final String url = "javascript:talvira.getJSBridge().handlePServerResponse('" + base64 + "'," + toJsStringLiteral(reqId) + ");";
        urlPath = url;
        TalviraWebView registered = requestsMap.get(reqId);
        // A reply for a request id that was never registered goes to the view from the last
        // startWidgetWithView call.
        final TalviraWebView target = registered != null ? registered : webView;
        // The load is posted to the view's UI thread because this method may be called from
        // whatever thread delivers the server reply.
        target.post(new Runnable() {
            @Override
            public void run() {
                target.loadUrl(url);
            }
        });
    }

    private static String toJsStringLiteral(String value) {
        return JSONObject.quote(value).replace("%", "\\u0025");
    }

    /**
     * Push init, push settings and insight-count replies are handled natively. INIT_TALVIRA_REQ_ID
     * only reports success, and every other id goes to the String overload, which forwards the
     * reply to the JavaScript bridge.
     */
    public void handlePServerResponse(JSONObject res, final String reqId) {
        String data = res.toString();
        switch (reqId){
            case PUSH_INIT_PERSO_REQ_ID:
                handleInitTalviraResponse(res);
                break;
            case PUSH_SETTINGS_REQ_ID:
                handlePushSettingsResponse(res);
                break;
            case NUMBER_OF_INSIGHTS_REQ_ID:
                talviraDelegate.onNumberOfInsightsReceived(data);
                break;
            case INIT_TALVIRA_REQ_ID:
                talviraDelegate.onInitTalviraResponse(true);
                break;
            default:
                handlePServerResponse(data, reqId);
        }
    }

    /**
     * A missing or non-boolean "isActive" throws JSONException and is reported as a failed push
     * init. If it is true, registration starts and the result arrives later through the token
     * broadcast.
     */
    private void handleInitTalviraResponse(JSONObject res) {
        LOGGER.debug(PUSH_INIT_PERSO_REQ_ID + " response: " + res.toString());
        boolean isActive = false;
        try {
            isActive = res.getBoolean("isActive");
            if (isActive) {
                registerToGcm(talviraDelegate.getContext());
            } else {
                if (pushDelegate != null)
                    pushDelegate.onInitPushResponse(false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (pushDelegate != null)
                pushDelegate.onInitPushResponse(false);
        }
    }

    /**
     * Passes the server's "ok" flag to the push delegate, and a missing flag counts as false.
     * Without a push delegate the reply is ignored.
     */
    private void handlePushSettingsResponse(JSONObject res) {
        if (pushDelegate != null) {
            try {
                boolean isOk = res.getBoolean("ok");
                pushDelegate.onInitPushResponse(isOk);
            } catch (JSONException e) {
                e.printStackTrace();
                pushDelegate.onInitPushResponse(false);
            }
        }
    }

    /**
     * Each later check overwrites the message, so if insightId and userId are both missing, the
     * userId message is returned. It also adds default entries to reqMap, and "widgetType" must be
     * present.
     */
    private String validateArguments(HashMap<String, String> reqMap) {
        String message = "";
        if (reqMap.get(Attr.INSIGHT_ID.toString()) == null || reqMap.get(Attr.INSIGHT_ID.toString()).equals(""))
            message = "insightId was not recieved from the bank";
        if (reqMap.get(Attr.LANG.toString()) == null || reqMap.get(Attr.LANG.toString()).equals(""))
            message = "Lang was not recieved from the bank";
        if (reqMap.get(Attr.USER_ID.toString()) == null || reqMap.get(Attr.USER_ID.toString()).equals(""))
            message = "userId was not recieved from the bank";
        if (reqMap.get("errorMode") == null)
            reqMap.put("errorMode", "0");


        // The teaser carousel requests context "sampleTopRelevant"; all other widgets request
        // "dashboard".
        reqMap.put(Attr.CTX_ID.toString(), (reqMap.get("widgetType").equals("teaser-widget-carousel") ?
                "sampleTopRelevant" : "dashboard"));

        reqMap.put(Attr.DEVICE_TYPE.toString(), "android");
        reqMap.put("channel", "android");
        return message;
    }


    /**
     * This function used for adding request id to the webView
     * @param requestId - the currentRequest Id
     * @param view - the webView
     */
    public void registerRequest(String requestId, TalviraWebView view) {
        // A later registration with the same id replaces the earlier view.
        requestsMap.put(requestId, view);
        LOGGER.debug("Request register: " + requestId);
    }
    /**
     * Uses protocol version "2.3" when the caller gives only a user id.
     */
    public void initPush(String userId) {
        HashMap<String, String> reqMap = new HashMap<>();
        reqMap.put(Attr.USER_ID.toString(), userId);
        reqMap.put(Attr.PROTOCOL_VERSION.toString(), "2.3");
        this.initPush(reqMap);
    }

    public void initPush(HashMap<String, String> reqMap) {
        String message;

        mUserId = reqMap.get(Attr.USER_ID.toString());
        protocolVersion = reqMap.get(Attr.PROTOCOL_VERSION.toString());
        // The push-init reply is tagged PUSH_INIT_PERSO_REQ_ID and is routed to
        // handleInitTalviraResponse.
        message = RequestGenerator.createInitTalviraRequest(reqMap);
        talviraDelegate.sendRequestToPServer(PUSH_INIT_PERSO_REQ_ID, message);
    }

    public void initTalvira(String userId) {
        HashMap<String, String> reqMap = new HashMap<>();
        reqMap.put(Attr.USER_ID.toString(), userId);
        reqMap.put(Attr.PROTOCOL_VERSION.toString(), "2.3");
        this.initTalvira(reqMap);
    }

    /**
     * Builds the same init request as initPush but without saving user state; its reply only
     * triggers onInitTalviraResponse(true).
     */
    public void initTalvira(HashMap<String, String> reqMap) {
        String message;

        message = RequestGenerator.createInitTalviraRequest(reqMap);
        talviraDelegate.sendRequestToPServer(INIT_TALVIRA_REQ_ID, message);
    }

    /**
     * Defaults to language "en" and protocol "2.3"; the reply data is passed as a string to
     * onNumberOfInsightsReceived.
     */
    public void getNumberOfInsights(String userId) {
        HashMap<String, String> reqMap = new HashMap<>();
        reqMap.put(Attr.USER_ID.toString(), userId);
        reqMap.put(Attr.LANG.toString(), "en");
        reqMap.put(Attr.PROTOCOL_VERSION.toString(), "2.3");
        this.getNumberOfInsights(reqMap);
    }

    public void getNumberOfInsights(HashMap<String, String> reqMap) {
        String message;

        message = RequestGenerator.createGetNumberOfInsightsRequest(reqMap);
        talviraDelegate.sendRequestToPServer(NUMBER_OF_INSIGHTS_REQ_ID, message);
    }

    /**
     * Pairs with registerTokenReceiver on the delegate's context.
     */
    public void unregisterTokenReceiver() {
        if (mTokenReceiver != null) {
            talviraDelegate.getContext()
                    .unregisterReceiver(mTokenReceiver);
        }
    }

    public void registerTokenReceiver() {
        if (mTokenReceiver != null) {
            talviraDelegate.getContext()
                    .registerReceiver(mTokenReceiver,
                            new IntentFilter(Constants.Keys.TOKEN_RECEIVER_INTENT_FILTER));
        }
    }

    /**
     * If Play Services is unavailable, push init is reported as failed; otherwise the registration
     * service is started.
     */
    private void registerToGcm(final Context context) {
        if (checkPlayServices(context)) {
            Intent intent = new Intent(context, TalviraRegistrationIntentService.class);
            context.startService(intent);
        } else if (pushDelegate != null) {
            pushDelegate.onInitPushResponse(false);
        }
    }

    /**
     * Any result code other than SUCCESS, including ones the user could resolve, counts as
     * unavailable.
     */
    private static boolean checkPlayServices(Context context) {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = apiAvailability.isGooglePlayServicesAvailable(context);
        if (resultCode == ConnectionResult.SUCCESS)
            return true;
        else
            return false;
    }
}
