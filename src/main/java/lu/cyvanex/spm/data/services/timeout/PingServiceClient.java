package lu.cyvanex.spm.data.services.timeout;

import lu.cyvanex.spm.data.services.RestService;
import lu.cyvanex.spm.data.services.RestService.TaskRequest;
import lu.cyvanex.spm.data.utils.context.SPMContext;
import lu.cyvanex.spm.data.utils.network.callback.SPMCallBack;

import org.springframework.http.HttpMethod;

/**
 * 
 * The ping REST service client.
 *
 */
public class PingServiceClient {

  /**
   * 
   * PingServiceClient constructor.
   *
   */
  public PingServiceClient() {
  }

  /**
   * The pingForUser REST service.
   * 
   * @param pContext
   *          the context
   * @param pUserId
   *          the userId
   * @param pSuccessCallback
   *          the success callback
   * @param pErrorCallback
   *          the error callback
   * @return the request
   *
   */
  public TaskRequest pingForUser(final SPMContext pContext, final String pUserId, final SPMCallBack pSuccessCallback,
      final SPMCallBack pErrorCallback) {
    // A GET with the user id as the last path segment. For example, the id "u1" gives a URL ending
    // in "authentication/ping/u1".
    RestService<String> restService = new RestService<String>(pContext, String.class);

    StringBuilder url = new StringBuilder();
    url.append(RestService.getBaseUrl());
    url.append("authentication/ping/");
    // The id is appended without encoding. A null id becomes the text "null" in the path.
    url.append(pUserId);

    restService.setUrl(url.toString());
    restService.setEnableInternetReaching(false);

    return restService.executeRequest(HttpMethod.GET, pSuccessCallback, pErrorCallback);
  }

}
