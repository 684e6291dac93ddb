/*
 * Loan simulation result; each number defaults to zero and costs to null, so a default instance
 * reads as an empty quote.
 */
package lu.cyvanex.spm.data.domain.loansimulator

data class LoanCalculatorResponse(var amount : Int = 0,
                                  var duration : Int = 0,
                                  var rate: Float = 0f,
                                  var taeg : Float = 0f,
                                  var monthlyPayments: Float = 0f,
                                  var costs: LoanSimulationCost? = null)
