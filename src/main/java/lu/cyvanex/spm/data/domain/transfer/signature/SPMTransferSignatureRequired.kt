/*
 * Holds transfer details as strings; Moshi maps amount to the JSON key number, and only
 * typeOfTransferExecution can change.
 */
package lu.cyvanex.spm.data.domain.transfer.signature

import com.squareup.moshi.Json

data class SPMTransferSignatureRequired(
    val referenceFrom: String,
    val referenceTo: String,
    val account: String,
    @field:Json(name = "number") val amount: String,
    val name: String,
    val currency: String,
    var typeOfTransferExecution: String
)
