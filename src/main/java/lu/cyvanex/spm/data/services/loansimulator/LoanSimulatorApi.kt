/*
 * Declares two Retrofit POST calls for loan simulation: one fetches default simulation data, the
 * other runs a simulation from a calculator request, and each returns an unexecuted Call.
 */
package lu.cyvanex.spm.data.services.loansimulator

import lu.cyvanex.spm.data.domain.loansimulator.LoanCalculatorRequest
import lu.cyvanex.spm.data.domain.loansimulator.LoanCalculatorResponse
import lu.cyvanex.spm.data.domain.loansimulator.LoanSimulatorRequest
import lu.cyvanex.spm.data.domain.loansimulator.LoanSimulatorResponse

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface LoanSimulatorApi {

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path
     * segment in the base URL.
     */
    @POST("/loan-simulator/rest/v1/loan-simulation-default/get")
    fun fetchLoanSimulationData(
          @Body loanSimulatorRequest: LoanSimulatorRequest,
    ): Call<LoanSimulatorResponse>

    @POST("/loan-calculator/rest/v1/loan-simulation/get")
    fun makeLoanSimulation(
          @Body loanCalculatorRequest: LoanCalculatorRequest,
    ): Call<LoanCalculatorResponse>
}
