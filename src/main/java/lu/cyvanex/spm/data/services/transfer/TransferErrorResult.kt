/*
 * Error reply pairing a reference with a description, both nullable and null by default.
 */
package lu.cyvanex.spm.data.services.transfer

class TransferErrorResult(var errorReference: String? = null, var description: String? = null)
