/*
 * Describes a credit account with identifiers, label and product codes, and an optional Amount
 * balance. Every property is nullable, mutable and defaults to null.
 */
package lu.cyvanex.spm.data.domain.partner

public class AccountCredit
(
    public var codeLabel: String? = null,
    public var iban: String? = null,
    public var label: String? = null,
    public var offerCode: String? = null,
    public var productCode: String? = null,
    public var targetCode: String? = null,
    public var balance: Amount? = null,
)
