/*
 * Base error payload holding one public errorCode string, plus a few named code constants; Jackson
 * ignores unknown JSON properties. Equality and hash depend only on errorCode, including when it
 * is null.
 */
package lu.cyvanex.spm.data.utils.network.errors;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SPMServerError {

    public static final String UPGRADE_REQUIRED = "UPGRADE_REQUIRED";
    public static final String MAINTENANCE = "Maintenance";
    public static final String CHALLENGE_INTERRUPTED = "CHALLENGE_INTERRUPTED";
    public static final String INVALID_SIGNATURE_ORELY = "INVALID_SIGNATURE_ORELY";
    public static final String PWD_HOST_USER_BLOCKED = "PWD_HOST_USER_BLOCKED";

    public String errorCode;

    public SPMServerError()
    {}

    public SPMServerError(String errorCode)
    {
        this.errorCode = errorCode;
    }

    @Override
    public String toString() {
        return "SPMServerError{" +
                "errorCode='" + errorCode + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so an instance never equals a subclass instance,
        // even one with the same code.
        if (o == null || getClass() != o.getClass()) return false;

        SPMServerError that = (SPMServerError) o;

        return errorCode != null ? errorCode.equals(that.errorCode) : that.errorCode == null;
    }

    @Override
    public int hashCode() {
        // Null maps to 0, so two errors with null codes hash alike, just as equals treats them as
        // equal.
        return errorCode != null ? errorCode.hashCode() : 0;
    }

    /* ------------------- GETTERS & SETTERS ------------------- */
    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }
}
