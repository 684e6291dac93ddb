/*
 * Challenge request payload. The amount, device fields, token list and nested step-up context are
 * nullable. The from, to, caller, type and ssn fields default to empty strings, so they are never
 * null.
 */
package lu.cyvanex.spm.data.domain.partner

public class BiometricChallengeRequest(
    public var amount: Amount? = null,
    /** Debit actor */
    public var from: String = "",
    /** Credit actor */
    public var to: String = "",
    public var applicationCaller: String = "",
    public var luxTrustType: String = "",
    public var ssn: String = "",
    public var challengeContext: ChallengeRequest.StepUpContextRequest? = null,
    public var deviceId: String? = null,
    public var deviceType: String? = null,
    public var tokenTypeList: List<String>? = null,
)
