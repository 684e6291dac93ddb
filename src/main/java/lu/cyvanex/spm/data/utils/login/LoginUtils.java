/*
 * Static helpers for login: URL-encode a challenge, attach an SPM_SESSION_ID cookie to an
 * SPMModel, map a business line to an ApplicationType, and turn a business line plus the user's
 * allowed app into an int code. Only badApplicationType checks for a null authentication type
 * before it delegates to getBadApplicationType.
 */
package lu.cyvanex.spm.data.utils.login;

import java.io.UnsupportedEncodingException;
import java.net.HttpCookie;
import java.net.URLEncoder;
import java.util.UUID;

import lu.cyvanex.spm.data.domain.authentication.SPMUser;
import lu.cyvanex.spm.data.models.SPMModel;
import lu.jalvovo.rsa.gwt.icc.share.ApplicationType;

public final class LoginUtils
{

    // Constants

    private static final int CARD_CODE_EXPIRED_DELAY = 90;

    // Constructor

    private LoginUtils()
    {
        // Hide Utility Class Constructor
    }

    public static String getChallengeEncoded(String challenge)
    {
        // Null gives an empty string; otherwise form encoding applies, so a space becomes + and /
        // becomes %2F.
        if (challenge == null)
        {
            return "";
        }
        try
        {
            return URLEncoder.encode(challenge, "UTF-8");
        }
        catch (UnsupportedEncodingException e)
        {
            return "UnsupportedEncodingException";
        }
    }

    private static String generateRandomUUID()
    {
        return UUID.randomUUID().toString();
    }

    public static void fillModelWithHttpCookie(SPMModel modelSPM, String bankCode, String deviceId)
    {
        HttpCookie cookie = new HttpCookie("SPM_SESSION_ID", deviceId);
        cookie.setDomain(bankCode);
        modelSPM.addCookie(cookie);
    }

    public static void fillModelWithHttpCookie(SPMModel modelSPM, String bankCode)
    {
        // Each call draws a fresh random UUID, so repeated calls add cookies with different
        // session ids.
        String deviceId = generateRandomUUID();
        fillModelWithHttpCookie(modelSPM, bankCode, deviceId);
    }

    public static ApplicationType getAppCodeForBusinessLine(String businessLine)
    {
        // The match ignores case, so "WM" also selects SPM_WM. Any other value gives SPM, and a
        // null businessLine throws NullPointerException.
        if (businessLine.equalsIgnoreCase("wm"))
        {
            return ApplicationType.SPM_WM;
        }
        else
        {
            return ApplicationType.SPM; // Default value with spm
        }
    }

    public static int getBadApplicationType(String businessLine, SPMUser spmUser)
    {
        String allowedApp = spmUser.getAuthenticationType().getAllowedApp();
        if (allowedApp == null)
        {
            return -1;
        }
        // A retail line gives -1 for a listed or unknown app and 1 for SPM_WM; any wm line gives
        // 2, and other lines give -1. Only "SPM" is matched ignoring case; the other app names
        // must match exactly.
        if (businessLine.equalsIgnoreCase("retail"))
        {
            if ("SPM".equalsIgnoreCase(allowedApp) || "REB".equals(allowedApp) || "GEMP2".equals(allowedApp) || "SPM_PI".equals(allowedApp))
            {
                return -1;
            }
            if ("SPM_WM".equals(allowedApp))
            {
                return 1;
            }
        }
        if (businessLine.equalsIgnoreCase("wm"))
        {
            return 2;
        }
        return -1;
    }

    public static int badApplicationType(String businessLine, SPMUser spmUser)
    {
        if (spmUser.getAuthenticationType() == null)
        {
            return -1;
        }
        // This test comes first. For example, "wm" with allowed app "WM" gives 32, while "wm" with
        // "SPM" reaches getBadApplicationType and gives 2. A null allowed app fails here and
        // yields -1 there.
        if (businessLine.equalsIgnoreCase(spmUser.getAuthenticationType().getAllowedApp()))
        {
            return 32;
        }
        return LoginUtils.getBadApplicationType(businessLine, spmUser);
    }
}
