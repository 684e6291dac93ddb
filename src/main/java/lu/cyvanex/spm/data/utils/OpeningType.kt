/*
 * Three opening kinds: ordinary account, savings, and FIN4GOOD.
 */
package lu.cyvanex.spm.data.utils

enum class OpeningType {
    ACCOUNT,
    SAVINGS,
    FIN4GOOD
}
