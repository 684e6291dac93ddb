/*
 * Bundles a challenge answer as three arrays of LTASToken, PasswordEnvelope and SmartDeviceAnswer
 * entries. The three constructors fill one, two or all three arrays, and any array not passed
 * stays null. Readers must therefore null-check each getter before iterating.
 */
package lu.cyvanex.spm.data.domain.authentication.orely;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OrelyChallengeAnswer {

    private LTASToken[] tokens;

    private PasswordEnvelope[] passwords;

    private SmartDeviceAnswer[] smartDevices;

    /**
     * Leaves passwords and smartDevices null.
     */
    public OrelyChallengeAnswer(LTASToken[] tokens) {
        this.tokens = tokens;
    }

    /**
     * Leaves smartDevices null.
     */
    public OrelyChallengeAnswer(LTASToken[] tokens, PasswordEnvelope[] passwords) {
        this.tokens = tokens;
        this.passwords = passwords;
    }

    public OrelyChallengeAnswer(LTASToken[] tokens, PasswordEnvelope[] passwords, SmartDeviceAnswer[] smartDevices) {
        this.tokens = tokens;
        this.passwords = passwords;
        this.smartDevices = smartDevices;
    }

    /**
     * Returns the stored array reference itself, so element changes made by the caller show
     * through this object.
     */
    public LTASToken[] getTokens() {
        return tokens;
    }

    public void setTokens(LTASToken[] tokens) {
        this.tokens = tokens;
    }

    public PasswordEnvelope[] getPasswords() {
        return passwords;
    }

    public void setPasswords(PasswordEnvelope[] passwords) {
        this.passwords = passwords;
    }

    public SmartDeviceAnswer[] getSmartDevices() {
        return smartDevices;
    }

    public void setSmartDevices(SmartDeviceAnswer[] smartDevices) {
        this.smartDevices = smartDevices;
    }
}
