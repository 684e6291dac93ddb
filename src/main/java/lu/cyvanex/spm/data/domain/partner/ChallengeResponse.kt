/*
 * Challenge response model in which every field is nullable and defaults to null, so absent values
 * arrive as null rather than empty.
 */
package lu.cyvanex.spm.data.domain.partner

import lu.cyvanex.spm.data.models.biometric.SmartDevice

class ChallengeResponse(
    var challengeId: String? = null,
    var identityProviderURL: String? = null,
    var pubKey: String? = null,
    var samlRequest: String? = null,
    var samlRequestId: String? = null,
    var transactionData: String? = null,
    var smartDevices: List<SmartDevice>? = null
)
