package lu.cyvanex.spm.data.domain.constants

/**
 * Answer of transfer/currencies/list. The list is null until filled, not empty.
 */
class SPMCurrencyList {
    var currencyList: List<SPMCurrency>? = null
}
