/*
 * Pairs a currency with a Double value; both are nullable.
 */
package lu.cyvanex.spm.data.domain.partner

public class Amount(
    public var currency: String? = null,
    public var value: Double? = null,
)
