package lu.cyvanex.spm.data.models.contracts.movements

import lu.cyvanex.spm.data.domain.contracts.assetshistory.SPMAssetHistory

class MovementsModel {

    /**
     * bool to handle if we need to refresh the list or paginate
     */
    var fetchNewMovements: Boolean = true

    var page: Int = 0

    var onlyHistory = false

    /**
     * saving the movement of this classes so we dont have to refetch them
     */
    var movementsList: ArrayList<SPMAssetHistory> = arrayListOf()

    val movementsMap: MutableMap<String, ArrayList<SPMAssetHistory>> = HashMap()

    /**
     * Restores only the paging flags to their defaults. movementsList and movementsMap keep their
     * cached movements.
     */
    fun resetLoad() {
        fetchNewMovements = true
        page = 0
        onlyHistory = false
    }

}
