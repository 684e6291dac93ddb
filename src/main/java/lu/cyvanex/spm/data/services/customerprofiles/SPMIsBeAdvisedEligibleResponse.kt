/*
 * Carries the consent flag and the whitelist flag, and both are false by default.
 */
package lu.cyvanex.spm.data.services.customerprofiles

data class SPMIsBeAdvisedEligibleResponse(
    var hasConsent: Boolean = false,
    var inWhiteList: Boolean = false
)
