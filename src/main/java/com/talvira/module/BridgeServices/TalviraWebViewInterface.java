/*
 * Relays calls from the page's JavaScript to the host's TalviraDelegate. Some methods post to the
 * activity's UI thread with runOnUiThread before calling the delegate, and others call it on the
 * thread WebView uses for bridge calls. JSON payloads are parsed here, so the delegate receives a
 * JSONObject or a string map.
 */
package com.talvira.module.BridgeServices;

import android.webkit.JavascriptInterface;

import com.talvira.module.Talvira;
import com.talvira.module.Utils.PLoggerFactory;
import com.talvira.module.Views.TalviraWebView;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class TalviraWebViewInterface {

    private TalviraWebView webview;
    private TalviraDelegate talviraDelegate;
    private int errorMode;
    private PLoggerFactory.Logger LOGGER = PLoggerFactory.getLogger(TalviraWebViewInterface.class);


    public TalviraWebViewInterface(TalviraWebView webview, TalviraDelegate talviraDelegate) {
        this.webview = webview;
        this.talviraDelegate = talviraDelegate;
    }

    /**
     * Posted to the UI thread so the delegate may touch views; sessionError below calls the
     * delegate on the bridge thread.
     */
    @JavascriptInterface
    public void sessionEnded(final String body, final String reqId) {
        this.webview.getActivity().runOnUiThread(new Runnable() {
            public void run() {
                talviraDelegate.sessionEnded(body, reqId);
            }
        });
    }

    @JavascriptInterface
    public void sessionError(String body, String reqId) {
        talviraDelegate.sessionError(body, reqId);
    }

    /**
     * With malformed JSON the stack trace is only printed, and the delegate is not called.
     */
    @JavascriptInterface
    public void navigateToPage(String data) {

        try {
            JSONObject jsonObject = new JSONObject(data);
            talviraDelegate.navigateToPage(jsonObject);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The web view is registered with Talvira under reqId before the delegate sends the request.
     */
    @JavascriptInterface
    public void sendRequestToPServer(final String body, final String reqId) {
        Talvira talvira = this.webview.getTalvira();
        talvira.registerRequest(reqId, this.webview);
        talviraDelegate.sendRequestToPServer(reqId, body);
    }

    /**
     * Copies the payload's data object into a string map. For example,
     * {"data":{"eventType":"teaserClick","insightId":"7"}} gives eventType=teaserClick and
     * insightId=7, which opens that story. Nested values become their JSON text.
     */
    @JavascriptInterface
    public void talviraEvent(String json) {
        final HashMap<String, String> config = new HashMap<>();

        try {
            JSONObject jsonData = new JSONObject(json).getJSONObject("data");


            Iterator<?> keys = jsonData.keys();

            while( keys.hasNext() ){
                String key = (String)keys.next();
                String value = jsonData.get(key).toString();
                config.put(key, value);
            }

        } catch (JSONException e) {
            // If parsing fails partway through, the keys already copied stay in the map.
            LOGGER.error("Could not parse malformed JSON:" + json, e);
        } catch (Throwable t) {
            LOGGER.error("Could not parse malformed JSON:" + json, t);
        }


        final String eventType = config.get("eventType");


        this.webview.getActivity().runOnUiThread(new Runnable() {
            public void run() {
                // The value is null when parsing failed or no eventType was sent, and then nothing
                // is dispatched.
                if (eventType == null) {
                    return;
                }
                // Only teaserClick reaches the delegate; any other event type is ignored.
                switch (eventType) {
                    case "teaserClick":
                        talviraDelegate.goToTalviraStory(config);
                }
            }
        });
    }
}
