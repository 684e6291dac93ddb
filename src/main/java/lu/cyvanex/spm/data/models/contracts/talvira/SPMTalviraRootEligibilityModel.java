/*
 * Reply bean read by SPMTalviraRootEligibility: its single geniusStatus text becomes a
 * GeniusStatus only on an exact constant-name match, and toString shows the text quoted.
 */
package lu.cyvanex.spm.data.models.contracts.talvira;

public class SPMTalviraRootEligibilityModel
{
    private String geniusStatus;

    public String getGeniusStatus()
    {
        return geniusStatus;
    }

    public void setGeniusStatus(String geniusStatus)
    {
        this.geniusStatus = geniusStatus;
    }

    @Override
    public String toString()
    {
        return String.format("SPMTalviraRootEligibilityModel{geniusStatus='%s'}", this.geniusStatus);
    }
}
