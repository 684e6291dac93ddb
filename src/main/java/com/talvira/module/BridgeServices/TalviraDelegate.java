/*
 * Host callbacks that receive insight counts, navigation, story and session events from the web
 * content, and that send the page's server requests.
 */
package com.talvira.module.BridgeServices;

import android.content.Context;

import java.util.HashMap;

import org.json.JSONObject;

public interface TalviraDelegate {
    void onNumberOfInsightsReceived(String strNumOfInsights);
    void onInitTalviraResponse(boolean success);
    void navigateToPage(JSONObject jsonObject);
    void goToTalviraStory(HashMap<String, String> storyMap);
    void sessionError(String error, String source);
    void sessionEnded(String result, String source);
    /**
     * The request id comes first here, while the JavaScript bridge method takes the body first and
     * swaps the two.
     */
    void sendRequestToPServer(String requestId, String body);
    Context getContext();
}
