/*
 * Fixed set of eligibility values. AccountDebit stores eligibility as a plain String, not as this
 * enum.
 */
package lu.cyvanex.spm.data.domain.partner

public enum class AccountEligibility {
    CLASSIC,
    ONLINE,
    INST_PAY,
    INCOMING,
    INCOMING_R,
    BOOKING_INCOMING_R,
    OUTGOING,
    OUTGOING_R,
}
