/*
 * Builds String-typed RestService calls for the authentication preferences endpoint: a GET reads
 * the preferences and a POST sends them as JSON. Each call creates its own service and returns the
 * started TaskRequest, and results arrive only through the given callbacks.
 */
package lu.cyvanex.spm.data.services.access;

import com.fasterxml.jackson.core.JsonProcessingException;

import java.util.HashMap;
import java.util.Map;

import lu.cyvanex.spm.data.domain.authentication.SPMAuthenticationSecurityPreference;
import lu.cyvanex.spm.data.services.RestService;
import lu.cyvanex.spm.data.utils.GlobalUtils;
import lu.cyvanex.spm.data.utils.context.SPMContext;
import lu.cyvanex.spm.data.utils.network.callback.SPMCallBack;

import org.springframework.http.HttpMethod;

@SuppressWarnings("ALL")
public class AccessClient
{
    public AccessClient()
    {

    }

    public RestService.TaskRequest getSecurityPreference(SPMContext context, SPMCallBack success,
                                                         SPMCallBack error)
    {
        RestService service = new RestService<String>(context, String.class);
        service.setUrl(RestService.getBaseUrl() + "authentication/webbankingPreferences");
        return service.executeRequest(HttpMethod.GET, success, error);
    }

    public RestService.TaskRequest saveSecurityPreference(SPMContext context, SPMAuthenticationSecurityPreference securityPreference,
                                                          SPMCallBack success, SPMCallBack error)
    {
        RestService service = new RestService<String>(context, String.class);
        service.setUrl(RestService.getBaseUrl() + "authentication/webbankingPreferences");
        Map<String, String> params = new HashMap<>();
        try
        {
            // The empty key makes RestService send the JSON string as the raw body, without a
            // "key=" prefix.
            params.put("", GlobalUtils.getObjectMapper().writeValueAsString(securityPreference));
        }
        catch (JsonProcessingException e)
        {
            // On failure the map stays empty, so the POST is still sent, with an empty string
            // body.
            context.getApplicativeConstants().printStackTraceInDebug(e);
        }
        service.setParams(params);
        return service.executeRequest(HttpMethod.POST, success, error);
    }

}
