/*
 * Base signature controller that sends a step-up to the Orely screen when the current user's
 * authentication type reports isLtasToken(), and to the error screen otherwise. The user is read
 * from the SPMModel singleton on every call, so the check follows whichever user is loaded at that
 * moment. Subclasses decide through setSignatureBusLine where a finished signature is stored. A
 * back press becomes a BACK_PRESSED notification on the context's event bus.
 */
package lu.cyvanex.spm.data.controllers.login;

import lu.cyvanex.spm.data.domain.authentication.CallUsage;
import lu.cyvanex.spm.data.domain.authentication.signature.SPMSignature;
import lu.cyvanex.spm.data.models.SPMModel;
import lu.cyvanex.spm.data.utils.context.SPMContext;
import lu.cyvanex.spm.data.utils.login.IsAuthorizedListener;

public abstract class GenericAbstractSignatureControllerImpl implements GenericAbstractSignatureController, IsAuthorizedListener {

    private final GenericAbstractSignature activity;
    /**
     * Only set and read through the accessors below; no logic in this class uses it.
     */
    private CallUsage callUsage;

    protected GenericAbstractSignatureControllerImpl(GenericAbstractSignature activity) {
        this.activity = activity;
    }

    public void canAuthenticate() {


    }

    @Override
    public void stepUp(SPMContext spmContext) {
        handleSignatureType();

    }

    @Override
    public void signature(SPMContext context) {

    }

    /**
     * Runs the same check before delegating, so this path only ever shows the Orely screen. Only
     * stepUp can reach showError.
     */
    public void getDevicesForSignature() {
        if (SPMModel.Companion.getInstance().getUser() != null && SPMModel.Companion.getInstance().getUser().getAuthenticationType() != null && SPMModel.Companion.getInstance().getUser().getAuthenticationType().isLtasToken()) {
            handleSignatureType();
        }
    }

    /**
     * Each null check guards the next call. A missing user or authentication type falls through to
     * showError, the same as a non-LTAS type.
     */
    private void handleSignatureType() {
        if (SPMModel.Companion.getInstance().getUser() != null && SPMModel.Companion.getInstance().getUser().getAuthenticationType() != null && SPMModel.Companion.getInstance().getUser().getAuthenticationType().isLtasToken()) {
            activity.showOrelyFragment();
            return;
        }
        activity.showError();
    }

    @Override
    public void hasUnvalidAuthenticationType() {

    }

    @Override
    public void showAlertForWrongUser(int errorCode) {


    }

    @Override
    public void userNotAuthorized() {


    }

    @Override
    public void backAction(SPMContext spmContext) {
        spmContext.getEventBus().pushNotification("BACK_PRESSED");
    }

    public void setCallUsage(CallUsage callUsage) {
        this.callUsage = callUsage;
    }

    public CallUsage getCallUsage() {
        return callUsage;
    }

    /**
     * Implementations pick which pending request receives sign, based on the transaction key.
     */
    protected abstract void setSignatureBusLine(SPMSignature sign, String transaction);


}
