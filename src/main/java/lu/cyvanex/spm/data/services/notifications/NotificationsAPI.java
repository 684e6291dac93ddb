package lu.cyvanex.spm.data.services.notifications;

import com.fasterxml.jackson.core.JsonProcessingException;

import java.util.HashMap;

import lu.cyvanex.spm.data.domain.notifications.SPMDeviceRequest;
import lu.cyvanex.spm.data.domain.notifications.SPMNotificationsConditionsRequest;
import lu.cyvanex.spm.data.domain.notifications.SPMNotificationsPreferences;
import lu.cyvanex.spm.data.services.RestService;
import lu.cyvanex.spm.data.services.RestService.TaskRequest;
import lu.cyvanex.spm.data.utils.GlobalUtils;
import lu.cyvanex.spm.data.utils.context.SPMContext;
import lu.cyvanex.spm.data.utils.network.callback.SPMCallBack;

import org.springframework.http.HttpMethod;

/**
 * The Notifications related REST services api.
 * 
 */
public class NotificationsAPI {

  /**
   * The add device REST service.
   * 
   * 
   * @param pContext
   *          the context
   * @param pRequest
   *          the device request
   * @param pSuccessCallback
   *          the success callback
   * @param pErrorCallback
   *          the error callback
   * @return the request
   *
   */
  public TaskRequest addDevice(final SPMContext pContext, final SPMDeviceRequest pRequest,
      final SPMCallBack pSuccessCallback, final SPMCallBack pErrorCallback) {
    // Posts the device request to notificationsConfig/addDevice on the base URL. Each call builds
    // its own RestService, and this class keeps no state between calls.
    RestService<String> restService = new RestService<String>(pContext, String.class);

    StringBuilder url = new StringBuilder();
    url.append(RestService.getBaseUrl());
    // No separator is added between the base URL and the path here.
    url.append("notificationsConfig/addDevice");

    HashMap<String, String> params = new HashMap<String, String>();
    try {
      // The whole request is serialized to one JSON string and stored under the empty key. That
      // entry is the map's only one.
      params.put("", GlobalUtils.getObjectMapper().writeValueAsString(pRequest));
    } catch (JsonProcessingException lJsonProcessed) {
      // On a serialization failure only a debug stack trace is printed. The map stays empty and
      // the POST below is still sent with it.
      pContext.getApplicativeConstants().printStackTraceInDebug(lJsonProcessed);
    }

    restService.setParams(params);
    restService.setUrl(url.toString());
    restService.setEnableInternetReaching(false);
    // The TaskRequest from executeRequest is returned to the caller unchanged.
    return restService.executeRequest(HttpMethod.POST, pSuccessCallback, pErrorCallback);
  }

  /**
   * The get conditions accepted REST service.
   * 
   *
   * @param pContext
   *          the context
   * @param pPrimaryContract
   *          the primary contract number
   * @param pSuccessCallback
   *          the success callback
   * @param pErrorCallback
   *          the error callback
   * @return the request
   *
   */
  public TaskRequest getConditionsAccepted(final SPMContext pContext, final String pPrimaryContract,
      final SPMCallBack pSuccessCallback, final SPMCallBack pErrorCallback) {
    // This is a GET on the same path that createNotificationsConditionsAccepted posts to, so only
    // the HTTP method tells the two apart. It sends no body, only the query parameter.
    RestService<String> restService = new RestService<String>(pContext, String.class);

    StringBuilder url = new StringBuilder();
    url.append(RestService.getBaseUrl());
    url.append("notificationsConfig/conditionsAccepted");

    StringBuilder queryPath = new StringBuilder();
    queryPath.append("?");
    queryPath.append("primaryContract=");
    // The contract number is appended as given, with no encoding. A null argument becomes the text
    // "null", as in "...conditionsAccepted?primaryContract=null".
    queryPath.append(pPrimaryContract);

    // Concatenating the StringBuilder calls its toString, giving the base URL +
    // "notificationsConfig/conditionsAccepted?primaryContract=" + the contract number.
    restService.setUrl(url.toString() + queryPath);
    restService.setEnableInternetReaching(false);

    return restService.executeRequest(HttpMethod.GET, pSuccessCallback, pErrorCallback);
  }

  /**
   * The create notifications conditions accepted REST service.
   * 
   *
   * @param pContext
   *          the context
   * @param pRequest
   *          the notifications conditions request
   * @param pSuccessCallback
   *          the success callback
   * @param pErrorCallback
   *          the error callback
   * @return the request
   *
   */
  public TaskRequest createNotificationsConditionsAccepted(final SPMContext pContext,
      final SPMNotificationsConditionsRequest pRequest, final SPMCallBack pSuccessCallback,
      final SPMCallBack pErrorCallback) {
    // POSTs to the same path the GET above reads, with the serialized
    // SPMNotificationsConditionsRequest as the body.
    RestService<String> restService = new RestService<String>(pContext, String.class);

    StringBuilder url = new StringBuilder();
    url.append(RestService.getBaseUrl());
    url.append("notificationsConfig/conditionsAccepted");

    HashMap<String, String> params = new HashMap<String, String>();
    try {
      params.put("", GlobalUtils.getObjectMapper().writeValueAsString(pRequest));
    } catch (JsonProcessingException lJsonProcessed) {
      pContext.getApplicativeConstants().printStackTraceInDebug(lJsonProcessed);
    }

    restService.setParams(params);
    restService.setUrl(url.toString());
    restService.setEnableInternetReaching(false);
    return restService.executeRequest(HttpMethod.POST, pSuccessCallback, pErrorCallback);
  }

  /**
   * The save notifications REST service.
   * 
   *
   * @param pContext
   *          the context
   * @param pRequest
   *          the notifications preferences
   * @param pSuccessCallback
   *          the success callback
   * @param pErrorCallback
   *          the error callback
   * @return the request
   *
   */
  public TaskRequest saveNotifications(final SPMContext pContext, final SPMNotificationsPreferences pRequest,
      final SPMCallBack pSuccessCallback, final SPMCallBack pErrorCallback) {
    // This is the POST counterpart of getNotifications on notificationsConfig/notifications.
    RestService<String> restService = new RestService<String>(pContext, String.class);

    StringBuilder url = new StringBuilder();
    url.append(RestService.getBaseUrl());
    url.append("notificationsConfig/notifications");

    HashMap<String, String> params = new HashMap<String, String>();
    try {
      // As in addDevice, a failed serialization leaves params empty and the request is still sent.
      params.put("", GlobalUtils.getObjectMapper().writeValueAsString(pRequest));
    } catch (JsonProcessingException lJsonProcessed) {
      pContext.getApplicativeConstants().printStackTraceInDebug(lJsonProcessed);
    }

    restService.setParams(params);
    restService.setUrl(url.toString());
    restService.setEnableInternetReaching(false);
    return restService.executeRequest(HttpMethod.POST, pSuccessCallback, pErrorCallback);
  }

  /**
   * The get notifications REST service.
   * 
   *
   * @param pContext
   *          the context
   * @param pSuccessCallback
   *          the success callback
   * @param pErrorCallback
   *          the error callback
   * @return the request
   *
   */
  public TaskRequest getNotifications(final SPMContext pContext, final SPMCallBack pSuccessCallback,
      final SPMCallBack pErrorCallback) {
    // A GET with no params and no query string. Only the HTTP method separates it from
    // saveNotifications.
    RestService<String> restService = new RestService<String>(pContext, String.class);

    StringBuilder lUrl = new StringBuilder();
    lUrl.append(RestService.getBaseUrl());
    lUrl.append("notificationsConfig/notifications");

    restService.setUrl(lUrl.toString());
    restService.setEnableInternetReaching(false);

    return restService.executeRequest(HttpMethod.GET, pSuccessCallback, pErrorCallback);
  }

  /**
   * The remove device REST service.
   * 
   *
   * @param pContext
   *          the context
   * @param pRequest
   *          the device request
   * @param pSuccessCallback
   *          the success callback
   * @param pErrorCallback
   *          the error callback
   * @return the request
   *
   */
  public TaskRequest removeDevice(final SPMContext pContext, final SPMDeviceRequest pRequest,
      final SPMCallBack pSuccessCallback, final SPMCallBack pErrorCallback) {
    // Uses the same body shape as addDevice, sent to notificationsConfig/removeDevice.
    RestService<String> restService = new RestService<String>(pContext, String.class);

    StringBuilder url = new StringBuilder();
    url.append(RestService.getBaseUrl());
    url.append("notificationsConfig/removeDevice");

    HashMap<String, String> params = new HashMap<String, String>();
    try {
      params.put("", GlobalUtils.getObjectMapper().writeValueAsString(pRequest));
    } catch (JsonProcessingException lJsonProcessed) {
      pContext.getApplicativeConstants().printStackTraceInDebug(lJsonProcessed);
    }

    restService.setParams(params);
    restService.setUrl(url.toString());
    restService.setEnableInternetReaching(false);
    return restService.executeRequest(HttpMethod.POST, pSuccessCallback, pErrorCallback);
  }
}
