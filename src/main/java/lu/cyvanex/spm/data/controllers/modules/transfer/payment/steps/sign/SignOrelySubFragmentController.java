/*
 * Declares the signing step: lifecycle hooks, requesting a step-up challenge for a connection type
 * and value, opening an external app with an SMID, biometric signature input, error display,
 * parent login controller and bus name.
 */
package lu.cyvanex.spm.data.controllers.modules.transfer.payment.steps.sign;

import lu.cyvanex.spm.data.controllers.login.LoginController;
import lu.cyvanex.spm.data.models.biometric.BiometricChallengeResponse;

public interface SignOrelySubFragmentController
{
    void onCreate();

    void onStart();

    void onResume();

    void getStepUpChallenge(String connectionType, String connectionValue);

    void startLuxtrustApp(String smid);

    void showError(String message);

    void setParentController(LoginController parentController);

    void setChallengeBiometricSignature(BiometricChallengeResponse biometricChallengeResponse, String biometricSignature);

    String getBusToUse();
}
