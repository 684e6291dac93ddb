package lu.cyvanex.spm.data.models.biometric

/**
 * Body of wlo/getBiometricChallenge: asks a challenge to log in with the biometric key of this
 * device.
 */
class BiometricChallengeLoginRequest {
    var deviceId: String? = null
    var applicationCaller: String? = null
    var connectionType: String? = null
}
