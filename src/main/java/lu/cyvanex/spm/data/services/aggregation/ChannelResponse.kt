/*
 * A code paired with a value, both non-null mutable strings.
 */
package lu.cyvanex.spm.data.services.aggregation

data class ChannelResponse(
    var code: String,
    var value: String
)
