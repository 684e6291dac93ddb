/*
 * Mutable carrier for a challenge answer: challenge id, ConnectionType, user id, calling
 * application, CallUsage, answer text and a login flag. It shares five fields with
 * OrelyChallengeRequest, adds challengeId and answer, and has no context or ssnAlias. Unknown JSON
 * properties are ignored on reading.
 */
package lu.cyvanex.spm.data.domain.authentication.orely;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lu.cyvanex.spm.data.domain.authentication.CallUsage;
import lu.cyvanex.spm.data.domain.authentication.sf_wlo.ConnectionType;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OrelyChallengeResponse {

    private String challengeId;

    private ConnectionType connectionType;

    private String userId;

    private String applicationCaller;

    private CallUsage callUsage;

    /**
     * A single String with no format enforced here; it stays null until setAnswer is called.
     */
    private String answer;


    /**
     * As in OrelyChallengeRequest, the is/set accessors make the JSON property loginOperation, and
     * it defaults to false.
     */
    private boolean isLoginOperation;

    public String getChallengeId() {
        return challengeId;
    }

    public void setChallengeId(String challengeId) {
        this.challengeId = challengeId;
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

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getAnswer() {
        return answer;
    }

    public boolean isLoginOperation() {
        return isLoginOperation;
    }

    public void setLoginOperation(boolean loginOperation) {
        isLoginOperation = loginOperation;
    }
}
