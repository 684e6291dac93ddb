/*
 * Holds one bank's details and makes them Parcelable so they can be passed between Android
 * components. The Parcel constructor reads the fields back in exactly the order writeToParcel
 * writes them.
 */
package lu.cyvanex.spm.data.domain.aggregation

import android.os.Parcel
import android.os.Parcelable

data class Bank(
    val country: String?,
    val featured: Boolean = false,
    val id: String?,
    val name: String?,
    val media: Media?,
    val colors: List<String>?
) : Parcelable {
    /**
     * Reads in the same order as writeToParcel, so changing one side alone shifts every later
     * field. A null colors list comes back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(Bank::class.java.classLoader),
        parcel.createStringArrayList()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(country)
        // featured is stored as 1 or 0, and the constructor treats any nonzero int as true.
        parcel.writeInt(if (featured) 1 else 0)
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeParcelable(media, flags)
        parcel.writeStringList(colors)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Bank> {
        override fun createFromParcel(parcel: Parcel): Bank {
            return Bank(parcel)
        }

        override fun newArray(size: Int): Array<Bank?> {
            return arrayOfNulls(size)
        }
    }
}
