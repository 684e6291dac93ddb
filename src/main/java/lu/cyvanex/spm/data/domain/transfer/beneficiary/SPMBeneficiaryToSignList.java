/*
 * Holds a response that pairs a beneficiary list awaiting signature with a signature request and a
 * primary contract reference. Moshi fills the two annotated fields from the JSON keys shown above,
 * and fills primaryContract by its field name.
 */
package lu.cyvanex.spm.data.domain.transfer.beneficiary;

import com.squareup.moshi.Json;

import lu.cyvanex.spm.data.domain.authentication.signature.SPMSignature;

/**
 * beneficiaryList : {
 * beneficiaryList : [
 * {
 * name : string,
 * account : string,
 * toSign : boolean
 * }
 * ]
 * },
 * signatureRequest : {
 * token : {
 * transactionReference : long,
 * signatureRequestReference : string
 * },
 * signatureRequestUrl : string,
 * method : string
 * }
 */

@SuppressWarnings("unused")
public class SPMBeneficiaryToSignList {

    /**
     * The JSON "beneficiaryList" key holds an object that itself wraps the array, which is why
     * this field maps to SPMListToSign rather than to a list.
     */
    @Json(name = "beneficiaryList")
    private SPMListToSign listToSign;
    @Json(name = "signatureRequest")
    private SPMSignature signature;

    /**
     * This field has no JSON annotation, so it is read only from a key literally named
     * primaryContract, or set through the setter.
     */
    private String primaryContract;

    @Override
    public String toString() {
        return "SPMBeneficiaryToSignList{" +
                "primaryContract='" + primaryContract + '\'' +
                ", listToSign=" + listToSign +
                ", signature=" + signature +
                '}';
    }

    public String getPrimaryContract() {
        return primaryContract;
    }

    public void setPrimaryContract(String primaryContract) {
        this.primaryContract = primaryContract;
    }

    public SPMListToSign getListToSign() {
        return listToSign;
    }

    public void setListToSign(SPMListToSign listToSign) {
        this.listToSign = listToSign;
    }

    public SPMSignature getSignature() {
        return signature;
    }

    public void setSignature(SPMSignature signature) {
        this.signature = signature;
    }
}
