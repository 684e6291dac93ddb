package lu.cyvanex.spm.data.domain.transfer.rules

import lu.cyvanex.spm.data.domain.constants.SPMCurrency
import lu.cyvanex.spm.data.domain.contracts.accounts.SPMAccount

/**
 * Every list defaults to null, so an absent list is distinct from an empty one.
 */
class SPMAccountsTransferRules(
    var creditableAccountList: List<SPMAccount>? = null,
    var debitableAccountList: List<SPMAccount>? = null,
    var currencyList: List<SPMCurrency>? =null
)
