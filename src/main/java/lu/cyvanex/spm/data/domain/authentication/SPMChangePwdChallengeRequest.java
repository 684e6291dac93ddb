/*
 * Carries a change-password challenge request made of three strings: connection type, calling
 * application and language. The no-arg constructor lets Jackson create an empty instance and fill
 * it through setters, while the three-argument constructor sets every field at once.
 */
package lu.cyvanex.spm.data.domain.authentication;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Authentication WS requests
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SPMChangePwdChallengeRequest
{
    /**
     * All three fields stay null until a constructor or setter assigns them.
     */
    private String connectionType, applicationCaller, language;

    @SuppressWarnings("unused")
    public SPMChangePwdChallengeRequest()
    {
    }

    public SPMChangePwdChallengeRequest(String connectionType, String applicationCaller, String language)
    {
        this.connectionType = connectionType;
        this.applicationCaller = applicationCaller;
        this.language = language;
    }

    public String getConnectionType()
    {
        return connectionType;
    }

    public void setConnectionType(String connectionType)
    {
        this.connectionType = connectionType;
    }

    @SuppressWarnings("unused")
    public String getApplicationCaller()
    {
        return applicationCaller;
    }

    public void setApplicationCaller(String applicationCaller)
    {
        this.applicationCaller = applicationCaller;
    }

    public String getLanguage()
    {
        return language;
    }

    public void setLanguage(String language)
    {
        this.language = language;
    }
}
