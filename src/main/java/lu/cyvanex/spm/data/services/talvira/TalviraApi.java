/*
 * Each method fills a request bean, turns it into JSON with the shared object mapper, puts that
 * text under the empty-string key of a new map, and POSTs it through a new RestService to the
 * Talvira URL plus "insights/get", which every method uses. The redirectUrl field, when non-null,
 * replaces that address for all of them. Callers learn the outcome only through the callbacks. The
 * three methods taking a JSON string parse it first, and if it is malformed or lacks a key they
 * print the error and send nothing.
 */
package lu.cyvanex.spm.data.services.talvira;

import com.fasterxml.jackson.core.JsonProcessingException;

import java.util.HashMap;

import lu.cyvanex.spm.data.models.talvira.bean.FeedbackBean;
import lu.cyvanex.spm.data.models.talvira.bean.GetRatingBean;
import lu.cyvanex.spm.data.models.talvira.bean.InboxBean;
import lu.cyvanex.spm.data.models.talvira.bean.InitTalviraBean;
import lu.cyvanex.spm.data.models.talvira.bean.StoryBean;
import lu.cyvanex.spm.data.models.talvira.bean.UpdateRatingBean;
import lu.cyvanex.spm.data.services.RestService;
import lu.cyvanex.spm.data.utils.GlobalUtils;
import lu.cyvanex.spm.data.utils.context.SPMContext;
import lu.cyvanex.spm.data.utils.network.callback.SPMCallBack;

import org.json.JSONException;
import org.json.JSONObject;
import org.springframework.http.HttpMethod;

/**
 * 
 * The Talvira related REST services api.
 *
 */
public class TalviraApi {
    
    /**
     * Redirect address shared by all the methods of one instance; it is read at each call, so a
     * value set here affects the next request, and while it is null the default URL is used.
     */
    String redirectUrl;
    
    /**
     * The initTalvira REST service.
     * 
     * @param pContext
     *            the context
     * @param callback
     *            the callback
     * @param errorCallback
     *            the error callback
     *
     */
    public void initTalvira(SPMContext pContext, SPMCallBack callback, SPMCallBack errorCallback) {
        // Posts a freshly built InitTalviraBean with none of its fields set here. The methods
        // in this class return nothing, drop the TaskRequest from executeRequest, and never call
        // setEnableInternetReaching.
        HashMap<String, String> params = new HashMap<String, String>();
        InitTalviraBean bean = new InitTalviraBean();
        RestService<?> restService = new RestService<String>(pContext, String.class);
        // The default URL is set first and the override second, so a non-null redirectUrl always
        // wins; swapping these two steps would make the override ineffective.
        restService.setUrl(RestService.getTalviraUrl() + "insights/get");
        if (redirectUrl != null) {
            restService.setUrl(redirectUrl);
        }
        try {
            // If serialization fails, the exception is only printed in debug, the map stays empty,
            // and the request below is still sent with that empty map.
            params.put("", GlobalUtils.getObjectMapper().writeValueAsString(bean));
        } catch (JsonProcessingException lJsonProcessed) {
            pContext.getApplicativeConstants().printStackTraceInDebug(lJsonProcessed);
        }
        restService.setParams(params);
        restService.executeRequest(HttpMethod.POST, callback, errorCallback);

    }

    /**
     * The populateInboxInsight REST service.
     * 
     * @param pContext
     *            the context
     * @param params
     *            the params
     * @param callback
     *            the callback
     * @param errorCallback
     *            the error callback
     *
     */
    public void populateInboxInsight(SPMContext pContext, HashMap<String, String> params, SPMCallBack callback,
            SPMCallBack errorCallback) {
        // A new map is built for sending, so the caller's params map is never posted; only its
        // "type" and "ctxId" entries are copied into the bean.
        HashMap<String, String> map = new HashMap<String, String>();
        InboxBean bean = new InboxBean();
        RestService<?> restService = new RestService<String>(pContext, String.class);
        restService.setUrl(RestService.getTalviraUrl() + "insights/get");
        if (redirectUrl != null) {
            restService.setUrl(redirectUrl);
        }
        // HashMap.get returns null for a missing key, so an absent "type" or "ctxId" leaves that
        // bean field null rather than failing; a null params map throws NullPointerException here,
        // before any request is sent.
        bean.setType(params.get("type"));
        bean.setCtxId(params.get("ctxId"));
        try {
            map.put("", GlobalUtils.getObjectMapper().writeValueAsString(bean));
        } catch (JsonProcessingException lJsonProcessed) {
            pContext.getApplicativeConstants().printStackTraceInDebug(lJsonProcessed);
        }
        restService.setParams(map);
        restService.executeRequest(HttpMethod.POST, callback, errorCallback);

    }

    /**
     * The getStory REST service.
     * 
     * @param pContext
     *            the context
     * @param pInsightId
     *            the insight id
     * @param pType
     *            the type
     * @param pCallback
     *            the callback
     * @param pErrorCallback
     *            the error callback
     *
     */
    public void getStory(SPMContext pContext, String pInsightId, String pType, SPMCallBack pCallback,
            SPMCallBack pErrorCallback) {
        HashMap<String, String> map = new HashMap<String, String>();
        // The insight id and type are copied unchanged, so null arguments go into the bean as null
        // fields.
        StoryBean storyBean = new StoryBean();
        storyBean.setInsightId(pInsightId);
        storyBean.setType(pType);
        RestService<?> restService = new RestService<String>(pContext, String.class);
        restService.setUrl(RestService.getTalviraUrl() + "insights/get");
        if (redirectUrl != null) {
            restService.setUrl(redirectUrl);
        }
        try {
            map.put("", GlobalUtils.getObjectMapper().writeValueAsString(storyBean));
        } catch (JsonProcessingException lJsonProcessed) {
            pContext.getApplicativeConstants().printStackTraceInDebug(lJsonProcessed);
        }
        restService.setParams(map);
        restService.executeRequest(HttpMethod.POST, pCallback, pErrorCallback);
    }

    /**
     * The getRating REST service.
     * 
     * @param pContext
     *            the context
     * @param pItem
     *            the item
     * @param pCallback
     *            the callback
     * @param pErrorCallback
     *            the error callback
     *
     */
    public void getRating(SPMContext pContext, String pItem, SPMCallBack pCallback, SPMCallBack pErrorCallback) {
        try {
            // The item string must be a JSON object; text that does not parse throws
            // JSONException, which jumps to the outer catch, so no request is built.
            JSONObject params = new JSONObject(pItem);
            HashMap<String, String> map = new HashMap<String, String>();
            GetRatingBean ratingbean = new GetRatingBean();
            // JSONObject.get throws JSONException when the key is missing, and toString turns any
            // JSON value into text: for {"id":12,"type":"story"} the bean gets id "12" and type
            // "story".
            ratingbean.setId(params.get("id").toString());
            ratingbean.setType(params.get("type").toString());

            RestService<?> restService = new RestService<String>(pContext, String.class);
            restService.setUrl(RestService.getTalviraUrl() + "insights/get");
            if (redirectUrl != null) {
                restService.setUrl(redirectUrl);
            }
            try {
                map.put("", GlobalUtils.getObjectMapper().writeValueAsString(ratingbean));
            } catch (JsonProcessingException lJsonProcessed) {
                pContext.getApplicativeConstants().printStackTraceInDebug(lJsonProcessed);
            }
            restService.setParams(map);
            restService.executeRequest(HttpMethod.POST, pCallback, pErrorCallback);
        } catch (JSONException e1) {
            // This catch covers both parsing and missing keys; it only prints the trace, and
            // neither callback is called, so the caller gets no signal that nothing was sent.
            e1.printStackTrace();
        }
    }

    /**
     * The updateRating REST service.
     * 
     * @param pContext
     *            the context
     * @param pItem
     *            the item
     * @param pCallback
     *            the callback
     * @param errorCallback
     *            the error callback
     *
     */
    public void updateRating(SPMContext pContext, String pItem, SPMCallBack pCallback, SPMCallBack errorCallback) {

        try {
            JSONObject params = new JSONObject(pItem);
            HashMap<String, String> map = new HashMap<String, String>();
            UpdateRatingBean ratingbean = new UpdateRatingBean();
            ratingbean.setId(params.get("id").toString());
            ratingbean.setType(params.get("type").toString());
            // "rating" is required as well as "id" and "type"; a numeric rating such as 4 reaches
            // the bean as the text "4", and a missing key skips the request.
            ratingbean.setRating(params.get("rating").toString());

            RestService<?> restService = new RestService<String>(pContext, String.class);
            restService.setUrl(RestService.getTalviraUrl() + "insights/get");
            if (redirectUrl != null) {
                restService.setUrl(redirectUrl);
            }
            try {
                map.put("", GlobalUtils.getObjectMapper().writeValueAsString(ratingbean));
            } catch (JsonProcessingException lJsonProcessed) {
                pContext.getApplicativeConstants().printStackTraceInDebug(lJsonProcessed);
            }
            restService.setParams(map);
            restService.executeRequest(HttpMethod.POST, pCallback, errorCallback);

        } catch (JSONException e1) {
            // As in getRating, a failed parse only prints the trace and neither callback runs.
            e1.printStackTrace();
        }
    }

    /**
     * The updateInsightFeedback REST service.
     * 
     * @param pContext
     *            the context
     * @param pParams
     *            the params
     * @param pCallback
     *            the callback
     * @param pErrorCallback
     *            the error callback
     */
    public void updateInsightFeedback(SPMContext pContext, String pParams, SPMCallBack pCallback, SPMCallBack pErrorCallback) {

        try {
            JSONObject params = new JSONObject(pParams);
            HashMap<String, String> map = new HashMap<String, String>();
            FeedbackBean feedbackbean = new FeedbackBean();
            // "id", "type" and "feedback" must all be present; for
            // {"id":"a1","type":"t","feedback":true} the feedback field becomes the text "true".
            feedbackbean.setId(params.get("id").toString());
            feedbackbean.setType(params.get("type").toString());
            feedbackbean.setFeedback(params.get("feedback").toString());
            RestService<?> restService = new RestService<String>(pContext, String.class);
            restService.setUrl(RestService.getTalviraUrl() + "insights/get");
            if (redirectUrl != null) {
                restService.setUrl(redirectUrl);
            }
            try {
                map.put("", GlobalUtils.getObjectMapper().writeValueAsString(feedbackbean));
            } catch (JsonProcessingException lJsonProcessed) {
                pContext.getApplicativeConstants().printStackTraceInDebug(lJsonProcessed);
            }
            restService.setParams(map);
            restService.executeRequest(HttpMethod.POST, pCallback, pErrorCallback);

        } catch (JSONException e1) {
            // A bad or incomplete pParams only prints this trace; no request goes out and no
            // callback fires.
            e1.printStackTrace();
        }

    }

}
