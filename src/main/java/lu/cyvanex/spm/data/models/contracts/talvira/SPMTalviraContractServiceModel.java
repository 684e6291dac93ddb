/*
 * Mutable holder for a single contract status string, read and written through its getter and
 * setter.
 */
package lu.cyvanex.spm.data.models.contracts.talvira;

public class SPMTalviraContractServiceModel
{
    private String contractStatus;

    public String getContractStatus()
    {
        return contractStatus;
    }

    public void setContractStatus(String contractStatus)
    {
        this.contractStatus = contractStatus;
    }
}
