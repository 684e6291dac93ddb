/*
 * Bean for a contract status reply holding a client number and two separate status strings, the
 * Talvira one and the general one. toString prints all three fields, showing any null field as the
 * text null.
 */
package lu.cyvanex.spm.data.models.contracts.talvira;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Unknown JSON fields are skipped, so extra fields in a server reply do not make parsing fail.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SPMTalviraContractStatusModel
{
    private String clientNumber;
    private String talviraContractStatus;
    private String contractStatus;

    public String getClientNumber()
    {
        return clientNumber;
    }

    public void setClientNumber(String clientNumber)
    {
        this.clientNumber = clientNumber;
    }

    public String getTalviraContractStatus()
    {
        return talviraContractStatus;
    }

    public void setTalviraContractStatus(String talviraContractStatus)
    {
        this.talviraContractStatus = talviraContractStatus;
    }

    public String getContractStatus()
    {
        return contractStatus;
    }

    public void setContractStatus(String contractStatus)
    {
        this.contractStatus = contractStatus;
    }

    @Override
    public String toString()
    {
        return String.format("SPMTalviraContractStatusModel{clientNumber='%s', talviraContractStatus='%s', contractStatus='%s'}", this.clientNumber, this.talviraContractStatus, this.contractStatus);
    }
}
