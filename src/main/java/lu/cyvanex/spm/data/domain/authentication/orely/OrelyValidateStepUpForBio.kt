/*
 * Extends the step-up validation request with one optional device identifier, null until assigned.
 */
package lu.cyvanex.spm.data.domain.authentication.orely

class OrelyValidateStepUpForBio : OrelyValidateStepUpRequest() {
    var deviceId: String? = null
}
