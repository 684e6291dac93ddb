/*
 * Eligibility reply whose transferEligibility is a plain string; the nested EligibilityType enum
 * lists ONLINE, INST and DEFAULT, but nothing here converts between the two.
 */
package lu.cyvanex.spm.data.services.transfer

class TransferEligibilityResponse(var transferEligibility: String? = null) {
    enum class EligibilityType {
        ONLINE, INST, DEFAULT
    }
}
