/*
 * Holds what is known about the last login: its date and time as a Joda LocalDateTime, success and
 * opened flags, and a message. Jackson fills these from JSON and ignores fields it does not know.
 */
package lu.cyvanex.spm.data.domain.authentication;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import org.joda.time.LocalDateTime;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SPMLastConnectionInfo
{

    private LocalDateTime dateTimeLastLogin;

    private boolean success, openned;
    private String  message;

    @SuppressWarnings("unused")
    public SPMLastConnectionInfo()
    {
    }

    /**
     * The openned flag is left out of this text.
     */
    public String toString()
    {
        return "SPMLastConnectionInfo{" + "dateTimeLastLogin=" + dateTimeLastLogin + ", success="
                + success + ", message='" + message + '\'' + '}';
    }

    public boolean isSuccess()
    {
        return success;
    }

    public void setSuccess(boolean success)
    {
        this.success = success;
    }

    public LocalDateTime getDateTimeLastLogin()
    {
        return dateTimeLastLogin;
    }

    public void setDateTimeLastLogin(LocalDateTime dateTimeLastLogin)
    {
        this.dateTimeLastLogin = dateTimeLastLogin;
    }

    public String getMessage()
    {
        return message;
    }

    public void setMessage(String message)
    {
        this.message = message;
    }

    public boolean isOpenned()
    {
        return openned;
    }

    public void setOpenned(boolean openned)
    {
        this.openned = openned;
    }
}
