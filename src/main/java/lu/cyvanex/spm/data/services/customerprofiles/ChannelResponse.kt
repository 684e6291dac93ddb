package lu.cyvanex.spm.data.services.customerprofiles

/**
 * Channel response
 */
data class ChannelResponse(
    var code: String,
    var value: String
)
