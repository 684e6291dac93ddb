package lu.cyvanex.spm.data.services.transfer

/**
 * One error of a transfer result: its code and the reason given.
 */
class SPMTransferResultError(var code: String? = null, var reason: String? = null)
