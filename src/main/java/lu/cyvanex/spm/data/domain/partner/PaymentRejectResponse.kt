/*
 * Reject response whose nested _links object holds a consent-approval href, and any level of it
 * may be null.
 */
package lu.cyvanex.spm.data.domain.partner

class PaymentRejectResponse(
    var _links: PaymentRejectLink? = null,
    var appliedAuthenticationApproach: String? = null
) {
    class PaymentRejectLink(var consentApproval: PaymentConsentApproval? = null)
    class PaymentConsentApproval(var href: String? = null)
}
