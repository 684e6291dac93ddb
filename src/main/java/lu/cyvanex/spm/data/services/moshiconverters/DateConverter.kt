/*
 * Moshi adapter that writes and reads Date as text through SPMDateFormatter, parsing with the
 * French locale.
 */
package lu.cyvanex.spm.data.services.moshiconverters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

import java.util.Date
import java.util.Locale

import lu.cyvanex.spm.data.utils.formatters.SPMDateFormatter

class DateConverter {
      @ToJson fun toJson(value: Date): String? = SPMDateFormatter.formatDate(value, false)
      @FromJson fun fromJson(value: String): Date? {
            // An empty JSON string yields null instead of reaching the parser.
            if (value.isEmpty()) return null
            return SPMDateFormatter.parseDate(value, false, Locale.FRENCH)
      }
}
