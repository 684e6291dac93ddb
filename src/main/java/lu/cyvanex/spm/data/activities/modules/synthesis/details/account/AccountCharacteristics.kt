/*
 * Callbacks a view implements to show loading, an error, or account characteristics as string
 * pairs.
 */
package lu.cyvanex.spm.data.activities.modules.synthesis.details.account

import java.util.HashMap

interface AccountCharacteristics {

	fun showLoader()

	fun hideLoader()

	fun showError()

	fun loadCharacteristic(characteristicMap: HashMap<String, String>)
}
