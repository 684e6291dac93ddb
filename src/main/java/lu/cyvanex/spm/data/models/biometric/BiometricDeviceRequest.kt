package lu.cyvanex.spm.data.models.biometric

/**
 * Body of biometrics/desenrollment: the device whose biometric enrolment is removed.
 */
class BiometricDeviceRequest {
    var deviceId: String? = null
    var applicationCaller: String? = null
}
