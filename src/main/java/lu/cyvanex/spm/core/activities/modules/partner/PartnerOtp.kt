/*
 * Callbacks for an OTP step: request a challenge, receive it, sign a SAML response, cancel, or
 * report a PartnerError.
 */
package lu.cyvanex.spm.core.activities.modules.partner

import lu.cyvanex.spm.data.controllers.modules.partner.PartnerError
import lu.cyvanex.spm.data.domain.partner.ChallengeResponse

interface PartnerOtp {

    fun signChallenge(samlResponse: String)

    fun cancelOtp()

    fun getChallenge()

    fun getChallengeSuccess(challenge: ChallengeResponse)

    fun errorOtp(partnerError: PartnerError)

}
