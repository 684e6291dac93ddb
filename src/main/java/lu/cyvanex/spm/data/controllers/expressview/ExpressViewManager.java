package lu.cyvanex.spm.data.controllers.expressview;

import lu.cyvanex.spm.data.activities.SPMExpressViewControllerInterface;
import lu.cyvanex.spm.data.activities.SPMExpressViewControllerInterface.ExpressViewMode;
import lu.cyvanex.spm.data.controllers.login.LoginController;
import lu.cyvanex.spm.data.domain.expressview.SPMDashboardConfig;
import lu.cyvanex.spm.data.domain.expressview.SPMLgstSuscribeResponse;
import lu.cyvanex.spm.data.domain.expressview.SPMLongSessionTokenSubscription;
import lu.cyvanex.spm.data.models.SPMMainModelBusLine;
import lu.cyvanex.spm.data.models.expressview.SPMExpressViewModel;
import lu.cyvanex.spm.data.utils.context.SPMContext;
import lu.cyvanex.spm.data.utils.notifications.SPMDataState;
import lu.cyvanex.spm.data.utils.notifications.events.SPMNotification;
import lu.cyvanex.spm.data.utils.notifications.events.SPMNotificationReceiver;

/**
 * Drives the long session token (LGST) of the express view for the splash and login screens:
 * logging in with the stored token and opening the express view (splash) or asking the password
 * of the token's user (login screen), or subscribing to a token after a password login. The screen is told where to go through its SPMExpressViewControllerInterface.
 */
public class ExpressViewManager implements ExpressViewManagerInterface {

    private static final String LOGIN_WITH_TOKEN_KEY = "EXPRESSVIEW_LOGIN_WITH_TOKEN";
    private static final String GET_DASHBOARD_CONFIG_KEY = "EXPRESSVIEW_GET_DASHBOARD_CONFIG";
    private static final String SUSCRIBE_TO_LGST_KEY = "EXPRESSVIEW_SUSCRIBE_TO_LGST";
    private static final String WEALTH_MANAGEMENT_FLAVOR = "SPM_WM";

    private final SPMExpressViewControllerInterface controller;
    private final String deviceID;
    private final String deviceName;
    private String longSessionToken;

    private SPMNotificationReceiver notificationReceiverLoginWithToken;
    private SPMNotificationReceiver notificationReceiverDashboardConfig;
    private SPMNotificationReceiver notificationReceiverSubscribe;

    public ExpressViewManager(SPMExpressViewControllerInterface controller, String deviceID, String deviceName) {
        this.controller = controller;
        this.deviceID = deviceID;
        this.deviceName = deviceName;
    }

    @Override
    public void setLongSessionToken(String longSessionToken) {
        this.longSessionToken = longSessionToken;
    }

    @Override
    public String getLongSessionToken() {
        return longSessionToken;
    }

    /**
     * Forgets the token, here and in the stored preferences, so the next login cannot use it.
     */
    public void clearLongSessionToken() {
        longSessionToken = null;
        controller.storeLongSessionTokenToPreferences("");
    }

    /**
     * Opens a session with the token. On success the renewed token replaces the stored one and is
     * acknowledged, then the dashboard configuration decides which express view screen opens.
     */
    @Override
    public void loginWithToken() {
        registerOnLoginWithToken();
        getExpressViewModel().loginWithToken(getSPMContext(), deviceID, longSessionToken);
    }

    /**
     * After a password login without token: asks a token for this device, then goes on as for an
     * existing token. Without a token the user still enters the app.
     */
    @Override
    public void subscribeToLongSessionToken() {
        registerOnSubscribe();
        getExpressViewModel().subscribeToLGST(getSPMContext(), new SPMLongSessionTokenSubscription(deviceID, deviceName));
    }

    /**
     * After a password login with a token: the express view configuration is offered while it is
     * pending (not for wealth management), otherwise the main screen opens.
     */
    public void longSessionTokenReady() {
        if (controller.getExpressViewConfigurationFromPreferences() && !isWealthManagement()) {
            controller.loadExpressView(ExpressViewMode.CONFIGURATION);
        } else {
            controller.loadMainActivity();
        }
    }

    private void onLoginWithTokenReady() {
        SPMLgstSuscribeResponse response = getExpressViewModel().getLgstSuscribeResponse();
        String newToken = response != null ? response.getToken() : null;
        if (newToken != null && newToken.length() > 0) {
            String oldToken = longSessionToken;
            longSessionToken = newToken;
            controller.storeLongSessionTokenToPreferences(newToken);
            getExpressViewModel().acknowledgeSPMToken(getSPMContext(), deviceID, oldToken, newToken);
        }
        if (controller instanceof LoginController) {
            // On the login screen the token session only names the user: the password is asked
            // for the user id the server gives (getSMID), as when the user id field is left empty.
            controller.hideLoadingHelper();
            controller.getSMID();
            return;
        }
        registerOnDashboardConfig();
        getExpressViewModel().getDashboardConfigEx(getSPMContext(), getSPMContext().getExpressViewAsyncTask());
    }

    /**
     * Same choice as the drawer screens: an activated express view is shown unless its
     * configuration is pending, a pending configuration is offered, otherwise the user logs in.
     */
    private void onDashboardConfigReady() {
        controller.hideLoadingHelper();
        SPMDashboardConfig config = getExpressViewModel().getDashboardConfig();
        boolean activated = config != null && config.isActivated();
        boolean configurationPending = controller.getExpressViewConfigurationFromPreferences();
        if (activated && !configurationPending) {
            controller.loadExpressView(ExpressViewMode.SHOW);
        } else if (configurationPending && !isWealthManagement()) {
            controller.loadExpressView(ExpressViewMode.CONFIGURATION);
        } else {
            controller.goToLogin();
        }
    }

    /**
     * The server refused the token: it is dropped before the error is shown.
     */
    private void onTokenRefused() {
        controller.hideLoadingHelper();
        clearLongSessionToken();
        controller.showError(SUBSCRIBE_TO_LONG_SESSION_TOKEN_ERROR);
    }

    private void registerOnLoginWithToken() {
        if (notificationReceiverLoginWithToken == null) {
            notificationReceiverLoginWithToken = new SPMNotificationReceiver() {
                @Override
                public void notify(SPMNotification notification) {
                    stopListeningOnOutcome(LOGIN_WITH_TOKEN_KEY, this, notification);
                    switch (notification.getDataState()) {
                        case IN_PROGRESS:
                            controller.showLoadingHelper();
                            break;
                        case READY:
                            onLoginWithTokenReady();
                            break;
                        case EMPTY:
                            onTokenRefused();
                            break;
                        case ERROR:
                            controller.hideLoadingHelper();
                            controller.showError(LOGIN_WITH_LONG_SESSION_TOKEN_ERROR);
                            break;
                        case UNKNOWN:
                            // No network: back to the login without an error.
                            controller.hideLoadingHelper();
                            controller.goToLogin();
                            break;
                        default:
                            break;
                    }
                }
            };
        }
        getSPMContext().getEventBus().registerOnceOn(LOGIN_WITH_TOKEN_KEY, notificationReceiverLoginWithToken);
    }

    private void registerOnDashboardConfig() {
        if (notificationReceiverDashboardConfig == null) {
            notificationReceiverDashboardConfig = new SPMNotificationReceiver() {
                @Override
                public void notify(SPMNotification notification) {
                    stopListeningOnOutcome(GET_DASHBOARD_CONFIG_KEY, this, notification);
                    switch (notification.getDataState()) {
                        case IN_PROGRESS:
                            controller.showLoadingHelper();
                            break;
                        case READY:
                            onDashboardConfigReady();
                            break;
                        case EMPTY:
                            onTokenRefused();
                            break;
                        case ERROR:
                            controller.hideLoadingHelper();
                            controller.showError(GET_DASHBOARD_CONFIGURATION_ERROR);
                            break;
                        case UNKNOWN:
                            // 403: the last full login is too old for the express view.
                            controller.hideLoadingHelper();
                            controller.showError(GET_DASHBOARD_CONFIGURATION_ERROR_LAST_CONNECTION_TOO_OLD);
                            break;
                        default:
                            break;
                    }
                }
            };
        }
        getSPMContext().getEventBus().registerOnceOn(GET_DASHBOARD_CONFIG_KEY, notificationReceiverDashboardConfig);
    }

    private void registerOnSubscribe() {
        if (notificationReceiverSubscribe == null) {
            notificationReceiverSubscribe = new SPMNotificationReceiver() {
                @Override
                public void notify(SPMNotification notification) {
                    stopListeningOnOutcome(SUSCRIBE_TO_LGST_KEY, this, notification);
                    switch (notification.getDataState()) {
                        case READY: {
                            SPMLgstSuscribeResponse response = getExpressViewModel().getLgstSuscribeResponse();
                            String token = response != null ? response.getToken() : null;
                            if (token != null && token.length() > 0) {
                                longSessionToken = token;
                                controller.storeLongSessionTokenToPreferences(token);
                                longSessionTokenReady();
                            } else {
                                controller.loadMainActivity();
                            }
                            break;
                        }
                        case ERROR:
                            getSPMContext().getApplicativeConstants().log("ExpressViewManager",
                                    "subscribe to LGST failed (" + SUBSCRIBE_TO_LONG_SESSION_TOKEN_ERROR + ")");
                            controller.loadMainActivity();
                            break;
                        default:
                            break;
                    }
                }
            };
        }
        getSPMContext().getEventBus().registerOnceOn(SUSCRIBE_TO_LGST_KEY, notificationReceiverSubscribe);
    }

    /**
     * Each request is answered once: after its outcome the receiver leaves the key, so later
     * requests of other screens on the same key do not move this screen again.
     */
    private void stopListeningOnOutcome(String key, SPMNotificationReceiver receiver, SPMNotification notification) {
        if (notification.getDataState() != SPMDataState.IN_PROGRESS && notification.getDataState() != SPMDataState.INIT) {
            getSPMContext().getEventBus().unregisterOn(key, receiver);
        }
    }

    private boolean isWealthManagement() {
        return WEALTH_MANAGEMENT_FLAVOR.equals(getSPMContext().getApplicativeConstants().getFlavor());
    }

    private SPMExpressViewModel getExpressViewModel() {
        return SPMMainModelBusLine.Companion.getInstance().getExpressViewModel();
    }

    private SPMContext getSPMContext() {
        return controller.getSPMContext();
    }
}
