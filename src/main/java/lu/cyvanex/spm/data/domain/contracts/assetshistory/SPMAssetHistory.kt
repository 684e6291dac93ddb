/*
 * Holds one asset movement built from an AssetHistoryDetails record, turning its "yyyy-MM-dd" date
 * strings into LocalDate values and keeping the amount both as an SPMAmount and as a plain string.
 * Instances sort by value date, then accounting date, then movementId, amount string, label and
 * debit flag. They pass between Android components through the Parcel constructor and
 * writeToParcel, which must keep the same field order.
 */
package lu.cyvanex.spm.data.domain.contracts.assetshistory

import android.os.Parcel
import android.os.Parcelable

import lu.cyvanex.spm.data.domain.aggregation.AssetHistoryDetails
import lu.cyvanex.spm.data.domain.contracts.accounts.SPMAmount

import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat

class SPMAssetHistory() : Comparable<SPMAssetHistory>, Parcelable {

    var movementId: String? = null
    /**
     * Plain-string copy of the amount number, taken at construction; compareTo and equals use it,
     * and getCorrectAmount leaves it unchanged.
     */
    private var amount: String? = null
    var mntAmount: SPMAmount? = null
    var dateValeur: LocalDate? = null
    var dateCompta: LocalDate? = null
    var debit: Boolean = false
    var label: String? = null
    var operationType: String? = null
    var mvtDescLabel: String? = null
    /**
     * Not written to the parcel and ignored by equals, hashCode and compareTo.
     */
    var isLast: Boolean = false

    constructor(assetHistoryDetails: AssetHistoryDetails) : this() {
        this.movementId = assetHistoryDetails.movementId
        // An SPMAmount is created even when the source amount is null, and then holds a null
        // number and a null currency.
        this.mntAmount = SPMAmount(assetHistoryDetails.mntAmount?.number, assetHistoryDetails.mntAmount?.currency)
        this.amount = assetHistoryDetails.mntAmount?.number?.toPlainString()
        this.debit = assetHistoryDetails.debit
        this.label = assetHistoryDetails.label
        // Without a value date, the accounting date is used for both dates
        if (assetHistoryDetails.dateValeur != null) {
            // Joda throws IllegalArgumentException when the string does not match the pattern.
            this.dateValeur = DateTimeFormat.forPattern("yyyy-MM-dd").parseLocalDate(assetHistoryDetails.dateValeur)
        } else if (assetHistoryDetails.dateCompta != null) {
            this.dateValeur = DateTimeFormat.forPattern("yyyy-MM-dd").parseLocalDate(assetHistoryDetails.dateCompta)
            this.dateCompta = DateTimeFormat.forPattern("yyyy-MM-dd").parseLocalDate(assetHistoryDetails.dateCompta)
        }
        // When only the value date is present, dateCompta stays null.
        if (assetHistoryDetails.dateCompta != null) {
            this.dateCompta = DateTimeFormat.forPattern("yyyy-MM-dd").parseLocalDate(assetHistoryDetails.dateCompta)
        }
    }

    // Makes debit amounts negative and credit amounts positive
    fun getCorrectAmount() {

        // A zero amount is left unchanged. A debit of 12.50 becomes -12.50, and a credit of -3
        // becomes 3. A second call changes nothing because the sign then already matches the debit
        // flag.
        if (this.mntAmount?.number == null)
            return

        var isPostive = false

        if (this.debit) {
            if (this.mntAmount!!.number!!.toFloat() > 0.0f)
                isPostive = true
        } else {
            if (this.mntAmount!!.number!!.toFloat() < 0.0f)
                isPostive = true
        }

        if (isPostive) {
            this.mntAmount!!.number = this.mntAmount!!.number!!.negate()
        }
    }

    /**
     * Reads fields in the order writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this() {
        // isLast is not in the parcel, so a copy read back always has isLast set to false.
        movementId = parcel.readString()
        amount = parcel.readString()
        debit = parcel.readByte().toInt() != 0
        label = parcel.readString()
        operationType = parcel.readString()
        mvtDescLabel = parcel.readString()
        // This relies on SPMAmount being Serializable, because writeToParcel writes it with
        // writeSerializable.
        mntAmount = parcel.readSerializable() as SPMAmount?
        dateValeur = parcel.readSerializable() as LocalDate?
        dateCompta = parcel.readSerializable() as LocalDate?
        isLast = false
    }

    override fun compareTo(other: SPMAssetHistory): Int {
        if (this === other) {
            return EQUAL
        }
        // -BEFORE is 1, so an entry without a value date sorts after one that has it; -AFTER is -1
        // for the reverse case. Accounting dates follow the same rule below.
        if (this.dateValeur == null && other.dateValeur != null) {
            return -BEFORE
        }
        if (this.dateValeur != null && other.dateValeur == null) {
            return -AFTER
        }
        if (this.dateValeur != null && other.dateValeur != null) {
            val compare = this.dateValeur!!.compareTo(other.dateValeur)
            if (compare != EQUAL) {
                return compare
            }
        }
        if (this.dateCompta == null && other.dateCompta != null) {
            return -BEFORE
        }
        if (this.dateCompta != null && other.dateCompta == null) {
            return -AFTER
        }
        if (this.dateCompta != null && other.dateCompta != null) {
            val compare = this.dateCompta!!.compareTo(other.dateCompta)
            if (compare != EQUAL) {
                return compare
            }
        }

        // When both dates tie, movementId, amount and label must be non-null on both sides, or the
        // !! throws NullPointerException.
        val compare2 = this.movementId!!.compareTo(other.movementId!!)
        if (compare2 != EQUAL) {
            return compare2
        }
        val compare3 = this.amount!!.compareTo(other.amount!!)
        if (compare3 != EQUAL) {
            return compare3
        }
        val compare4 = this.label!!.compareTo(other.label!!)
        // On a full tie a credit sorts before a debit, since -AFTER is -1. A result of zero does
        // not imply equals, which also checks mntAmount, operationType and mvtDescLabel.
        return if (compare4 != EQUAL) {
            compare4
        } else if (!this.debit && other.debit) {
            -AFTER
        } else if (this.debit && !other.debit) {
            AFTER
        } else {
            EQUAL
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SPMAssetHistory

        if (movementId != other.movementId) return false
        if (amount != other.amount) return false
        if (mntAmount != other.mntAmount) return false
        if (dateValeur != other.dateValeur) return false
        if (dateCompta != other.dateCompta) return false
        if (debit != other.debit) return false
        if (label != other.label) return false
        if (operationType != other.operationType) return false
        if (mvtDescLabel != other.mvtDescLabel) return false

        return true
    }

    /**
     * Combines the same fields that equals checks, so equal instances share a hash.
     */
    override fun hashCode(): Int {
        var result = movementId?.hashCode() ?: 0
        result = 31 * result + (amount?.hashCode() ?: 0)
        result = 31 * result + (mntAmount?.hashCode() ?: 0)
        result = 31 * result + (dateValeur?.hashCode() ?: 0)
        result = 31 * result + (dateCompta?.hashCode() ?: 0)
        result = 31 * result + debit.hashCode()
        result = 31 * result + (label?.hashCode() ?: 0)
        result = 31 * result + (operationType?.hashCode() ?: 0)
        result = 31 * result + (mvtDescLabel?.hashCode() ?: 0)
        return result
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(movementId)
        parcel.writeString(amount)
        parcel.writeByte((if (debit) 1 else 0).toByte())
        parcel.writeString(label)
        parcel.writeString(operationType)
        parcel.writeString(mvtDescLabel)
        parcel.writeSerializable(mntAmount)
        parcel.writeSerializable(dateValeur)
        parcel.writeSerializable(dateCompta)
    }

    /**
     * The companion object serves as the Parcelable CREATOR and also holds the result constants
     * that compareTo returns.
     */
    companion object CREATOR : Parcelable.Creator<SPMAssetHistory> {

        const val BEFORE = -1
        const val AFTER = 1
        const val EQUAL = 0

        override fun createFromParcel(parcel: Parcel): SPMAssetHistory {
            return SPMAssetHistory(parcel)
        }

        override fun newArray(size: Int): Array<SPMAssetHistory?> {
            return arrayOfNulls(size)
        }
    }
}
