package lu.cyvanex.spm.data.services.payment.requests

/**
 * Object that represents the request of listVPayEssential API.
 *
 * @property primaryContract identifies the primary contract.
 */
data class ListVPayEssentialRequest(
    var primaryContract: String? = null
)
