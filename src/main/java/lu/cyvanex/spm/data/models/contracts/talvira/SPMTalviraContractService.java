/*
 * Contract state moves from server replies into contractService and, for an active contract, into
 * the shared Talvira model as ACCEPTED. fetchContract stores the SPMContext and then posts to
 * contracts/get with the shared callbacks; setContractService later reuses that context, so
 * fetchContract has to run first. Both the get and the put requests send their replies to the same
 * success callback, so a put reply is parsed as a contract status too. getContractService and
 * updateContractService take caller callbacks, and only replies handed to success change the
 * stored state.
 */
package lu.cyvanex.spm.data.models.contracts.talvira;

import com.fasterxml.jackson.core.JsonProcessingException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import lu.cyvanex.spm.data.models.SPMMainModelBusLine;
import lu.cyvanex.spm.data.models.talvira.TalviraStatus;
import lu.cyvanex.spm.data.services.RestService;
import lu.cyvanex.spm.data.utils.GlobalUtils;
import lu.cyvanex.spm.data.utils.context.SPMContext;
import lu.cyvanex.spm.data.utils.network.callback.SPMCallBack;
import lu.cyvanex.spm.data.utils.network.responses.SPMServerResponse;

import org.springframework.http.HttpMethod;

/**
 * Fetches and updates the client's Talvira contract and keeps the last known state in
 * contractService.
 */
public class SPMTalviraContractService implements Cloneable
{
    public enum TalviraContractService
    {
        ACTIVE,
        INACTIVE,
        NONEXISTENT,

    }

    /**
     * Null until the first reply reaches success; a reply that fails to parse leaves it unchanged,
     * and the error callback never touches it.
     */
    private TalviraContractService contractService;
    /**
     * Set only by fetchContract; both callbacks and setContractService read it, so they rely on
     * that call having run.
     */
    private SPMContext                 spmContext;

    public TalviraContractService getContractService()
    {
        return contractService;
    }

    /**
     * Shared reply handler for get and put alike: a 200 reply is parsed and mapped, and any other
     * status sets INACTIVE and pushes a customer-information notification.
     */
    public SPMCallBack success = new SPMCallBack<String>()
    {
        @Override
        public void callBack(SPMServerResponse<String> response)
        {
            if (response.getStatusCode() == 200)
            {
                try
                {
                    lu.cyvanex.spm.data.models.talvira.SPMTalviraContractStatusModel spmTalviraContractStatusModel = GlobalUtils.getObjectMapper()
                            .readValue(response.getObject(), lu.cyvanex.spm.data.models.talvira.SPMTalviraContractStatusModel.class);
                    // ACTIVE is tested first, so ACTIVE in either field wins over NONEXISTENT in
                    // the other. Only this branch sets the Talvira status to ACCEPTED; the
                    // others leave it as it was.
                    if ("ACTIVE".equals(spmTalviraContractStatusModel.getTalviraContractStatus())
                            || "ACTIVE".equals(spmTalviraContractStatusModel.getContractStatus()))
                    {
                        SPMMainModelBusLine.Companion.getInstance().getTalviraModel().setStatus(TalviraStatus.ACCEPTED);
                        contractService = TalviraContractService.ACTIVE;
                    }
                    else if ("NONEXISTENT".equals(spmTalviraContractStatusModel.getTalviraContractStatus())
                            || "NONEXISTENT".equals(spmTalviraContractStatusModel.getContractStatus()))
                    {
                        contractService = TalviraContractService.NONEXISTENT;
                    }
                    else
                    {
                        // Anything else lands here, including both fields null; for example
                        // talviraContractStatus PENDING with contractStatus INACTIVE gives
                        // INACTIVE.
                        contractService = TalviraContractService.INACTIVE;
                    }
                }
                catch (IOException e)
                {
                    // On a parse failure neither contractService nor the Talvira model status
                    // changes.
                    spmContext.getApplicativeConstants().printStackTraceInDebug(e);
                }
            }
            else
            {
                contractService = TalviraContractService.INACTIVE;
                spmContext.getEventBus().pushNotification("CUSTOMER_INFORMATION_DATA");
            }
        }
    };

    /**
     * Only logs the server error code; contractService keeps its previous value.
     */
    public SPMCallBack error = new SPMCallBack()
    {
        @Override
        public void callBack(SPMServerResponse response)
        {
            spmContext.getApplicativeConstants().log("ERROR", response.getServerError().getErrorCode());

        }
    };

    public void fetchContract(SPMContext spmContext)
    {
        this.spmContext = spmContext;
        // The returned TaskRequest is dropped here, so this call gives the caller no handle to the
        // request.
        getContractService(spmContext, success, error);

    }

    /**
     * Posts to contracts/get with no params and returns the TaskRequest; when the caller passes
     * callbacks other than success, contractService is not updated.
     */
    public RestService.TaskRequest getContractService(SPMContext context, SPMCallBack success, SPMCallBack error)
    {

        RestService<String> restService = new RestService<>(context, String.class);
        restService.setUrl(RestService.getCustomerProfilesBaseUrl() + "contracts/get");
        Map<String, String> headers = new HashMap<>();
        return restService.executeRequest(HttpMethod.POST, success, error);
    }

    public void updateContractService(SPMContext context, SPMCallBack success, SPMCallBack error)
    {
        RestService<String> restService = new RestService<>(context, String.class);
        restService.setUrl(RestService.getCustomerProfilesBaseUrl() + "contracts/put");
        // This local shadows the contractService field and only builds the outgoing body.
        lu.cyvanex.spm.data.models.talvira.SPMTalviraContractServiceModel contractService = new lu.cyvanex.spm.data.models.talvira.SPMTalviraContractServiceModel();
        // The sent status comes from the Talvira model, not from contractService: ACCEPTED
        // sends "ACTIVE", anything else sends "INACTIVE".
        contractService.setContractStatus(
                SPMMainModelBusLine.Companion.getInstance().getTalviraModel().getStatus() == TalviraStatus.ACCEPTED ? "ACTIVE" : "INACTIVE");
        Map<String, String> params = new HashMap<>();
        try
        {
            // If serialization fails the map stays empty and the put request is still sent.
            params.put("", GlobalUtils.getObjectMapper().writeValueAsString(contractService));
        }
        catch (JsonProcessingException e)
        {
            context.getApplicativeConstants().printStackTraceInDebug(e);
        }

        restService.setParams(params);
        restService.executeRequest(HttpMethod.POST, success, error);
    }

    /**
     * Relies on the context stored by fetchContract. Set the Talvira model status before
     * calling, since the outgoing value is derived from it.
     */
    public void setContractService(boolean talviraStatus)
    {
        // A 200 reply to this put goes through success and may overwrite contractService; a
        // non-200 reply sets it to INACTIVE.
        updateContractService(spmContext, success, error);
    }
}
