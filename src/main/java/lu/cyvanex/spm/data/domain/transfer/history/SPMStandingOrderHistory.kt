/*
 * Holds one standing order as a mutable, serializable record for transfer history and exposes it
 * through ISPMTransferHistory. All fields are nullable apart from the two flags isLast and
 * deletable, so the interface getters, state and isDeletable each turn a missing value into a
 * default instead of failing. equals and hashCode compare and mix the same twenty-four fields,
 * which keeps equal instances hashing alike in sets and maps; changing any field after putting an
 * instance in a hash collection changes its hash.
 */
package lu.cyvanex.spm.data.domain.transfer.history

import java.io.Serializable
import java.math.BigDecimal

import lu.cyvanex.spm.data.models.transfer.ISPMTransferHistory

import org.joda.time.LocalDate

class SPMStandingOrderHistory: ISPMTransferHistory, Serializable {
    var standingOrderReference: String? = null
    var amount: BigDecimal? = null
    var currency: String? = null
    var standingOrderDeleted: Boolean? = null
    var initiatorCommunication: String? = null
    var initiatorNotification: Boolean? = null
    var initiatorAccount: String? = null
    var initiatorName: String? = null
    var targetCommunication: String? = null
    var targetAccount: String? = null
    var targetName: String? = null
    var lastExecutionDate: LocalDate? = null

    var targetBankName: String? = null
    var targetCountryCode: String? = null
    var targetBankCountryCode: String? = null
    var beneficiarySaved: Boolean? = null
    var bankTypeCode: String? = null

    var transferType: String? = null
    var tarification: Int? = null

    var firstExecutionDate: LocalDate? = null
    var nextExecutionDate: LocalDate? = null
    var periodicity: String? = null
    var isLast: Boolean = false
    var deletable: Boolean = false

    /**
     * Satisfies the interface with a non-null reference: an order without one reports an empty
     * string.
     */
    override fun getReference(): String =
        standingOrderReference ?: ""

    /**
     * A missing amount reports BigDecimal.ZERO, so callers summing or comparing amounts need no
     * null check.
     */
    override fun getAmountBigDecimal(): BigDecimal =
        amount ?: BigDecimal.ZERO

    /**
     * Only an explicit true for standingOrderDeleted picks the first key; false and null both
     * yield the second, so an unknown status shows as the non-deleted state.
     */
    val state: String
        get() = if (standingOrderDeleted == true) "mobile_transfer.etats.ANNU" else "mobile_transfer.etats.CREA"

    /**
     * Returns true only when deletable is set and standingOrderDeleted is not true, with null
     * counted as not deleted. For example deletable=true with standingOrderDeleted=null gives
     * true, while deletable=true with standingOrderDeleted=true gives false.
     */
    fun isDeletable(): Boolean {
        if (deletable && standingOrderDeleted != true) return true
        if (deletable && !standingOrderDeleted!!) return true
        return false
    }

    /**
     * Two instances are equal only when they have the same runtime class and every one of the
     * twenty-four properties matches, so a subclass instance is never equal to this class. Each
     * nullable pair counts as equal when both sides are null.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o == null || javaClass != o.javaClass) return false
        val that = o as SPMStandingOrderHistory
        if (if (standingOrderReference != null) standingOrderReference != that.standingOrderReference else that.standingOrderReference != null) return false
        // BigDecimal equality includes scale, so amounts of 10.0 and 10.00 make two otherwise
        // identical records unequal.
        if (if (amount != null) amount != that.amount else that.amount != null) return false
        if (if (currency != null) currency != that.currency else that.currency != null) return false
        if (if (standingOrderDeleted != null) standingOrderDeleted != that.standingOrderDeleted else that.standingOrderDeleted != null) return false
        if (if (initiatorCommunication != null) initiatorCommunication != that.initiatorCommunication else that.initiatorCommunication != null) return false
        if (if (initiatorNotification != null) initiatorNotification != that.initiatorNotification else that.initiatorNotification != null) return false
        if (if (initiatorAccount != null) initiatorAccount != that.initiatorAccount else that.initiatorAccount != null) return false
        if (if (initiatorName != null) initiatorName != that.initiatorName else that.initiatorName != null) return false
        if (if (lastExecutionDate != null) lastExecutionDate != that.lastExecutionDate else that.lastExecutionDate != null) return false
        if (if (firstExecutionDate != null) firstExecutionDate != that.firstExecutionDate else that.firstExecutionDate != null) return false
        if (if (nextExecutionDate != null) nextExecutionDate != that.nextExecutionDate else that.nextExecutionDate != null) return false
        if (if (transferType != null) transferType != that.transferType else that.transferType != null) return false
        if (if (beneficiarySaved != null) beneficiarySaved != that.beneficiarySaved else that.beneficiarySaved != null) return false
        if (if (bankTypeCode != null) bankTypeCode != that.bankTypeCode else that.bankTypeCode != null) return false
        if (if (periodicity != null) periodicity != that.periodicity else that.periodicity != null) return false

        if (if (targetAccount != null) targetAccount != that.targetAccount else that.targetAccount != null) return false
        if (if (targetName != null) targetName != that.targetName else that.targetName != null) return false
        if (if (targetBankName != null) targetBankName != that.targetBankName else that.targetBankName != null) return false
        if (if (targetCountryCode != null) targetCountryCode != that.targetCountryCode else that.targetCountryCode != null) return false
        if (if (targetBankCountryCode != null) targetBankCountryCode != that.targetBankCountryCode else that.targetBankCountryCode != null) return false
        if (if (targetCommunication != null) targetCommunication != that.targetCommunication else that.targetCommunication != null) return false
        // The two non-null flags are compared directly, with no null handling needed.
        if (deletable != that.deletable) return false
        if (isLast != that.isLast) return false

        // Final check: tarification, an Int?, matches when both sides are null or both hold the
        // same value.
        return if (tarification != null) tarification == that.tarification else that.tarification == null
    }

    /**
     * Uses exactly the fields that equals compares, so equal objects get equal hashes. Each step
     * multiplies the running value by 31 and adds the next field's hash, with 0 for null, so field
     * order matters and the Int arithmetic wraps silently on overflow.
     */
    override fun hashCode(): Int {
        // The seed is 0 for a null reference; with reference and amount both null the value is
        // still 31*0+0 = 0 after two steps.
        var result = if (standingOrderReference != null) standingOrderReference!!.hashCode() else 0
        result = 31 * result + if (amount != null) amount!!.hashCode() else 0
        result = 31 * result + if (currency != null) currency!!.hashCode() else 0
        result = 31 * result + if (standingOrderDeleted != null) standingOrderDeleted!!.hashCode() else 0
        result = 31 * result + if (initiatorCommunication != null) initiatorCommunication!!.hashCode() else 0
        result = 31 * result + if (initiatorNotification != null) initiatorNotification!!.hashCode() else 0
        result = 31 * result + if (initiatorAccount != null) initiatorAccount!!.hashCode() else 0
        result = 31 * result + if (initiatorName != null) initiatorName!!.hashCode() else 0
        result = 31 * result + if (lastExecutionDate != null) lastExecutionDate!!.hashCode() else 0
        result = 31 * result + if (firstExecutionDate != null) firstExecutionDate!!.hashCode() else 0
        result = 31 * result + if (nextExecutionDate != null) nextExecutionDate!!.hashCode() else 0
        result = 31 * result + if (transferType != null) transferType!!.hashCode() else 0
        result = 31 * result + if (beneficiarySaved != null) beneficiarySaved!!.hashCode() else 0
        result = 31 * result + if (bankTypeCode != null) bankTypeCode!!.hashCode() else 0
        result = 31 * result + if (periodicity != null) periodicity!!.hashCode() else 0

        result = 31 * result + if (targetAccount != null) targetAccount!!.hashCode() else 0
        result = 31 * result + if (targetName != null) targetName!!.hashCode() else 0
        result = 31 * result + if (targetBankName != null) targetBankName!!.hashCode() else 0
        result = 31 * result + if (targetCountryCode != null) targetCountryCode!!.hashCode() else 0
        result = 31 * result + if (targetBankCountryCode != null) targetBankCountryCode!!.hashCode() else 0
        result = 31 * result + if (targetCommunication != null) targetCommunication!!.hashCode() else 0
        // Boolean.hashCode gives 1231 for true and 1237 for false, so the flags always contribute
        // even when every nullable field is null.
        result = 31 * result + deletable.hashCode()
        result = 31 * result + isLast.hashCode()
        result = 31 * result + if (tarification != null) tarification!!.hashCode() else 0

        return result
    }

    /**
     * Compile-time Int constants, inlined wherever they are referenced.
     */
    companion object {
        const val FESS_CODE_SHARED = 1
        const val FESS_CODE_ME = 2
        const val FESS_CODE_BENEFICIARY = 3
    }
}
