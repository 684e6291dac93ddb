/*
 * Serializable holder of an instrument's account reference, name and ISIN, all of which start as
 * null.
 */
package lu.cyvanex.spm.data.domain.portfolio

import java.io.Serializable

class PortfolioInstrument : Serializable {
    var accountReference: String? = null
    var name: String? = null
    var isin: String? = null
}
