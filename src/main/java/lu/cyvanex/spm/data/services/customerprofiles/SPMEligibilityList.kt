/*
 * Holds an optional list of granted functionalities, which is null until something sets it.
 */
package lu.cyvanex.spm.data.services.customerprofiles

data class SPMEligibilityList(
    var functionalityList: List<GrantedFunctionality>? = null
)
