/*
 * Runs the login screen's state machine and its network flow. The activity passes lifecycle events
 * and user actions here, and this class calls back into the activity to animate between steps,
 * show error keys or open the main screen. A password or biometric login builds an SPMLoginRequest
 * and sends it through AuthClient. The 302 Location header of the reply then picks either a direct
 * redirect or a step-up path, and both paths end in connection(), which fetches primary contracts
 * and then runs loadMain(). Shared state is loginState, read by backAction(), together with the
 * current loginRequest and the ExpressViewManager that holds the long session token, created only
 * in onCreate().
 */
package lu.cyvanex.spm.data.controllers.login;

import java.io.IOException;
import java.util.Date;

import lu.cyvanex.spm.data.activities.SPMExpressViewControllerInterface;
import lu.cyvanex.spm.data.activities.login.LoginActivity;
import lu.cyvanex.spm.data.controllers.expressview.ExpressViewManager;
import lu.cyvanex.spm.data.controllers.expressview.ExpressViewManagerInterface;
import lu.cyvanex.spm.data.controllers.modules.contact.stepup.StepUpUtil;
import lu.cyvanex.spm.data.domain.authentication.SPMAuthenticationSecurityPreference;
import lu.cyvanex.spm.data.domain.authentication.SPMAuthenticationType;
import lu.cyvanex.spm.data.domain.authentication.SPMStepUpStatus;
import lu.cyvanex.spm.data.domain.authentication.SPMUser;
import lu.cyvanex.spm.data.domain.authentication.login.CardCodeStatusResponse;
import lu.cyvanex.spm.data.domain.authentication.login.DoStepUpResponse;
import lu.cyvanex.spm.data.domain.authentication.login.FeatureFlippingStatusResponse;
import lu.cyvanex.spm.data.domain.authentication.login.SPMLoginRequest;
import lu.cyvanex.spm.data.domain.authentication.login.WLOChallengeResponse;
import lu.cyvanex.spm.data.domain.authentication.signature.SPMSignature;
import lu.cyvanex.spm.data.domain.expressview.SPMUserId;
import lu.cyvanex.spm.data.models.SPMMainModelBusLine;
import lu.cyvanex.spm.data.models.SPMModel;
import lu.cyvanex.spm.data.models.biometric.BiometricChallengeResponse;
import lu.cyvanex.spm.data.models.expressview.SPMExpressViewModel;
import lu.cyvanex.spm.data.services.RetrofitClient;
import lu.cyvanex.spm.data.services.access.AccessClient;
import lu.cyvanex.spm.data.services.authentification.AuthAPIClient;
import lu.cyvanex.spm.data.services.authentification.AuthClient;
import lu.cyvanex.spm.data.services.authentification.WloApi;
import lu.cyvanex.spm.data.services.authentification.response.ChallengeResponse;
import lu.cyvanex.spm.data.utils.GlobalUtils;
import lu.cyvanex.spm.data.utils.async.SPMFailureTask;
import lu.cyvanex.spm.data.utils.async.SPMTask;
import lu.cyvanex.spm.data.utils.constants.ApplicationTypeUtils;
import lu.cyvanex.spm.data.utils.constants.SPMConfig;
import lu.cyvanex.spm.data.utils.context.SPMContext;
import lu.cyvanex.spm.data.utils.login.IsAuthorizedListener;
import lu.cyvanex.spm.data.utils.login.LoginUtils;
import lu.cyvanex.spm.data.utils.login.PasswordUtil;
import lu.cyvanex.spm.data.utils.network.callback.SPMCallBack;
import lu.cyvanex.spm.data.utils.network.errors.SPMServerError;
import lu.cyvanex.spm.data.utils.network.errors.SPMWloWrapperError;
import lu.cyvanex.spm.data.utils.network.errors.WLOError;
import lu.cyvanex.spm.data.utils.network.responses.SPMServerResponse;
import lu.cyvanex.spm.data.utils.notifications.SPMDataState;
import lu.cyvanex.spm.data.utils.notifications.events.SPMNotification;
import lu.cyvanex.spm.data.utils.notifications.events.SPMNotificationReceiver;

import retrofit2.Call;

/**
 * The class passes itself to the ExpressViewManager it creates, so the express-view callbacks
 * below (error codes, preference access, loading the main activity) can be reached from that
 * manager as well as from the activity.
 */
public class LoginControllerImpl implements LoginController, SPMExpressViewControllerInterface, IsAuthorizedListener {
    /**
     * Only used to build the ExpressViewManager in onCreate.
     */
    private final String deviceID;
    private final String deviceName;
    private final LoginActivity activity;
    /**
     * Built by the anonymous-challenge callback in loginWLO, by loginWLOBiometric, or by the
     * new-password branch of callLoginWLO. When loginWLO is called with a new password, it reuses
     * whatever request is already stored here.
     */
    private SPMLoginRequest loginRequest;
    /**
     * Carries every login-screen call made here: feature flipping, anonymous challenge, login,
     * device status and redirect.
     */
    private final AuthClient authClient;

    /**
     * Starts as an empty instance, so getChallengeResponse never returns null. The loginWLO
     * callback declares a local of the same name, so that parse does not update this field.
     */
    private ChallengeResponse challengeResponse;
    /**
     * Used only by getSecurityPref.
     */
    private final AccessClient accessClient;

    /**
     * Stays null until onCreate sets it to Clean. backAction switches on it, so a back press needs
     * onCreate to have run first.
     */
    private SPMState loginState;

    /**
     * Set from outside and sent with the step-up status in postStepUpStatus.
     */
    private SPMSignature signature;
    /**
     * Set to true when loginAfterStepUp opens the signature fragment, and back to false when
     * LOGIN_STEP_UP_ACTIVE reports READY.
     */
    private boolean isHandlingOtpOrTanCard = false;

    /**
     * Returned by getClient and replaceable through setClient. postStepUpStatus builds its own
     * AuthAPIClient instead of using this one.
     */
    private AuthAPIClient client;

    /**
     * Null until onCreate. getLongSessionToken, loginAction, goToSMPOnly and blockCardCode call it
     * without a null check.
     */
    private ExpressViewManager expressViewManager;
    /**
     * Each receiver is created on first registration and reused afterwards, one per event-bus key.
     */
    private SPMNotificationReceiver notificationReceiverOnGetSMIDChanged;

    private SPMNotificationReceiver notificationReceiverEventBusBackPressed;
    private SPMNotificationReceiver notificationReceiverOnStepUpStatusChange;
    private SPMNotificationReceiver notificationReceiverOnStepUpStatusActivated;


    /**
     * Only stores its inputs and creates the clients. No network call is made and the
     * ExpressViewManager is not created until onCreate.
     */
    public LoginControllerImpl(LoginActivity activity, String deviceID, String deviceName) {
        this.activity = activity;
        this.deviceID = deviceID;
        this.deviceName = deviceName;

        this.client = new AuthAPIClient();
        this.authClient = new AuthClient();
        this.accessClient = new AccessClient();

        challengeResponse = new ChallengeResponse();
    }

    /**
     * Hands the token to the express-view manager. Before onCreate has run the token is dropped
     * without notice.
     */
    @Override
    public void keepLgstAlive(String ltasToken) {
        if (expressViewManager != null) {
            expressViewManager.setLongSessionToken(ltasToken);
        }
    }

    /**
     * Marks the three-step check as passed, then continues exactly like a normal successful login.
     */
    @Override
    public void successValidateOrely(SPMServerResponse<String> spmServerResponse) {
        activity.setThreeStepValid(true);
        successLoginWithResponse(spmServerResponse);
    }

    /**
     * Must run before any action that touches the long session token, because this is the only
     * place the manager is created.
     */
    @Override
    public void onCreate() {
        expressViewManager = new ExpressViewManager(this, deviceID, deviceName);

        activity.showLoadingHelper();

        loginState = SPMState.SPMLoginStateClean;

        // Lets back presses sent over the event bus reach backAction.
        registerToEventBusBackPressed();
    }

    /**
     * Clears the long session token held by the manager, resets both the login and the password
     * animations, and returns the screen to its initial view in the Clean state.
     */
    @Override
    public void onRestart() {
        hideLoadingHelper();

        if (expressViewManager != null) {
            expressViewManager.setLongSessionToken(null);
        }

        activity.prepareViewForLoginAnimation();
        activity.prepareViewForPasswordAnimation();

        loginState = SPMState.SPMLoginStateClean;

        activity.goBackToInitialView();
    }

    /**
     * The true flag makes the feature-flipping call check only for maintenance and the three-step
     * flag. It does not open the password field.
     */
    @Override
    public void onResume() {
        fetchFeatureFlipping(true);

        activity.readyForLogin();
    }

    @Override
    public void setSignature(SPMSignature signature) {
        this.signature = signature;
    }

    @Override
    public SPMSignature getSignature() {
        return signature;
    }

    @Override
    public SPMModel getModel() {
        return activity.getSPMContext().getModel();
    }

    @Override
    public void changeState(SPMState state) {
        loginState = state;
    }

    @Override
    public SPMState getLoginState() {
        return loginState;
    }

    /**
     * An invalid identifier only shows an error. A valid one gets a fresh default
     * SPMAuthenticationType, with no server call made.
     */
    @Override
    public void getAuthenticationTypeForUser(SPMUser user) {
        if (!user.isUserIDValid()) {
            activity.showError("authentification_error_invalid_login", false);
        } else {
            user.setAuthenticationType(new SPMAuthenticationType());
        }
    }

    /**
     * Picks the placeholder from the first character of the model user's id, case-insensitively,
     * while the message shows the id of the user passed in. showPasswordField passes the model
     * user, so the two ids are the same there. The id must be non-empty because substring(0, 1)
     * throws otherwise.
     */
    private void devTrickToFillPasswordAutomatically(SPMUser user) {
        //Fill password automatically, except in environment 3
        if (SPMConfig.getCurrentEnvironmentCode() != SPMConfig.ENV_CODE_PROD) {
            if (getModel().getUser().getUserId().substring(0, 1).equalsIgnoreCase("M")) {
                activity.devTrick("Dev trick: M-user - " + user.getUserId(), "DEV_PASSWORD_PLACEHOLDER");
            } else {
                activity.devTrick("Dev trick: SMID-user - " + user.getUserId(), "DEV_PIN_PLACEHOLDER");
            }
        }
    }

    @Override
    public void successLoginWithResponse(SPMServerResponse<String> spmServerResponse) {
        // Stores the cookies from the response first, so that fillModelWithHttpCookie can read
        // them back for the database base URL.
        getModel().setCookies(spmServerResponse);

        LoginUtils.fillModelWithHttpCookie(getModel(), getModel().getCurrentConfig().getDataBaseURL());

        // The step-up check runs only when both forceSmp and ltasToken are true. For example,
        // forceSmp true with ltasToken false goes straight to connection().
        if (!getModel().getUser().getAuthenticationType().isForceSmp() || !getModel().getUser().getAuthenticationType().isLtasToken()) {
            connection();
        } else {
            // The receiver is registered before checkStepUpStatus starts, so the status
            // notifications it sends have a handler.
            registerOnStepUpStatusChange();

            StepUpUtil stepUpUtil = new StepUpUtil();
            stepUpUtil.checkStepUpStatus(getSPMContext(), null);
        }
    }

    /**
     * Turns the step-up status notifications into UI changes. When the status is READY, an active
     * step-up connects right away, and an inactive one loads the security preferences instead.
     */
    private void registerOnStepUpStatusChange() {
        // The receiver is created lazily and reused, so repeated calls register the same instance.
        // registerOnStepUpStatusActivated keeps its own receiver field.
        if (notificationReceiverOnStepUpStatusChange == null) {
            notificationReceiverOnStepUpStatusChange = new SPMNotificationReceiver() {
                @Override
                public void notify(SPMNotification notification) {
                    switch (notification.getDataState()) {
                        case IN_PROGRESS:
                            activity.showLoadingHelper();
                            break;
                        case READY:
                            activity.hideLoadingHelper();

                            if (getSPMContext().getModel().getUser().getStepUpStatus().isActive()) {
                                connection();
                            } else {
                                getSecurityPref();
                            }
                            break;
                        case ERROR:
                            activity.hideLoadingHelper();
                            break;
                        default:
                            break;
                    }
                }
            };
        }

        getSPMContext().getEventBus().registerOnceOn("STEP_UP_STATUS_STATE_CHANGE", notificationReceiverOnStepUpStatusChange);

    }

    /**
     * Reads the security preference JSON into the model. When layered security is enabled and the
     * user has no ltas token, it shows a token-needed error. A parse failure is only printed in
     * debug, and the error callback is empty, so a failed request leaves the screen unchanged.
     */
    public void getSecurityPref() {
        SPMCallBack<String> securityPreferenceSuccess = new SPMCallBack<String>() {
            @Override
            public void callBack(SPMServerResponse<String> spmServerResponse) {
                try {

                    long start = new Date().getTime();

                    SPMAuthenticationSecurityPreference spmAuthenticationSecurityPreference = GlobalUtils.getObjectMapper().readValue(spmServerResponse.getObject(), SPMAuthenticationSecurityPreference.class);

                    activity.getSPMContext().getModel().setAuthenticationPreference(spmAuthenticationSecurityPreference);

                    // Reads the ltas flag from the SPMModel singleton rather than from the
                    // activity's context model.
                    boolean ltasTokenExist = SPMModel.Companion.getInstance().getUser().getAuthenticationType().isLtasToken();

                    if (spmAuthenticationSecurityPreference.isLayeredSecurityEnabled() && !ltasTokenExist) {
                        activity.showError("authentification_error_token_needed", true);
                    }
                } catch (IOException e) {
                    activity.getSPMContext().getApplicativeConstants().printStackTraceInDebug(e);
                }

            }
        };

        SPMCallBack<String> securityPreferenceError = new SPMCallBack<String>() {
            @Override
            public void callBack(SPMServerResponse<String> spmServerResponse) {
            }
        };


        accessClient.getSecurityPreference(activity.getSPMContext(), securityPreferenceSuccess, securityPreferenceError);

    }


    /**
     * Posts an active step-up status that carries the stored signature. The first callback ignores
     * its response, so the outcome is handled in the second callback, which receives the 302 reply
     * as callLoginWLO's error callback does.
     */
    @Override
    public void postStepUpStatus() {
        SPMStepUpStatus stepUpStatus = new SPMStepUpStatus();
        stepUpStatus.setActive(true);
        stepUpStatus.setSignature(this.getSignature());
        new AuthAPIClient().postStepUpStatus(getSPMContext(), new SPMCallBack() {
            @Override
            public void callBack(SPMServerResponse spmServerResponse) {
                //do nothing
            }
        }, new SPMCallBack() {
            @Override
            public void callBack(SPMServerResponse spmServerResponse) {
                // On a 302, the cookies come from the headers, and the step-up counts as active
                // only when the Location header reads "OK", in any case. Any other Location, or
                // any other status code, sends the user back to the user-name check with an
                // invalid login/password error.
                if (spmServerResponse.getStatusCode() == 302) {
                    getSPMContext().getModel().setCookiesForStepUp(spmServerResponse.getHeaders());
                    boolean StepUpIsActive = spmServerResponse.getHeaders().getLocation().toString().equalsIgnoreCase("OK");
                    getSPMContext().getModel().getUser().getStepUpStatus().setActive(StepUpIsActive);
                    if (StepUpIsActive) {
                        connection();
                    } else {
                        activity.preValidateUserName();
                        activity.showError("authentification_error_invalid_login_password", true);
                    }
                } else {
                    activity.preValidateUserName();
                    activity.showError("authentification_error_invalid_login_password", true);
                }
            }
        }, stepUpStatus);
    }

    /**
     * Fetches the primary contracts. The success callback opens the main flow through loadMain,
     * and a failure goes to manageError.
     */
    @Override
    public void connection() {
        SPMCallBack successCallBack = new SPMCallBack() {
            @Override
            public void callBack(SPMServerResponse spmServerResponse) {
                loadMain();
            }
        };

        SPMTask task = new SPMTask() {
            @Override
            public void runOnUIThread() {

                if (SPMMainModelBusLine.Companion.getInstance().getPrimaryContractList().size() == 0) {
                    activity.showNoPrimaryContractDialog();

                }
            }
        };

        SPMFailureTask failureTask = new SPMFailureTask() {
            @Override
            public void runOnUIThread(SPMServerError spmServerError) {
                manageError(spmServerError);
            }
        };

        SPMMainModelBusLine.Companion.getInstance().fetchPrimaryContracts(activity.getSPMContext(), task, failureTask, successCallBack);

    }

    /**
     * Steps back one level based on loginState. Clean leaves the screen, and Login or Maintenance
     * return to the initial view. In the Password state, the activity's own back handling runs
     * when a long session token exists; otherwise the password step is animated back to the login
     * step. The OTP/TAN step and the new-password step both drop back to the password step.
     */
    @Override
    public void backAction() {
        switch (loginState) {
            case SPMLoginStateClean:
                activity.superBack();
                break;
            case SPMLoginStateLogin:
            case SPMLoginStateMaintenance:
                activity.goBackToInitialView();
                break;
            case SPMLoginStatePassword:
                if (getLongSessionToken() != null && !getLongSessionToken().isEmpty()) {
                    activity.superOnBackPressed();
                } else {
                    activity.backToLoginAnimation();
                }
                break;
            case SPMLoginStateOtpOrTanCard:
            case SPMLoginStateNewPasswordConfirm:
                loginState = SPMState.SPMLoginStatePassword;
                activity.backToPasswordAnimation();
                break;

            default:
                break;
        }
        // Runs after every case, including the ones that leave the screen.
        activity.refreshButtonColor();
    }


    /**
     * A non-empty long session token skips the identifier step and logs in through the
     * express-view manager. With no token, the login step is shown and the state becomes Login.
     */
    @Override
    public void loginAction() {

        if (getLongSessionToken() != null && getLongSessionToken().length() > 0) {
            activity.setEnvironment();
            expressViewManager.loginWithToken();
        } else {
            activity.readyForLogin();
            loginState = SPMState.SPMLoginStateLogin;
            activity.prepareViewForLoginAnimation();
            activity.startLoginAnimation();
            activity.loadInfoParing();
        }
    }

    /**
     * Unlike connection(), this passes no success callback. The UI task hides the loader and opens
     * the main activity directly, and any failure shows the generic technical error.
     */
    @Override
    public void fetchPrimaryContract() {
        SPMCallBack successCallBack = null;

        SPMTask task = new SPMTask() {
            @Override
            public void runOnUIThread() {
                hideLoadingHelper();
                activity.goToMainActivity();
            }
        };

        SPMFailureTask failureTask = new SPMFailureTask() {
            @Override
            public void runOnUIThread(SPMServerError spmServerError) {
                hideLoadingHelper();
                activity.showError("generique_error_technique", true);
            }
        };

        SPMMainModelBusLine.Companion.getInstance().fetchPrimaryContracts(activity.getSPMContext(), task, failureTask, successCallBack);
    }

    /**
     * Checks emptiness before format, so an empty string reports "password required" and not a
     * format error. A null password would throw on length().
     */
    @Override
    public boolean isPasswordValid(String password) {
        if (password.length() == 0) {
            activity.showError("authentification_error_password_required_smp", false);
            return false;
        } else if (!getModel().getUser().validatePassword(password)) {
            activity.showError("authentification_error_password_smp_wrong_format", false);
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void handleNewPassword(String currentPassword, String newPassword, String newPasswordConfirm) {
        // Passes the confirmation before the new password. handleWLONewPassword takes (current,
        // newPassword, newPasswordConfirm) and is called with the confirmation in the newPassword
        // position, so both PasswordUtil checks receive the same order, and loginWLO finally
        // receives the confirmation string as the new password.
        String error = PasswordUtil.getNewPasswordError(activity.getSPMContext().getModel().getUser(), currentPassword, newPasswordConfirm, newPassword);

        if (error != null) {
            // Errors whose key contains "matches_old" are shown with the flag set to true, and all
            // other errors with false.
            boolean matchesOld = error.contains("matches_old");
            activity.showError(error, matchesOld);
        } else {

            handleWLONewPassword(currentPassword, newPasswordConfirm, newPassword);
        }
    }

    /**
     * Always hides the loader first. A null error or a null code shows the generic message and
     * returns to the password step. If that error is also a WLO wrapper, its own message is shown
     * on top. The first three codes are compared ignoring case, while the last two are substring
     * matches that respect case, so "X_CHALLENGE_INTERRUPTED" matches but "challenge_interrupted"
     * falls through to the generic message.
     */
    @Override
    public void manageError(SPMServerError spmServerError) {
        hideLoadingHelper();

        if (spmServerError == null || spmServerError.getErrorCode() == null) {
            activity.showError("generique_error_technique", true);
            loginState = SPMState.SPMLoginStatePassword;
            activity.backToPasswordAnimation();

            if (spmServerError instanceof SPMWloWrapperError) {
                manageWloError((SPMWloWrapperError) spmServerError);
            }

            return;
        }

        if (spmServerError.getErrorCode().equalsIgnoreCase("Maintenance")) {
            activity.showMaintenance();
        } else if (spmServerError.getErrorCode().equalsIgnoreCase("UPGRADE_REQUIRED")) {
            activity.showUpgradeRequired();
        } else if (spmServerError.getErrorCode().equalsIgnoreCase("PWD_HOST_USER_BLOCKED")) {

            activity.showError("authentification_error_user_blocked", true);
        } else if (spmServerError.getErrorCode().contains("CHALLENGE_INTERRUPTED")) {

            loginState = SPMState.SPMLoginStatePassword;
            activity.backToPasswordAnimation();
        } else if (spmServerError.getErrorCode().contains("INVALID_SIGNATURE_ORELY")) {

            loginState = SPMState.SPMLoginStateLogin;
            activity.showError("authentification_error_invalid_login_password", true);

        } else {
            activity.showError("generique_error_technique", true);
        }

    }

    /**
     * Returns the build flavor string, which is compared against "wm" to choose flavor-specific
     * behavior.
     */
    private String getBuildConfig() {
        return activity.getSPMContext().getApplicativeConstants().getFlavor();
    }

    @Override
    public ChallengeResponse getChallengeResponse() {
        return challengeResponse;
    }

    @Override
    public AuthAPIClient getClient() {
        return client;
    }

    public void setClient(AuthAPIClient client) {
        this.client = client;
    }

    @Override
    public boolean isHandlingOtpOrTanCard() {
        return isHandlingOtpOrTanCard;
    }

    @Override
    public SPMExpressViewModel getExpressViewModel() {
        return SPMMainModelBusLine.Companion.getInstance().getExpressViewModel();
    }

    /**
     * The receiver is registered before the task body runs. That body is invoked directly through
     * runOnUIThread() on the calling thread, so when an SMID is already known, the READY
     * notification it pushes right away already has a handler. A null or empty id triggers a fetch
     * from the express-view model instead.
     */
    @Override
    public void getSMID() {
        registerOnGetSMIDChanged();

        new SPMTask() {
            @Override
            public void runOnUIThread() {

                SPMUserId spmUserId = getExpressViewModel().getUserId();
                if (spmUserId == null || spmUserId.getUserId() == null || spmUserId.getUserId().length() <= 0) {
                    getExpressViewModel().getUserSMID(activity.getSPMContext());

                } else {
                    getSPMContext().getEventBus().pushNotification("EXPRESSVIEW_GET_USER_SMID", SPMDataState.READY);
                }

            }
        }.runOnUIThread();
    }

    private void registerOnGetSMIDChanged() {
        if (notificationReceiverOnGetSMIDChanged == null) {
            notificationReceiverOnGetSMIDChanged = new SPMNotificationReceiver() {
                @Override
                public void notify(SPMNotification notification) {
                    switch (notification.getDataState()) {
                        case IN_PROGRESS:
                            showLoadingHelper();
                            break;
                        case READY:
                            // On READY, the state passes through Clean, and then showPasswordField
                            // sets it to Password, so the login ends up waiting for the password.
                            hideLoadingHelper();

                            activity.onGetSMIDReady();

                            changeState(SPMState.SPMLoginStateClean);

                            activity.validateAction();
                            activity.showContent();
                            showPasswordField();
                            break;
                        case ERROR:
                            hideLoadingHelper();
                            // A failed SMID lookup is reported as a lost connection.
                            activity.showError("generique_connection_lost_alert_title", true);
                            break;
                        default:
                            break;
                    }
                }
            };
        }

        getSPMContext().getEventBus().registerOnceOn("EXPRESSVIEW_GET_USER_SMID", notificationReceiverOnGetSMIDChanged);
    }

    /**
     * Reads the token from the manager created in onCreate, so calling this earlier throws.
     */
    @Override
    public String getLongSessionToken() {
        return expressViewManager.getLongSessionToken();
    }

    @Override
    public void goToLogin() {
    }

    /**
     * Logs in with the stored long session token, without going through the identifier step.
     */
    @Override
    public void goToSMPOnly() {
        expressViewManager.loginWithToken();
    }


    @Override
    public void showError(int expressViewError) {
        goToLoginWithError(expressViewError);
    }

    @Override
    public SPMContext getSPMContext() {
        return activity.getSPMContext();
    }

    @Override
    public void hideLoadingHelper() {
        activity.hideLoadingHelper();
    }

    @Override
    public void showLoadingHelper() {
        activity.showLoadingHelper();
    }

    @Override
    public void loadExpressView(ExpressViewMode showSMC) {
        activity.loadExpressview(showSMC);
    }

    @Override
    public void loadMainActivity() {
        hideLoadingHelper();
        activity.goToMainActivity();
    }

    /**
     * Turns express-view error codes into error keys. Two codes share the generic technical error,
     * and unknown codes show nothing.
     */
    @Override
    public void goToLoginWithError(int expressViewError) {
        switch (expressViewError) {
            case ExpressViewManagerInterface.LOGIN_WITH_LONG_SESSION_TOKEN_ERROR:
                activity.showError("generique_connection_lost_alert_title", true);
                break;
            case ExpressViewManagerInterface.SUBSCRIBE_TO_LONG_SESSION_TOKEN_ERROR:
                activity.showError("generique_error_technique", true);
                break;
            case ExpressViewManagerInterface.GET_DASHBOARD_CONFIGURATION_ERROR:
                activity.showError("generique_error_technique", true);
                break;
            case ExpressViewManagerInterface.GET_DASHBOARD_CONFIGURATION_ERROR_LAST_CONNECTION_TOO_OLD:
                activity.showError("express_view_psd2_alert_express_view_not_visible", true);
                break;
            default:
                break;
        }
    }

    /**
     * The preference accessors below only forward to the activity, which owns the storage.
     */
    @Override
    public String getLongSessionTokenFromPreferences() {
        return activity.getLongSessionTokenFromPreferences();
    }

    @Override
    public void storeLongSessionTokenToPreferences(String longSessionToken) {
        activity.storeLongSessionTokenToPreferences(longSessionToken);
    }

    @Override
    public boolean getExpressViewConfigurationFromPreferences() {
        return activity.getExpressViewConfigurationFromPreferences();
    }

    @Override
    public boolean getThreeStepsAuthentificationFromPreferences() {
        return activity.getThreeStepsAuthentificationFromPreferences();
    }


    /**
     * Runs after the primary contracts have loaded. It may request the portfolio list, loads the
     * application properties, then either subscribes to a new long session token or reports that
     * the existing one is ready, and finally lets the activity manage the notifications token.
     */
    private void loadMain() {
        // The contract reference is read before the size check and is used only for the
        // portfolio-list request below.
        String primaryContractReference = SPMMainModelBusLine.Companion.getInstance().getSelectPrimaryContractModel().getCurrentPrimaryContract().getPrimaryContractReference();

        if (SPMMainModelBusLine.Companion.getInstance().getPrimaryContractList().size() > 0) {
            // The portfolio list is requested only for the "wm" flavor or for the investor or BPD
            // application types, and only when a current portfolio exists.
            if (getBuildConfig().equalsIgnoreCase("wm") || ApplicationTypeUtils.isPersonnalInvestor() || ApplicationTypeUtils.isBPD())
                if (SPMMainModelBusLine.Companion.getInstance().getCurrentPortfolio() != null) {
                    SPMMainModelBusLine.Companion.getInstance().getCurrentPortfolio().getPortfolioModel().getPortfolioList(activity.getSPMContext(), primaryContractReference);
                }
        }

        ApplicationTypeUtils.loadProperties();

        // A null or empty token starts a subscription, while an existing token skips straight to
        // longSessionTokenReady.
        if (getLongSessionToken() == null || getLongSessionToken().length() == 0)
            expressViewManager.subscribeToLongSessionToken();
        else
            expressViewManager.longSessionTokenReady();

        activity.manageNotificationsToken();

    }

    /**
     * Maps the sub business line to an allowed-app value and writes it back into the user's
     * authentication type. For BPL, the current value is kept when it matches SPM_WM or SPM
     * ignoring case and is stored in upper case, so "spm_wm" becomes "SPM_WM". Any other value
     * becomes empty.
     */
    private void reloadAllowedAppWithSubBusinessLine() {
        String allowedApp = "";

        switch (SPMMainModelBusLine.Companion.getInstance().getSubBusinessLine()) {
            case UNKNOWN:
            case DEFAULT:
            case BEL:
            case DI:
            case BDL:
                allowedApp = "SPM";
                break;
            case WM:
                allowedApp = "SPM_WM";
                break;
            case BPL:
                if ("SPM_WM".equalsIgnoreCase(SPMModel.Companion.getInstance().getUser().getAuthenticationType().getAllowedApp())) {
                    allowedApp = "SPM_WM";
                } else if ("SPM".equalsIgnoreCase(SPMModel.Companion.getInstance().getUser().getAuthenticationType().getAllowedApp())) {
                    allowedApp = "SPM";
                } else {
                    allowedApp = "";
                }
                break;
        }

        SPMModel.Companion.getInstance().getUser().getAuthenticationType().setAllowedApp(allowedApp);

    }

    /**
     * Get feature flipping status and then:
     * If Login flag is false then show the maintenance screen.
     * If Login flag is true and not only checking maintenance then show the password field.
     * If "Force Three Steps" is true then enable it in the feature flipping model.
     */

    @Override
    public void fetchFeatureFlipping(final Boolean isForMaintenance) {

        SPMCallBack successCallBack = new SPMCallBack() {
            @Override
            public void callBack(SPMServerResponse response) {
                try {
                    // The response object is turned into a string before the JSON is parsed into
                    // FeatureFlippingStatusResponse.
                    FeatureFlippingStatusResponse featureFlippingStatusResponse = GlobalUtils.getObjectMapper().readValue(response.getObject().toString(), FeatureFlippingStatusResponse.class);

                    // The force-three-steps flag is only ever set to true here and is never
                    // cleared by this callback.
                    if (featureFlippingStatusResponse.isForceThreeSteps()) {
                        SPMMainModelBusLine.getInstance().getFeatureFlippingModel().setForceThreeStepsEnabledFF(true);
                    }

                    if (featureFlippingStatusResponse.isLogin()) {
                        // isForMaintenance is a Boolean that gets unboxed here, so it must not be
                        // null.
                        if (!isForMaintenance) {
                            showPasswordField();
                        }
                    } else {
                        activity.showMaintenance();
                    }

                } catch (IOException e) {
                    activity.showError("generique_error_technique", true);
                }
            }
        };


        SPMCallBack errorCallBack = new SPMCallBack() {
            @Override
            public void callBack(SPMServerResponse response) {
                // Expects a server error with a non-null code. Maintenance and upgrade are
                // substring matches, and anything else shows the lost-connection dialog only while
                // the activity is not finishing.
                SPMServerError error = response.getServerError();

                if (error.getErrorCode().contains("Maintenance")) {
                    activity.showMaintenance();
                } else if (error.getErrorCode().contains("UPGRADE_REQUIRED")) {
                    activity.showUpgradeRequired();
                } else if (activity != null && !activity.isFinishing()) {
                    activity.showLostConnectionDialog();

                }
            }
        };

        authClient.fetchFeatureFlipping(activity.getSPMContext(), successCallBack, errorCallBack);
    }

    /**
     * Sets the state before starting the animations, so a back press during the animation already
     * sees the Password state.
     */
    @Override
    public void showPasswordField() {
        changeState(SPMState.SPMLoginStatePassword);
        activity.prepareViewForPasswordAnimation();
        activity.startPasswordAnimation();
        devTrickToFillPasswordAutomatically(getModel().getUser());
    }

    /**
     * Get challenge and do login
     */
    @Override
    public void loginWLO(String pin, String newPassword) {
        // With a null new password, a fresh anonymous challenge is fetched and the request is
        // built from its id, public key, device id and captcha before the answer is set. With a
        // new password, the request built earlier by the new-password branch of callLoginWLO is
        // reused, and only its answer is replaced.
        SPMCallBack successChallengeCallback = new SPMCallBack() {
            @Override
            public void callBack(SPMServerResponse response) {
                try {
                    WLOChallengeResponse challengeResponse = GlobalUtils.getObjectMapper().readValue(response.getObject().toString(), WLOChallengeResponse.class);

                    loginRequest = new SPMLoginRequest(getModel().getUser().getUserId(), challengeResponse.getChallengeId(), challengeResponse.getPubKey(),
                            challengeResponse.getDeviceId(), challengeResponse.getCaptcha());

                    loginRequest.setAnswerPassword(pin, newPassword);

                    callLoginWLO();
                } catch (IOException e) {
                    activity.showError("generique_error_technique", true);
                }
            }
        };

        if (newPassword == null) {
            getAnonymousChallenge(successChallengeCallback);
        } else {
            loginRequest.setAnswerPassword(pin, newPassword);

            callLoginWLO();
        }
    }

    @Override
    public void loginWLOBiometric(BiometricChallengeResponse challengeResponse, String signedNonce) {
        loginRequest = new SPMLoginRequest(getModel().getUser().getUserId(), challengeResponse.getChallengeId(),
                challengeResponse.getPubKey(), challengeResponse.getDeviceId(), null);

        loginRequest.setAnswerBiometric(signedNonce);

        callLoginWLO();
    }

    private void getAnonymousChallenge(SPMCallBack successChallengeCallback) {
        SPMCallBack errorChallengeCallback = new SPMCallBack() {
            @Override
            public void callBack(SPMServerResponse response) {
                // Maintenance and upgrade get their own screens. Any other failure reports a lost
                // connection and returns to the initial view.
                SPMServerError error = response.getServerError();

                if (error.getErrorCode().contains("Maintenance")) {
                    activity.showMaintenance();
                } else if (error.getErrorCode().contains("UPGRADE_REQUIRED")) {
                    activity.showUpgradeRequired();
                } else {
                    activity.showError("generique_connection_lost_alert_title", false);
                    activity.goBackToInitialView();
                }
            }
        };

        authClient.getAnonymousChallenge(activity.getSPMContext(), successChallengeCallback, errorChallengeCallback);
    }


    private void callLoginWLO() {
        // No login call is sent when no answer could be generated.
        if (loginRequest.getAnswer() == null) {
            activity.showError("authentification_error_unknown_code", true, SPMLoginRequest.ERROR_GENERATING_ANSWER);
            return;
        }

        // The outcome of the login arrives as a 302 redirect through the error callback below, so
        // nothing is done on success.
        SPMCallBack successCallBack = new SPMCallBack() {
            @Override
            public void callBack(SPMServerResponse response) {
                // do nothing
            }
        };

        SPMCallBack errorCallBack = new SPMCallBack() {
            @Override
            public void callBack(SPMServerResponse spmServerResponse) {
                // A 302 whose Location is "LOGIN_OK" in any case follows the direct path: cookies,
                // device status, redirect, then connection. Any other non-empty Location follows
                // the step-up path. A 302 with a null or empty Location does nothing.
                if (spmServerResponse.getStatusCode() == 302) {
                    if (spmServerResponse.getHeaders().getLocation() != null && !spmServerResponse.getHeaders().getLocation().toASCIIString().isEmpty()) {
                        if (spmServerResponse.getHeaders().getLocation().toASCIIString().equalsIgnoreCase("LOGIN_OK")) {
                            getModel().setCookies(spmServerResponse);

                            //Get devices status
                            SPMCallBack<String> devicesStatusSuccessCallBack = new SPMCallBack<String>() {
                                @Override
                                public void callBack(SPMServerResponse<String> spmServerResponse) {
                                    try {

                                        CardCodeStatusResponse cardCodeStatusResponse = GlobalUtils.getObjectMapper().readValue(spmServerResponse.getObject(), CardCodeStatusResponse.class);


                                        // A non-empty token list continues the login. An empty
                                        // list calls blockCardCode, which resets the state to
                                        // Login and clears the long session token without showing
                                        // a message.
                                        boolean hasLuxTrusts = !cardCodeStatusResponse.getLuxTrustsTokens().isEmpty();

                                        if (!hasLuxTrusts) {
                                            blockCardCode();
                                        }

                                        if (hasLuxTrusts) {

                                            // Copies the stored cookies into the model for the
                                            // database base URL before the redirect call that
                                            // depends on them.
                                            LoginUtils.fillModelWithHttpCookie(getModel(), getModel().getCurrentConfig().getDataBaseURL());
                                            callRedirectionAfterLogin();

                                        }

                                    } catch (Exception e) {
                                        // Any exception here, including a missing token list, ends
                                        // in the generic technical error.
                                        e.printStackTrace();
                                        activity.showError("generique_error_technique", true);
                                    }

                                }
                            };

                            SPMCallBack<String> devicesStatusErrorCallBack = new SPMCallBack<String>() {
                                @Override
                                public void callBack(SPMServerResponse<String> spmServerResponse) {
                                    activity.showError("generique_error_technique", true);
                                }
                            };

                            authClient.getDevices(activity.getSPMContext(), devicesStatusSuccessCallBack, devicesStatusErrorCallBack);

                        } else {
                            getModel().setCookies(spmServerResponse);

                            // The activation receiver is registered before the devices call and
                            // the step-up request, so the LOGIN_STEP_UP_ACTIVE result can be
                            // handled once the user completes the signature step.
                            registerOnStepUpStatusActivated();

                            SPMCallBack<String> devicesStatusSuccessCallBack = (devicesStatusResponse) -> {
                                try {

                                    CardCodeStatusResponse cardCodeStatusResponse = GlobalUtils.getObjectMapper().readValue(devicesStatusResponse.getObject(), CardCodeStatusResponse.class);

                                    boolean hasLuxTrusts = !cardCodeStatusResponse.getLuxTrustsTokens().isEmpty();

                                    if (!hasLuxTrusts) {
                                        blockCardCode();
                                    }

                                    if (hasLuxTrusts) {


                                        WloApi wloApi = RetrofitClient.INSTANCE.buildWLOApi(getSPMContext(), WloApi.class);

                                        // Asks the WLO API for step-up devices. The response goes
                                        // to loginAfterStepUp, and a failure is passed to
                                        // manageError(null), which shows the generic error and
                                        // returns to the password step.
                                        Call<DoStepUpResponse> call = wloApi.doAuthentUp();

                                        RetrofitClient.INSTANCE.call(call, response -> {
                                            DoStepUpResponse stepUpResponse = response;

                                            loginAfterStepUp(stepUpResponse, LoginControllerImpl.this);

                                            return null;
                                        }, error -> {
                                            manageError(null);
                                            return null;
                                        });

                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                    activity.showError("generique_error_technique", true);
                                }

                            };

                            SPMCallBack<String> devicesStatusErrorCallBack = (devicesStatusResponse) -> {
                                activity.showError("generique_error_technique", true);
                            };

                            authClient.getDevices(activity.getSPMContext(), devicesStatusSuccessCallBack, devicesStatusErrorCallBack);

                        }
                    }

                } else {
                    // Non-302 replies are handled only when they carry a WLO wrapper error, and
                    // any other error shows nothing here.
                    if (spmServerResponse.getServerError() instanceof SPMWloWrapperError) {
                        SPMWloWrapperError error = (SPMWloWrapperError) spmServerResponse.getServerError();

                        // Both flags are required. The rebuilt request keeps the error's
                        // challenge, so the next loginWLO call with a new password sends it
                        // without fetching a new challenge.
                        if (error.isHasNextPhaseAuthentication() && error.isNewPasswordNeeded()) {
                            //Need to connect with new password
                            loginRequest = new SPMLoginRequest(getModel().getUser().getUserId(), error.getChallengeId(),
                                    error.getPublicKey(), error.getDeviceId(), error.getCaptcha());

                            activity.startNewPasswordAnimation();
                            changeState(SPMState.SPMLoginStateNewPasswordConfirm);
                        } else {
                            //for other WLO errors show the matching error message
                            manageWloError(error);
                        }

                    }
                }
            }
        };

        authClient.callLogin(activity.getSPMContext(), loginRequest, successCallBack, errorCallBack);
    }


    /**
     * Creates a default authentication type when none exists, then updates its devices from the
     * step-up response. The signature model is replaced by a WLO one built from the response and
     * the previous signature model. When skipping the step-up is not allowed, the signature
     * fragment opens, the state becomes OtpOrTanCard and the OTP/TAN flag is set.
     */
    private void loginAfterStepUp(DoStepUpResponse response, IsAuthorizedListener listener) {
        if (SPMModel.Companion.getInstance().getUser().getAuthenticationType() == null) {
            SPMModel.Companion.getInstance().getUser().setAuthenticationType(new SPMAuthenticationType());
        }

        SPMModel.Companion.getInstance().getUser().getAuthenticationType().updateDevices(response);

        SPMMainModelBusLine.getInstance().setSignatureModel(new SPMSignatureModelWLO(response, SPMMainModelBusLine.getInstance().getSignatureModel()));

        //Connect if skip stepUp is allowed
        if (response.isSkipStepupAllowed()) {
            connection();

        } else {
            activity.setWloIsLoadingSignatureDevices(false);
            changeState(SPMState.SPMLoginStateOtpOrTanCard);
            isHandlingOtpOrTanCard = true;
            activity.showSignatureFragment(response.isCheck90DaysExpired());
        }
    }

    /**
     * Only the first WLO error is looked at. BAD_APPLICATION, matched ignoring case, shows a
     * wrong-user alert (type 2 for the "wm" flavor, type 1 otherwise) and no error message. The
     * switch that follows matches case exactly, so for example "unauthorized" in lower case falls
     * to the login-failed message.
     */
    private void manageWloError(SPMWloWrapperError wloWrapperError) {

        //initialize message:
        String errorMessage = "";

        if (wloWrapperError.getErrors() != null && wloWrapperError.getErrors().length > 0) {
            WLOError[] wloErrors = wloWrapperError.getErrors();

            if (wloErrors[0].getType().equalsIgnoreCase("BAD_APPLICATION")) {
                if (getBuildConfig().equalsIgnoreCase("wm")) {
                    activity.showAlertForWrongUser(2);
                } else {
                    activity.showAlertForWrongUser(1);
                }

                return;
            }

            switch ((wloWrapperError).getErrors()[0].getType()) {
                case "UNAUTHORIZED":
                    errorMessage = "authentification_error_invalid_login_password";
                    break;
                case "DEVICE_BLOCKED"://This device is blocked!
                case "NO_DEVICES":
                    errorMessage = "authentification_error_user_blocked";
                    break;
                case "TECHNICAL_ERROR"://generique_error_label
                    errorMessage = "generique_error_label";
                    break;
                default://authentification_error_login_failed
                    errorMessage = "authentification_error_login_failed";
                    break;
            }
        }

        activity.showError(errorMessage, true);
    }

    /**
     * Asks the server for the post-login redirect. On success it connects, and on failure it shows
     * the login-failed message.
     */
    private void callRedirectionAfterLogin() {

        SPMCallBack successCallBack = new SPMCallBack() {
            @Override
            public void callBack(SPMServerResponse spmServerResponse) {
                connection();

            }
        };

        SPMCallBack errorCallBack = new SPMCallBack() {
            @Override
            public void callBack(SPMServerResponse spmServerResponse) {
                activity.showError("authentification_error_login_failed", true);
            }
        };

        authClient.redirect(getSPMContext(), successCallBack, errorCallBack);
    }

    private void handleWLONewPassword(String currentPassword, String newPassword, String newPasswordConfirm) {
        // Receives its arguments with the confirmation in the newPassword position, so this check
        // sees the same order as the one in handleNewPassword, and loginWLO gets the confirmation
        // string as the new password.
        String error = PasswordUtil.getNewPasswordError(activity.getSPMContext().getModel().getUser(), currentPassword, newPassword, newPasswordConfirm);

        if (error != null) {
            boolean matchesOld = error.contains("matches_old");
            activity.showError(error, matchesOld);

        } else {

            loginWLO(currentPassword, newPassword);
        }
    }

    /**
     * Registers nothing when any receiver is already listed under BACK_PRESSED, including one that
     * this class did not register. The receiver captures the local context and logs each back
     * press before passing it to backAction.
     */
    private void registerToEventBusBackPressed() {
        SPMContext spmContext = getSPMContext();

        if (spmContext.getEventBus().getReceiversListForKey("BACK_PRESSED") != null
                && spmContext.getEventBus().getReceiversListForKey("BACK_PRESSED").size() > 0) {
            return;
        }


        if (notificationReceiverEventBusBackPressed == null) {
            notificationReceiverEventBusBackPressed = new SPMNotificationReceiver() {
                @Override
                public void notify(SPMNotification objectSPMNotification) {
                    spmContext.getApplicativeConstants().log("back pressed", "notification received");
                    backAction();
                }
            };
        }


        spmContext.getEventBus().registerOnceOn("BACK_PRESSED", notificationReceiverEventBusBackPressed);

    }

    private void registerOnStepUpStatusActivated() {
        // This keeps its own receiver field, separate from registerOnStepUpStatusChange, so each
        // event key gets its own handler.
        if (notificationReceiverOnStepUpStatusActivated == null) {


            notificationReceiverOnStepUpStatusActivated = new SPMNotificationReceiver() {
                @Override
                public void notify(SPMNotification notification) {
                    // IN_PROGRESS is ignored, so no loader is shown while the step-up is pending.
                    // READY closes the signature fragment, clears the OTP/TAN flag and connects.
                    // ERROR removes the fragment and sends the user back to the login step.
                    switch (notification.getDataState()) {
                        case IN_PROGRESS:
                            break;
                        case READY:

                            activity.hideSignatureFragment();
                            activity.hideLoadingHelper();
                            isHandlingOtpOrTanCard = false;
                            connection();

                            break;
                        case ERROR:

                            activity.hideLoadingHelper();
                            activity.hideSignatureFragment();
                            activity.cleanFragment();
                            changeState(SPMState.SPMLoginStateLogin);
                            activity.backToLoginAnimation();
                            activity.hideLoadingHelper();

                            break;
                        default:
                            break;
                    }
                }
            };
        }

        getSPMContext().getEventBus().registerOnceOn("LOGIN_STEP_UP_ACTIVE", notificationReceiverOnStepUpStatusActivated);

    }

    @Override
    public void showAlertForWrongUser(int alertType) {
        activity.showAlertForWrongUser(alertType);
    }

    /**
     * Shows the token-needed error, the same key that getSecurityPref shows when layered security
     * is on and no ltas token exists.
     */
    @Override
    public void hasUnvalidAuthenticationType() {
        activity.showError("authentification_error_token_needed", true);
    }

    /**
     * Used when the device status shows no tokens. It puts the screen back to the login step and
     * has the manager clear its long session token.
     */
    public void blockCardCode() {
        changeState(SPMState.SPMLoginStateLogin);
        this.expressViewManager.clearLongSessionToken();
    }

    @Override
    public void userNotAuthorized() {
        activity.showError("authentification_error_not_authorized", true);
    }


    /**
     * backAction moves between these states, showPasswordField and the SMID receiver set Password,
     * and the step-up flow sets OtpOrTanCard or falls back to Login.
     */
    public enum SPMState {

        /**
         * initial state, waiting for user interaction.
         */
        SPMLoginStateClean,

        /**
         * the login step is shown and the user identifier is expected.
         */
        SPMLoginStateLogin,

        /**
         * the password step is shown and the password is expected.
         */
        SPMLoginStatePassword,

        /**
         * the WLO login needs a new password (currentPassword, newPassword, newPasswordConfirmation).
         */
        SPMLoginStateNewPasswordConfirm,

        /**
         * when the app is under maintenance
         */
        SPMLoginStateMaintenance,

        /**
         * when handling OTP or TAN card
         */
        SPMLoginStateOtpOrTanCard


    }

}
