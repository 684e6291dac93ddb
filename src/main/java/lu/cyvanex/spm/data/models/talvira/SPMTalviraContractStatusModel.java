/*
 * Response body of the contract status request, read by the Jackson object mapper; either status
 * field can mark the contract ACTIVE or NONEXISTENT.
 */
package lu.cyvanex.spm.data.models.talvira;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Unknown JSON properties are skipped instead of failing the parse, so extra fields in the
 * response do not send the callback into its IOException branch.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SPMTalviraContractStatusModel {

    private String clientNumber;
    private String talviraContractStatus;
    private String contractStatus;

    public String getClientNumber() {
        return clientNumber;
    }

    public void setClientNumber(String clientNumber) {
        this.clientNumber = clientNumber;
    }

    public String getTalviraContractStatus() {
        return talviraContractStatus;
    }

    public void setTalviraContractStatus(String talviraContractStatus) {
        this.talviraContractStatus = talviraContractStatus;
    }

    public String getContractStatus() {
        return contractStatus;
    }

    public void setContractStatus(String contractStatus) {
        this.contractStatus = contractStatus;
    }

    @Override
    public String toString() {
        return "SPMTalviraContractStatusModel{" +
                "clientNumber='" + clientNumber + '\'' +
                ", talviraContractStatus='" + talviraContractStatus + '\'' +
                ", contractStatus='" + contractStatus + '\'' +
                '}';
    }
}
