/*
 * Error payload read by Jackson that carries, besides the inherited errorCode, a public key read
 * from JSON "pubKey", a captcha, a device id, a challenge id, five boolean flags and an array of
 * WLOError. It declares no errorCode field of its own, so its constructor and overridden accessors
 * use the public field of SPMServerError. equals, hashCode and toString cover every field except
 * errors.
 */
package lu.cyvanex.spm.data.utils.network.errors;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SPMWloWrapperError extends SPMServerError {

    @JsonProperty("pubKey")
    private String publicKey;
    private String captcha;
    private String deviceId;
    private boolean hasNextPhaseAuthentication;
    private String challengeId;
    private boolean passwordNeeded;
    private boolean newPasswordNeeded;
    private boolean doStepUp;
    private boolean certificateSoonExpired;
    private WLOError[] errors;

    public SPMWloWrapperError()
    {}

    public SPMWloWrapperError(String errorCode)
    {
        // Writes the inherited field, so getErrorCode here and in the parent return the same
        // value.
        this.errorCode = errorCode;
    }

    @Override
    public String toString() {
        // The public key, captcha and device id appear in full in this text.
        return "SPMWloWrapperError{" +
                "errorCode='" + errorCode + '\'' +
                ", hasNextPhaseAuthentication=" + hasNextPhaseAuthentication +
                ", challengeId='" + challengeId + '\'' +
                ", publicKey='" + publicKey + '\'' +
                ", captcha='" + captcha + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", passwordNeeded=" + passwordNeeded +
                ", newPasswordNeeded=" + newPasswordNeeded +
                ", doStepUp=" + doStepUp +
                ", certificateSoonExpired=" + certificateSoonExpired +
                '}';
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // instanceof lets a subclass pass this check, but super.equals then applies its getClass
        // test, so both objects must still be of exactly the same class.
        if (!(o instanceof SPMWloWrapperError)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        final SPMWloWrapperError wloWrapperError = (SPMWloWrapperError) o;
        // Compares the primitives first, then the strings null-safely. errorCode is the same
        // inherited field that super.equals has already compared. errors is never compared, so
        // objects with different error arrays can be equal.
        return hasNextPhaseAuthentication == wloWrapperError.hasNextPhaseAuthentication
                && passwordNeeded == wloWrapperError.passwordNeeded
                && newPasswordNeeded == wloWrapperError.newPasswordNeeded
                && doStepUp == wloWrapperError.doStepUp
                && certificateSoonExpired == wloWrapperError.certificateSoonExpired
                && Objects.equals(errorCode, wloWrapperError.errorCode)
                && Objects.equals(challengeId, wloWrapperError.challengeId)
                && Objects.equals(publicKey, wloWrapperError.publicKey)
                && Objects.equals(captcha, wloWrapperError.captcha)
                && Objects.equals(deviceId, wloWrapperError.deviceId);
    }

    @Override
    public int hashCode() {
        // Objects.hash runs over super.hashCode and the same fields that equals reads, leaving out
        // errors, so equal objects always hash alike.
        return Objects.hash(super.hashCode(), errorCode, hasNextPhaseAuthentication, challengeId, publicKey, captcha, deviceId, passwordNeeded, newPasswordNeeded, doStepUp, certificateSoonExpired);
    }

    /* ------------------- GETTERS & SETTERS ------------------- */
    @Override
    public String getErrorCode() {
        return errorCode;
    }

    @Override
    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * Because the boolean getter starts with "is", Jackson derives the property name
     * hasNextPhaseAuthentication, which matches the field.
     */
    public boolean isHasNextPhaseAuthentication() {
        return hasNextPhaseAuthentication;
    }

    public void setHasNextPhaseAuthentication(boolean hasNextPhaseAuthentication) {
        this.hasNextPhaseAuthentication = hasNextPhaseAuthentication;
    }

    public String getChallengeId() {
        return challengeId;
    }

    public void setChallengeId(String challengeId) {
        this.challengeId = challengeId;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

    public String getCaptcha() {
        return captcha;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public boolean isPasswordNeeded() {
        return passwordNeeded;
    }

    public void setPasswordNeeded(boolean passwordNeeded) {
        this.passwordNeeded = passwordNeeded;
    }

    public boolean isNewPasswordNeeded() {
        return newPasswordNeeded;
    }

    public void setNewPasswordNeeded(boolean newPasswordNeeded) {
        this.newPasswordNeeded = newPasswordNeeded;
    }

    public boolean isDoStepUp() {
        return doStepUp;
    }

    public void setDoStepUp(boolean doStepUp) {
        this.doStepUp = doStepUp;
    }

    public boolean isCertificateSoonExpired() {
        return certificateSoonExpired;
    }

    public void setCertificateSoonExpired(boolean certificateSoonExpired) {
        this.certificateSoonExpired = certificateSoonExpired;
    }

    /**
     * Returns the stored array itself, not a copy; setErrors likewise keeps the caller's array.
     */
    public WLOError[] getErrors() {
        return errors;
    }

    public void setErrors(WLOError[] errors) {
        this.errors = errors;
    }
}
