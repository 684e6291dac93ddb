package lu.cyvanex.spm.data.models.biometric

/**
 * Body of the request to send when you want to create a BIOMETRIC session
 */
class BiometricChallengeAuthent(
    var smartDevices: Array<SmartDevice>? = null
)
