package lu.cyvanex.spm.data.models.biometric

import lu.cyvanex.spm.data.domain.authentication.orely.OrelyChallengeContext

/**
 * Body of wlo/getSmartDeviceChallenge: asks a challenge for the smart device (biometric key) of
 * this device, for the given call usage and signer.
 */
open class BiometricChallengeRequest {
    var deviceId: String? = null
    var applicationCaller: String? = null
    var connectionType: String? = null
    var ssn: String? = null
    var callUsage: Int = 0
    var challengeContext: OrelyChallengeContext? = null
}
