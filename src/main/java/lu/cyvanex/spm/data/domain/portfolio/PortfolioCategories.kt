/*
 * Mutable node for one category, with a type and name, its total, a list of subtotals and a list
 * of subcategories, all nullable.
 */
package lu.cyvanex.spm.data.domain.portfolio

class PortfolioCategories {
    var type: String? = null
    var name: String? = null
    var total: PortfolioTotal? = null
    var subtotals: List<PortfolioSubTotals>? = null
    var subcategories: List<PortfolioSubCategories>? = null
}
