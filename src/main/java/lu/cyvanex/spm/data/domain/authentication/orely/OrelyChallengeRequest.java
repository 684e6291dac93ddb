/*
 * Mutable carrier for a challenge request. It holds a login flag, an OrelyChallengeContext, an
 * ssnAlias, the ConnectionType, user id, calling application and CallUsage. Every field keeps its
 * Java default (false or null) until its setter runs. Unknown JSON properties are ignored when
 * Jackson reads it.
 */
package lu.cyvanex.spm.data.domain.authentication.orely;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lu.cyvanex.spm.data.domain.authentication.CallUsage;
import lu.cyvanex.spm.data.domain.authentication.sf_wlo.ConnectionType;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OrelyChallengeRequest {

    /**
     * Accessors are isLoginOperation and setLoginOperation, so Jackson derives the JSON property
     * loginOperation from them rather than the field's own isLoginOperation name.
     */
    private boolean isLoginOperation;

    private OrelyChallengeContext orelyChallengeContext;

    private String ssnAlias;

    private ConnectionType connectionType;

    private String userId;

    private String applicationCaller;

    /**
     * Typed as CallUsage here, whereas OrelyValidateStepUpRequest carries callUsage as a plain
     * int.
     */
    private CallUsage callUsage;

    public boolean isLoginOperation() {
        return isLoginOperation;
    }

    public void setLoginOperation(boolean loginOperation) {
        isLoginOperation = loginOperation;
    }

    public OrelyChallengeContext getOrelyChallengeContext() {
        return orelyChallengeContext;
    }

    public void setOrelyChallengeContext(OrelyChallengeContext orelyChallengeContext) {
        this.orelyChallengeContext = orelyChallengeContext;
    }

    public String getSsnAlias() {
        return ssnAlias;
    }

    public void setSsnAlias(String ssnAlias) {
        this.ssnAlias = ssnAlias;
    }

    public ConnectionType getConnectionType() {
        return connectionType;
    }

    public void setConnectionType(ConnectionType connectionType) {
        this.connectionType = connectionType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getApplicationCaller() {
        return applicationCaller;
    }

    public void setApplicationCaller(String applicationCaller) {
        this.applicationCaller = applicationCaller;
    }

    public CallUsage getCallUsage() {
        return callUsage;
    }

    public void setCallUsage(CallUsage callUsage) {
        this.callUsage = callUsage;
    }
}
