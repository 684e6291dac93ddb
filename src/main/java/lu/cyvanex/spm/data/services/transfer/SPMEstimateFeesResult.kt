/*
 * Holds a transfer fee estimate: fee lists for each side, totals in several currencies, the
 * amounts involved and the exchange rates used. It is a plain class, not a data class, so equality
 * is by identity and toString shows no field values.
 */
package lu.cyvanex.spm.data.services.transfer

import lu.cyvanex.spm.data.domain.contracts.accounts.SPMAmount

class SPMEstimateFeesResult (
        var initiatorFees: List<SPMEstimatedTransferFees>? = null,
        var beneficiaryFees: List<SPMEstimatedTransferFees>? = null,
        var totalInitiatorEffectiveFees: SPMAmount? = null,
        var totalInitiatorEffectiveFeesInitiatorAccountCurrency: SPMAmount? = null,
        var totalBeneficiaryEffectiveFees: SPMAmount? = null,
        var totalBeneficiaryEffectiveFeesInCurrencyTransferedToBeneficiary: SPMAmount? = null,
        var debitAmount: SPMAmount? = null,
        var beneficiaryTransferAmount: SPMAmount? = null,
        var paymentAmount: SPMAmount? = null,
        var initiatorAccountCurrency: String? = null,
        var beneficiaryTransferAmountCurrency: String? = null,
        var beneficiaryTransferAmountCurrencyExchangeRate: SPMExchangeRate? = null,
        var initiatorAccountCurrencyExchangeRate: SPMExchangeRate? = null,
        var paymentSellerCurrencyExchangeRate: SPMExchangeRate? = null,
        var paymentBuyerCurrencyExchangeRate: SPMExchangeRate? = null,
        var resultFeesBen: Boolean? = false,
        var resultFeesOur: Boolean? = false,
        var resultFeesShare: Boolean? = false
)
