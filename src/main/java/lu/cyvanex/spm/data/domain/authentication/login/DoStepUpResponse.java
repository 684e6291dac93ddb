/*
 * Carries the step-up answer bound by Jackson: a list of LuxTrustToken entries, an error block,
 * and three flags. The flags cover certificate expiry, whether the step-up may be skipped, and a
 * ninety-day check. It only stores values through getters and setters.
 */
package lu.cyvanex.spm.data.domain.authentication.login;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

import lu.cyvanex.spm.data.domain.authentication.login.error.ErrorInfo;

@JsonIgnoreProperties(ignoreUnknown=true)
public class DoStepUpResponse{

    private List<LuxTrustToken> tokens;
    private ErrorInfo errorInfo;
    /**
     * The three boolean flags read false whenever the JSON leaves them out, because primitives
     * default to false. Jackson names them from the is-getters, for example "skipStepupAllowed".
     */
    private boolean certificateSoonExpired;
    private boolean skipStepupAllowed;
    private boolean check90DaysExpired;

    public List<LuxTrustToken> getTokens(){
        return tokens;
    }

    public void setTokens(List<LuxTrustToken> tokens) {
        this.tokens = tokens;
    }

    public ErrorInfo getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(ErrorInfo errorInfo) {
        this.errorInfo = errorInfo;
    }

    public boolean isCertificateSoonExpired() {
        return certificateSoonExpired;
    }

    public void setCertificateSoonExpired(boolean certificateSoonExpired) {
        this.certificateSoonExpired = certificateSoonExpired;
    }

    public boolean isSkipStepupAllowed() {
        return skipStepupAllowed;
    }

    public void setSkipStepupAllowed(boolean skipStepupAllowed) {
        this.skipStepupAllowed = skipStepupAllowed;
    }

    public boolean isCheck90DaysExpired() {
        return check90DaysExpired;
    }

    public void setCheck90DaysExpired(boolean check90DaysExpired) {
        this.check90DaysExpired = check90DaysExpired;
    }
}
