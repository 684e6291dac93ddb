/*
 * Same callbacks as the account characteristics view, except map values here may be null.
 */
package lu.cyvanex.spm.data.activities.modules.synthesis.details.creditcards

import java.util.HashMap

interface CreditCardCharacteristics {

	fun showLoader()

	fun hideLoader()

	fun showError()

	fun loadCharacteristic(characteristicMap: HashMap<String, String?>)

}
