/*
 * Three navigation targets: payment confirmation, account list or login.
 */
package lu.cyvanex.spm.data.domain.partner

enum class NavigationType {
    TO_PAYMENT_CONFIRMATION,
    TO_ACCOUNT_LIST,
    TO_LOGIN
}
