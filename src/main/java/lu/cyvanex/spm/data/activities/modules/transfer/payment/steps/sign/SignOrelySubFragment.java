/*
 * Contract for a signature step using Orely challenges. It receives a challenge, reports success
 * or a failed smart device validation, and manages loaders and dismissal. Errors arrive either as
 * a message or as an SPMServerError.
 */
package lu.cyvanex.spm.data.activities.modules.transfer.payment.steps.sign;

import lu.cyvanex.spm.data.domain.authentication.orely.SPMOrelyChallenge;
import lu.cyvanex.spm.data.utils.application.activities.SPMActivityInterface;
import lu.cyvanex.spm.data.utils.network.errors.SPMServerError;

public interface SignOrelySubFragment extends SPMActivityInterface {

    //layout related
    void bindView();

    /**
     * validationOver tells the screen whether validation has ended along with this error.
     */
    void showError(String errorMessage, boolean validationOver);

    void showLoader();

    void hideLoader();

    void manageError(SPMServerError errors);

    void signatureOk();

    void successGetOrelyChallengeWithResponse(SPMOrelyChallenge challenge);

    void smartDeviceChallengeValidationFailed();

    void dismiss();

    /**
     * Receives a URL string used to launch the external LuxTrust app.
     */
    void startLuxtrustApp(String urlCheck);
}
