package lu.cyvanex.spm.data.domain.contracts.accounts

/**
 * Answer of customer/bankaccountidentification: the account identification (RIB) shown and
 * shared as text. Absent fields stay empty.
 */
data class SPMAccountRibResponse(
    var iban: String = "",
    var currency: String = "",
    var bic: String = "",
    var titulaire: String = ""
)
