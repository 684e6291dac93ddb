/*
 * Holds asset history entries and the bus name used for their state changes.
 */
package lu.cyvanex.spm.data.models.contracts.assets

import lu.cyvanex.spm.data.domain.contracts.assetshistory.SPMAssetHistory

/**
 * -----------------------------------------------------------------------------------------
 *                              Asset history
 * -----------------------------------------------------------------------------------------
 */
class AssetHistoryModel {
    var assetHistoryList: ArrayList<SPMAssetHistory> = arrayListOf()

    private var number = 1

    /**
     * Built once per instance after number, so it starts as ASSETS_HISTORY_STATE_CHANGE_1 and
     * leaves number at 2.
     */
    var notificationBus: String? =
        "ASSETS_HISTORY_STATE_CHANGE_" + (number++).toString()
}
