/*
 * Callbacks for an account RIB screen: loader, error, the RIB response, and raw PDF bytes.
 */
package lu.cyvanex.spm.data.activities.modules.synthesis.details.rib

import lu.cyvanex.spm.data.domain.contracts.accounts.SPMAccountRibResponse

interface AccountRib {

	fun showLoader()

	fun hideLoader()

	fun showError()

	fun loadRib(ribResponse: SPMAccountRibResponse)

	fun loadPdf(stream: ByteArray)

}
