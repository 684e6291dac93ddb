/*
 * Moshi adapter that writes and reads Joda DateTime as ISO-8601 text in UTC, and reads empty
 * strings as null.
 */
package lu.cyvanex.spm.data.services.moshiconverters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

import org.joda.time.DateTime
import org.joda.time.format.ISODateTimeFormat

class DateTimeConverter {
      @ToJson fun toJson(value: DateTime): String? = value.toString(ISODateTimeFormat.dateTime().withZoneUTC())
      @FromJson fun fromJson(value: String): DateTime? {
            if (value.isEmpty()) return null
            // Offsets are converted, so 2020-01-01T13:00:00.000+01:00 parses to 12:00 UTC.
            return ISODateTimeFormat.dateTime().withZoneUTC().parseDateTime(value)
      }
}
