package lu.cyvanex.spm.data.domain.partner

/**
 * All three fields default to null and may be absent.
 */
public class BiometricSigninChallengeResponse(
    /** Challenge identifier */
    public var challengeId: String? = null,
    /** PublicKey for signin process */
    public var pubKey: String? = null,
    /** Module data (challenge to sign) */
    public var transactionData: String? = null,
)
