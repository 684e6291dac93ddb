/*
 * Holds one transfer history entry: its accounts, amount, dates, fee text, status and operation
 * reference. Value equality and hashing cover every field except isLast and
 * typeOfTransferExecution. compareTo orders entries by execution date, then by a natural order of
 * their reference strings built from compareReference and getChunk. getAmountBigDecimal gives the
 * amount as a BigDecimal, using value first, then number, then zero.
 */
package lu.cyvanex.spm.data.domain.transfer.history

import java.math.BigDecimal
import java.text.ParseException

import lu.cyvanex.spm.data.domain.contracts.accounts.SPMAmount
import lu.cyvanex.spm.data.models.transfer.ISPMTransferHistory

import org.joda.time.LocalDate

/**
 * SPM Transaction History model
 */
class SPMTransferHistory : ISPMTransferHistory {
    var accountFrom: String? = null
    var accountFromName: String? = null

    var accountTo: String? = null
    var accountToName: String? = null

    var amount: SPMAmount? = null

    var communication: String? = null

    /**
     * date when the transaction was created
     */
    var creationDate: LocalDate? = null

    var currency: String? = null

    /**
     * date when the transaction was created
     */
    var dateCreation: LocalDate? = null

    /**
     * date when the transaction was/will be executed
     */
    var dateExecution: LocalDate? = null

    var debit = true
    var deletable = true

    /**
     * store the fees used for this transaction
     */
    var fees: String? = null
    /**
     * Not checked in equals or hashCode, so entries that differ only here are equal.
     */
    var isLast = false

    var notificationRequest = true

    /**
     * unique code to identify the transaction
     */
    var referenceOperation: String? = null
    var status: String? = null

    var timeCreation: String? = null

    /**
     * Non-null and empty by default; also left out of equals and hashCode.
     */
    var typeOfTransferExecution: String = ""

    companion object {

        /**
         * Results of compareTo; the reference tie-break can return other negative or positive
         * values.
         */
        const val BEFORE = -1
        const val EQUAL = 0
        const val AFTER = 1

        const val FESS_CODE_SHARED = 1
        const val FESS_CODE_ME = 2
        const val FESS_CODE_BENEFICIARY = 3
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Exact runtime class check: a null other or a subclass instance is never equal.
        if (javaClass != other?.javaClass) {
            return false
        }

        // The class check above guarantees a non-null SPMTransferHistory, so the !! cannot fail.
        val transferHistory = other as SPMTransferHistory?

        if (accountFrom != transferHistory!!.accountFrom) {
            return false
        }
        if (accountFromName != transferHistory.accountFromName) {
            return false
        }
        if (accountTo != transferHistory.accountTo) {
            return false
        }
        if (accountToName != transferHistory.accountToName) {
            return false
        }
        if (amount != transferHistory.amount) {
            return false
        }
        if (communication != transferHistory.communication) {
            return false
        }
        if (creationDate != transferHistory.creationDate) {
            return false
        }
        if (currency != transferHistory.currency) {
            return false
        }
        if (dateCreation != transferHistory.dateCreation) {
            return false
        }
        if (dateExecution != transferHistory.dateExecution) {
            return false
        }
        if (debit != transferHistory.debit) {
            return false
        }
        if (deletable != transferHistory.deletable) {
            return false
        }
        if (fees != transferHistory.fees) {
            return false
        }
        if (notificationRequest != transferHistory.notificationRequest) {
            return false
        }
        if (referenceOperation != transferHistory.referenceOperation) {
            return false
        }
        if (status != transferHistory.status) {
            return false
        }
        return timeCreation == transferHistory.timeCreation
    }

    override fun hashCode(): Int {
        // Uses the same fields as equals, so equal entries hash equally; each null field adds 0
        // before the next multiply by 31.
        var result = if (accountFrom != null) accountFrom!!.hashCode() else 0
        result = 31 * result + if (accountFromName != null) accountFromName!!.hashCode() else 0
        result = 31 * result + if (accountTo != null) accountTo!!.hashCode() else 0
        result = 31 * result + if (accountToName != null) accountToName!!.hashCode() else 0
        result = 31 * result + if (amount != null) amount.hashCode() else 0
        result = 31 * result + if (communication != null) communication.hashCode() else 0
        result = 31 * result + if (creationDate != null) creationDate!!.hashCode() else 0
        result = 31 * result + if (currency != null) currency!!.hashCode() else 0
        result = 31 * result + if (dateCreation != null) dateCreation!!.hashCode() else 0
        result = 31 * result + if (dateExecution != null) dateExecution!!.hashCode() else 0
        result = 31 * result + debit.hashCode()
        result = 31 * result + deletable.hashCode()
        result = 31 * result + if (fees != null) fees!!.hashCode() else 0
        result = 31 * result + notificationRequest.hashCode()
        result = 31 * result + if (referenceOperation != null) referenceOperation!!.hashCode() else 0
        result = 31 * result + if (status != null) status!!.hashCode() else 0
        result = 31 * result + if (timeCreation != null) timeCreation!!.hashCode() else 0
        return result
    }

    /**
     * Precondition: this entry's dateExecution must be non-null. A null date on the other entry
     * makes Joda's isBefore throw IllegalArgumentException, which is caught below and reported as
     * BEFORE.
     */
    operator fun compareTo(aThat: Any): Int {
        if (this === aThat) {
            return EQUAL
        }
        if (aThat is SPMTransferHistory) {
            try {
                if (dateExecution!!.isBefore(aThat.dateExecution)) {
                    return BEFORE
                } else if (dateExecution!!.isAfter(aThat.dateExecution)) {
                    return AFTER
                }

                // Same execution day: the order falls to the reference strings.
                return compareReference(aThat)
            } catch (e: ParseException) {
                e.printStackTrace()
                return BEFORE
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
                return BEFORE
            }

        }
        // Objects of any other type are always ordered before this one.
        return BEFORE
    }

    private fun compareReference(transferHistory: SPMTransferHistory): Int {

        // If either reference is null the entries count as equal at this step (see the else
        // branch).
        if (this.referenceOperation != null && transferHistory.referenceOperation != null) {

            val slength = this.referenceOperation!!.length
            val tlength = transferHistory.referenceOperation!!.length
            var s1Marker = 0
            var s2Marker = 0

            // Natural comparison: both references are split into digit and
            // non-digit chunks which are compared one by one.
            while (s1Marker < slength && s2Marker < tlength) {

                val s1Chunk = getChunk(this.referenceOperation!!, slength, s1Marker)
                // Each chunk has at least one character, so both markers advance and the loop
                // ends.
                s1Marker += s1Chunk.length

                val s2Chunk = getChunk(transferHistory.referenceOperation!!, tlength, s2Marker)
                s2Marker += s2Chunk.length

                var result = 0
                // Example with "A9" and "A10": the chunks "A" and "A" tie, then "9" against "10"
                // gives leadingDiff -1, so "A9" comes first. Leading zeros count toward length, so
                // "007" sorts after "7".
                if (isDigit(s1Chunk[0]) && isDigit(s2Chunk[0])) {
                    // If both chunks contain numeric characters, sort them numerically
                    val leadingDiff = s1Chunk.length - s2Chunk.length
                    // Equal-length digit runs, e.g. "42" against "45": the first differing digits
                    // give 2 - 5 = -3.
                    result = if (leadingDiff == 0 && s1Chunk.length > 0) {
                        // Same length: the first differing digit decides.
                        s1Chunk.indices
                                .map { s1Chunk[it].toInt() - s2Chunk[it].toInt() }
                                .firstOrNull { it != 0 } ?: 0
                    } else {
                        leadingDiff
                    }
                } else {
                    // Text chunks, or a digit chunk against a text chunk, use case-sensitive
                    // String order by character code.
                    result = s1Chunk.compareTo(s2Chunk)
                }
                if (result != 0) return result
            }

            // Every compared chunk matched, so the shorter reference sorts first, e.g. "AB12"
            // against "AB12X" gives -1.
            return slength - tlength

        } else {
            return 0 - 0
        }
    }

    /**
     * Precondition: marker < slength. Returns the longest run of only digits or only non-digits
     * that starts at marker.
     */
    private fun getChunk(s: String, slength: Int, marker: Int): String {
        val chunk = StringBuilder()
        val c = s[marker]
        chunk.append(c)
        var i = marker + 1
        if (isDigit(c)) {
            while (i < slength) {
                val digit = s[i]
                if (isDigit(digit)) {
                    chunk.append(digit)
                } else {
                    break
                }
                i++
            }
        } else {
            while (i < slength) {
                val digit = s[i]
                if (!isDigit(digit)) {
                    chunk.append(digit)
                } else {
                    break
                }
                i++
            }
        }
        return chunk.toString()
    }

    /**
     * An entry with no reference gives an empty string.
     */
    override fun getReference(): String =
        referenceOperation ?: ""

    /**
     * Prefers amount.value over amount.number; gives zero when amount is null or both are null.
     */
    override fun getAmountBigDecimal(): BigDecimal =
        if (amount?.value != null) {
            amount?.value!!
        } else if (amount?.number != null) {
            amount?.number!!
        } else {
            BigDecimal.ZERO
        }

    private fun isDigit(ch: Char): Boolean {
        // Accepts only the ASCII digits '0' to '9', unlike Char.isDigit, which also accepts other
        // Unicode digits.
        return ch.toInt() in 48..57
    }
}
