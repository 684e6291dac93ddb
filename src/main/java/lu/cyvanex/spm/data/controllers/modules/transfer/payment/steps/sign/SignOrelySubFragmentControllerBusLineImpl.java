/*
 * Specialises the signing controller so that a finished signature goes to one of the main model's
 * pending requests. The inherited busToUse field selects the request, and the inherited fragment
 * gives access to the main model.
 */
package lu.cyvanex.spm.data.controllers.modules.transfer.payment.steps.sign;

import lu.cyvanex.spm.data.activities.modules.transfer.payment.steps.sign.SignOrelySubFragment;
import lu.cyvanex.spm.data.domain.authentication.signature.SPMSignature;

public class SignOrelySubFragmentControllerBusLineImpl extends SignOrelySubFragmentControllerImpl
{
    public SignOrelySubFragmentControllerBusLineImpl(SignOrelySubFragment fragment)
    {
        super(fragment);
    }

    @Override
    protected void setSignatureBusLine(SPMSignature spmSignature)
    {
        // The comparison ignores case and busToUse must be non-null. A value that matches none of
        // the four names leaves every request untouched.
        if (busToUse.equalsIgnoreCase("SEND_NEW_ACCOUNT"))
        {
            mFragment.getSPMContext().getMainModel().getOpenAccountRequest().setSignatureRequest(spmSignature);
        }
        else if (busToUse.equalsIgnoreCase("SEND_NEW_CARD"))
        {
            mFragment.getSPMContext().getMainModel().getCardSubscriptionRequest().setSignatureRequest(spmSignature);
        }
        else if (busToUse.equalsIgnoreCase("SEND_ACTIVATE_CARD_E_COMMERCE"))
        {
            mFragment.getSPMContext().getMainModel().getCardActivateECommerceRequest().setSignatureRequest(spmSignature);
        }
        else if (busToUse.equalsIgnoreCase("UNLOCK_CARD"))
        {
            mFragment.getSPMContext().getMainModel().getUnlockCardRequest().setSignatureRequest(spmSignature);
        }
    }
}
