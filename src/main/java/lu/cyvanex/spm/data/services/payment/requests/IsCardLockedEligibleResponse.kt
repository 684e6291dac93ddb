/*
 * Pairs two non-null booleans, locked and eligible, with no defaults, so both must be passed.
 */
package lu.cyvanex.spm.data.services.payment.requests

data class IsCardLockedEligibleResponse(var cardLocked : Boolean, var eligible: Boolean)
