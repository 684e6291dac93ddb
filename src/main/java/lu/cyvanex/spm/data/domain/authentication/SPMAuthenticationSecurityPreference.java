/*
 * Holds a user's authentication-type string and a layered-security flag, read by Jackson from JSON
 * that may carry extra fields. It also offers a boolean view telling whether the type is
 * three-step.
 */
package lu.cyvanex.spm.data.domain.authentication;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SPMAuthenticationSecurityPreference
{
    private String authenticationType;
    private boolean layeredSecurityEnabled;

    @Override
    public String toString()
    {
        return "SPMAuthenticationSecurityPreference{" +
                "authenticationType='" + authenticationType + "\'" +
                "layeredSecurityEnabled\'" + layeredSecurityEnabled + "\'" +
                "}";
    }

    public String getAuthenticationType()
    {
        return authenticationType;
    }

    public void setAuthenticationType(String authenticationType)
    {
        this.authenticationType = authenticationType;
    }

    public boolean isLayeredSecurityEnabled()
    {
        return layeredSecurityEnabled;
    }

    public void setLayeredSecurityEnabled(boolean layeredSecurityEnabled)
    {
        this.layeredSecurityEnabled = layeredSecurityEnabled;
    }

    /**
     * Compares against "THREE_STEPS" ignoring case, so "three_steps" also gives true.
     * authenticationType must be set first, because it is dereferenced directly.
     */
    public Boolean getAuthenticationTypeBoolean()
    {
        return authenticationType.equalsIgnoreCase("THREE_STEPS");
    }
}
