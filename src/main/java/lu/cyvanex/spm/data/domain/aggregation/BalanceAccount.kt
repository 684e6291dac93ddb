/*
 * Pairs a currency with an amount and implements Parcelable so the value can be passed between
 * Android components.
 */
package lu.cyvanex.spm.data.domain.aggregation

import android.os.Parcel
import android.os.Parcelable

data class BalanceAccount(
    val currency: String,
    val number: Double
) : Parcelable {
    /**
     * Reads the fields in the order writeToParcel writes them; changing either order breaks the
     * values, and a null currency string throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readDouble()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(currency)
        parcel.writeDouble(number)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<BalanceAccount> {
        override fun createFromParcel(parcel: Parcel): BalanceAccount = BalanceAccount(parcel)

        /**
         * Returns an all-null array that the platform fills with instances.
         */
        override fun newArray(size: Int): Array<BalanceAccount?> = arrayOfNulls(size)
    }
}
