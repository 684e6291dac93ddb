/*
 * Carries a login request built around a token held in lgsToken, together with the app, device id
 * and a text withAck field. Two constructors cover the cases with and without a previous token.
 * The setters let each field be changed afterwards.
 */
package lu.cyvanex.spm.data.domain.authentication;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SPMLoginWithLGSTRequest
{
    private String app;
    private String deviceId;
    private String lgsToken;
    private String oldToken;
    private String withAck;


    /**
     * Leaves oldToken null, so this form is for requests that carry no previous token.
     */
    @SuppressWarnings("unused")
    public SPMLoginWithLGSTRequest(String app, String deviceId, String lgsToken, String withAck)
    {
        this.app = app;
        this.deviceId = deviceId;
        this.lgsToken = lgsToken;
        this.withAck = withAck;
    }

    /**
     * The argument order puts oldToken before lgsToken; swapping two String arguments would not be
     * caught by the compiler.
     */
    @SuppressWarnings("unused")
    public SPMLoginWithLGSTRequest(String app, String deviceId, String oldToken, String lgsToken, String withAck)
    {
        this.app = app;
        this.deviceId = deviceId;
        this.oldToken = oldToken;
        this.lgsToken = lgsToken;
        this.withAck = withAck;
    }

    public String getApp()
    {
        return app;
    }

    public void setApp(String app)
    {
        this.app = app;
    }

    public String getDeviceId()
    {
        return deviceId;
    }

    public void setDeviceId(String deviceId)
    {
        this.deviceId = deviceId;
    }

    public String getLgsToken()
    {
        return lgsToken;
    }

    /**
     * The argument, whatever its name, becomes the new lgsToken.
     */
    public void setLgsToken(String hashCode)
    {
        this.lgsToken = hashCode;
    }

    public String getOldToken()
    {
        return oldToken;
    }

    public void setOldToken(String oldToken)
    {
        this.oldToken = oldToken;
    }

    public String getWithAck()
    {
        return withAck;
    }

    public void setWithAck(String withAck)
    {
        this.withAck = withAck;
    }
}
