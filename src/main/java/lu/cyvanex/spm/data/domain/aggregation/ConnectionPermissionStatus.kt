/*
 * Lists the connection permission states and parcels each one as its constant name.
 */
package lu.cyvanex.spm.data.domain.aggregation

import android.os.Parcel
import android.os.Parcelable

enum class ConnectionPermissionStatus : Parcelable {
    EXPIRED, VALID, OTHER;

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ConnectionPermissionStatus> {
        override fun createFromParcel(parcel: Parcel): ConnectionPermissionStatus {
            // valueOf throws IllegalArgumentException for a name matching no constant, and !!
            // throws when the stored string is null.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ConnectionPermissionStatus?> {
            return arrayOfNulls(size)
        }
    }

}
