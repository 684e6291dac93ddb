/*
 * Holds a credit card characteristic together with a signature as a plain pair, with no logic of
 * its own. Both fields stay null until their setters are called.
 */
package lu.cyvanex.spm.data.models;

import lu.cyvanex.spm.data.domain.authentication.signature.SPMSignature;
import lu.cyvanex.spm.data.domain.contracts.CreditCardCharacteristic;

public class SPMChangeLimitModel {

    private CreditCardCharacteristic creditCardCharacteristic;
    private SPMSignature signature;

    public CreditCardCharacteristic getCreditCardCharacteristic() {
        return creditCardCharacteristic;
    }

    public void setCreditCardCharacteristic(CreditCardCharacteristic creditCardCharacteristic) {
        this.creditCardCharacteristic = creditCardCharacteristic;
    }

    public void setSignature(SPMSignature signature) {
        this.signature = signature;
    }

    public SPMSignature getSignature() {
        return signature;
    }

}
