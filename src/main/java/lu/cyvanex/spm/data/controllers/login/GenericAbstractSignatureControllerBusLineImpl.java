/*
 * Stores a finished signature on the matching pending request held by the shared
 * SPMMainModelBusLine singleton. The request is chosen by a case-insensitive transaction key.
 */
package lu.cyvanex.spm.data.controllers.login;

import lu.cyvanex.spm.data.domain.authentication.signature.SPMSignature;
import lu.cyvanex.spm.data.models.SPMMainModelBusLine;

public class GenericAbstractSignatureControllerBusLineImpl extends GenericAbstractSignatureControllerImpl {

    public GenericAbstractSignatureControllerBusLineImpl(GenericAbstractSignature activity) {
        super(activity);
    }

    @Override
    protected void setSignatureBusLine(SPMSignature signature, String transaction) {
        // transaction must be non-null, or equalsIgnoreCase throws. A key such as "TRANSFER"
        // matches no branch, so the signature is stored nowhere.
        if (transaction.equalsIgnoreCase("CHANGE_LIMIT")) {
            SPMMainModelBusLine.Companion.getInstance().getChangeLimitModel().setSignature(signature);
        } else if (transaction.equalsIgnoreCase("SEND_NEW_ACCOUNT")) {
            SPMMainModelBusLine.Companion.getInstance().getOpenAccountRequest().setSignatureRequest(signature);
        } else if (transaction.equalsIgnoreCase("SEND_NEW_CARD")) {
            SPMMainModelBusLine.Companion.getInstance().getCardSubscriptionRequest().setSignatureRequest(signature);
        } else if (transaction.equalsIgnoreCase("SEND_ACTIVATE_CARD_E_COMMERCE")) {
            SPMMainModelBusLine.Companion.getInstance().getCardActivateECommerceRequest().setSignatureRequest(signature);
        }
    }
}
