/*
 * Extends the challenge type with a device id, smart devices and transaction data, all null until
 * set.
 */
package lu.cyvanex.spm.data.models.biometric

import lu.cyvanex.spm.data.domain.authentication.orely.SPMOrelyChallenge

/**
 * Response from the get BiometricChallenge call
 */
class BiometricChallengeResponse : SPMOrelyChallenge() {

    var deviceId: String? = null

    var smartDevices: Array<SmartDevice>? = null

    var transactionData: String? = null
}
