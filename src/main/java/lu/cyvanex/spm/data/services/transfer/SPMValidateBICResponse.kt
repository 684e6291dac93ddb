/*
 * Reply to BIC validation; valid is non-null and defaults to true when no value is passed.
 */
package lu.cyvanex.spm.data.services.transfer

class SPMValidateBICResponse(var valid: Boolean = true)
