/*
 * Contract for the login flow controller, extending SPMController. It exposes the shared models
 * and the AuthAPIClient, and tracks a login state of type LoginControllerImpl.SPMState that
 * changeState replaces. It declares the sign-in steps: feature flags, the authentication-type
 * lookup, password or biometric login, step-up and keeping the long session alive. Server replies
 * arrive as SPMServerResponse<String> wrappers through the success methods, and failures arrive as
 * SPMServerError through manageError.
 */
package lu.cyvanex.spm.data.controllers.login;

import lu.cyvanex.spm.data.domain.authentication.SPMUser;
import lu.cyvanex.spm.data.domain.authentication.signature.SPMSignature;
import lu.cyvanex.spm.data.models.SPMModel;
import lu.cyvanex.spm.data.models.biometric.BiometricChallengeResponse;
import lu.cyvanex.spm.data.models.expressview.SPMExpressViewModel;
import lu.cyvanex.spm.data.services.authentification.AuthAPIClient;
import lu.cyvanex.spm.data.services.authentification.response.ChallengeResponse;
import lu.cyvanex.spm.data.utils.application.SPMController;
import lu.cyvanex.spm.data.utils.network.errors.SPMServerError;
import lu.cyvanex.spm.data.utils.network.responses.SPMServerResponse;

public interface LoginController extends SPMController {
    SPMExpressViewModel getExpressViewModel();

    SPMModel getModel();

    LoginControllerImpl.SPMState getLoginState();

    void goToSMPOnly();

    boolean isHandlingOtpOrTanCard();

    void setSignature(SPMSignature signature);

    void loginAction();

    void backAction();

    void changeState(LoginControllerImpl.SPMState state);

    void showPasswordField();

    /**
     * The Boolean parameter can be null, unlike a primitive flag.
     */
    void fetchFeatureFlipping(Boolean isSigninWithoutpass);

    void getAuthenticationTypeForUser(SPMUser user);

    void fetchPrimaryContract();

    void handleNewPassword(String currentPassword, String newPassword, String newPasswordConfirm);

    SPMSignature getSignature();

    ChallengeResponse getChallengeResponse();

    AuthAPIClient getClient();

    void connection();

    void onResume();

    void onRestart();

    void getSMID();

    void loginWLO(String password, String type);

    /**
     * Biometric form of loginWLO, taking a BiometricChallengeResponse with the password instead of
     * a login type.
     */
    void loginWLOBiometric(BiometricChallengeResponse response, String password);

    boolean isPasswordValid(String password);

    String getLongSessionToken();

    void manageError(SPMServerError serverError);

    void postStepUpStatus();

    void successLoginWithResponse(SPMServerResponse<String> responseWrapper);

    /**
     * Takes the token explicitly rather than reading getLongSessionToken, so a caller can pass any
     * token it holds.
     */
    void keepLgstAlive(String longSessionToken);

    void successValidateOrely(SPMServerResponse<String> responseWrapper);
}
