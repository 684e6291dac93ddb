/*
 * Carries two nullable arrays, tokens and smart devices, both null when the constructor omits
 * them.
 */
package lu.cyvanex.spm.data.domain.authentication.orely

import lu.cyvanex.spm.data.models.biometric.SmartDevice

class OrelyChallengeBiometricAnswer(
    var tokens: Array<LTASToken>? = null,
    var smartDevices: Array<SmartDevice>? = null,
)
