/*
 * Models a serializable monetary amount as a BigDecimal plus a currency code. Every constructor
 * copies number into value, and equals and hashCode compare all three fields.
 */
package lu.cyvanex.spm.data.domain.contracts.accounts

import java.io.Serializable
import java.math.BigDecimal

class SPMAmount() : Serializable {
    var number: BigDecimal?=null
    var currency: String?=null
    var value: BigDecimal?=null

    constructor(number: BigDecimal?, currency: String?) : this() {
        this.number=number
        this.currency=currency
        this.value = number

    }

    /**
     * BigDecimal(String) throws NumberFormatException on text such as "1,5".
     */
    constructor(number: String, currency: String?) : this() {
        this.number=BigDecimal(number)
        this.value = BigDecimal(number)
        this.currency=currency
    }

    /**
     * BigDecimal(Double) keeps the exact binary value, so 0.1 becomes
     * 0.1000000000000000055511151231257827..., not 0.1.
     */
    constructor(number: Double?, currency: String?) : this() {
        this.number= number?.let { BigDecimal(it) }
        this.value = number?.let { BigDecimal(it) }
        this.currency=currency
    }

    /**
     * 10 EUR plus 5 eur gives 15 EUR, because currency is compared ignoring case. Any null field
     * or a currency mismatch gives 0.0 N/A. The result's value stays null.
     */
    fun add(amount: SPMAmount): SPMAmount {
        var result = SPMAmount()
        result.currency = "N/A"
        result.number = BigDecimal("0.0")

        if (this.isValid() && amount.isValid() && this.currency.equals(amount.currency, true)) {
            result.number = this.number?.add(amount.number)
            result.currency = this.currency
        }

        return result
    }

    private fun isValid(): Boolean {
        return this.currency != null && this.number != null
    }

    /**
     * BigDecimal equality counts scale, so amounts of 1.0 and 1.00 are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SPMAmount

        if (number != other.number) return false
        if (currency != other.currency) return false
        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        var result = number?.hashCode() ?: 0
        result = 31 * result + (currency?.hashCode() ?: 0)
        result = 31 * result + (value?.hashCode() ?: 0)
        return result
    }
}
