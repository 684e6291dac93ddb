/*
 * Pairs a nullable device identifier with a non-null byte array holding a new smart secret.
 */
package lu.cyvanex.spm.data.domain.authentication.orely

data class SmartDeviceAnswer (
    var deviceId: String?,
    var newSmartSecret: ByteArray,
)
