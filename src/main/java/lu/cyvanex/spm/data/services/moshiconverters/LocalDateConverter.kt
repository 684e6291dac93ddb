/*
 * Moshi adapter for Joda LocalDate that uses the yyyy-MM-dd pattern both ways and reads an empty
 * string as null.
 */
package lu.cyvanex.spm.data.services.moshiconverters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat

class LocalDateConverter {
      private val formatter = "yyyy-MM-dd"
      /**
       * March 5, 2021 is written as 2021-03-05; a new formatter is built on each call.
       */
      @ToJson fun toJson(value: LocalDate): String? = value.toString(DateTimeFormat.forPattern(formatter))
      @FromJson fun fromJson(value: String): LocalDate? {
            if (value.isEmpty()) return null
            return DateTimeFormat.forPattern(formatter).parseLocalDate(value)
      }
}
