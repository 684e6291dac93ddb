/*
 * Holds the talvira status and the last campaign list for the shared SPMMainModelBusLine instance.
 */
package lu.cyvanex.spm.data.models.talvira;

import lu.cyvanex.spm.data.services.customerprofiles.SPMCampaignList;

public class SPMTalviraModel {
    /**
     * Defaults to ACCEPTED, so the ACCEPTED gates in SPMTalvira pass until something sets another
     * status.
     */
    private TalviraStatus status = TalviraStatus.ACCEPTED;
    private SPMCampaignList spmCampaignResponse;

    public TalviraStatus getStatus() {
        return status;
    }

    public void setStatus(TalviraStatus status) {
        this.status = status;
    }

    public SPMCampaignList getSpmCampaignResponse() {
        return spmCampaignResponse;
    }

    public void setSpmCampaignResponse(SPMCampaignList spmCampaignResponse) {
        this.spmCampaignResponse = spmCampaignResponse;
    }
}
