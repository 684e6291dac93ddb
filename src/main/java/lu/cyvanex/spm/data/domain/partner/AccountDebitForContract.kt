/*
 * Groups a nullable list of AccountDebit entries under a primary contract string.
 */
package lu.cyvanex.spm.data.domain.partner

public class AccountDebitForContract
(
    public var primaryContract: String? = null,
    public var accounts: List<AccountDebit>? = null,
)
