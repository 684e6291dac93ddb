/*
 * Order and phone numbers may be null; orderNewCertificate defaults to false.
 */
package lu.cyvanex.spm.data.domain.luxtrustmobilesms

data class LTOrderNumberSMSResponse(val orderNumber: String?, val phoneNumber: String?, val orderNewCertificate: Boolean = false)
