/*
 * Two mutable eligibility flags, consent and whitelist membership, both false unless set.
 */
package lu.cyvanex.spm.data.models.customerprofiles

data class BeAdvisedEligibilityModel(
    var userHasConsent: Boolean = false,
    var userIsInWhiteList: Boolean = false
)
