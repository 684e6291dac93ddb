package lu.cyvanex.spm.data.models.biometric

import lu.cyvanex.spm.data.domain.contracts.accounts.SPMAmount

/**
 * Body of wlo/getBiometricSignatureChallenge: a biometric challenge to sign a transfer of amount
 * from one account to another, with the token types the signer may use.
 */
class BiometricChallengeTransfertRequest : BiometricChallengeRequest() {
    var from: String? = null
    var to: String? = null
    var amount: SPMAmount? = null
    var luxTrustType: String? = null
    var tokenType: String? = null
    var tokenTypeList: List<String>? = null
}
