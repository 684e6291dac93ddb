/*
 * Describes one primary contract: its reference, whether it is principal, and its authentication
 * type.
 */
package lu.cyvanex.spm.data.domain.contracts

class PrimaryContract {
    var primaryContractReference: String? = null
    var principal: Boolean? = false
    var authenticationTypeDef: AuthenticationTypeDef? = null

    enum class AuthenticationTypeDef {
        FULL, READ, BANK, TRAD
    }
}
