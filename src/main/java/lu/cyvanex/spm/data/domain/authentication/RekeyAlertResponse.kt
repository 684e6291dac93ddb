package lu.cyvanex.spm.data.domain.authentication

/**
 * Answer of rekey-alert/get: true when the user's LuxTrust certificate must be renewed.
 */
data class RekeyAlertResponse(val rekeyAlert: Boolean = false)
