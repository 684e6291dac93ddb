/*
 * Models an application user: a user id, an application code, an authentication type, a step-up
 * status and a signature. Authentication, transfer and step-up permissions all come from the
 * ltasToken flag of the authentication type and are false when no type is set. Format checks
 * validate a 10-digit user id and a 6-digit SMID password.
 */
package lu.cyvanex.spm.data.domain.authentication;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lu.cyvanex.spm.data.domain.authentication.signature.SPMSignature;

/**
 * Application user POJO
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SPMUser {

    /**
     *  User id
     */
    private String userId;
    /**
     *  Application code
     */
    private String appCode;
    private boolean tokenMobile = false;

    /**
     *  Current user authentication type
     */
    private SPMAuthenticationType authenticationType;

    /**
     *
     *  Current user step up status
     */
    private SPMStepUpStatus stepUpStatus;

    private SPMSignature signature;


    /**
     * Default User constructor
     */
    public SPMUser(String userId)
    {
        this.userId = userId;
    }

    /**
     * A null type gives false. In every other case the result is the type's ltasToken flag,
     * because both remaining branches end in isLtasToken.
     */
    public boolean canAuthenticate(String password)
    {

        if (authenticationType == null)
        {
            return false;
        }

        if (authenticationType.isLtasToken())
        {
            return true;
        }

        return authenticationType.hasValidAuthenticationType();
    }

    public boolean isUserIDValid()
    {
        // userId must be non-null. The check needs exactly 10 characters that Character.isDigit
        // accepts, which also includes non-ASCII digits. For example, "0123456789" passes and
        // "12345" fails.
        if (userId.length() != 10)
        {
            return false;
        }

        for (int i = 0; i < userId.length(); i++)
        {
            if (!Character.isDigit(userId.charAt(i)))
            {
                return false;
            }
        }
        return true;
    }

    public boolean validatePassword(String password)
    {
        return isValidatedSMID(password);
    }

    /**
     * Check if the password is 6 digit long
     * @param password to check
     * @return  boolean if the password is considered to be a SMID
     */
    public boolean isValidatedSMID(String password)
    {
        if (password.length() != 6)
        {
            return false;
        }

        for (int i = 0; i < password.length(); i++)
        {
            char temp = password.charAt(i);
            // Unlike the user-id check, only ASCII '0' to '9' are accepted here. For example,
            // "123456" passes and "12345a" fails.
            if ((temp < '0') || (temp > '9'))
            {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns the ltasToken flag, or false when no authentication type is set. canStepUp below
     * applies the same rule.
     */
    public boolean canMakeTransfert()
    {
        if (authenticationType != null)
        {
            return authenticationType.isLtasToken();
        }

        return false;
    }

    public boolean canStepUp()
    {
        if (authenticationType != null)
        {

            return authenticationType.isLtasToken();
        }
        return false;
    }

    public String toString()
    {

        // The type part is always "SMID", since type() returns a constant.
        return "User : { id : " + userId + ", type : " + type() + "}";

    }


    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public SPMAuthenticationType getAuthenticationType() {
        return authenticationType;
    }

    public void setAuthenticationType(SPMAuthenticationType authenticationType) {
        this.authenticationType = authenticationType;
    }

    public SPMStepUpStatus getStepUpStatus() {
        return stepUpStatus;
    }

    public void setStepUpStatus(SPMStepUpStatus stepUpStatus) {
        this.stepUpStatus = stepUpStatus;
    }

    public SPMSignature getSignature() {
        return signature;
    }

    public void setSignature(SPMSignature signature) {
        this.signature = signature;
    }

    public void setTokenMobile(boolean tokenMobile) {
        this.tokenMobile = tokenMobile;
    }

    public boolean isTokenMobile() {
        return tokenMobile;
    }
    /**
     *  Get user authentication type
     * @return  the authentication type
     */
    public String getType()
    {
        // Returns a constant, so the value never depends on authenticationType.
        return "SMID";
    }

    public String type()
    {
        return "SMID";
    }
}
