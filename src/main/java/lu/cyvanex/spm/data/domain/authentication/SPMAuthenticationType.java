/*
 * Holds a user's authentication capabilities, the main one being the ltasToken flag. Both
 * updateDevices overloads recompute that flag from a token list, taken from a devices response or
 * a step-up response. hasValidAuthenticationType and the callers that use it therefore depend on
 * the last token list seen. toString renders the object as JSON through Jackson.
 */
package lu.cyvanex.spm.data.domain.authentication;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.sql.Timestamp;
import java.util.Date;
import java.util.List;

import lu.cyvanex.spm.data.domain.authentication.login.DoStepUpResponse;
import lu.cyvanex.spm.data.domain.authentication.login.LuxTrustToken;
import lu.cyvanex.spm.data.domain.authentication.sf_wlo.SPMGetDevicesResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SPMAuthenticationType
{

    private static final Logger LOG = LoggerFactory.getLogger(SPMAuthenticationType.class);
    private boolean ltasToken;
    private boolean forceSmp;
    private String  allowedApp;
    private Date    endValidityDate;
    private boolean orely;

    public SPMAuthenticationType()
    {

    }

    @Override
    public String toString()
    {
        // A new ObjectMapper is built on each call. If serialization fails, the error is logged
        // and the literal "Error" is returned instead of throwing.
        ObjectMapper mapper = new ObjectMapper();
        try
        {
            return mapper.writeValueAsString(this);
        }
        catch (JsonProcessingException err)
        {
            LOG.error("", err);
        }
        return "Error";
    }

    public boolean isLtasToken()
    {
        return ltasToken;
    }

    public void setLtasToken(boolean ltasToken)
    {
        this.ltasToken = ltasToken;
    }

    public String getAllowedApp()
    {
        return allowedApp;
    }

    public void setAllowedApp(String allowedApp)
    {
        this.allowedApp = allowedApp;
    }

    public Date getEndValidityDate()
    {
        return endValidityDate;
    }

    public void setEndValidityDate(Date endValidityDate)
    {
        if (endValidityDate == null)
        {
            this.endValidityDate = null;
        }
        this.endValidityDate = endValidityDate;
    }

    public boolean isForceSmp()
    {
        return forceSmp;
    }

    public void setForceSmp(boolean forceSmp)
    {
        this.forceSmp = forceSmp;
    }

    public boolean isOrely()
    {
        return orely;
    }

    public void setOrely(boolean orely)
    {
        this.orely = orely;
    }

    /**
     * Gives the same answer as isLtasToken.
     */
    public boolean hasValidAuthenticationType()
    {
        return isLtasToken();
    }

    public void updateDevices(SPMGetDevicesResponse getDevicesResponseModel)
    {
        Timestamp timestamp = new Timestamp(System.currentTimeMillis());
        hasLtasToken(getDevicesResponseModel.getLuxTrustsTokens(), timestamp);
    }

    public void updateDevices(DoStepUpResponse response)
    {
        Timestamp timestamp = new Timestamp(System.currentTimeMillis());
        hasLtasToken(response.getTokens(), timestamp);
    }

    /**
     * Sets ltasToken to true if at least one token is in state AFFECTED, and false otherwise. The
     * loop stops at the first match. A null list leaves the flag unchanged, while an empty list
     * sets it to false. Example: tokens in states [other, AFFECTED] give true.
     */
    private void hasLtasToken(List<LuxTrustToken> tokens, Timestamp timestamp)
    {
        if (tokens != null)
        {
            boolean ltAvailable = false;
            //  Find if any of those tokens is Affected
            for (int i = 0; !ltAvailable && (i < (tokens.size())); i++)
            {
                if (tokens.get(i).getState() == LuxTrustToken.LuxTrustState.AFFECTED)
                {
                    ltAvailable = true;
                }
            }
            setLtasToken(ltAvailable);
        }
    }
}
