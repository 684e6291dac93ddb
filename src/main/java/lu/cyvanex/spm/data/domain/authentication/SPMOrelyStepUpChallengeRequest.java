/*
 * Holds the fields of a step-up challenge request: calling application, connection type, ssn, an
 * integer call usage and a challenge context. Three optional token fields, luxTrustType, tokenType
 * and tokenTypeList, start as null and stay null unless set. The nested PhysicalTokenType enum
 * names three token kinds; no field here is typed with it.
 */
package lu.cyvanex.spm.data.domain.authentication;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

import lu.cyvanex.spm.data.domain.authentication.orely.OrelyChallengeContext;

/**
 * Authentication WS requests
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SPMOrelyStepUpChallengeRequest
{
    private String             applicationCaller, connectionType, ssn;
    /**
     * Kept as a plain int rather than as the CallUsage enum. CallUsage.callUsageForValue turns
     * such a number back into a constant and maps unknown numbers to NONE.
     */
    private int                callUsage;
    private OrelyChallengeContext challengeContext;
    /**
     * These three start as null explicitly, so a request that never sets them carries no token
     * information.
     */
    private String             luxTrustType           = null;
    private String             tokenType              = null;
    private List<String>       tokenTypeList          = null;

    @SuppressWarnings("unused")
    public SPMOrelyStepUpChallengeRequest()
    {
    }

    public String getApplicationCaller()
    {
        return applicationCaller;
    }

    public void setApplicationCaller(String applicationCaller)
    {
        this.applicationCaller = applicationCaller;
    }

    public String getConnectionType()
    {
        return connectionType;
    }

    public void setConnectionType(String connectionType)
    {
        this.connectionType = connectionType;
    }

    public String getSsn()
    {
        return ssn;
    }

    public void setSsn(String ssn)
    {
        this.ssn = ssn;
    }

    public int getCallUsage()
    {
        return callUsage;
    }

    public void setCallUsage(int callUsage)
    {
        this.callUsage = callUsage;
    }

    public OrelyChallengeContext getChallengeContext()
    {
        return challengeContext;
    }

    public void setChallengeContext(OrelyChallengeContext challengeContext)
    {
        this.challengeContext = challengeContext;
    }

    public String getLuxTrustType()
    {
        return luxTrustType;
    }

    public void setLuxTrustType(String luxTrustType)
    {
        this.luxTrustType = luxTrustType;
    }

    public String getTokenType()
    {
        return tokenType;
    }

    public void setTokenType(String tokenType)
    {
        this.tokenType = tokenType;
    }

    public List<String> getTokenTypeList()
    {
        return tokenTypeList;
    }

    public void setTokenTypeList(List<String> tokenTypeList)
    {
        this.tokenTypeList = tokenTypeList;
    }

    public enum PhysicalTokenType
    {
        TokenGo6,
        TokenMobile,
        TokenScan
    }
}
