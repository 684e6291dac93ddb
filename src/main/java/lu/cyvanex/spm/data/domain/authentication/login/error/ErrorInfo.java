/*
 * Holds a code and a message, each null when absent from the answer, and ignores any other
 * property.
 */
package lu.cyvanex.spm.data.domain.authentication.login.error;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Error block of the WLO device and step-up answers.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ErrorInfo {

    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
