/*
 * Backs the information step of a payment transfer: it reads and updates the transfer held in
 * SPMMainModelBusLine.instance.newTransferModel, and it tells the InfosSubFragment view what to
 * show and when the next button is enabled. Fees are fetched on each resume through TransferApi.
 * The feesLoading flag, set by that request, gates the next button for permanent transfers.
 * Permanent schedules are checked by a group of date rules: a first due date at least four working
 * days ahead, an allowed day of month, and a last due date whole periods after the first on the
 * same day.
 */
package lu.cyvanex.spm.data.controllers.modules.transfer.payment.steps.infos

import com.squareup.moshi.Moshi
import java.util.Calendar
import java.util.GregorianCalendar
import lu.cyvanex.spm.data.activities.modules.transfer.payment.steps.infos.InfosSubFragment
import lu.cyvanex.spm.data.domain.constants.SPMCurrency
import lu.cyvanex.spm.data.domain.contracts.accounts.SPMAccount
import lu.cyvanex.spm.data.domain.transfer.SPMTransferType
import lu.cyvanex.spm.data.domain.transfer.beneficiary.SPMTransferBeneficiary
import lu.cyvanex.spm.data.domain.transfer.fees.SPMFeesRequest
import lu.cyvanex.spm.data.domain.transfer.fees.SPMFeesResult
import lu.cyvanex.spm.data.models.SPMMainModelBusLine
import lu.cyvanex.spm.data.models.transfer.SPMPeriodicity
import lu.cyvanex.spm.data.models.transfer.SPMTransferPeriodicity
import lu.cyvanex.spm.data.services.RetrofitClient
import lu.cyvanex.spm.data.services.transfer.SPMEstimateFeesResult
import lu.cyvanex.spm.data.services.transfer.TransferApi
import lu.cyvanex.spm.data.services.transfer.requests.SPMTransferWithBeneficiaryExecutionRequest
import lu.cyvanex.spm.data.utils.lists.SPMListItem
import lu.cyvanex.spm.data.utils.transfer.PaymentUtils
import org.joda.time.LocalDate
import org.joda.time.Months
import org.springframework.util.StringUtils

class InfosSubFragmentControllerImpl(private val activity: InfosSubFragment) : InfosSubFragmentController {

    /**
     * True from the start of loadFees until its request answers or fails. While set,
     * isNextButtonAvailable returns false for a non-unique transfer.
     */
    private var feesLoading: Boolean = false

    /**
     * The view is bound, wired and loaded before the model is touched. The fees are not requested
     * here, because onResume calls loadFees right after.
     */
    override fun onCreate() {
        activity.bindView()
        activity.setupListeners()
        activity.loadDatas()
        activity.setSavebeneficiary()
        initModel()
    }

    override fun onStart() {

    }

    override fun onResume() {
        loadFees()
    }

    /**
     * Marks an existing credit beneficiary as SIGNED. Nothing happens when no beneficiary is set.
     */
    private fun initModel() {
        val creditBeneficiary = SPMMainModelBusLine.instance.newTransferModel.creditBeneficiary
        creditBeneficiary?.signStatus = SPMTransferBeneficiary.SignedStatus.SIGNED
    }

    override fun getAvailableCurrencies(type: SPMTransferType): List<SPMCurrency> {
        var currencyList: List<SPMCurrency> = ArrayList()
        val selectPrimaryContractModel = SPMMainModelBusLine.instance.selectPrimaryContractModel
        if (selectPrimaryContractModel != null) {
            currencyList = when (type) {
                // Throws if the rules for the type are null. Without a selected contract, or
                // without a currency list, the list returned is empty.
                SPMTransferType.INTRA -> selectPrimaryContractModel.transferModel.accountsList.intra!!.currencyList
                SPMTransferType.INTER -> selectPrimaryContractModel.transferModel.accountsList.inter!!.currencyList
                SPMTransferType.OTHER -> selectPrimaryContractModel.transferModel.accountsList.other!!.currencyList
            } ?: ArrayList()
        }
        return currencyList
    }

    override fun canSaveBeneficiary(transferType: SPMTransferType): Boolean {
        return PaymentUtils.canSaveBeneficiary(transferType, SPMMainModelBusLine.instance.newTransferModel)
    }


    /**
     * Maps each transfer type to the fixed code that loadFees sends as ptnCode.
     */
    private fun getPTNCodeFromTransferType(type: SPMTransferType): String {
        return when (type) {
            SPMTransferType.INTRA -> "VIRINTRA"
            SPMTransferType.INTER -> "VIRINTER"
            SPMTransferType.OTHER -> "VIRSOR"
        }
    }


    /**
     * False when there is no credit beneficiary or when it has no notification flag.
     */
    override fun isDebitNotification(): Boolean {
        return SPMMainModelBusLine.instance.newTransferModel.creditBeneficiary?.notificationRequest ?: false
    }

    /**
     * The amount is read from transferToSend when there is no beneficiary, and from
     * transferWithBeneficiaryToSend otherwise. A null amount is not equal to 0F, so it passes this
     * check.
     */
    override fun isNextButtonAvailable(): Boolean {
        val amount = when {
            SPMMainModelBusLine.instance.newTransferModel.creditBeneficiary == null -> SPMMainModelBusLine.instance.newTransferModel.transferToSend?.amount?.toFloat()
            else -> SPMMainModelBusLine.instance.newTransferModel.transferWithBeneficiaryToSend?.amount?.toFloat()
        }

        if (amount == 0F) {
            return false
        }

        // A unique transfer is accepted whatever the fee state. A permanent one needs a
        // periodicity, valid dates, and no fee request in flight.
        return if (SPMMainModelBusLine.instance.newTransferModel.transferIsUnique) {
            true
        } else {
            if (SPMMainModelBusLine.instance.newTransferModel.transferPeriodicity != null) {
                val permanentTransfer = SPMMainModelBusLine.instance.newTransferModel.transferPeriodicity!!

                if (!validateNextButtonActivation(permanentTransfer)) {
                    false
                } else {
                    !feesLoading
                }
            } else {
                false
            }
        }
    }

    /**
     * Fuller check than validateNextButtonActivation: it also requires an allowed day of month and
     * a last due date spaced by whole periods. It is false when the first due date or the
     * periodicity is null.
     */
    fun validateTransferPermanent(permanentTransfer: SPMTransferPeriodicity): Boolean {
        val firstDueDate = permanentTransfer.firstDueDate
        val lastDueDate = permanentTransfer.lastDueDate
        val periodicity = permanentTransfer.periodicity
        if (firstDueDate != null && periodicity != null) {
            val firtDueDateValid = isFirstDueDateValid(firstDueDate)
            val lastDueDateValid = isLastDueDateValid(firstDueDate, lastDueDate, periodicity)
            return firtDueDateValid && lastDueDateValid
        }
        return false
    }

    /**
     * Rejects a first due date equal to today and a periodicity of zero months. It then needs a
     * first due date on or after getStartedFirstExecutionDate, and a last due date that is either
     * absent or strictly after the first.
     */
    private fun validateNextButtonActivation(permanentTransfer: SPMTransferPeriodicity): Boolean {
        val firstDueDate = permanentTransfer.firstDueDate
        val lastDueDate = permanentTransfer.lastDueDate
        if (firstDueDate != null) {
            val firstDueDateIsSet = firstDueDate.compareTo(LocalDate.now()) == 0
            if (firstDueDateIsSet) {
                return false
            }
        }
        val periodicity: SPMPeriodicity? = permanentTransfer.periodicity
        if (periodicity != null && periodicity.numberOfMonth == 0) {
            return false
        }
        var result = (firstDueDate != null && isFirstDueDateAfter3WorkDays(firstDueDate))
        result = result and ((lastDueDate == null || (firstDueDate != null && isLastDueDateAfterFirst(firstDueDate, lastDueDate))))
        return result
    }

    /**
     * An open-ended schedule with no last due date is valid. A last date on or before the first is
     * not.
     */
    private fun isLastDueDateValid(firstDueDate: LocalDate, lastDueDate: LocalDate?, periodicity: SPMPeriodicity): Boolean {
        if (lastDueDate == null) {
            return true
        } else if (isLastDueDateAfterFirst(firstDueDate, lastDueDate)) {
            return isLastDueDateDifferenceValid(firstDueDate, lastDueDate, periodicity)
        }
        return false
    }

    /**
     * Example: from 15 January to 15 July gives 6 months, and a period of 3 months divides it,
     * with the days equal, so the result is true. numberOfMonth must be non-zero here, or the
     * modulo throws.
     */
    fun isLastDueDateDifferenceValid(firstDueDate: LocalDate, lastDueDate: LocalDate, periodicity: SPMPeriodicity): Boolean {
        //Calcul du nombre de mois entre les deux dates
        val difference = Months.monthsBetween(firstDueDate, lastDueDate).months
        return lastDueDate.isAfter(firstDueDate) && (difference % periodicity.numberOfMonth == 0) && daysAreEquals(firstDueDate, lastDueDate)
    }

    /**
     * Example: the last day of February and 30 August are both at least 28, one of them is in
     * February, and both count as last days, so they match although the days differ.
     */
    private fun daysAreEquals(firstDueDate: LocalDate, lastDueDate: LocalDate): Boolean {
        //Check if days are equals or if firstDueDate and last due date are end on 28/02
        val result: Boolean = firstDueDate.dayOfMonth == lastDueDate.dayOfMonth ||
                (firstDueDate.dayOfMonth >= 28
                && lastDueDate.dayOfMonth >= 28
                && (firstDueDate.monthOfYear == 2 || lastDueDate.monthOfYear == 2)
                && (isLastDayOfMonth(firstDueDate) && isLastDayOfMonth(lastDueDate)))
        return result
    }

    /**
     * Outside February only day 30 counts as the last day, so the 31st returns false. The calendar
     * is built only to call isLeapYear, which depends on the year alone.
     */
    fun isLastDayOfMonth(date: LocalDate): Boolean {
        val calendar = GregorianCalendar(date.year, date.monthOfYear, date.dayOfMonth)
        if (date.monthOfYear == 2) {
            // fevrier
            return if (calendar.isLeapYear(date.year)) {
                // annee bisextile
                date.dayOfMonth == 29
            } else {
                date.dayOfMonth == 28
            }
        } else {
            // mois = 30 jours
            return date.dayOfMonth == 30
        }
    }


    fun isLastDueDateAfterFirst(firstDueDate: LocalDate, lastDueDate: LocalDate): Boolean {
        return lastDueDate.isAfter(firstDueDate)
    }

    /**
     * Starts at the current moment and counts today if it is a weekday. It moves one day forward
     * after each step until four weekdays are counted. Example: Monday counts Monday to Thursday
     * and returns Friday. Friday counts Friday, Monday, Tuesday and Wednesday and returns
     * Thursday. The time of day is kept.
     */
    fun getStartedFirstExecutionDate(): Calendar {
        val date = Calendar.getInstance()
        var countedWorkDays = 0

        while (countedWorkDays < 4) {
            if (date.get(Calendar.DAY_OF_WEEK) != Calendar.SATURDAY && date.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY) {
                countedWorkDays += 1
            }
            date.add(Calendar.DAY_OF_MONTH, 1)
        }
        return date
    }

    private fun isFirstDueDateValid(firstDueDate: LocalDate): Boolean {
        return isValidDayOfMonth(firstDueDate.dayOfMonth, firstDueDate.monthOfYear) && isFirstDueDateAfter3WorkDays(firstDueDate)
    }


    /**
     * Accepts a date equal to or after the date from getStartedFirstExecutionDate. Joda converts
     * the Calendar to its local date.
     */
    fun isFirstDueDateAfter3WorkDays(firstDueDate: LocalDate): Boolean {
        val startedExecDate = LocalDate(getStartedFirstExecutionDate())
        return firstDueDate.isAfter(startedExecDate) || firstDueDate.isEqual(startedExecDate)
    }

    /**
     * The next button is disabled first and is re-enabled only in the success branch. The amount
     * and currency come from the same model that isNextButtonAvailable reads.
     */
    override fun loadFees() {
        feesLoading = true
        activity.refreshNextButtonWithState(false)
        val transferType = SPMMainModelBusLine.instance.newTransferModel.transferType
        val request = SPMFeesRequest()
        request.ptnCode = getPTNCodeFromTransferType(transferType)
        request.linkedPtnCode = ""
        val creditBeneficiary = SPMMainModelBusLine.instance.newTransferModel.creditBeneficiary
        if (creditBeneficiary == null) {
            val transferToSend = SPMMainModelBusLine.instance.newTransferModel.transferToSend
            if (transferToSend != null) {
                request.currency = transferToSend.currency
                request.amount = transferToSend.amount?.toString()
            }
        } else {
            val transferWithBeneficiaryToSend = SPMMainModelBusLine.instance.newTransferModel.transferWithBeneficiaryToSend
            if (transferWithBeneficiaryToSend != null) {
                request.currency = transferWithBeneficiaryToSend.currency
                request.amount = transferWithBeneficiaryToSend.amount?.toString()
            }
        }
        // INTRA and INTER always go to LU. For OTHER the beneficiary's bank country is used only
        // when it is non-empty; otherwise the destination is left unset.
        request.originCountryCode = "LU"
        when (SPMMainModelBusLine.instance.newTransferModel.transferType) {
            SPMTransferType.INTRA -> request.destinationCountryCode = "LU"
            SPMTransferType.INTER -> request.destinationCountryCode = "LU"
            SPMTransferType.OTHER -> {
                val creditBeneficiary1 = SPMMainModelBusLine.instance.newTransferModel.creditBeneficiary
                if (creditBeneficiary1 != null) {
                    val bankCountryCode = creditBeneficiary1.bankCountryCode
                    if (StringUtils.hasLength(bankCountryCode)) {
                        request.destinationCountryCode = bankCountryCode
                    }
                }
            }
        }


        // With no currency no request is made. feesLoading then stays true and the button stays
        // disabled until a later loadFees.
        if (!request.currency.isNullOrEmpty()) {
            val api = RetrofitClient.buildPaymentApi(activity.spmContext, TransferApi::class.java)
            val call = api.evaluateTypeOfFee(request)
            RetrofitClient.callWithHttpResponse(call,
                    { response ->
                        feesLoading = false
                        if (response.isSuccessful) {
                            activity.setFeesError(false)
                            val adapter = Moshi.Builder().build().adapter<SPMFeesResult>(SPMFeesResult::class.java)
                            // An empty body is parsed as an empty string. The result may be null,
                            // which is passed on as null fees.
                            val result = adapter.fromJson(response.body()?.string() ?: "")
                            activity.refreshWithFees(result?.fees)
                            activity.refreshNextButtonWithState(isNextButtonAvailable())
                        } else {
                            // Only a 512 response on a unique transfer shows the fee error. Other
                            // failures just clear the loading flag and leave the button disabled.
                            if (SPMMainModelBusLine.instance.newTransferModel.transferIsUnique && response.code() == 512) {
                                activity.setFeesError(true)
                            }
                        }
                    }
                    , { feesLoading = false })
        }

    }

    /**
     * fillTransfer runs before the send models are read. With no beneficiary, transferToSend is
     * wrapped in a new execution request; otherwise the beneficiary request is sent as it is. An
     * empty request is used when the model is missing.
     */
    fun loadEstimatedFees() {
        val request: SPMTransferWithBeneficiaryExecutionRequest
        SPMMainModelBusLine.instance.newTransferModel.fillTransfer()
        if (SPMMainModelBusLine.instance.newTransferModel.creditBeneficiary == null) {
            val transferToSend = SPMMainModelBusLine.instance.newTransferModel.transferToSend
            if (transferToSend != null) {
                request = SPMTransferWithBeneficiaryExecutionRequest(transferToSend)
            } else {
                request = SPMTransferWithBeneficiaryExecutionRequest()
            }
        } else {
            val transferWithBeneficiaryToSend = SPMMainModelBusLine.instance.newTransferModel.transferWithBeneficiaryToSend
            request = transferWithBeneficiaryToSend ?: SPMTransferWithBeneficiaryExecutionRequest()
        }

        // A missing or zero amount clears the estimate in the view and makes no call.
        if (request.amount == null || request.amount!!.toDouble() == 0.0) {
            activity.refreshWithEstimatedFees(null)
            return
        }

        val api = RetrofitClient.buildPaymentApi(activity.spmContext, TransferApi::class.java)
        val call = api.estimateFees(request)
        RetrofitClient.call<SPMEstimateFeesResult>(call,
                { response ->
                    activity.refreshWithEstimatedFees(response)
                },
                { activity.showError() })
    }

    /**
     * Accepts up to 105 characters, the empty string included, as long as PaymentUtils finds no
     * invalid character.
     */
    override fun isValidComment(comment: String): Boolean {
        return comment.length <= 105 && !PaymentUtils.doesCommentHasInvalidCaracter(comment)
    }


    /**
     * Returns an empty list unless the selected contract has rules for all three transfer types,
     * even when only one is asked for.
     */
    fun getDebitableAccountForTransferType(transferType: SPMTransferType): List<SPMAccount>? {
        val primaryContractModel = SPMMainModelBusLine.instance.selectPrimaryContractModel
        val transferModel = primaryContractModel?.transferModel
        val accountsList = transferModel?.accountsList
        if (accountsList != null && accountsList.inter != null && accountsList.intra != null && accountsList.other != null) {
            return when (transferType) {
                SPMTransferType.INTRA -> accountsList.intra!!.debitableAccountList
                SPMTransferType.INTER -> accountsList.inter!!.debitableAccountList
                SPMTransferType.OTHER -> accountsList.other!!.debitableAccountList
            }
        }
        return ArrayList()
    }

    /**
     * Builds a flat list for the picker, using only the INTRA debitable accounts. Each family is
     * added once, just before its first debitable account, and families without one are left out.
     * The list is empty when banking is disabled or either list is null. It throws when no primary
     * contract is selected.
     */
    fun getDebitableList(): List<SPMListItem> {
        val debitableAccountForTransferType = getDebitableAccountForTransferType(SPMTransferType.INTRA)
        val familyList = SPMMainModelBusLine.instance.selectPrimaryContractModel!!.familyList
        val debitableList = ArrayList<SPMListItem>()
        if (SPMMainModelBusLine.instance.selectPrimaryContractModel!!.currentPrimaryContract.isBankingEnabled && debitableAccountForTransferType != null && familyList != null) {
            for (family in familyList) {
                var first = true
                for (account in family.accountList) {
                    if (debitableAccountForTransferType.contains(account)) {
                        if (first) {
                            first = false
                            debitableList.add(family)
                        }
                        debitableList.add(account)
                    }
                }
            }
        }
        return debitableList
    }

    /**
     * Works out whether the chosen account may also be debited for OTHER and INTER transfers. It
     * passes both flags with the current primary contract to the transfer model, and throws when
     * no contract is selected.
     */
    fun selectAccount(account: SPMAccount) {
        val internAccountList = getDebitableAccountForTransferType(SPMTransferType.INTER)
        val otherAccountList = getDebitableAccountForTransferType(SPMTransferType.OTHER)
        val allowedOtherTransfer = otherAccountList?.contains(account)!!
        val allowedInterTransfer = internAccountList?.contains(account)!!
        SPMMainModelBusLine.instance.newTransferModel.selectDebitPrimaryContractAndAccount(activity.spmContext,
                SPMMainModelBusLine.instance.selectPrimaryContractModel!!.currentPrimaryContract, account, allowedOtherTransfer, allowedInterTransfer)
    }

    /**
     * Allows the 1st, 5th, 10th, 15th, 20th, 25th and 30th of any month, and the 28th or 29th in
     * February only. Because && binds tighter than ||, each February day is tested together with
     * its month.
     */
    fun isValidDayOfMonth(dayOfMonth: Int, month: Int): Boolean {
        return (dayOfMonth == 1 || dayOfMonth == 5 || dayOfMonth == 10 || dayOfMonth == 15 || dayOfMonth == 20 || dayOfMonth == 25 || dayOfMonth == 30 || dayOfMonth == 28 && month == 2 || dayOfMonth == 29 && month == 2)
    }
}
