package lu.cyvanex.spm.data.services.customerprofiles

/**
 * Campaign request
 */
data class SPMCampaignRequest(
    var channel: String? = null,
    var technicalChannel: String? = null,
    var language: String? = null
)
