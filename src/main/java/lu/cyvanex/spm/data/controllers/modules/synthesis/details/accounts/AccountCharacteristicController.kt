/*
 * Fetches the characteristics of the currently selected account and passes them to the screen as a
 * flat map of keyed display strings. On start, it reads the selection from the shared
 * SPMMainModelBusLine singleton. It picks one of three remote calls based on the account's family
 * name and sends the request through RetrofitClient.call with success and failure callbacks. Each
 * success callback refills the single characteristicMap from the response and hands it to the
 * activity. Loader, error and data updates reach the activity only when it implements
 * AccountCharacteristics.
 */
package lu.cyvanex.spm.data.controllers.modules.synthesis.details.accounts

import java.io.IOException
import java.util.Locale

import lu.cyvanex.spm.data.activities.modules.synthesis.details.account.AccountCharacteristics
import lu.cyvanex.spm.data.domain.contracts.accounts.SPMAccountCharacteristicsResponse
import lu.cyvanex.spm.data.domain.contracts.accounts.SPMAccountRequest
import lu.cyvanex.spm.data.domain.contracts.accounts.SPMCreditCharacteristicsResponse
import lu.cyvanex.spm.data.domain.contracts.accounts.SPMSavingCharacteristicsResponse
import lu.cyvanex.spm.data.models.SPMMainModelBusLine
import lu.cyvanex.spm.data.services.RetrofitClient
import lu.cyvanex.spm.data.services.comon.contracts.PrimaryContractsApi
import lu.cyvanex.spm.data.utils.application.activities.SPMActivityInterface
import lu.cyvanex.spm.data.utils.formatters.AmountFormatter
import lu.cyvanex.spm.data.utils.formatters.SPMDateFormatter

/**
 * The activity supplies the context used to build the API client and, when it is an
 * AccountCharacteristics, receives loader, error and data updates.
 */
class AccountCharacteristicController(private val activity: SPMActivityInterface) {

    /**
     * Built once when the controller is constructed; every request this controller sends goes
     * through this client.
     */
    private val primaryContractsApi: PrimaryContractsApi =
        RetrofitClient.buildCustomerApi(activity.spmContext, PrimaryContractsApi::class.java)
    /**
     * Shared by all three response types and cleared before each fill; keys are fixed uppercase
     * names and values are already formatted text. This map object itself is passed to
     * loadCharacteristic, and each later fill clears and rewrites that same object.
     */
    private val characteristicMap = HashMap<String, String>()

    /**
     * OnStart.
     */
    fun onStart() {
        // Each call sends a new request and, on success, rebuilds the map.
        getCharacteristic()
    }

    /**
     * Retrieve account characteristics associated to the given accountReference.
     */
    private fun getAccountCharacteristics(accountReference: SPMAccountRequest,
                                          success: (SPMAccountCharacteristicsResponse) -> Unit,
                                          failure: (Throwable) -> Unit) {

        // The three fetch methods differ only in endpoint and response type; RetrofitClient.call
        // is given both callbacks and runs one of them for the outcome.
        val accountCharacteristics = primaryContractsApi.getAccountCharacteristics(accountReference)
        RetrofitClient.call(accountCharacteristics, success, failure)
    }

    /**
     * Retrieve saving characteristics associated to the given accountReference.
     */
    private fun getSavingCharacteristics(accountReference: SPMAccountRequest,
                                         success: (SPMSavingCharacteristicsResponse) -> Unit,
                                         failure: (Throwable) -> Unit) {

        val savingCharacteristics = primaryContractsApi.getSavingCharacteristics(accountReference)
        RetrofitClient.call(savingCharacteristics, success, failure)
    }

    /**
     * Retrieve credit characteristics associated to the given accountReference.
     */
    private fun getCreditCharacteristics(accountReference: SPMAccountRequest,
                                         success: (SPMCreditCharacteristicsResponse) -> Unit,
                                         failure: (Throwable) -> Unit) {

        val creditCharacteristics = primaryContractsApi.getCreditCharacteristics(accountReference)
        RetrofitClient.call(creditCharacteristics, success, failure)
    }

    /**
     * Retrieve characteristics depending on account type.
     */
    private fun getCharacteristic() {
        (activity as? AccountCharacteristics)?.showLoader()

        // Null when no primary contract is selected; selectedAccount is then null too, and the
        // request reference falls back to an empty string.
        val selectPrimaryContractModel = SPMMainModelBusLine.instance.selectPrimaryContractModel
        val selectedAccount = selectPrimaryContractModel?.familyModel?.selectedAccount

        // Being in the aggregation view with a contract set for BGL account movement forces the
        // generic account endpoint, whatever the family; otherwise the family name is lowercased
        // with the default locale, e.g. a family named "Savings" yields "savings".
        val familyAccountName: String? = if (SPMMainModelBusLine.instance
                        .aggregationModel.userIsInAggregationView && SPMMainModelBusLine.instance
                        .aggregationModel.primaryContractNeededForBglAccountMovement != null) {
            "viewaccount"
        } else {
            SPMMainModelBusLine.instance.selectPrimaryContractModel
                    ?.getFamilyForAccount(selectedAccount)
                    ?.name
                    ?.toLowerCase(Locale.getDefault())
        }

        val request = SPMAccountRequest()
        // A missing account still sends a request, with an empty reference.
        request.reference = selectedAccount?.reference ?: ""

        // Shared by all three branches; the throwable is not inspected, only the loader is hidden
        // and the error shown.
        val failure: (Throwable) -> Unit = { e ->
            (activity as? AccountCharacteristics)?.hideLoader()
            (activity as? AccountCharacteristics)?.showError()
        }

        // Only "viewaccount", "savings" and "credit" send a request; any other name, or null,
        // sends nothing and runs no callback after the loader was shown.
        when (familyAccountName) {
            "viewaccount" -> getAccountCharacteristics(request, { accountCharacteristic ->
                try {
                    (activity as? AccountCharacteristics)?.hideLoader()
                    // The loader is hidden before the map is filled, so an IOException from
                    // filling or loading shows the error with the loader already gone; the savings
                    // and credit branches follow the same sequence.
                    populateCharacteristicMap(accountCharacteristic)
                    (activity as? AccountCharacteristics)?.loadCharacteristic(characteristicMap)
                } catch (e: IOException) {
                    (activity as? AccountCharacteristics)?.showError()
                }
            }, failure = failure)
            "savings" -> getSavingCharacteristics(request, { savingCharacteristic ->
                try {
                    (activity as? AccountCharacteristics)?.hideLoader()
                    populateCharacteristicMap(savingCharacteristic)
                    (activity as? AccountCharacteristics)?.loadCharacteristic(characteristicMap)
                } catch (e: IOException) {
                    (activity as? AccountCharacteristics)?.showError()
                }
            }, failure = failure)
            "credit" -> getCreditCharacteristics(request, { creditCharacteristic ->
                try {
                    (activity as? AccountCharacteristics)?.hideLoader()
                    populateCharacteristicMap(creditCharacteristic)
                    (activity as? AccountCharacteristics)?.loadCharacteristic(characteristicMap)
                } catch (e: IOException) {
                    (activity as? AccountCharacteristics)?.showError()
                }
            }, failure = failure)
        }
    }

    /**
     * Populate Map with data retrieve from services.
     *
     * @param characteristicsResponse object (SPMAccountCharacteristicsResponse, SPMCreditCharacteristicsResponse or SPMSavingCharacteristicsResponse)
     */
    private fun populateCharacteristicMap(characteristicsResponse: Any) {
        // Clearing first keeps keys from an earlier response, such as a CREDIT_LINE from another
        // account, out of this one.
        characteristicMap.clear()
        // The response type is chosen with is-checks; any other object leaves the map empty.
        if (characteristicsResponse is SPMAccountCharacteristicsResponse) {
            val response = characteristicsResponse

            if (response.label != null)
                // Optional text is copied only when present, so a missing label adds no LABEL key
                // rather than an empty value.
                characteristicMap["LABEL"] = response.label!!

            if (response.ibanAccount != null)
                characteristicMap["IBAN"] = response.ibanAccount!!

            // CONTRACT_VALUE and AVAILABLE are always written, even when the amount object is
            // missing: the currency then becomes an empty string and the number null.
            characteristicMap["CONTRACT_VALUE"] = AmountFormatter.formatAmountWithDecimals(response.contractValue?.currency ?: "",
                    response.contractValue?.number, 2)

            characteristicMap["AVAILABLE"] = AmountFormatter.formatAmountWithDecimals(response.available?.currency ?: "", response
                    .available?.number, 2)

            if (response.creditLine != null) {
                // A credit line is listed only when non-zero: a number of 0 adds no CREDIT_LINE
                // key, while 1500 is formatted with two decimals.
                if (response.creditLine!!.number != null && response.creditLine!!.number!!.toDouble() != 0.0) {
                    characteristicMap["CREDIT_LINE"] = AmountFormatter.formatAmountWithDecimals(
                            response.creditLine?.currency ?: "", response.creditLine?.number, 2)
                }
            }

            if (response.debitRate != null)
                // Rates are converted to Double and formatted as percentages for the local format.
                characteristicMap["DEBIT_RATE"] = AmountFormatter.formatPercentForLocal(response.debitRate!!.toDouble())

            if (response.creditRate != null)
                // The credit rate is stored under the key CREDIT_DATE.
                characteristicMap["CREDIT_DATE"] = AmountFormatter.formatPercentForLocal(response.creditRate!!.toDouble())

            if (response.reserveMonthly != null)
                characteristicMap["RESERVE_MONTHLY"] = AmountFormatter.formatAmountWithDecimals(
                        response.reserveMonthly!!.currency ?: "", response.reserveMonthly!!.number, 2)

            if (response.reserveLastRefundDate != null)
                // Dates are converted with toDate() and then formatted by SPMDateFormatter;
                // missing dates add no key.
                characteristicMap["RESERVE_LAST_REFUND_DATE"] = SPMDateFormatter.formatDate(response.reserveLastRefundDate!!.toDate())

            if (response.dataRefreshDate != null)
                characteristicMap["DATA_REFRESH_DATE"] = SPMDateFormatter.formatDate(response.dataRefreshDate!!.toDate())

        } else if (characteristicsResponse is SPMSavingCharacteristicsResponse) {
            // Savings responses share the label, IBAN, amount and credit line handling with the
            // account branch, but carry BASE_RATE instead of debit, credit and reserve data.
            val response = characteristicsResponse

            if (response.label != null)
                characteristicMap["LABEL"] = response.label!!

            if (response.ibanAccount != null)
                characteristicMap["IBAN"] = response.ibanAccount!!

            characteristicMap["CONTRACT_VALUE"] = AmountFormatter.formatAmountWithDecimals(
                    response.contractValue?.currency ?: "", response.contractValue?.number, 2)

            characteristicMap["AVAILABLE"] = AmountFormatter.formatAmountWithDecimals(response.available?.currency ?: "", response
                    .available?.number, 2)

            if (response.creditLine != null) {
                // Same non-zero rule as the account branch: a zero credit line adds no key.
                if (response.creditLine!!.number != null && response.creditLine!!.number!!.toDouble() != 0.0) {
                    characteristicMap["CREDIT_LINE"] = AmountFormatter.formatAmountWithDecimals(
                            response.creditLine!!.currency ?: "", response.creditLine!!.number, 2)
                }
            }

            if (response.baseRate != null)
                characteristicMap["BASE_RATE"] = AmountFormatter.formatPercentForLocal(response.baseRate!!.toDouble())

            if (response.dataRefreshDate != null)
                characteristicMap["DATA_REFRESH_DATE"] = SPMDateFormatter.formatDate(response.dataRefreshDate!!.toDate())

        } else if (characteristicsResponse is SPMCreditCharacteristicsResponse) {
            val response = characteristicsResponse

            if (response.contractType != null)
                // Credit responses use their own keys, CONTRACT_TYPE in place of LABEL, and a
                // single currency field for both amounts.
                characteristicMap["CONTRACT_TYPE"] = response.contractType!!

            if (response.iban != null)
                characteristicMap["IBAN"] = response.iban!!

            // OPERATIONAL_AMOUNT and MONTHLY_PAYMENT are always written, both formatted with
            // response.currency to two decimals.
            characteristicMap["OPERATIONAL_AMOUNT"] = AmountFormatter.formatAmountWithDecimals(
                    response.currency ?: "", response.operationalAmount, 2)

            if (response.annualRate != null)
                characteristicMap["ANNUAL_RATE"] = AmountFormatter.formatPercentForLocal(response.annualRate!!.toDouble())

            characteristicMap["MONTHLY_PAYMENT"] = AmountFormatter.formatAmountWithDecimals(
                    response.currency ?: "", response.monthlyPayment, 2)

            // Always written, as the string form of the periodicity value.
            characteristicMap["PERIODICITY"] = response.periodicity.toString()

            if (response.firstRepaymentDeadlineDate != null)
                // Only dates present in the response add a key; a credit without an end of
                // validity has no END_VALIDITY entry.
                characteristicMap["FIRST_REPAYMENT_DEADLINE_DATE"] = SPMDateFormatter.formatDate(
                        response.firstRepaymentDeadlineDate!!.toDate())

            if (response.endValidity != null)
                characteristicMap["END_VALIDITY"] = SPMDateFormatter.formatDate(response.endValidity!!.toDate())
        }
    }
}
