/*
 * Request body with a single nullable flag, epbk, which defaults to false rather than null.
 */
package lu.cyvanex.spm.data.domain.portfolio

class PortfolioListRequest {
    var epbk: Boolean? = false
}
