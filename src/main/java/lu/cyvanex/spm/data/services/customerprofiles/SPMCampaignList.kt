package lu.cyvanex.spm.data.services.customerprofiles

import lu.cyvanex.spm.data.models.introduction.TypeTeaser

/**
 * Campaign list
 */
data class SPMCampaignList(
    var leadId: String? = null,
    var channelResponse: ChannelResponse? = null,
    var channel: String? = null,
    var template: String? = null,
    var type: TypeTeaser = TypeTeaser.NONE
)
