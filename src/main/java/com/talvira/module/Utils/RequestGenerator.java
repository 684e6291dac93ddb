/*
 * Builds the JSON request bodies sent to the server, and the map that opens a story. Each builder
 * returns its body as a string. A JSONException is only printed or logged, and the object built so
 * far is still returned.
 */
package com.talvira.module.Utils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestGenerator {
    private static PLoggerFactory.Logger LOGGER = PLoggerFactory.getLogger(RequestGenerator.class);

    /**
     * Every config entry is copied first, then type is set, which overwrites any type key already
     * in config.
     */
    public static String createInitTalviraRequest(HashMap<String, String> config) {
        JSONObject jsonObject = new JSONObject(config);
        try {
            jsonObject.put("type", "initTalvira");
        } catch (JSONException e) {
            e.printStackTrace();
            LOGGER.debug("error creating request body - " + e.getMessage());
        }

        return jsonObject.toString();
    }


    /**
     * Produces type, protocolVersion and userId, plus a nested settings object that holds the
     * device token and the ANDROID device type.
     */
    public static String createInitPushSettingsRequest(String userId,String protocolVersion, String gcmToken) {
        JSONObject jsonObject = new JSONObject();
        JSONObject deviceDataMap = new JSONObject();
        try {
            jsonObject.put("type", "setPushNotificationSettings");
            jsonObject.put("protocolVersion", protocolVersion);
            jsonObject.put("userId", userId);

            deviceDataMap.put("deviceId", "");
            deviceDataMap.put("deviceToken", gcmToken);
            deviceDataMap.put("deviceType", "ANDROID");

            jsonObject.put("settings", deviceDataMap);



        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }



    /**
     * Copies config, then sets ctxId again and sets autoGenerate as a JSON boolean; if ctxId is
     * missing, put with null removes the key.
     */
    public static String createGetNumberOfInsightsRequest(HashMap<String, String> config) {
        JSONObject jsonObject = new JSONObject(config);
        try {
            jsonObject.put("type", "getNumberOfInsights");
            jsonObject.put("ctxId", config.get("ctxId"));
            jsonObject.put("autoGenerate", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * Has the same shape as the map talviraEvent builds for a teaserClick, so goToTalviraStory
     * gets the same keys from either path.
     */
    public static HashMap<String, String> createStoryMap(String insigtId, String lang) {
        HashMap<String, String> storyConfig = new HashMap<>();
        storyConfig.put("eventType", "teaserClick");
        storyConfig.put("insightId", insigtId);
        storyConfig.put("lang",lang);
        return storyConfig;
    }


    /**
     * Copies only four config keys, and any of them missing from config is left out of the body,
     * because put with null removes the key.
     */
    public static String createGetInsightsRequest(HashMap<String, String> config) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", "getInsights");
            jsonObject.put("protocolVersion", config.get("protocolVersion"));
            jsonObject.put("userId", config.get("userId"));
            jsonObject.put("ctxId", config.get("ctxId"));
            jsonObject.put("lang", config.get("lang"));
            jsonObject.put("deviceType", "android");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }
}
