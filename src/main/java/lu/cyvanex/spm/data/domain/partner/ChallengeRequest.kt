/*
 * Mutable request model for a challenge, with an optional nested step-up context; every field has
 * a default, so an instance can be built empty and filled later.
 */
package lu.cyvanex.spm.data.domain.partner

class ChallengeRequest (
    var applicationCaller: String = "",
    var luxTrustType: String = "",
    var ssn: String = "",
    var challengeContext: StepUpContextRequest? = null,
    var lightSignature: Boolean? = false,
    var tokenTypeList: List<String>? = null
) {
    /**
     * Keys and values are separate lists, and nothing here checks that their lengths match.
     */
    class StepUpContextRequest(var blocking: Boolean = false, var isin: Boolean = false, var standing: Boolean = false, var operation: String? = "", var keys: List<String>? = ArrayList(), var values: List<String>? = ArrayList())
}
