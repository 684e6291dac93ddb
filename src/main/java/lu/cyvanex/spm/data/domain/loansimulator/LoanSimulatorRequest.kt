/*
 * Carries language and loan type; Jackson skips unknown JSON properties when reading it.
 */
package lu.cyvanex.spm.data.domain.loansimulator

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class LoanSimulatorRequest(
    var language: String?,
    var loanType: String?
)
