package lu.cyvanex.spm.data.domain.constants

/**
 * Answer of transfer/currencies/list. The list is null until filled, not empty. The element type
 * keeps no wildcard in the field's signature: Moshi's reflective adapter reads List<SPMCurrency>.
 */
class SPMCurrencyList {
    var currencyList: List<@JvmSuppressWildcards SPMCurrency>? = null
}
