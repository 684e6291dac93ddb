/*
 * Request body that SPMTalviraRootEligibility serializes to JSON, carrying only the primary
 * contract reference under primaryContract.
 */
package lu.cyvanex.spm.data.models.contracts.talvira;

public class SPMTalviraRootEligibilityRequestModel
{
    private String primaryContract;

    public void setPrimaryContract(String primaryContractReference)
    {
        primaryContract = primaryContractReference;
    }

    public String getPrimaryContract()
    {
        return primaryContract;
    }
}
