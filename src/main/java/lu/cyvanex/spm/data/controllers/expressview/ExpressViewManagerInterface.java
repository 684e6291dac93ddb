/*
 * Declares what an express view manager must offer: it stores and returns a long session token,
 * logs in with it and subscribes to it, and the integer codes 1001 to 1004 tell which of these
 * steps, or a dashboard configuration fetch, failed.
 */
package lu.cyvanex.spm.data.controllers.expressview;

/**
 * Interface to implement for define a ExpressView interactor
 *
 */
public interface ExpressViewManagerInterface {



    public static final int LOGIN_WITH_LONG_SESSION_TOKEN_ERROR = 1001;
    public static final int SUBSCRIBE_TO_LONG_SESSION_TOKEN_ERROR = 1002;
    public static final int GET_DASHBOARD_CONFIGURATION_ERROR = 1003;
    public static final int GET_DASHBOARD_CONFIGURATION_ERROR_LAST_CONNECTION_TOO_OLD = 1004;

    public void setLongSessionToken(String longSessionToken);

    public String getLongSessionToken();

    public void loginWithToken();

    public void subscribeToLongSessionToken();

}
