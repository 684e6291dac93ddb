/*
 * Gson model of one account movement that maps JSON keys to readable property names; every field
 * except debit is nullable.
 */
package lu.cyvanex.spm.data.domain.aggregation

import com.google.gson.annotations.SerializedName

/**
 * The debit default of true applies when this object is built in Kotlin without that argument.
 */
data class AssetHistoryDetails(
    @SerializedName("CvlMntAmount") val cvlMntAmount: MovementAmount?,
    @SerializedName("DateCompta") val dateCompta: String?,
    @SerializedName("DateValeur") val dateValeur: String?,
    @SerializedName("DbCrInd") val debit: Boolean = true,
    @SerializedName("Label") val label: String?,
    @SerializedName("MntAmount") val mntAmount: MovementAmount?,
    @SerializedName("NoMvt") val movementId: String?,
)
