/*
 * Calls the express view endpoints on RestService's base URL: two GETs read the dashboard
 * configuration and the user SMID, and three POSTs save the configuration and subscribe to or
 * unsubscribe from the long session token. Each method builds its own String-typed RestService,
 * turns internet reaching off and returns the TaskRequest from executeRequest, with results
 * delivered through the given callbacks. The POST methods serialize their argument to JSON under
 * an empty-string params key; if serialization throws, the trace is printed in debug and an empty
 * params map is sent.
 */
package lu.cyvanex.spm.data.services.expressview;

import com.fasterxml.jackson.core.JsonProcessingException;

import java.util.HashMap;
import java.util.Map;

import lu.cyvanex.spm.data.domain.expressview.SPMDashboardConfig;
import lu.cyvanex.spm.data.domain.expressview.SPMLongSessionTokenSubscription;
import lu.cyvanex.spm.data.domain.expressview.SPMLongSessionTokenUnsubscription;
import lu.cyvanex.spm.data.services.RestService;
import lu.cyvanex.spm.data.utils.GlobalUtils;
import lu.cyvanex.spm.data.utils.context.SPMContext;
import lu.cyvanex.spm.data.utils.network.callback.SPMCallBack;

import org.springframework.http.HttpMethod;

/**
 * The ExpressViewAPI class provides services for express view module.
 */
public class ExpressViewAPI {

    /**
     * Concatenates appInit into the query string, so true gives
     * ?appLaunch=true&withDebitCards=true&withVisaDebitCards=true and a null Boolean gives
     * appLaunch=null; the two card flags are always true.
     */
    public RestService.TaskRequest getDashboardConfigEx(SPMContext context, Boolean appInit, SPMCallBack successCb, SPMCallBack failureCb) {

        RestService<String> rs = new RestService<>(context, String.class);
        rs.setUrl(RestService.getBaseUrl() + "ltwo/dashboard/dashboardConfigEx?appLaunch=" + appInit  + "&withDebitCards=true&withVisaDebitCards=true");
        rs.setEnableInternetReaching(false);

        return rs.executeRequest(HttpMethod.GET, successCb, failureCb);
    }

    /**
     * Posts to dashboard/dashboardConfigEx directly under the base URL, without the ltwo/ segment
     * that the GET for the same configuration uses.
     */
    public RestService.TaskRequest saveDashboardConfigEx(SPMContext context, SPMDashboardConfig dashboardConfig, SPMCallBack successCb, SPMCallBack failureCb) {

        RestService<String> rs = new RestService<>(context, String.class);
        StringBuilder strb = new StringBuilder();
        strb.append(RestService.getBaseUrl());
        strb.append("dashboard/dashboardConfigEx");

        Map<String, String> params = new HashMap<>();
        try {
            params.put("", GlobalUtils.getObjectMapper().writeValueAsString(dashboardConfig));
        } catch (JsonProcessingException e) {
            context.getApplicativeConstants().printStackTraceInDebug(e);
        }

        rs.setParams(params);

        rs.setUrl(strb.toString());
        rs.setEnableInternetReaching(false);

        return rs.executeRequest(HttpMethod.POST, successCb, failureCb);
    }

    /**
     * Reads ltwo/lgst/user with no parameters or body object.
     */
    public RestService.TaskRequest getUserSMID(SPMContext context, SPMCallBack successCb, SPMCallBack failureCb) {

        RestService<String> rs = new RestService<>(context, String.class);
        rs.setUrl(RestService.getBaseUrl() + "ltwo/lgst/user");
        rs.setEnableInternetReaching(false);

        return rs.executeRequest(HttpMethod.GET, successCb, failureCb);
    }

    /**
     * Subscribes through lgst/subscribe, which has no ltwo/ segment, while the unsubscribe call
     * below goes to ltwo/lgst/unsubscribe.
     */
    public RestService.TaskRequest suscribeToLGST(SPMContext context, SPMLongSessionTokenSubscription subscribeButton, SPMCallBack successCb, SPMCallBack failureCb){
        RestService<String> rs = new RestService<>(context, String.class);
        StringBuilder strb = new StringBuilder();
        strb.append(RestService.getBaseUrl());
        strb.append("lgst/subscribe");

        Map<String, String> params = new HashMap<>();
        try {
            params.put("", GlobalUtils.getObjectMapper().writeValueAsString(subscribeButton));
        } catch (JsonProcessingException e) {
            context.getApplicativeConstants().printStackTraceInDebug(e);
        }

        rs.setParams(params);

        rs.setUrl(strb.toString());
        rs.setEnableInternetReaching(false);

        return rs.executeRequest(HttpMethod.POST, successCb, failureCb);
    }

    /**
     * Mirrors the subscribe call, serializing the unsubscription object into the params map
     * instead.
     */
    public RestService.TaskRequest unsuscribeToLGST(SPMContext context, SPMLongSessionTokenUnsubscription unsuscribeButton, SPMCallBack successCb, SPMCallBack failureCb){
        RestService<String> rs = new RestService<>(context, String.class);
        StringBuilder strb = new StringBuilder();
        strb.append(RestService.getBaseUrl());
        strb.append("ltwo/lgst/unsubscribe");

        Map<String, String> params = new HashMap<>();
        try {
            params.put("", GlobalUtils.getObjectMapper().writeValueAsString(unsuscribeButton));
        } catch (JsonProcessingException e) {
            context.getApplicativeConstants().printStackTraceInDebug(e);
        }

        rs.setParams(params);

        rs.setUrl(strb.toString());
        rs.setEnableInternetReaching(false);

        return rs.executeRequest(HttpMethod.POST, successCb, failureCb);
    }
}
