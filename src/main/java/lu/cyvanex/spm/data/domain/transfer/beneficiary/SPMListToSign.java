/*
 * Wraps the inner beneficiaryList array of a signing response, so Moshi maps that key onto a list
 * of SPMBeneficiaryToSign.
 */
package lu.cyvanex.spm.data.domain.transfer.beneficiary;

import com.squareup.moshi.Json;

import java.util.List;

/**
 * beneficiaryList : [
 * {
 * name : string,
 * account : string,
 * toSign : boolean
 * }
 * ]
 */

@SuppressWarnings("unused")
public class SPMListToSign {

    /**
     * The field stays null when the key is absent from the JSON, so check it before iterating.
     */
    @Json(name = "beneficiaryList")
    private List<SPMBeneficiaryToSign> beneficiaryToSignList;

    @Override
    public String toString() {
        return "SPMListToSign{" +
                "beneficiaryToSignList=" + beneficiaryToSignList +
                '}';
    }

    public List<SPMBeneficiaryToSign> getBeneficiaryToSignList() {
        return beneficiaryToSignList;
    }

    public void setBeneficiaryToSignList(List<SPMBeneficiaryToSign> beneficiaryToSignList) {
        this.beneficiaryToSignList = beneficiaryToSignList;
    }
}
