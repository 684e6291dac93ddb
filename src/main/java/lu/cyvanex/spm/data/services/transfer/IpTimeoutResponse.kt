/*
 * Holds two required timeout values; both are non-null Ints with no defaults.
 */
package lu.cyvanex.spm.data.services.transfer

data class IpTimeoutResponse(
        var creationTimeout: Int,
        var eligibilityTimeout: Int)
