/*
 * Reads a partner link: the text after "?sessionId=" is the session id, and the part before it
 * flags payment validation.
 */
package lu.cyvanex.spm.core.utils.application

import kotlin.text.substringAfter
import kotlin.text.substringBefore
import kotlin.text.contains

object PartnerUtils {

  fun findPartnerURL(url: String?) = url?.substringAfter("?sessionId=", "") ?: ""

  fun isValidatePaymentUrl(url: String?) = url?.substringBefore("?sessionId=","")?.contains("validate-payment", true) == true

}
