/*
 * Holds the cost breakdown of a loan simulation, with every amount nullable and null by default.
 */
package lu.cyvanex.spm.data.domain.loansimulator

data class LoanSimulationCost (
    var totalLoanCost: Double?= null,
    var totalInsuranceCost: Double?= null,
    var commission: Double?= null,
    var totalAccountManagingCost: Double?= null,
    var accountManagingCost: Double? = null,
    var interest: Double?= null,
    var totalOtherCost: Double?= null
)
