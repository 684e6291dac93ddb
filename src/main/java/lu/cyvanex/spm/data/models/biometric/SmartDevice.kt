/*
 * Holds one device's id, secret and cipher algorithm name, each nullable.
 */
package lu.cyvanex.spm.data.models.biometric

class SmartDevice(
    var deviceId: String? = null,
    var smartSecret: String? = null,
    var cipherAlgorithm: String? = null
)
