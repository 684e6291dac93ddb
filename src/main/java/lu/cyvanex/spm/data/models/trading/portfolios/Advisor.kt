/*
 * Advisor contact record that derives a display name and decodes its Base64 image text to bytes.
 */
package lu.cyvanex.spm.data.models.trading.portfolios

import java.io.IOException

import org.springframework.util.support.Base64

data class Advisor
  (
  val key: String? = null,
  val lastName: String? = null,
  val firstName: String? = null,
  val phoneNumber: String? = null,
  val image: String? = null,
)
{
  // A null name part appears as the word null in the result.
  val fullName: String
    get() = "$firstName $lastName"
  // Decodes again on each read and returns null when there is no image.
  val imageByte: ByteArray?
    @Throws(IOException::class)
    get() = if (image != null) Base64.decode(image) else null
}
