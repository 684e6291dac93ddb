/*
 * Mutable record of one portfolio operation, with every field starting at null. Identifiers, types
 * and remarks are Strings, and quantity and fxRate are BigDecimal. Price and position use
 * SPMAmount, but amount uses SPMPortfolioAttributeAmount, so the three are not interchangeable.
 */
package lu.cyvanex.spm.data.domain.portfolio

import java.math.BigDecimal

import lu.cyvanex.spm.data.domain.contracts.accounts.SPMAmount
import lu.cyvanex.spm.data.domain.trading.portfolios.SPMPortfolioAttributeAmount

class PortfolioOperation {
    var portfolioCode: String? = null
    var operationAccount: String? = null
    var operationType: String? = null
    var code: String? = null
    var operationNature: String? = null
    var instrumentDenomination: String? = null
    var quantity: BigDecimal? = null
    var price: SPMAmount? = null
    var amount: SPMPortfolioAttributeAmount? = null
    var position: SPMAmount? = null
    var fxRate: BigDecimal? = null
    /**
     * Both dates are plain Strings, so nothing here checks their format or order.
     */
    var executionDate: String? = null
    var valueDate: String? = null
    var category: PortfolioCategory? = null
    var instrumentType: String? = null
    var status: PortfolioStatus? = null
    var remark: String? = null
    var isinAccount: String? = null
}
