/*
 * Pairs four countries with their dial-code digits, plus a catch-all Other entry.
 */
package lu.cyvanex.spm.core.utils.helpers.phoneadapter

enum class CountryDialCode(val value: String) {
    Luxembourg("352"),
    Belgium("32"),
    France("33"),
    Germany("49"),
    Other("")
}
