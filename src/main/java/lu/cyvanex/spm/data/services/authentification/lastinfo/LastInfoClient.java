/*
 * Requests the profile/lastconnect resource with a GET through a fresh RestService that reads the
 * body as a String, passes both callbacks on unchanged and returns the started task.
 */
package lu.cyvanex.spm.data.services.authentification.lastinfo;

import lu.cyvanex.spm.data.services.RestService;
import lu.cyvanex.spm.data.utils.context.SPMContext;
import lu.cyvanex.spm.data.utils.network.callback.SPMCallBack;

import org.springframework.http.HttpMethod;

public class LastInfoClient {

  public RestService.TaskRequest fetchLastInfo(SPMContext context, SPMCallBack callBack, SPMCallBack errorCallBack) {
    RestService executorServices = new RestService(context, String.class);
    executorServices.setUrl(RestService.getBaseUrl() + "profile/lastconnect");
    return executorServices.executeRequest(HttpMethod.GET, callBack, errorCallBack);
  }

}
