/*
 * Request body for contracts/put, serialized to JSON with a single contractStatus of ACTIVE or
 * INACTIVE.
 */
package lu.cyvanex.spm.data.models.talvira;

public class SPMTalviraContractServiceModel {
    private String contractStatus;

    public String getContractStatus() {
        return contractStatus;
    }

    public void setContractStatus(String contractStatus) {
        this.contractStatus = contractStatus;
    }
}
