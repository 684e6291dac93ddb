/*
 * Immutable customer details: name, title, mobile number and prefix, employee flag and address.
 */
package lu.cyvanex.spm.data.models.customer

import lu.cyvanex.spm.data.domain.loansimulator.SPMCustomerAddress

/**
 * Every field has a default, so any subset may be passed; age alone is non-null, defaulting to 0.
 */
data class CustomerModel(
    val lastName: String? = null,
    val firstName: String? = null,
    val title: String? = null,
    val mobilePhoneNumber: String? = null,
    val mobilePhoneNumberPrefix: String? = null,
    val employee: Boolean? = null,
    val contactFullName: String? = null,
    val age: Int = 0,
    val address: SPMCustomerAddress? = null
)
