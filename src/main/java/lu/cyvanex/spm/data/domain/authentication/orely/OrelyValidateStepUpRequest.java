/*
 * Carries the data for validating a step-up answer: the challenge id, calling application,
 * ConnectionType, answer text, a connection-event flag and a numeric call usage. Fields start at
 * Java defaults (null, false, 0) and are set one by one. Unknown JSON properties are ignored.
 */
package lu.cyvanex.spm.data.domain.authentication.orely;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lu.cyvanex.spm.data.domain.authentication.sf_wlo.ConnectionType;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OrelyValidateStepUpRequest {

    private String challengeId;
    private String applicationCaller;
    private ConnectionType connectionType;
    private String answer;
    /**
     * Has no is prefix, so the JSON property is connectionEvent, unlike the loginOperation flag in
     * the challenge request and response.
     */
    private boolean connectionEvent;
    /**
     * Held as an int rather than the CallUsage type used by OrelyChallengeRequest and
     * OrelyChallengeResponse, so moving values between them needs an explicit mapping; an unset
     * value reads as 0.
     */
    private int callUsage;

    public String getChallengeId() {
        return challengeId;
    }

    public void setChallengeId(String challengeId) {
        this.challengeId = challengeId;
    }

    public String getApplicationCaller() {
        return applicationCaller;
    }

    public void setApplicationCaller(String applicationCaller) {
        this.applicationCaller = applicationCaller;
    }

    public ConnectionType getConnectionType() {
        return connectionType;
    }

    public void setConnectionType(ConnectionType connectionType) {
        this.connectionType = connectionType;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public boolean isConnectionEvent() {
        return connectionEvent;
    }

    public void setConnectionEvent(boolean connectionEvent) {
        this.connectionEvent = connectionEvent;
    }

    public int getCallUsage() {
        return callUsage;
    }

    public void setCallUsage(int callUsage) {
        this.callUsage = callUsage;
    }
}
