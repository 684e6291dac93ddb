/*
 * Describes one bank connection and flattens it into a Parcel. writeToParcel and the Parcel
 * constructor must agree on field order. The optional permission status sits behind an int flag,
 * so the reader knows whether a status follows.
 */
package lu.cyvanex.spm.data.domain.aggregation

import android.os.Parcel
import android.os.Parcelable

data class ConnectionData(
    var bankCountry: String?,
    val bankName: String,
    val colors: List<String>,
    val id: String,
    val idBank: String,
    val media: Media?,
    var permissionStatus: ConnectionPermissionStatus?
) : Parcelable {
    /**
     * The non-null fields are read with !!, so a Parcel where they are null throws
     * NullPointerException. The status is read only when the preceding flag is nonzero.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()!!,
        parcel.createStringArrayList()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readParcelable(ConnectionData::class.java.classLoader),
        if (parcel.readInt() == 0) null else ConnectionPermissionStatus.CREATOR.createFromParcel(parcel)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bankCountry)
        parcel.writeString(bankName)
        parcel.writeStringList(colors)
        parcel.writeString(id)
        parcel.writeString(idBank)
        parcel.writeParcelable(media, flags)
        // Writes 0 for no status, or 1 followed by the enum's name. This matches the flag check in
        // the Parcel constructor.
        if (permissionStatus == null) parcel.writeInt(0)
        else{
            parcel.writeInt(1)
            permissionStatus.let { it1 -> it1?.writeToParcel(parcel, flags) }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ConnectionData> {
        override fun createFromParcel(parcel: Parcel): ConnectionData {
            return ConnectionData(parcel)
        }

        override fun newArray(size: Int): Array<ConnectionData?> {
            return arrayOfNulls(size)
        }
    }
}
