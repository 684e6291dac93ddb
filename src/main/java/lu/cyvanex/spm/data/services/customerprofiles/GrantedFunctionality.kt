package lu.cyvanex.spm.data.services.customerprofiles

/**
 * Granted functionality
 */
data class GrantedFunctionality(var name: String? = null)
