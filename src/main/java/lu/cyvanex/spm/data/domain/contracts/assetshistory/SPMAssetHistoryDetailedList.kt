/*
 * Wrapper holding a list of asset movements, empty until it is assigned.
 */
package lu.cyvanex.spm.data.domain.contracts.assetshistory

import java.util.ArrayList

class SPMAssetHistoryDetailedList {

    var assetHistoryDetailedList: List<SPMAssetHistory> = ArrayList()

}
