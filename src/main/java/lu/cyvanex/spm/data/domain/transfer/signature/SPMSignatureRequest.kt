/*
 * Declares an empty class with no fields, arguments or methods.
 */
package lu.cyvanex.spm.data.domain.transfer.signature

class SPMSignatureRequest
