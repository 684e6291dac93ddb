/*
 * Plain holder of the challenge fields, filled through setters when the answer is read; Jackson
 * ignores properties not declared here.
 */
package lu.cyvanex.spm.data.domain.authentication.login;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Challenge returned by wlo/getSignInChallenge and wlo/getPwdChangeChallenge: the passwords are
 * encrypted with pubKey and sent back with challengeId and deviceId.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class WLOChallengeResponse {

    /**
     * deviceId, challengeId and pubKey match the three constructor arguments of
     * SPMChangePwdRequest.
     */
    private String challengeId;
    private String pubKey;
    private String deviceId;
    private String captcha;

    public String getChallengeId() {
        return challengeId;
    }

    public void setChallengeId(String challengeId) {
        this.challengeId = challengeId;
    }

    public String getPubKey() {
        return pubKey;
    }

    public void setPubKey(String pubKey) {
        this.pubKey = pubKey;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getCaptcha() {
        return captcha;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }
}
