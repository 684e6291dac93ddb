package lu.cyvanex.spm.data.domain.loansimulator

/**
 * Postal address of the customer, as returned with customer/informations.
 */
data class SPMCustomerAddress(
    val street: String? = null,
    val postalCode: String? = null,
    val city: String? = null,
    val country: String? = null
)
