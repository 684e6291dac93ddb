package lu.cyvanex.spm.data.domain.luxtrustmobilesms

/**
 * Body of requestLuxTrustSms: the phone number the activation SMS is sent to.
 */
data class RequestLuxTrustSms(val phoneNumber: String?)
