/*
 * Tells whether a transfer needs a signature; a Kotlin caller that passes no argument gets true,
 * not null.
 */
package lu.cyvanex.spm.data.services.transfer

class SPMSignatureRequiredResponse(
        var signatureRequired: Boolean? = true)
