/*
 * Builds three requests against RestService.getBaseUrl(), each on a fresh String-typed RestService
 * that shares no state with the others: a GET of the beneficiary-to-sign list, a POST of a signed
 * list serialized to JSON, and a GET asking whether a transfer needs a signature, built from a
 * query string. Each returns the TaskRequest from executeRequest and reports through the caller's
 * two callbacks.
 */
package lu.cyvanex.spm.data.services.transfer;

import com.fasterxml.jackson.core.JsonProcessingException;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import lu.cyvanex.spm.data.domain.transfer.beneficiary.SPMBeneficiaryToSignList;
import lu.cyvanex.spm.data.services.RestService;
import lu.cyvanex.spm.data.utils.GlobalUtils;
import lu.cyvanex.spm.data.utils.context.SPMContext;
import lu.cyvanex.spm.data.utils.network.callback.SPMCallBack;

import org.springframework.http.HttpMethod;

public class SignatureClient {


    public RestService.TaskRequest fetchBeneficiaryToSignList(SPMContext context, SPMCallBack successCallBack, SPMCallBack errorCallBack) {
        RestService<String> task = new RestService<>(context, String.class);
        task.setUrl(RestService.getBaseUrl() + "addressBook/beneficiaryToSignList");
        task.setEnableInternetReaching(false);
        return task.executeRequest(HttpMethod.GET, successCallBack, errorCallBack);
    }

    /**
     * Uses the same path as the fetch but with POST. If serialization throws, the exception is
     * only printed and the empty params map is still set, so the request goes out without the
     * list.
     */
    public RestService.TaskRequest signBeneficiaryToSign(SPMContext context, SPMCallBack successCallBack, SPMCallBack errorCallBack, SPMBeneficiaryToSignList list) {
        RestService<String> task = new RestService<>(context, String.class);
        StringBuilder url = new StringBuilder()
                .append(RestService.getBaseUrl())
                .append("addressBook/beneficiaryToSignList");
        // The serialized list is sent as a single parameter with an empty key
        HashMap<String, String> sample = new HashMap<>();
        try {
            // The list is serialized twice, once for the log and once for the parameter value.
            context.getApplicativeConstants().log("list", GlobalUtils.getObjectMapper().writeValueAsString(list));
            sample.put("", GlobalUtils.getObjectMapper().writeValueAsString(list));
        } catch (JsonProcessingException e) {
            context.getApplicativeConstants().printStackTraceInDebug(e);
        }
        task.setParams(sample);
        task.setUrl(url.toString());

        return task.executeRequest(HttpMethod.POST, successCallBack, errorCallBack);
    }


    /**
     * Only name is URL-encoded; the other values are appended raw, and name and referenceTo must
     * be non-null because isEmpty is called on them. Example: R1, X, 7, EUR with empty name and
     * referenceTo gives
     * signatureRequired?referenceFrom=R1&account=X&number=7&currency=EUR&referenceTo=.
     */
    public RestService.TaskRequest transferSignatureRequire(SPMContext context, SPMCallBack successCallBack, SPMCallBack errorCallBack,
                                                            String referenceFrom, String referenceTo, String account, String number, String name, String currency) {

        RestService<String> task = new RestService<>(context, String.class);
        StringBuilder url = new StringBuilder()
                .append(RestService.getBaseUrl())
                .append("transfer/signatureRequired")
                .append("?referenceFrom=")
                .append(referenceFrom)
                .append("&account=")
                .append(account);
        // An empty name omits the name parameter entirely; a name like "A B" is sent as "A+B".
        if(!name.isEmpty()){
            try {
                name = URLEncoder.encode(name, "UTF-8");
                url.append("&name=")
                        .append(name);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                url.append("&name=")
                        .append(name);
            }
        }

        url.append("&number=")
                .append(number)
                .append("&currency=")
                .append(currency);

        // Both branches emit the referenceTo key, so an empty referenceTo is sent as a present but
        // blank parameter.
        if (!referenceTo.isEmpty()) {
            url.append("&referenceTo=").append(referenceTo);
        } else {
            url.append("&referenceTo=");
        }

        task.setUrl(url.toString());
        return task.executeRequest(HttpMethod.GET, successCallBack, errorCallBack);
    }

}
