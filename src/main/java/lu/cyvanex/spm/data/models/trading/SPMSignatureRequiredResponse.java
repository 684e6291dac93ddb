/*
 * Carries one flag telling whether a signature is required, false until set.
 */
package lu.cyvanex.spm.data.models.trading;

public class SPMSignatureRequiredResponse {

    private boolean signatureRequired;

    public boolean isSignatureRequired() {
        return signatureRequired;
    }

    public void setSignatureRequired(boolean signatureRequired) {
        this.signatureRequired = signatureRequired;
    }

}
