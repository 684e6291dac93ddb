package lu.cyvanex.spm.data.utils.formatters

import java.util.Locale

import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

/**
 * An object to format date according to the current locale language
 * Date are displayed in short format (ex 11.03.2020) and textual format (ex Wednesday 11 March 2020)
 */
object DateFormatter {

    private const val EN_DATE_PATTERN = "dd/MM/yyyy"
    private const val FR_DATE_PATTERN = "dd/MM/yyyy"
    private const val DE_DATE_PATTERN = "dd.MM.yyyy"
    private const val EN_DATE_LONG_PATTERN = "EEEE dd MMMM yyyy"
    private const val FR_DATE_LONG_PATTERN = "EEEE dd MMMM yyyy"
    private const val DE_DATE_LONG_PATTERN = "EEEE dd MMMM yyyy"
    private const val DEFAULT_DATE_PATTERN = EN_DATE_PATTERN

    /**
     * Join both day, month and year into a formatted date based on the default locale
     * @param date to be formatted as [LocalDate]
     * @return a formatted date in short length
     */
    fun formatDate(date: LocalDate): String {
        return formatDate(date, false)
    }

    /**
     * Join both day, month and year into a formatted date based on the default locale
     * @param date to be formatted as [LocalDate]
     * @param isTextFormat the format to use
     * @return a formatted date
     */
    fun formatDate(date: LocalDate, isTextFormat: Boolean): String {
        // Only en, de and fr are matched, on the language code alone; any other language, nl
        // included, gets dd/MM/yyyy even when the text format is requested.
        val dateFormat: DateTimeFormatter = when (Locale.getDefault().language) {
            "en" -> {
                if (isTextFormat) {
                    DateTimeFormat.forPattern(EN_DATE_LONG_PATTERN)
                } else{
                    DateTimeFormat.forPattern(EN_DATE_PATTERN)
                }
            }
            "de" -> {
                if (isTextFormat) {
                    DateTimeFormat.forPattern(DE_DATE_LONG_PATTERN)
                } else{
                    DateTimeFormat.forPattern(DE_DATE_PATTERN)
                }
            }
            "fr" -> {
                if (isTextFormat) {
                    DateTimeFormat.forPattern(FR_DATE_LONG_PATTERN)
                } else{
                    DateTimeFormat.forPattern(FR_DATE_PATTERN)
                }
            }
            else -> {
                DateTimeFormat.forPattern(DEFAULT_DATE_PATTERN)
            }
        }
        var formattedDate = date.toString(dateFormat)
        // The long pattern starts with the day name, which some languages such as French print in
        // lowercase, so its first letter is uppercased with the default locale.
        if (isTextFormat) {
            val firstLetter = formattedDate.substring(0, 1).uppercase(Locale.getDefault())
            val rest = formattedDate.substring(1, formattedDate.length)
            formattedDate = firstLetter + rest
        }
        return formattedDate
    }

}
