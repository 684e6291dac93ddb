/*
 * Retrofit interface for portfolio and advisor calls. Each method POSTs its request object as the
 * body, serialized by the configured converter, to a path under the service's base URL. It returns
 * an unexecuted Call that the caller must execute or enqueue. No method takes query or path
 * parameters, so every filter travels in the body.
 */
package lu.cyvanex.spm.data.services.portfolio

import lu.cyvanex.spm.data.domain.portfolio.PortfolioListRequest
import lu.cyvanex.spm.data.domain.portfolio.PortfolioListResponse
import lu.cyvanex.spm.data.domain.portfolio.PortfolioOperationHistoryRequest
import lu.cyvanex.spm.data.domain.portfolio.PortfolioOperationHistoryResult
import lu.cyvanex.spm.data.domain.portfolio.PortfolioOverviewAndPositionsRequest
import lu.cyvanex.spm.data.domain.portfolio.PortfolioOverviewAndPositionsResponse
import lu.cyvanex.spm.data.domain.portfolio.PortfolioPerformanceHistoryRequest
import lu.cyvanex.spm.data.domain.portfolio.PortfolioPerformanceHistoryResult
import lu.cyvanex.spm.data.domain.trading.portfolios.AdvisorsRequest
import lu.cyvanex.spm.data.models.trading.portfolios.AdvisorList

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface PortfolioApi {

    /**
     * The paths have no leading slash, so Retrofit resolves them under the base URL's path rather
     * than at the host root.
     */
    @POST("portfolio/get")
    fun fetchPortfolioList(@Body request: PortfolioListRequest): Call<PortfolioListResponse>

    @POST("portfolio/overview/get")
    fun fetchPortfolioOverview(@Body portfolioOverviewAndPositionsRequest: PortfolioOverviewAndPositionsRequest): Call<PortfolioOverviewAndPositionsResponse>

    @POST("operation/list/get")
    fun fetchPortfolioOperationHistory(@Body portfolioOperationHistoryRequest: PortfolioOperationHistoryRequest): Call<PortfolioOperationHistoryResult>

    @POST("portfolio/performance-history/get")
    fun fetchPerformanceHistory(@Body portfolioPerformanceHistoryRequest: PortfolioPerformanceHistoryRequest): Call<PortfolioPerformanceHistoryResult>

    /**
     * Advisors follow the same POST-with-body pattern, and the converter parses the reply into
     * AdvisorList.
     */
    @POST("advisor/advisors")
    fun getAdvisors(@Body advisorsRequest: AdvisorsRequest): Call<AdvisorList>

}
