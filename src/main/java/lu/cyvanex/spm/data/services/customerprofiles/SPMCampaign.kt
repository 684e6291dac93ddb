package lu.cyvanex.spm.data.services.customerprofiles

/**
 * Campaign
 */
data class SPMCampaign(
    var leadId: String? = null,
    var channel: String? = null,
    var channelResponse: String? = null
)
