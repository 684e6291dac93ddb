/*
 * Customer contact data: phone and email may be null, while identifier, nationality and age
 * default to empty strings.
 */
package lu.cyvanex.spm.data.models.customerprofiles

data class SPMCustomerInfosModel(
    val phoneNumber: String? = null,
    val phonePrefix: String? = null,
    val emailAddress: String? = null,
    val medalliaIdentifier: String = "",
    val nationality: String = "",
    val age: String = ""
)
