/*
 * Wraps one optional reference string, which is null when no argument is given.
 */
package lu.cyvanex.spm.data.domain.contracts.accounts

data class SPMAccountRequest(
        var reference: String? = null,
)
