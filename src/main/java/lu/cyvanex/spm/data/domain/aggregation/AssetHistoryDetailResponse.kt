/*
 * Maps a Gson-parsed AssetHistoryDetails list to SPMAssetHistory objects, one per entry, sorted by
 * descending dateValeur.
 */
package lu.cyvanex.spm.data.domain.aggregation

import com.google.gson.annotations.SerializedName
import lu.cyvanex.spm.data.domain.contracts.assetshistory.SPMAssetHistory

data class AssetHistoryDetailResponse(

    @SerializedName("AssetHistoryDetails") val assetHistoryDetails: List<AssetHistoryDetails>,

    ) {
    fun getListOfSPMAssetHistory(): List<SPMAssetHistory> {
        val listOfHistories : MutableList<SPMAssetHistory> = mutableListOf()
        assetHistoryDetails.forEach {
            listOfHistories.add(SPMAssetHistory(it))
        }

        // Empty input gives an empty list; sortedByDescending is stable, so entries with equal
        // dateValeur keep their input order.
        return listOfHistories.toList().sortedByDescending {it.dateValeur}
    }
}
