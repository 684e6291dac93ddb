/*
 * Enumerates the partner error kinds as bare constants with no values or behavior.
 */
package lu.cyvanex.spm.data.controllers.modules.partner

enum class PartnerError {
    lgst,
    other,
    changePwd,
    bioSignin,
    challenge,
    noDevices,
    stepUpChall,
    stepUpVal,
    orely,
    signatureVal,
    bioSignature,
    signatureChall,
    cookiesExpired
}
