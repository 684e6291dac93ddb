/*
 * Signature model that extends SPMSignatureModel with a LuxTrustToken list and two step-up flags.
 * It is filled either from a DoStepUpResponse or from an SPMGetDevicesResponse.
 */
package lu.cyvanex.spm.data.controllers.login;

import java.util.List;

import lu.cyvanex.spm.data.domain.authentication.login.DoStepUpResponse;
import lu.cyvanex.spm.data.domain.authentication.login.LuxTrustToken;
import lu.cyvanex.spm.data.domain.authentication.sf_wlo.SPMGetDevicesResponse;
import lu.cyvanex.spm.data.models.transfer.SPMSignatureModel;

public class SPMSignatureModelWLO extends SPMSignatureModel {

    private List<LuxTrustToken> tokens;
    private boolean certificateSoonExpired;
    private boolean skipStepupAllowed;

    public SPMSignatureModelWLO() {
    }

    /**
     * Copies the tokens and both flags from the step-up response. signatureModel is not read here,
     * so the beneficiary list stays unset.
     */
    public SPMSignatureModelWLO(DoStepUpResponse doStepUpResponse, SPMSignatureModel signatureModel) {
        this.tokens = doStepUpResponse.getTokens();
        this.certificateSoonExpired = doStepUpResponse.isCertificateSoonExpired();
        this.skipStepupAllowed = doStepUpResponse.isSkipStepupAllowed();
    }

    /**
     * Copies the device tokens and the beneficiary list from signatureModel. Both flags keep their
     * default false.
     */
    public SPMSignatureModelWLO(SPMGetDevicesResponse spmGetDevicesResponse, SPMSignatureModel signatureModel) {
        this.tokens = spmGetDevicesResponse.getLuxTrustsTokens();
        this.setBeneficiaryToSignList(signatureModel.getBeneficiaryToSignList());
    }

    public List<LuxTrustToken> getTokens() {
        return this.tokens;
    }

    public void setTokens(List<LuxTrustToken> tokens) {
        this.tokens = tokens;
    }

}
