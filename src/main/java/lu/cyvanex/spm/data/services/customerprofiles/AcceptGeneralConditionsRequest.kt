package lu.cyvanex.spm.data.services.customerprofiles

/**
 * Request for general conditions
 */
data class AcceptGeneralConditionsRequest(private val primaryContract: String? = null)
