/*
 * Fetches the currency list from transfer/currencies with a GET, reading the body as a String and
 * handing both callbacks to RestService; the request goes out with internet reaching disabled on
 * that service instance.
 */
package lu.cyvanex.spm.data.services.comon.constants;

import lu.cyvanex.spm.data.services.RestService;
import lu.cyvanex.spm.data.utils.context.SPMContext;
import lu.cyvanex.spm.data.utils.network.callback.SPMCallBack;

import org.springframework.http.HttpMethod;

public class ConstantsClient {

  public RestService.TaskRequest getCurrencyList(SPMContext context, SPMCallBack callBack, SPMCallBack errorCallBack) {
    RestService executorServices = new RestService(context, String.class);
    executorServices.setUrl(RestService.getBaseUrl() + "transfer/currencies");
    executorServices.setEnableInternetReaching(false);
    return executorServices.executeRequest(HttpMethod.GET, callBack, errorCallBack);
  }

}
