/*
 * Fetches the genius eligibility of a primary contract and keeps the result in geniusStatus.
 * fetchData posts the primary contract reference as JSON to the Talvira
 * primaryContract/geniusStatus/get endpoint. A 200 reply is mapped to a GeniusStatus, and every
 * reply, failed or not, then calls the caller's success callback with null. Callers learn only
 * that the request finished and read the outcome through getGeniusStatus.
 */
package lu.cyvanex.spm.data.models.contracts.talvira;

import com.fasterxml.jackson.core.JsonProcessingException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import lu.cyvanex.spm.data.domain.contracts.SPMPrimaryContract;
import lu.cyvanex.spm.data.services.RestService;
import lu.cyvanex.spm.data.utils.GlobalUtils;
import lu.cyvanex.spm.data.utils.context.SPMContext;
import lu.cyvanex.spm.data.utils.network.callback.SPMCallBack;
import lu.cyvanex.spm.data.utils.network.responses.SPMServerResponse;

import org.springframework.http.HttpMethod;

public class SPMTalviraRootEligibility
{
    private SPMContext   spmContext;
    /**
     * Starts at NONELIGIBLE and keeps its last value when a fetch fails, returns a non-200 status
     * or sends unknown text.
     */
    private GeniusStatus geniusStatus = GeniusStatus.NONELIGIBLE;

    public GeniusStatus getGeniusStatus()
    {
        return geniusStatus;
    }

    public RestService.TaskRequest fetchData(SPMContext context, SPMPrimaryContract primaryContract, SPMCallBack success)
    {
        this.spmContext = context;
        RestService<String> restService = new RestService<>(context, String.class);
        restService.setUrl(RestService.getTalviraUrl() + "primaryContract/geniusStatus/get");
        SPMTalviraRootEligibilityRequestModel model = new SPMTalviraRootEligibilityRequestModel();
        // A null primaryContract throws here, before any request is built.
        model.setPrimaryContract(primaryContract.getPrimaryContractReference());
        Map<String, String> params = new HashMap<>();
        try
        {
            params.put("", GlobalUtils.getObjectMapper().writeValueAsString(model));
        }
        catch (JsonProcessingException e)
        {
            // On serialization failure the params map stays empty and the request is still posted.
            context.getApplicativeConstants().printStackTraceInDebug(e);
        }

        restService.setParams(params);

        return restService.executeRequest(HttpMethod.POST, new SPMCallBack<String>()
        {
            @Override
            public void callBack(SPMServerResponse<String> response)
            {
                if (response.getStatusCode() == 200)
                {
                    try
                    {
                        SPMTalviraRootEligibilityModel spmTalviraRootEligibilityModel = GlobalUtils.getObjectMapper()
                                .readValue(response.getObject(), SPMTalviraRootEligibilityModel.class);
                        // The text must equal a constant name exactly, case included. Other text
                        // or null is caught like a parse failure and keeps the previous status.
                        geniusStatus = GeniusStatus.valueOf(spmTalviraRootEligibilityModel.getGeniusStatus());
                    }
                    catch (IOException | IllegalArgumentException | NullPointerException e)
                    {
                        context.getApplicativeConstants().printStackTraceInDebug(e);
                    }
                }

                if (success != null)
                {
                    // The response is not passed on: for a reply of OBJECTED, geniusStatus becomes
                    // OBJECTED and success receives null.
                    success.callBack(null);
                }
            }
        }, new SPMCallBack()
        {
            @Override
            public void callBack(SPMServerResponse response)
            {
                // The error path also reports completion with null, so a failed fetch looks to the
                // caller like a success that left geniusStatus unchanged.
                context.getApplicativeConstants().log("ERROR", response.getServerError().getErrorCode());

                if (success != null)
                {
                    success.callBack(null);
                }

            }
        });
    }
}
