/*
 * Fetches a credit card's characteristics from the contracts API for the account selected in the
 * shared model bus. It flattens the response into a string map of display values and passes that
 * map to the hosting activity when it is a CreditCardCharacteristics screen. onStart registers a
 * listener on the "CREDIT_CARDS_MVT_STATE_CHANGE" event bus channel and fetches once; each READY
 * notification on that channel triggers another fetch. onPause and onStop both hide the loader and
 * unregister the listener, so onStart must run again for updates to resume. One map instance is
 * cleared and refilled on every successful response.
 */
package lu.cyvanex.spm.data.controllers.modules.synthesis.details.creditcards

import java.io.IOException

import lu.cyvanex.spm.data.activities.modules.synthesis.details.creditcards.CreditCardCharacteristics
import lu.cyvanex.spm.data.domain.contracts.CreditCardCharacteristic
import lu.cyvanex.spm.data.domain.contracts.CreditCardCharacteristicRequest
import lu.cyvanex.spm.data.models.SPMMainModelBusLine
import lu.cyvanex.spm.data.services.RetrofitClient
import lu.cyvanex.spm.data.services.comon.contracts.PrimaryContractsApi
import lu.cyvanex.spm.data.utils.application.activities.SPMActivityInterface
import lu.cyvanex.spm.data.utils.formatters.AmountFormatter
import lu.cyvanex.spm.data.utils.formatters.SPMDateFormatter
import lu.cyvanex.spm.data.utils.notifications.SPMDataState
import lu.cyvanex.spm.data.utils.notifications.events.SPMEventBus
import lu.cyvanex.spm.data.utils.notifications.events.SPMNotification
import lu.cyvanex.spm.data.utils.notifications.events.SPMNotificationReceiver

class CreditCardCharacteristicController(private val activity: SPMActivityInterface) {
    private val primaryContractsApi: PrimaryContractsApi = RetrofitClient.buildCustomerApi(
        activity.spmContext, PrimaryContractsApi::class.java
    )
    /**
     * Kept as a field so that the instance registered in onStart is the same one unregistered in
     * onPause and onStop.
     */
    private var notificationReceiverOnCardMovementChange: SPMNotificationReceiver? = null
    /**
     * Keys are the fixed labels written in populateCharacteristicMap; values are nullable because
     * applicationTypeLabel and holder become null when absent from the response.
     */
    private val characteristicMap = HashMap<String, String?>()

    fun onStart() {
        registerOnCardMovementChange()
        getCharacteristic()
    }

    fun onPause() {
        if (activity is CreditCardCharacteristics) {
            (activity as CreditCardCharacteristics).hideLoader()
        }
        SPMEventBus.getInstance().unregisterOn(
            "CREDIT_CARDS_MVT_STATE_CHANGE",
            notificationReceiverOnCardMovementChange
        )
    }

    fun onStop() {
        if (activity is CreditCardCharacteristics) {
            (activity as CreditCardCharacteristics).hideLoader()
        }
        SPMEventBus.getInstance().unregisterOn(
            "CREDIT_CARDS_MVT_STATE_CHANGE",
            notificationReceiverOnCardMovementChange
        )
    }

    private fun registerOnCardMovementChange() {
        // Built only on the first call, so repeated onStart calls reuse one receiver rather than
        // creating a new one each time.
        if (notificationReceiverOnCardMovementChange == null) {
            notificationReceiverOnCardMovementChange =
                SPMNotificationReceiver { notification: SPMNotification ->
                    if (notification.dataState == SPMDataState.READY) {
                        // Only the READY data state triggers a refetch; every other state is
                        // ignored.
                        getCharacteristic()
                    }
                }
        }
        SPMEventBus.getInstance().registerOnceOn(
            "CREDIT_CARDS_MVT_STATE_CHANGE",
            notificationReceiverOnCardMovementChange
        )
    }

    private fun getCharacteristic() {
        if (activity is CreditCardCharacteristics) {
            (activity as CreditCardCharacteristics).showLoader()
        }
        val selectPrimaryContractModel =
            SPMMainModelBusLine.getInstance().selectPrimaryContractModel
        // Each step of the chain is null-safe, so a missing model, family or selected account
        // gives a null reference, which is still sent in the request.
        val creditCardReference =
            selectPrimaryContractModel?.familyModel?.selectedAccount
                ?.creditCardReference
        val request = CreditCardCharacteristicRequest(creditCardReference)
        val call = primaryContractsApi.fetchCreditCardsCharacteristics(request)
        RetrofitClient.call(call, { spmCreditCardCharacteristic: CreditCardCharacteristic ->
            try {
                populateCharacteristicMap(spmCreditCardCharacteristic)
                if (activity is CreditCardCharacteristics) {
                    (activity as CreditCardCharacteristics).loadCharacteristic(
                        characteristicMap
                    )
                }
            } catch (e: IOException) {
                // An IOException raised while building or displaying the map gets the same
                // handling as a failed call: the loader is hidden, then the error is shown.
                if (activity is CreditCardCharacteristics) {
                    (activity as CreditCardCharacteristics).hideLoader()
                }
                if (activity is CreditCardCharacteristics) {
                    (activity as CreditCardCharacteristics).showError()
                }
            }
        }) { e: Throwable? ->
            if (activity is CreditCardCharacteristics) {
                (activity as CreditCardCharacteristics).hideLoader()
            }
            if (activity is CreditCardCharacteristics) {
                (activity as CreditCardCharacteristics).showError()
            }
        }
    }

    private fun populateCharacteristicMap(spmCreditCardCharacteristic: CreditCardCharacteristic) {
        // Clearing first stops keys from an earlier response from lingering, such as
        // ENDING_LIMIT_DATE when the new response has no endingLimitDate.
        characteristicMap.clear()
        characteristicMap["APPLICATION_TYPE_LABEL"] =
            spmCreditCardCharacteristic.applicationTypeLabel?.trim()
        characteristicMap["CARD_NUMBER"] = spmCreditCardCharacteristic.cardNumber
        // Collapse runs of whitespace in the holder name into single spaces
        characteristicMap["HOLDER"] = spmCreditCardCharacteristic.holder
            ?.trim()?.replace(Regex("\\s+"), " ")
        characteristicMap["DEVISE_CODE"] = spmCreditCardCharacteristic.deviseCode
        // All three amounts are formatted with the card's deviseCode and two decimals.
        characteristicMap["AVAILABLE_AMOUNT"] =
            AmountFormatter.formatAmountWithDecimals(
                spmCreditCardCharacteristic.deviseCode,
                spmCreditCardCharacteristic.availableAmount, 2
            )
        characteristicMap["POSITION_AMOUNT"] =
            AmountFormatter.formatAmountWithDecimals(
                spmCreditCardCharacteristic.deviseCode,
                spmCreditCardCharacteristic.positionAmount, 2
            )
        characteristicMap["USAGE_LIMIT_AMOUNT"] =
            AmountFormatter.formatAmountWithDecimals(
                spmCreditCardCharacteristic.deviseCode,
                spmCreditCardCharacteristic.usageLimitAmount, 2
            )
        // expiracyDate must be present. A null value throws NullPointerException here rather than
        // an IOException.
        val expiracyDate = spmCreditCardCharacteristic.expiracyDate!!
            .toDate()
        characteristicMap["EXPIRACY_DATE"] = SPMDateFormatter.formatDate(expiracyDate)
        // The temporary limit and its ending date are added only when endingLimitDate is set.
        // Otherwise, both keys are absent from the map.
        if (spmCreditCardCharacteristic.endingLimitDate != null) {
            characteristicMap["TEMPORARY_USAGE_LIMIT_AMOUNT"] =
                AmountFormatter.formatAmountWithDecimals(
                    spmCreditCardCharacteristic.deviseCode,
                    spmCreditCardCharacteristic.temporaryUsageLimitAmount, 2
                )
            val endingLimitDate = spmCreditCardCharacteristic.endingLimitDate!!
                .toDate()
            characteristicMap["ENDING_LIMIT_DATE"] = SPMDateFormatter.formatDate(endingLimitDate)
        }
        // isc is stored as its string form, for example true becomes "true".
        characteristicMap["IS_SECURED"] = spmCreditCardCharacteristic.isc.toString()
    }
}
