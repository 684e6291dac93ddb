package lu.cyvanex.spm.data.utils.network.errors;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Error answer of wlo/validateChangePassword: error names why the new password was refused
 * (e.g. WRONG_OLD_PASSWORD, TOO_WEAK).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SPMWloChangePasswordError extends SPMServerError {

    private String error;

    public SPMWloChangePasswordError() {
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    @Override
    public String toString() {
        return "SPMWloChangePasswordError{" +
                "errorCode='" + errorCode + '\'' +
                ", error='" + error + '\'' +
                '}';
    }
}
