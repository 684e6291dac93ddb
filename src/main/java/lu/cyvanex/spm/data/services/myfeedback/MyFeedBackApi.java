/*
 * Sends the my feedback data to the server: one method posts the user's opinion and the other a
 * questions request. Each serializes its request to JSON with the shared ObjectMapper, stores it
 * under an empty-string params key and executes a POST on a fresh String-typed RestService with
 * internet reaching off. Both return the TaskRequest, and results arrive through the success or
 * failure callback.
 */
package lu.cyvanex.spm.data.services.myfeedback;

import com.fasterxml.jackson.core.JsonProcessingException;

import java.util.HashMap;
import java.util.Map;

import lu.cyvanex.spm.data.domain.myfeedback.MyFeedbackMyOpinionRequest;
import lu.cyvanex.spm.data.domain.myfeedback.MyFeedbackQuestionsRequest;
import lu.cyvanex.spm.data.services.RestService;
import lu.cyvanex.spm.data.utils.GlobalUtils;
import lu.cyvanex.spm.data.utils.context.SPMContext;
import lu.cyvanex.spm.data.utils.network.callback.SPMCallBack;

import org.springframework.http.HttpMethod;

/**
 * The MyFeedBackApi class provides services for my feedback module.
 */
public class MyFeedBackApi {


    /**
     * Targets myfeedback/myopinion/put even though the HTTP method is POST; a
     * JsonProcessingException is only printed in debug, and the request is then sent with empty
     * params.
     */
    public RestService.TaskRequest setMyFeedbackMyOpinion(SPMContext context, MyFeedbackMyOpinionRequest myOpinionApi, SPMCallBack successCb, SPMCallBack failureCb) {
        RestService<String> rs = new RestService<>(context, String.class);
        StringBuilder strb = new StringBuilder();
        strb.append(RestService.getBaseUrl());
        strb.append("myfeedback/myopinion/put");

        Map<String, String> params = new HashMap<>();
        try {
            params.put("", GlobalUtils.getObjectMapper().writeValueAsString(myOpinionApi));
        } catch (JsonProcessingException e) {
            context.getApplicativeConstants().printStackTraceInDebug(e);
        }

        rs.setParams(params);

        rs.setUrl(strb.toString());
        rs.setEnableInternetReaching(false);

        return rs.executeRequest(HttpMethod.POST, successCb, failureCb);
    }

    /**
     * Follows the same flow as setMyFeedbackMyOpinion, aimed at myfeedback/questions/put.
     */
    public RestService.TaskRequest setMyFeedbackQuestions(SPMContext context, MyFeedbackQuestionsRequest myFeedbackQuestionsRequest, SPMCallBack successCb, SPMCallBack failureCb) {
        RestService<String> rs = new RestService<>(context, String.class);
        StringBuilder strb = new StringBuilder();
        strb.append(RestService.getBaseUrl());
        strb.append("myfeedback/questions/put");

        Map<String, String> params = new HashMap<>();
        try {
            params.put("", GlobalUtils.getObjectMapper().writeValueAsString(myFeedbackQuestionsRequest));
        } catch (JsonProcessingException e) {
            context.getApplicativeConstants().printStackTraceInDebug(e);
        }

        rs.setParams(params);

        rs.setUrl(strb.toString());
        rs.setEnableInternetReaching(false);

        return rs.executeRequest(HttpMethod.POST, successCb, failureCb);
    }
}
