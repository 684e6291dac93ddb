/*
 * Request body with only a connection type and an application caller, both set through setters
 * after the no-argument constructor; unknown JSON properties are ignored when reading it.
 */
package lu.cyvanex.spm.data.domain.authentication.login;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Body of wlo/getSignInChallenge, sent before the user is known.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SPMAnonymousChallengeRequest {

    private String connectionType;
    private String applicationCaller;

    /**
     * Both fields stay null until their setters are called.
     */
    public SPMAnonymousChallengeRequest() {
    }

    public String getConnectionType() {
        return connectionType;
    }

    public void setConnectionType(String connectionType) {
        this.connectionType = connectionType;
    }

    public String getApplicationCaller() {
        return applicationCaller;
    }

    public void setApplicationCaller(String applicationCaller) {
        this.applicationCaller = applicationCaller;
    }
}
