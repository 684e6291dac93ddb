/*
 * Formats java.util.Date values as numeric day-month-year text and parses such text back, using
 * dotted patterns for German and slashed patterns otherwise. Every call shares the four
 * SimpleDateFormat instances, which hold mutable state and are not thread-safe. For that reason
 * each public method is @Synchronized on the object's monitor. timestampInSecondToLocalizedDate
 * calls formatDate while already holding that reentrant lock.
 */
package lu.cyvanex.spm.data.utils.formatters

import java.sql.Timestamp
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import org.joda.time.LocalDate

object SPMDateFormatter {

    private val FR_EN_DATE_FORMAT = SimpleDateFormat("dd/MM/yyyy")
    private val FR_EN_SHORT_DATE_FORMAT = SimpleDateFormat("dd/MM/yy")
    private val DE_DATE_FORMAT = SimpleDateFormat("dd.MM.yyyy")
    private val DE_SHORT_DATE_FORMAT = SimpleDateFormat("dd.MM.yy")

    @JvmStatic
    @JvmOverloads
    @Synchronized
    fun formatDate(date: Date, shortLength: Boolean = false): String {
        // Here the default locale's language decides, ignoring case, whereas parseDate uses the
        // locale passed to it.
        return if(Locale.getDefault().language.equals("de", true)){
            if (shortLength) DE_SHORT_DATE_FORMAT.format(date) else DE_DATE_FORMAT.format(date)
        } else {
            if (shortLength) FR_EN_SHORT_DATE_FORMAT.format(date) else FR_EN_DATE_FORMAT.format(date)
        }
    }

    @JvmStatic
    @Synchronized
    fun timestampInSecondToLocalizedDate(timestampInSecond: Long, shortLength: Boolean): String{
        val timestamp = Timestamp(timestampInSecond * 1000)
        val date = LocalDate(timestamp)
        // The date is rebuilt as unpadded day/month/year text, such as "3/7/2021", and parsed
        // back. A "yy" pattern still reads a four-digit year as written, so the short path keeps
        // 2021, and formatDate prints "03/07/21", or "03.07.21" under de.
        val frenchDate = "${date.dayOfMonth}/${date.monthOfYear}/${date.year}"
        val dateFormatted = if (shortLength) FR_EN_SHORT_DATE_FORMAT.parse(frenchDate) else FR_EN_DATE_FORMAT.parse(frenchDate)
        return formatDate(dateFormatted, shortLength)
    }

    @JvmStatic
    @Synchronized
    fun parseDate(dateLabel: String, shortLength: Boolean, locale: Locale): Date {
        // Only Locale.GERMAN and Locale.GERMANY match, so a locale such as de-AT parses with the
        // slashed patterns. parse throws ParseException when the text does not match.
        return if (locale == Locale.GERMAN || locale == Locale.GERMANY) {
            if (shortLength) {
                DE_SHORT_DATE_FORMAT.parse(dateLabel)
            } else {
                DE_DATE_FORMAT.parse(dateLabel)
            }
        } else {
            if (shortLength) {
                FR_EN_SHORT_DATE_FORMAT.parse(dateLabel)
            } else {
                FR_EN_DATE_FORMAT.parse(dateLabel)
            }
        }
    }
}
