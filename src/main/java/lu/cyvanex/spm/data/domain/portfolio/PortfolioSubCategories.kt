/*
 * Describes one named, typed category with its assets, subtotals and total, all nullable.
 */
package lu.cyvanex.spm.data.domain.portfolio

class PortfolioSubCategories {
    var assets: List<PortfolioAssets>? = null
    var name: String? = null
    var subtotals: List<PortfolioSubTotals>? = null
    var total: PortfolioTotal? = null
    var type: String? = null
}
