/*
 * Callbacks for a screen listing asset history: loaders, view binding, error display, and a list
 * that may arrive null.
 */
package lu.cyvanex.spm.data.activities.modules.synthesis.details.account

import lu.cyvanex.spm.data.domain.contracts.assetshistory.SPMAssetHistory
import lu.cyvanex.spm.data.utils.application.activities.SPMActivityInterface

interface AccountMovements: SPMActivityInterface {

	fun showLoaders()

	fun hideLoaders()

	fun loadList(list : List<SPMAssetHistory>?)

	fun bindView()

	fun showError()
}
