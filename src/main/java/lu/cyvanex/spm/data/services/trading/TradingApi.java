package lu.cyvanex.spm.data.services.trading;

import com.fasterxml.jackson.core.JsonProcessingException;

import java.util.HashMap;
import java.util.Map;

import lu.cyvanex.spm.data.domain.trading.clientorder.SPMAllowedAccountsForMobileTradingRequest;
import lu.cyvanex.spm.data.domain.trading.clientorder.SPMAssetInformationsRequest;
import lu.cyvanex.spm.data.domain.trading.clientorder.SPMCancelClientOrderRequest;
import lu.cyvanex.spm.data.domain.trading.clientorder.SPMClientOrderDetailRequest;
import lu.cyvanex.spm.data.domain.trading.clientorder.SPMClientOrderTrading;
import lu.cyvanex.spm.data.domain.trading.clientorder.SPMClientOrderTradingListRequest;
import lu.cyvanex.spm.data.domain.trading.mifid.SPMMifid2MandatoryDataRequest;
import lu.cyvanex.spm.data.domain.trading.mifid.SPMMifidConditionsAcceptanceRequest;
import lu.cyvanex.spm.data.domain.trading.mifid.SPMMifidConditionsAcceptedRequest;
import lu.cyvanex.spm.data.services.RestService;
import lu.cyvanex.spm.data.services.RestService.TaskRequest;
import lu.cyvanex.spm.data.utils.GlobalUtils;
import lu.cyvanex.spm.data.utils.context.SPMContext;
import lu.cyvanex.spm.data.utils.network.callback.SPMCallBack;

import org.springframework.http.HttpMethod;

/**
 * The Trading related REST services api.
 * 
 */
public class TradingApi {

  /**
   * The get client order trading list REST service.
   * 
   * 
   *
   * @param pContext
   *          the context
   * @param pRequest
   *          the request
   * @param pSuccessCallback
   *          the success callback
   * @param pErrorCallback
   *          the error callback
   * @return the request
   *
   */
  public TaskRequest getClientOrderTradingList(final SPMContext pContext,
      final SPMClientOrderTradingListRequest pRequest, final SPMCallBack pSuccessCallback,
      final SPMCallBack pErrorCallback) {
    // Every TradingApi call uses getInvestBaseUrl, not the getBaseUrl used by the notification
    // calls. Every call is a POST carrying the serialized request.
    RestService<String> restService = new RestService<String>(pContext, String.class);

    StringBuilder url = new StringBuilder();
    url.append(RestService.getInvestBaseUrl());
    url.append("api/orders/getBasketOrderList");

    HashMap<String, String> params = new HashMap<String, String>();
    try {
      // The request object becomes a single JSON string, stored as the map's only entry under the
      // empty key.
      params.put("", GlobalUtils.getObjectMapper().writeValueAsString(pRequest));
    } catch (JsonProcessingException lJsonProcessed) {
      // A failure here leaves params empty, and the order list request is still posted.
      pContext.getApplicativeConstants().printStackTraceInDebug(lJsonProcessed);
    }

    restService.setParams(params);
    restService.setUrl(url.toString());
    restService.setEnableInternetReaching(false);
    return restService.executeRequest(HttpMethod.POST, pSuccessCallback, pErrorCallback);
  }

  /**
   * The get client order trading history list REST service.
   * 
   *
   * @param pContext
   *          the context
   * @param pRequest
   *          the request
   * @param pSuccessCallback
   *          the success callback
   * @param pErrorCallback
   *          the error callback
   * @return the request
   *
   */
  public TaskRequest getClientOrderTradingHistoryList(final SPMContext pContext,
      final SPMClientOrderTradingListRequest pRequest, final SPMCallBack pSuccessCallback,
      final SPMCallBack pErrorCallback) {
    // Takes the same request type as getClientOrderTradingList; only the path
    // getBasketOrderHistoryList differs.
    RestService<String> restService = new RestService<String>(pContext, String.class);

    StringBuilder url = new StringBuilder();
    url.append(RestService.getInvestBaseUrl());
    url.append("api/orders/getBasketOrderHistoryList");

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
   * The get client order detail REST service.
   * 
   *
   * @param pContext
   *          the context
   * @param pRequest
   *          the request
   * @param pSuccessCallback
   *          the success callback
   * @param pErrorCallback
   *          the error callback
   * @return the request
   *
   */
  public TaskRequest getClientOrderDetail(final SPMContext pContext, final SPMClientOrderDetailRequest pRequest,
      final SPMCallBack pSuccessCallback, final SPMCallBack pErrorCallback) {
    // Fetches the detail of one order, with its own SPMClientOrderDetailRequest as the body.
    RestService<String> restService = new RestService<String>(pContext, String.class);

    StringBuilder url = new StringBuilder();
    url.append(RestService.getInvestBaseUrl());
    url.append("api/orders/getBasketOrderDetail");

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
   * The cancel client order REST service.
   * 
   * 
   *
   * @param pContext
   *          the context
   * @param pRequest
   *          the request
   * @param pSuccessCallback
   *          the success callback
   * @param pErrorCallback
   *          the error callback
   * @return the request
   *
   */
  public TaskRequest cancelClientOrder(final SPMContext pContext, final SPMCancelClientOrderRequest pRequest,
      final SPMCallBack pSuccessCallback, final SPMCallBack pErrorCallback) {
    // Cancelling is a POST like the read calls. The TaskRequest is returned, so the caller holds
    // the pending request.
    RestService<String> restService = new RestService<String>(pContext, String.class);

    StringBuilder url = new StringBuilder();
    url.append(RestService.getInvestBaseUrl());
    url.append("api/orders/cancelOrder");

    // Declared as Map rather than HashMap. setParams takes this Map as well as the HashMaps used
    // elsewhere in the class.
    Map<String, String> params = new HashMap<String, String>();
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
   * The validate client order REST service.
   * 
   *
   * @param pContext
   *          the context
   * @param pRequest
   *          the request
   * @param pSuccessCallback
   *          the success callback
   * @param pErrorCallback
   *          the error callback
   * @return the request
   *
   */
  public TaskRequest validateClientOrder(final SPMContext pContext, final SPMClientOrderTrading pRequest,
      final SPMCallBack pSuccessCallback, final SPMCallBack pErrorCallback) {
    // validateOrder, createOrder and signatureRequired all take the same SPMClientOrderTrading, so
    // one object can be passed to each.
    RestService<String> restService = new RestService<String>(pContext, String.class);

    StringBuilder url = new StringBuilder();
    url.append(RestService.getInvestBaseUrl());
    url.append("api/orders/validateOrder");

    Map<String, String> params = new HashMap<String, String>();
    try {
      params.put("", GlobalUtils.getObjectMapper().writeValueAsString(pRequest));
    } catch (JsonProcessingException lJsonProcessed) {
      // If serialization fails, the validation request still goes out with an empty params map.
      pContext.getApplicativeConstants().printStackTraceInDebug(lJsonProcessed);
    }

    restService.setParams(params);
    restService.setUrl(url.toString());
    restService.setEnableInternetReaching(false);
    return restService.executeRequest(HttpMethod.POST, pSuccessCallback, pErrorCallback);
  }

  /**
   * The create client order REST service.
   * 
   * 
   *
   * @param pContext
   *          the context
   * @param pRequest
   *          the request
   * @param pSuccessCallback
   *          the success callback
   * @param pErrorCallback
   *          the error callback
   * @return the request
   *
   */
  public TaskRequest createClientOrder(final SPMContext pContext, final SPMClientOrderTrading pRequest,
      final SPMCallBack pSuccessCallback, final SPMCallBack pErrorCallback) {

    // createOrder posts the same body shape as validateOrder; only the path differs.
    RestService<String> restService = new RestService<String>(pContext, String.class);

    StringBuilder url = new StringBuilder();
    url.append(RestService.getInvestBaseUrl());
    url.append("api/orders/createOrder");

    Map<String, String> params = new HashMap<String, String>();
    try {
      params.put("", GlobalUtils.getObjectMapper().writeValueAsString(pRequest));
    } catch (JsonProcessingException lJsonProcessed) {
      // A serialization failure still sends createOrder with empty params. This method only prints
      // the debug trace and tells the caller nothing.
      pContext.getApplicativeConstants().printStackTraceInDebug(lJsonProcessed);
    }

    restService.setParams(params);
    restService.setUrl(url.toString());
    restService.setEnableInternetReaching(false);
    return restService.executeRequest(HttpMethod.POST, pSuccessCallback, pErrorCallback);
  }

  /**
   * The get mifid conditions accepted REST service.
   * 
   * 
   *
   * @param pContext
   *          the context
   * @param pRequest
   *          the request
   * @param pSuccessCallback
   *          the success callback
   * @param pErrorCallback
   *          the error callback
   * @return the request
   *
   */
  public TaskRequest getMifidConditionsAccepted(final SPMContext pContext,
      final SPMMifidConditionsAcceptedRequest pRequest, final SPMCallBack pSuccessCallback,
      final SPMCallBack pErrorCallback) {
    // Reads from mifidConditionsAccepted. Saving goes through saveMifidConditionsAcceptance, which
    // uses a separate path and request type.
    RestService<String> restService = new RestService<String>(pContext, String.class);

    StringBuilder url = new StringBuilder();
    url.append(RestService.getInvestBaseUrl());
    url.append("api/orders/mifidConditionsAccepted");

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
   * The save mifid conditions acceptance REST service.
   * 
   * 
   *
   * @param pContext
   *          the context
   * @param pRequest
   *          the mifid conditions acceptance request
   * @param pSuccessCallback
   *          the success callback
   * @param pErrorCallback
   *          the error callback
   * @return the request
   *
   */
  public TaskRequest saveMifidConditionsAcceptance(final SPMContext pContext,
      final SPMMifidConditionsAcceptanceRequest pRequest, final SPMCallBack pSuccessCallback,
      final SPMCallBack pErrorCallback) {
    // The path mifidConditionsAcceptance differs from mifidConditionsAccepted above only in its
    // ending.
    RestService<String> restService = new RestService<String>(pContext, String.class);

    StringBuilder url = new StringBuilder();
    url.append(RestService.getInvestBaseUrl());
    url.append("api/orders/mifidConditionsAcceptance");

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
   * The check mifid 2 mandatory data for order REST service.
   * 
   *
   * @param pContext
   *          the context
   * @param pRequest
   *          the mifid 2 request
   * @param pSuccessCallback
   *          the success callback
   * @param pErrorCallback
   *          the error callback
   * @return the request
   *
   */
  public TaskRequest checkMIFID2MandatoryDataForOrder(final SPMContext pContext,
      final SPMMifid2MandatoryDataRequest pRequest, final SPMCallBack pSuccessCallback,
      final SPMCallBack pErrorCallback) {
    // The path is checkMifid2Data, which is worded differently from the method name.
    RestService<String> restService = new RestService<String>(pContext, String.class);

    StringBuilder url = new StringBuilder();
    url.append(RestService.getInvestBaseUrl());
    url.append("api/orders/checkMifid2Data");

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
   * The get client order accounts REST service.
   * 
   *
   * @param pContext
   *          the context
   * @param pRequest
   *          the request
   * @param pSuccessCallback
   *          the success callback
   * @param pErrorCallback
   *          the error callback
   * @return the request
   *
   */
  public TaskRequest getClientOrderAccounts(final SPMContext pContext,
      final SPMAllowedAccountsForMobileTradingRequest pRequest, final SPMCallBack pSuccessCallback,
      final SPMCallBack pErrorCallback) {
    // Posts to clientOrderAccounts with an SPMAllowedAccountsForMobileTradingRequest body.
    RestService<String> restService = new RestService<String>(pContext, String.class);

    StringBuilder url = new StringBuilder();
    url.append(RestService.getInvestBaseUrl());
    url.append("api/orders/clientOrderAccounts");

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
   * The get asset informations REST service.
   * 
   * 
   *
   * @param pContext
   *          the context
   * @param pRequest
   *          the asset informations request
   * @param pSuccessCallback
   *          the success callback
   * @param pErrorCallback
   *          the error callback
   * @return the request
   *
   */
  public TaskRequest getAssetInformations(final SPMContext pContext, final SPMAssetInformationsRequest pRequest,
      final SPMCallBack pSuccessCallback, final SPMCallBack pErrorCallback) {
    // Shares SPMAssetInformationsRequest with getAssetCategory; only the path differs.
    RestService<String> restService = new RestService<String>(pContext, String.class);

    StringBuilder url = new StringBuilder();
    url.append(RestService.getInvestBaseUrl());
    url.append("api/orders/assetInformations");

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
   * The is signature required REST service.
   * 
   * 
   *
   * @param pContext
   *          the context
   * @param pRequest
   *          the client order trading request
   * @param pSuccessCallback
   *          the success callback
   * @param pErrorCallback
   *          the error callback
   * @return the request
   *
   */
  public TaskRequest isSignatureRequired(final SPMContext pContext, final SPMClientOrderTrading pRequest,
      final SPMCallBack pSuccessCallback, final SPMCallBack pErrorCallback) {
    // Reuses the full order object as the body rather than a dedicated request type.
    RestService<String> restService = new RestService<String>(pContext, String.class);

    StringBuilder url = new StringBuilder();
    url.append(RestService.getInvestBaseUrl());
    url.append("api/orders/signatureRequired");

    Map<String, String> params = new HashMap<String, String>();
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
   * The get asset category REST service.
   * 
   * 
   *
   * @param pContext
   *          the context
   * @param pRequest
   *          the asset category request
   * @param pSuccessCallback
   *          the success callback
   * @param pErrorCallback
   *          the error callback
   * @return the request
   *
   */
  public TaskRequest getAssetCategory(final SPMContext pContext, final SPMAssetInformationsRequest pRequest,
      final SPMCallBack pSuccessCallback, final SPMCallBack pErrorCallback) {
    // Takes SPMAssetInformationsRequest, the same type as getAssetInformations, and posts it to
    // assetCategory.
    RestService<String> restService = new RestService<String>(pContext, String.class);

    StringBuilder url = new StringBuilder();
    url.append(RestService.getInvestBaseUrl());
    url.append("api/orders/assetCategory");

    HashMap<String, String> params = new HashMap<String, String>();
    try {
      params.put("", GlobalUtils.getObjectMapper().writeValueAsString(pRequest));
    } catch (JsonProcessingException lJsonProcessed) {
      pContext.getApplicativeConstants().printStackTraceInDebug(lJsonProcessed);
    }

    restService.setParams(params);
    restService.setUrl(url.toString());
    restService.setEnableInternetReaching(false);
    // Like every method here, returns the TaskRequest from executeRequest unchanged.
    return restService.executeRequest(HttpMethod.POST, pSuccessCallback, pErrorCallback);
  }
}
