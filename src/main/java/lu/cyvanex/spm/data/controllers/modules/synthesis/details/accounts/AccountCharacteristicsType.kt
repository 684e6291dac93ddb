/*
 * Enumerates three account characteristic categories: VIEW_ACCOUNT, SAVING_ACCOUNT and CREDIT.
 */
package lu.cyvanex.spm.data.controllers.modules.synthesis.details.accounts

enum class AccountCharacteristicsType {
    VIEW_ACCOUNT, SAVING_ACCOUNT, CREDIT
}
