/*
 * Has the same fields as AccountCredit, plus an eligibility string and a second Amount for the
 * online balance. All properties are nullable and default to null.
 */
package lu.cyvanex.spm.data.domain.partner

public class AccountDebit
(
    public var codeLabel: String? = null,
    public var eligibility: String? = null,
    public var iban: String? = null,
    public var label: String? = null,
    public var offerCode: String? = null,
    public var productCode: String? = null,
    public var targetCode: String? = null,
    public var balance: Amount? = null,
    public var onlineBalance: Amount? = null,
)
