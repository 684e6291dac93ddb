package lu.cyvanex.spm.data.utils.formatters

import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Locale

import lu.cyvanex.spm.data.domain.contracts.accounts.SPMAmount

object AmountFormatter {

    /**
     * These language codes are compared with a locale's language, ignoring case. When any of them
     * matches, '.' becomes the grouping character and ',' the decimal one.
     */
    const val FR = "fr"
    const val NL = "nl"
    const val DE = "de"

    @JvmStatic
    fun formatAmountForLocale(amount: SPMAmount?): String {
        // A missing amount or currency gives the literal "N/A". Otherwise number is used, and
        // value is used only when number is null. When both are null the result is "N/A".
        if (amount == null) return "N/A"
        if (amount.currency == null) return "N/A"
        return if (amount.number == null && amount.value != null) formatAmount(amount.currency, amount.value)
                else if (amount.number == null) "N/A"
        else formatAmount(amount.currency, amount.number)
    }

    @JvmStatic
    fun formatAmount(currency: String?, amount: Number?): String {
        // The result always has two fixed decimals: 12.5 in "EUR" gives "12.50 EUR" under en and
        // "12,50 EUR" under fr.
        return formatAmountWithDecimals(currency, amount, 2)
    }

    @JvmStatic
    fun formatNumberWithMaxDecimals(nb: Number?, numberOfDecimals: Int): String {
        // Null gives an empty string. A minimum of zero fraction digits drops trailing zeros, so
        // 3.10 with 2 gives "3.1" and 3.0 gives "3".
        if (nb == null) return ""
        return (NumberFormat.getInstance() as DecimalFormat).apply {
            maximumFractionDigits = numberOfDecimals
            minimumFractionDigits = 0
            formatSeparator()
        }.format(nb)
    }

    @JvmStatic
    fun formatAmountWithMaxDecimals(currency: String?, amount: Number?, numberOfDecimals: Int): String {
        val currencyTmp = if (currency == null || currency == "") "EUR" else currency
        // A null amount does not use this trimming formatter. It goes to formatAmountWithDecimals
        // with 0, which keeps every decimal: with 2 it gives "0.00 EUR", while a real 0 gives "0
        // EUR".
        return amount?.let {
            (NumberFormat.getInstance() as DecimalFormat).apply {
                maximumFractionDigits = numberOfDecimals
                minimumFractionDigits = 0
                formatSeparator()
            }.format(it) + " $currencyTmp"
        } ?: formatAmountWithDecimals(currencyTmp, 0, numberOfDecimals)
    }

    @JvmStatic
    fun formatAmountWithDecimals(currency: String?, amount: Number?, numberOfDecimals: Int): String {
        val currencyTmp = if (currency == null || currency == "") "EUR" else currency
        // A null amount is formatted as 0, so the result is never empty: null in "USD" with 2
        // decimals gives "0.00 USD".
        return (amount ?: 0).let {
            (NumberFormat.getInstance() as DecimalFormat).apply {
                maximumFractionDigits = numberOfDecimals
                minimumFractionDigits = numberOfDecimals
                formatSeparator()
            }.format(it) + " $currencyTmp"

        }
    }

    @JvmStatic
    fun formatAmountWithoutCurrencyForLocal(amount: Double): String {
        return formatAmountWithoutCurrencyForLocalWithDecimals(amount, 2)
    }

    @JvmStatic
    fun formatAmountWithoutCurrencyForTrading(amount: Double, numberOfDecimalsMin: Int, numberOfDecimalsMax: Int): String {
            return (NumberFormat.getInstance() as DecimalFormat).apply {
                maximumFractionDigits = numberOfDecimalsMax
                minimumFractionDigits = numberOfDecimalsMin
                formatSeparator()
            }.format(amount)
    }

    @JvmStatic
    fun formatAmountWithoutCurrencyForLocalWithDecimals(amount: Double, numberOfDecimals: Int): String {
        return (NumberFormat.getInstance() as DecimalFormat).apply {
            // Whole values lose their decimals: 12.0 gives "12", while 12.5 with 2 gives "12.50".
            val nbDecimals = if (amount % 1 == 0.0) 0 else numberOfDecimals
            maximumFractionDigits = nbDecimals
            minimumFractionDigits = nbDecimals
            formatSeparator()
        }.format(amount)
    }

    @JvmStatic
    fun formatAmountWithoutCurrencyForLocal(amount: Double, numberOfDecimals: Int): String {
        // Wrapping the value in BigDecimal makes rounding work on the double's exact binary value.
        // A NaN or infinite input makes the BigDecimal constructor throw NumberFormatException.
        return (NumberFormat.getInstance() as DecimalFormat).apply {
            maximumFractionDigits = numberOfDecimals
            minimumFractionDigits = numberOfDecimals
            isGroupingUsed = true
            formatSeparator()
        }.format(BigDecimal(amount))
    }

    @JvmStatic
    fun formatAmountWithoutCurrencyForLocalDecimals(amount: String?): String {
        if (amount == null) return ""
        // Every character except digits, '.' and ',' is removed, including a minus sign and
        // currency text, so the result is never negative. Under fr, "-1.234,56 EUR" becomes
        // "1.234,56", which parses to 1234.56 and prints as "1.234,56".
        val nb = amount.replace("[^0-9.,]".toRegex(), "")
        // If nothing is left after stripping, convertStringToBigDecimal returns null; this becomes
        // 0.0 and prints as "0".
        val nbDouble = convertStringToBigDecimal(nb)?.toDouble() ?: 0.0
        return if (nbDouble % 1 != 0.0) formatAmountWithoutCurrencyForLocal(nbDouble, 2)
            else formatAmountWithoutCurrencyForLocal(nbDouble, 0)
    }

    @JvmStatic
    fun formatAmountWithoutCurrencyForLocal(amount: String?): String {
        return amount?.let { formatAmountWithoutCurrencyForLocal(it.toDouble()) } ?: ""
    }

    @JvmStatic
    fun formatAmountWithoutCurrencyForLocal(amount: String?, numberOfDecimals: Int): String {
        return amount?.let { formatAmountWithoutCurrencyForLocal(it.toDouble(), numberOfDecimals) } ?: ""
    }

    @JvmStatic
    fun formatAmountWithSignForLocal(currency: String?, amount: Number?): String {
        return if (amount != null && currency != null) {
            // For a negative amount, every '-' is removed from the formatted text and "- " is put
            // in front: -5 in "EUR" gives "- 5.00 EUR". Zero counts as non-negative and gets "+ ".
            if (amount.toDouble() < 0.0) "- " + formatAmount(currency, amount).replace("-".toRegex(), "") else "+ " + formatAmount(currency, amount)
        } else ""
    }

    @JvmStatic
    @JvmOverloads
    fun formatPercentForLocal(percent: Double, numberOfDecimals: Int = 2): String {
        // A space and '%' follow the number, so 12.5 with the default of 2 decimals gives "12.50
        // %".
        return (NumberFormat.getInstance() as DecimalFormat).apply {
            maximumFractionDigits = numberOfDecimals
            minimumFractionDigits = numberOfDecimals
            formatSeparator()
        }.format(percent) + " %"
    }

    @JvmStatic
    @JvmOverloads
    fun formatPercentForLocal(percent: String?, numberOfDecimals: Int = 2): String {
        return percent?.let { formatPercentForLocal(it.toDouble(), numberOfDecimals) } ?: ""
    }

    @JvmStatic
    fun formatPercentWithSignForLocal(percent: Double): String {
        // The value is negated before formatting, so the sign appears only as the prefix: -3.5
        // gives "- 3.50 %" and 0.0 gives "+ 0.00 %".
        return if (percent < 0.0)
            "- " + formatPercentForLocal(-percent)
        else "+ " + formatPercentForLocal(percent)
    }

    @JvmStatic
    fun formatPercentWithDynamicDecimal(percent: String?) = percent?.let {
        val percentDouble = percent.toDouble()
        formatPercentForLocal(percentDouble, if (percentDouble % 1 == 0.0) 0 else 2)
    } ?: ""

    /**
     * Grouping is forced on, and both separators are set directly rather than taken from the
     * locale. Only the fr, nl and de default languages get '.' grouping and ',' decimal; every
     * other language gets ',' grouping and '.' decimal.
     */
    private fun DecimalFormat.formatSeparator(): DecimalFormat {
        this.isGroupingUsed = true

        val symbols = decimalFormatSymbols
        symbols.groupingSeparator = ','
        symbols.decimalSeparator = '.'

        if (Locale.getDefault().language.equals(FR, true) || Locale.getDefault().language.equals(NL, true)
                || Locale.getDefault().language.equals(DE, true)) {
            symbols.groupingSeparator = '.'
            symbols.decimalSeparator = ','
        }

        // getDecimalFormatSymbols returns a copy, so the changed symbols take effect only when
        // assigned back here.
        this.decimalFormatSymbols = symbols

        return this
    }

    @JvmStatic
    @JvmOverloads
    fun convertStringToBigDecimal(bigDecimalInString: String?, locale: Locale = Locale.getDefault()): BigDecimal? {
        // Null or empty text gives null, not zero, so callers must handle that case.
        if (bigDecimalInString == null || bigDecimalInString.isEmpty()) {
            return null
        }
        var bigDecimalInStringTemp: String = bigDecimalInString
        var decimalSign = "."
        var remainingSign = ","
        // The locale's language decides which separator is the decimal point; the other is treated
        // as grouping and removed. Under en, "1,234.5" becomes "1234.5". Under fr, "1.5" becomes
        // "15".
        if (locale.language.equals(FR, true) || locale.language.equals(NL, true) || locale.language.equals(DE, true)) {
            decimalSign = ","
            remainingSign = "."
        }
        while (bigDecimalInStringTemp.contains(remainingSign)) {
            bigDecimalInStringTemp = bigDecimalInStringTemp.replace(remainingSign, "")
        }
        bigDecimalInStringTemp  = bigDecimalInStringTemp.replace(decimalSign, ".")
        // A lone decimal separator, which a trading field keeps while the user types, reads as 0.
        if (bigDecimalInStringTemp == ".") return BigDecimal.ZERO
        // Any other text BigDecimal cannot read, such as "12.3.4" under en, throws
        // NumberFormatException.
        return BigDecimal(bigDecimalInStringTemp)

    }

}
