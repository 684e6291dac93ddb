/*
 * Loan calculation request; JSON deserialisation skips unknown properties instead of failing, and
 * durationType and loanType may be null.
 */
package lu.cyvanex.spm.data.domain.loansimulator

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class LoanCalculatorRequest(
    var amount: Int,
    var duration: Int,
    var rate: Double,
    var durationType: String?,
    var loanType: String?
)
