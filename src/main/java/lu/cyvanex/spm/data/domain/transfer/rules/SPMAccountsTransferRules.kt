package lu.cyvanex.spm.data.domain.transfer.rules

import lu.cyvanex.spm.data.domain.constants.SPMCurrency
import lu.cyvanex.spm.data.domain.contracts.accounts.SPMAccount

/**
 * Every list defaults to null, so an absent list is distinct from an empty one. The element types
 * keep no wildcard in the fields' signatures: Moshi's reflective adapter reads List<SPMAccount>.
 */
class SPMAccountsTransferRules(
    var creditableAccountList: List<@JvmSuppressWildcards SPMAccount>? = null,
    var debitableAccountList: List<@JvmSuppressWildcards SPMAccount>? = null,
    var currencyList: List<@JvmSuppressWildcards SPMCurrency>? =null
)
