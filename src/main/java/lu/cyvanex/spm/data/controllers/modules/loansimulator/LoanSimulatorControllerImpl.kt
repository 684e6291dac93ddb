/*
 * Drives the loan simulator screen. It fetches simulation parameters and customer details through
 * Retrofit APIs, asks the server to calculate a loan, and sends a loan-offer request as a
 * multipart mailbox message. Results go into shared models on SPMMainModelBusLine.instance, and
 * each stage is announced as an SPMDataState on a named SPMEventBus channel. Receivers created
 * here listen on those channels and turn the states into calls on the attached
 * LoanSimulatorWidget. setActivity attaches the widget, register or onStart subscribes the
 * receivers, and onPause unsubscribes them. A calculation starts only after both the
 * simulation-data and customer-data flags are set, and a counter keeps a second calculation from
 * starting while one is running.
 */
package lu.cyvanex.spm.data.controllers.modules.loansimulator

import android.provider.Settings
import lu.cyvanex.spm.data.domain.loansimulator.LoanCalculatorRequest
import lu.cyvanex.spm.data.domain.loansimulator.LoanSimulationCost
import lu.cyvanex.spm.data.domain.loansimulator.LoanSimulatorRequest
import lu.cyvanex.spm.data.domain.loansimulator.LoanSimulatorResponse
import lu.cyvanex.spm.data.domain.loansimulator.SPMPrimaryContractRequest
import lu.cyvanex.spm.data.models.LoanSimulatorModel
import lu.cyvanex.spm.data.models.SPMMainModelBusLine
import lu.cyvanex.spm.data.services.RetrofitClient
import lu.cyvanex.spm.data.services.contact.mailbox.MailBoxApi
import lu.cyvanex.spm.data.services.contact.mailbox.requests.SPMNewMessageRequest
import lu.cyvanex.spm.data.services.customer.CustomerApi
import lu.cyvanex.spm.data.services.loansimulator.LoanSimulatorApi
import lu.cyvanex.spm.data.services.loansimulator.LoanSimulatorType
import lu.cyvanex.spm.data.utils.context.SPMContext
import lu.cyvanex.spm.data.utils.formatters.AmountFormatter
import lu.cyvanex.spm.data.utils.notifications.SPMDataState
import lu.cyvanex.spm.data.utils.notifications.events.SPMEventBus
import lu.cyvanex.spm.data.utils.notifications.events.SPMNotificationReceiver
import okhttp3.MultipartBody

@Suppress("TooManyFunctions")
class LoanSimulatorControllerImpl : LoanSimulatorController {
    companion object {
        /**
         * These constants hold the labels and separators used to build the mail body. MAIL_SUBJECT
         * is used as the subject of the mailbox message.
         */
        private const val MAIL_LINE_FEED = "\n"
        private const val MAIL_TITLE = "DEMANDE D'UNE OFFRE PERSONNALISEE DE PRET - "
        private const val MAIL_HOLDER_LABEL = "Titulaire : "
        private const val MAIL_LOAN_TYPE = "Type de pret : "
        private const val MAIL_GREEN_LOAN_TYPE = "Pret mobilite verte : "
        private const val MAIL_AMOUNT = "Montant a emprunter : "
        private const val MAIL_DURATION = "Duree : "
        private const val MAIL_YOUNG_CUSTOMER = "Moins de 30 ans : "
        private const val MAIL_TAEG = "TAEG : "
        private const val MAIL_MONTHLY_PAYMENT = "Mensualites : "
        private const val MAIL_HOLDER_PHONE_NUMBER = "Numero de GSM : "
        private const val MAIL_CONTACT_SCHEDULE = "Horaire de fragment_contact : "
        private const val MAIL_ANDROID_PHONE = "SMARTPHONE-ANDROID"
        private const val MAIL_SUBJECT = "Request Loan Proposal"

        /**
         * Holds the single shared controller. The instance getter below fills it on first access.
         */
        private var INSTANCE: LoanSimulatorControllerImpl? = null

        @JvmStatic
        val instance: LoanSimulatorControllerImpl
            get() {
                // The instance is created on first access and then reused, so every caller shares
                // the same receivers, flags and cached responses.
                if (INSTANCE == null) {
                    INSTANCE = LoanSimulatorControllerImpl()
                }
                return INSTANCE as LoanSimulatorControllerImpl
            }
    }

    /**
     * This is the widget that receives every UI callback. It stays null until setActivity is
     * called, and every UI call goes through ?. so nothing is shown while it is null.
     */
    private var activity: LoanSimulatorWidget? = null
    /**
     * Each receiver is created once by its register function and then kept. The same object is
     * registered and later passed to unregisterOn in onPause.
     */
    private var notificationReceiverLoanSimulationData: SPMNotificationReceiver? = null
    private var notificationReceiverCustomerInformationData: SPMNotificationReceiver? = null
    private var notificationReceiverEventPrimaryContractChanged: SPMNotificationReceiver? = null
    private var notificationReceiverLoanSendSimulation: SPMNotificationReceiver? = null
    private var notificationReceiverLoanSendSimulationCalculate: SPMNotificationReceiver? = null
    /**
     * Holds the cost breakdown. It is updated only when loanType is PRET_IMMO, from the simulation
     * data or from a calculation response, so for other types it keeps its previous value.
     */
    var loanSimulationCost: LoanSimulationCost? = null
        private set
    /**
     * Assigning a loan type immediately reloads the simulation data. The loader receives this
     * class's simple name as the caller, so its caller check passes and the request is sent.
     */
    var loanType: LoanSimulatorType = LoanSimulatorType.PRET_IMMO
        set(value) {
            field = value
            loadLoanSimulationData(activity?.spmContext as SPMContext, javaClass.simpleName)
        }

    // Lazily creates the shared model matching the current loan type
    private val loanModel: LoanSimulatorModel?
        get() = if (loanType == LoanSimulatorType.PRET_IMMO) {
            // PRET_IMMO maps to realEstateSimulatorModel, and every other loan type maps to
            // privateSimulatorModel. Both models are created on demand and kept on the shared bus
            // line.
            if (SPMMainModelBusLine.instance.realEstateSimulatorModel == null) {
                SPMMainModelBusLine.instance.realEstateSimulatorModel = LoanSimulatorModel()
            }
            SPMMainModelBusLine.instance.realEstateSimulatorModel
        } else {
            if (SPMMainModelBusLine.instance.privateSimulatorModel == null) {
                SPMMainModelBusLine.instance.privateSimulatorModel = LoanSimulatorModel()
            }
            SPMMainModelBusLine.instance.privateSimulatorModel
        }

    /**
     * Holds the last successful simulation-data response. It is null until the first load
     * succeeds, so isBestRateAvailable is null until then as well.
     */
    private var loanSimulatorResponse: LoanSimulatorResponse? = null
    val isBestRateAvailable: Boolean?
        get() = loanSimulatorResponse?.isBestRateEnabled
    /**
     * Counts the calculation requests in flight. makeLoanSimulation only sends a request when this
     * is 0, raises it before the call, and lowers it again in both the success and failure
     * callbacks.
     */
    private var numberOfMakeLoanSimulation: Int = 0

    /**
     * Both flags must be true before makeLoanSimulation sends a request. They are set by the load
     * callbacks, by the READY receivers and by a reset, and they are cleared by onResume and
     * setActivity.
     */
    var hasLoadedSimulationData = false
    var hasLoadedCustomerData = false

    override fun onCreate() {
        activity?.bindView()
    }

    override fun onStart() {
        register()
    }

    override fun onResume() {
        // The flags are cleared so the next calculation waits until fresh READY notifications
        // arrive after resuming.
        hasLoadedSimulationData = false
        hasLoadedCustomerData = false
        // Only the simulation-data receiver is registered again here. The other four come back
        // only through register, which onStart calls.
        registerOnLoanSimulationData()
    }

    override fun onPause() {
        // Each channel name must match the name used when registering, or the receiver stays
        // subscribed.
        unRegisterReceiver("LOAN_SIMULATION_DATA", notificationReceiverLoanSimulationData)
        unRegisterReceiver("CUSTOMER_INFORMATION_DATA", notificationReceiverCustomerInformationData)
        unRegisterReceiver(
                "PRIMARY_CONTRACT_STATE_CHANGE",
                notificationReceiverEventPrimaryContractChanged
        )
        unRegisterReceiver("LOAN_SEND_SIMULATION", notificationReceiverLoanSendSimulation)
        unRegisterReceiver(
                "LOAN_SIMULATION_CALCULATE_LOAN",
                notificationReceiverLoanSendSimulationCalculate
        )
    }

    /**
     * Subscribes all five receivers. Each register function builds its receiver only if it is
     * still null, so calling this again reuses the existing objects.
     */
    fun register() {
        registerOnLoanSimulationData()
        registerOnCustomerInformationData()
        registerOnPrimaryContractChanged()
        registerOnLoanSendSimulation()
        registerOnLoanSendSimulationCalculate()
    }

    private fun registerOnLoanSendSimulation() {
        // Listens for the outcome of a simulation send. READY leads to a signature success on the
        // widget and ERROR to a signature error. Every other state is ignored.
        if (notificationReceiverLoanSendSimulation == null) {
            notificationReceiverLoanSendSimulation = SPMNotificationReceiver() { notification ->
                when (notification.dataState) {
                    // UNKNOWN gives no verdict on the signature, so nothing is reported.
                    SPMDataState.UNKNOWN -> Unit
                    SPMDataState.EMPTY -> Unit
                    SPMDataState.READY -> onRegisterOnSignatureReady()
                    SPMDataState.INIT -> Unit
                    SPMDataState.IN_PROGRESS -> Unit
                    SPMDataState.ERROR -> onRegisterOnSignatureFailed()
                    else -> Unit
                }
            }
        }
        SPMEventBus.getInstance().registerOnceOn(
                "LOAN_SEND_SIMULATION",
                notificationReceiverLoanSendSimulation
        )
    }

    private fun registerOnLoanSendSimulationCalculate() {
        // A READY state on the calculation channel makes the widget call loadedData. READY comes
        // either from a real calculation response or from fakeSimulation.
        if (notificationReceiverLoanSendSimulationCalculate == null) {
            notificationReceiverLoanSendSimulationCalculate = SPMNotificationReceiver() { notification ->
                when (notification.dataState) {
                    SPMDataState.UNKNOWN -> Unit
                    SPMDataState.EMPTY -> Unit
                    SPMDataState.READY -> activity?.loadedData()
                    SPMDataState.INIT -> Unit
                    SPMDataState.IN_PROGRESS -> Unit
                    SPMDataState.ERROR -> Unit
                    else -> Unit
                }
            }
        }
        SPMEventBus.getInstance().registerOnceOn(
                "LOAN_SIMULATION_CALCULATE_LOAN",
                notificationReceiverLoanSendSimulationCalculate
        )
    }

    /**
     * Only called from the LOAN_SEND_SIMULATION receiver, when its state is ERROR.
     */
    private fun onRegisterOnSignatureFailed() {
        activity?.notifySignatureError()
    }

    private fun onRegisterOnSignatureReady() {
        activity?.notifySignatureSuccess()
    }

    private fun registerOnLoanSimulationData() {
        // INIT, status, state and IN_PROGRESS show the loaders, and READY sets
        // hasLoadedSimulationData and refreshes the content. Every other state, including UNKNOWN,
        // EMPTY and ERROR, shows the error and hides the loader.
        if (notificationReceiverLoanSimulationData == null) {
            notificationReceiverLoanSimulationData = SPMNotificationReceiver() { notification ->
                when (notification.dataState) {
                    SPMDataState.UNKNOWN -> {
                        activity?.showError(false)
                        activity?.hideLoader()
                    }
                    SPMDataState.EMPTY -> {
                        activity?.showError(false)
                        activity?.hideLoader()
                    }
                    SPMDataState.READY -> {
                        // The flag is set here as well as in the load callback, so the receiver
                        // marks the data as loaded even when READY was pushed by another sender.
                        hasLoadedSimulationData = true
                        activity?.refreshContent()
                    }
                    SPMDataState.INIT -> activity?.showLoaders()
                    SPMDataState.status -> activity?.showLoaders()
                    SPMDataState.state -> activity?.showLoaders()
                    SPMDataState.IN_PROGRESS -> activity?.showLoaders()
                    SPMDataState.ERROR -> {
                        activity?.showError(false)
                        activity?.hideLoader()
                    }
                    else -> {
                        activity?.showError(false)
                        activity?.hideLoader()
                    }
                }
            }
        }
        SPMEventBus.getInstance().registerOnceOn(
                "LOAN_SIMULATION_DATA",
                notificationReceiverLoanSimulationData
        )
    }

    private fun registerOnCustomerInformationData() {
        if (notificationReceiverCustomerInformationData == null) {
            // Unlike the simulation-data receiver, the failure states here show the error without
            // hiding the loader. READY sets hasLoadedCustomerData and refreshes the content.
            notificationReceiverCustomerInformationData = SPMNotificationReceiver() { notification ->
                when (notification.dataState) {
                    SPMDataState.UNKNOWN -> activity?.showError(false)
                    SPMDataState.EMPTY -> activity?.showError(false)
                    SPMDataState.READY -> {
                        hasLoadedCustomerData = true
                        activity?.refreshContent()
                    }
                    SPMDataState.INIT -> activity?.showLoaders()
                    SPMDataState.status -> activity?.showLoaders()
                    SPMDataState.state -> activity?.showLoaders()
                    SPMDataState.IN_PROGRESS -> activity?.showLoaders()
                    SPMDataState.ERROR -> activity?.showError(false)
                    else -> activity?.showError(false)
                }
            }
        }
        SPMEventBus.getInstance().registerOnceOn(
                "CUSTOMER_INFORMATION_DATA",
                notificationReceiverCustomerInformationData
        )
    }

    private fun registerOnPrimaryContractChanged() {
        if (notificationReceiverEventPrimaryContractChanged == null) {
            // A READY state on this channel resets the widget's UI and does not set either loaded
            // flag. The other states follow the same loader and error pattern as the
            // simulation-data receiver.
            notificationReceiverEventPrimaryContractChanged = SPMNotificationReceiver() { notification ->
                when (notification.dataState) {
                    SPMDataState.UNKNOWN -> {
                        activity?.showError(false)
                        activity?.hideLoader()
                    }
                    SPMDataState.EMPTY -> {
                        activity?.showError(false)
                        activity?.hideLoader()
                    }
                    SPMDataState.READY ->
                        activity?.resetUI()
                    SPMDataState.INIT -> activity?.showLoaders()
                    SPMDataState.status -> activity?.showLoaders()
                    SPMDataState.state -> activity?.showLoaders()
                    SPMDataState.IN_PROGRESS -> activity?.showLoaders()
                    SPMDataState.ERROR -> {
                        activity?.showError(false)
                        activity?.hideLoader()
                    }
                    else -> {
                        activity?.showError(false)
                        activity?.hideLoader()
                    }
                }
            }
        }
        SPMEventBus.getInstance().registerOnceOn(
                "PRIMARY_CONTRACT_STATE_CHANGE",
                notificationReceiverEventPrimaryContractChanged
        )
    }

    /**
     * Thin wrapper so onPause can name each channel next to its receiver. The receiver may still
     * be null if register was never called.
     */
    private fun unRegisterReceiver(notificationId: String, notificationReceiver: SPMNotificationReceiver?) {
        SPMEventBus.getInstance().unregisterOn(
                notificationId,
                notificationReceiver
        )
    }

    /**
     * IN_PROGRESS is pushed before the caller check. If the caller name matches neither this class
     * nor the attached widget (ignoring case), no request is sent and no later state is pushed.
     */
    override fun loadLoanSimulationData(spmContext: SPMContext, callerClassName: String) {
        SPMEventBus.getInstance().pushNotification(
                "LOAN_SIMULATION_DATA",
                SPMDataState.IN_PROGRESS
        )
        if (callerClassName.equals(javaClass.simpleName, true) ||
                callerClassName.equals(activity?.javaClass?.simpleName, true)) {
            // The request carries the app's language and the loan type's string form. On success
            // the response is parsed, stored, handed to the model for the current loan type, and
            // announced as READY. On failure ERROR is announced.
            RetrofitClient.buildLoanSimulatorApi(spmContext, LoanSimulatorApi::class.java)
                    .fetchLoanSimulationData(
                            LoanSimulatorRequest(
                                    spmContext.applicativeConstants.language,
                                    loanType.toString()
                            )
                    ).also {
                        RetrofitClient.call(it, { loadedResponse ->
                            loanSimulatorResponse = loadedResponse
                            // The legal example is parsed using two inputs: whether the loan is a
                            // PRET_IMMO, and whether the shared calculator data is marked as a
                            // green loan.
                            loanSimulatorResponse?.parseHtlmLegalExampleNumeric(
                                    loanType == LoanSimulatorType.PRET_IMMO,
                                    SPMMainModelBusLine.instance.loanCalculatordata.isGreenLoanType
                            )
                            loanSimulatorResponse?.parseHtmlLegalDisclaimer()
                            if (loanType == LoanSimulatorType.PRET_IMMO) {
                                loanSimulationCost = loanSimulatorResponse?.costs
                            }
                            loanModel?.setLoanSimulatorResponse(loanSimulatorResponse!!)
                            // The green-loan deep-link flag is used once. It marks the private
                            // model as a green loan and is cleared, so later loads do not set it
                            // again.
                            if (SPMMainModelBusLine.instance.isGreenLoanDeepLink) {
                                SPMMainModelBusLine.instance.privateSimulatorModel?.loanGreen = true
                                SPMMainModelBusLine.instance.isGreenLoanDeepLink = false
                            }
                            // The flag is set before READY is pushed, so the refreshContent call
                            // that READY triggers already sees the data as loaded.
                            hasLoadedSimulationData = true
                            SPMEventBus.getInstance().pushNotification(
                                    "LOAN_SIMULATION_DATA",
                                    SPMDataState.READY
                            )
                        }, {
                            SPMEventBus.getInstance().pushNotification(
                                    "LOAN_SIMULATION_DATA",
                                    SPMDataState.ERROR
                            )
                        })
                    }
        }
    }

    override fun loadInformationCustomerData(spmContext: SPMContext) {
        SPMEventBus.getInstance().pushNotification(
                "CUSTOMER_INFORMATION_DATA",
                SPMDataState.IN_PROGRESS
        )
        val primaryContactRequest = SPMPrimaryContractRequest()
        // When no primary contract is selected, an empty reference is sent.
        primaryContactRequest.primaryContract =
                SPMMainModelBusLine.instance.selectPrimaryContractModel?.currentPrimaryContract?.primaryContractReference
                        ?: ""
        val customerApi = RetrofitClient.buildCustomerApi(spmContext, CustomerApi::class.java)
        val primaryContractResult = customerApi.getCustomerFromPrimaryContractHolder(primaryContactRequest)
        // The two calls run in sequence. Customer information is requested only after the holder
        // lookup succeeds, and a failure in either step pushes ERROR on the customer channel.
        RetrofitClient.call(primaryContractResult, { spmCustomer ->
            SPMMainModelBusLine.instance.loanCalculatordata.initiatorName = spmCustomer.holderName
            val customerResultInformationCall = customerApi.getCustomerInformation()
            RetrofitClient.call(customerResultInformationCall, { spmCustomerResult ->
                SPMMainModelBusLine.instance.loanCalculatordata.age = spmCustomerResult.age
                SPMMainModelBusLine.instance.loanCalculatordata.title = spmCustomerResult.title
                SPMMainModelBusLine.instance.loanCalculatordata.firstname = spmCustomerResult.firstName
                SPMMainModelBusLine.instance.loanCalculatordata.lastname = spmCustomerResult.lastName
                // A missing phone prefix or number is stored as an empty string. In that case the
                // mail body shows only "+" and a space where the number would be.
                if (spmCustomerResult.mobilePhoneNumberPrefix != null) {
                    SPMMainModelBusLine.instance.loanCalculatordata.phoneNumberPrefix =
                            spmCustomerResult.mobilePhoneNumberPrefix
                } else {
                    SPMMainModelBusLine.instance.loanCalculatordata.phoneNumberPrefix = ""
                }
                if (spmCustomerResult.mobilePhoneNumber != null) {
                    SPMMainModelBusLine.instance.loanCalculatordata.phoneNumber =
                            spmCustomerResult.mobilePhoneNumber
                } else {
                    SPMMainModelBusLine.instance.loanCalculatordata.phoneNumber = ""
                }
                // READY is pushed before the flag is set here. The READY receiver sets
                // hasLoadedCustomerData itself, so the flag is true either way once the receiver
                // runs.
                SPMEventBus.getInstance().pushNotification(
                        "CUSTOMER_INFORMATION_DATA",
                        SPMDataState.READY
                )
                hasLoadedCustomerData = true
            }, {
                SPMEventBus.getInstance().pushNotification(
                        "CUSTOMER_INFORMATION_DATA",
                        SPMDataState.ERROR
                )
            })
        }, {
            SPMEventBus.getInstance().pushNotification(
                    "CUSTOMER_INFORMATION_DATA",
                    SPMDataState.ERROR
            )
        })
    }

    /**
     * This is the interface entry point. It runs a speed simulation that neither moves to the next
     * screen nor resets, so a failed request shows the calculator result instead of an error.
     */
    override fun makeLoanSimulation(spmContext: SPMContext, amount: String, duration: String) {
        makeLoanSimulation(
                spmContext,
                amount,
                duration,
                true,
                goToNextScreen = false,
                reset = false
        )
    }

    fun makeLoanSimulation(
            spmContext: SPMContext,
            amount: String,
            duration: String,
            speedSimulation: Boolean,
            goToNextScreen: Boolean,
            reset: Boolean
    ) {
        // A reset skips the network. It pushes a READY calculation state and marks both data sets
        // as loaded, so the next call can calculate.
        if (reset) {
            fakeSimulation()
            hasLoadedSimulationData = true
            hasLoadedCustomerData = true
            return
        }
        // If either data set is still missing, only the loaders are shown and nothing is sent. The
        // READY receivers refresh the content once the data arrives.
        if (!hasLoadedSimulationData || !hasLoadedCustomerData) {
            activity?.showLoaders()
            return
        }
        // The default rate is used unless a rule below replaces it. If there is no model or no
        // default rate, the rate falls back to 0.0.
        var rateToUse: Double = loanModel?.rateDefault?.toDouble() ?: 0.0
        // The young-customer discount applies only when the customer qualifies and the server
        // allows the best rate. For example, a default rate of 2.5 and a best rate of 0.5 give
        // 2.0.
        if (SPMMainModelBusLine.instance.loanCalculatordata.hasYoungRate() &&
                isBestRateAvailable != null &&
                isBestRateAvailable == true
        ) {
            rateToUse = loanModel?.rateDefault?.toDouble()?.minus(loanModel?.bestRate?.toDouble() ?: 0.0) ?: 0.0
        }
        // This check comes after the young-customer rule, so for a green loan the green mobility
        // rate replaces any discounted rate.
        if (SPMMainModelBusLine.instance.loanCalculatordata.isGreenLoanType) {
            rateToUse = loanModel?.greenMobilityRate?.toDouble() ?: 0.0
        }
        // The amount and duration strings are parsed with parseStringToInt, so text that is not a
        // number is sent as -1.
        val loanCalculatorRequest = LoanCalculatorRequest(
                parseStringToInt(amount),
                parseStringToInt(duration),
                rateToUse,
                loanModel?.durationType,
                loanType.toString()
        )
        // Only one calculation request is sent at a time
        if (numberOfMakeLoanSimulation != 0) {
            return
        }
        // The counter is raised before the call is queued, so a second call made before the
        // response arrives returns at the guard above.
        numberOfMakeLoanSimulation++
        RetrofitClient.buildLoanSimulatorApi(spmContext, LoanSimulatorApi::class.java).makeLoanSimulation(loanCalculatorRequest)
                .also {
                    // On success the response's amount, duration, monthly payments, TAEG and rate
                    // go into the shared calculator data, and READY is pushed on the calculation
                    // channel.
                    RetrofitClient.call(it, { loanCalculatorResponse ->
                        if (loanType == LoanSimulatorType.PRET_IMMO) {
                            loanSimulationCost = loanCalculatorResponse.costs
                        }
                        SPMMainModelBusLine.instance.loanCalculatordata.amount = loanCalculatorResponse.amount
                        SPMMainModelBusLine.instance.loanCalculatordata.duration = loanCalculatorResponse.duration
                        SPMMainModelBusLine.instance.loanCalculatordata.monthlyPayments =
                                loanCalculatorResponse.monthlyPayments
                        SPMMainModelBusLine.instance.loanCalculatordata.taeg = loanCalculatorResponse.taeg
                        SPMMainModelBusLine.instance.loanCalculatordata.rate = loanCalculatorResponse.rate
                        SPMEventBus.getInstance().pushNotification(
                                "LOAN_SIMULATION_CALCULATE_LOAN",
                                SPMDataState.READY
                        )
                        // The result is shown when this is the only request counted or when the
                        // caller asked to move to the next screen. The counter is lowered only
                        // after this check.
                        if (numberOfMakeLoanSimulation == 1 || goToNextScreen) {
                            activity?.showCalulatorResult(goToNextScreen)
                            activity?.hideLoader()
                        }
                        numberOfMakeLoanSimulation--
                    }, {
                        // On failure, a speed simulation shows the calculator result without
                        // navigating. Any other simulation pushes ERROR on the calculation channel
                        // and shows the error.
                        numberOfMakeLoanSimulation--
                        if (!speedSimulation) {
                            SPMEventBus.getInstance().pushNotification(
                                    "LOAN_SIMULATION_CALCULATE_LOAN",
                                    SPMDataState.ERROR
                            )
                            activity?.showError(false)
                        } else {
                            activity?.showCalulatorResult(false)
                        }
                    })
                }
    }

    /**
     * Triggers the calculation receiver's READY path without a network call. The shared calculator
     * data is left unchanged.
     */
    private fun fakeSimulation() {
        SPMEventBus.getInstance().pushNotification("LOAN_SIMULATION_CALCULATE_LOAN", SPMDataState.READY)
    }

    /**
     * Loaders are shown first. Every outcome below hides them again, but only while a widget is
     * attached.
     */
    override fun sendLoanMail(spmContext: SPMContext, duration: String) {
        activity?.showLoaders()
        val email = SPMNewMessageRequest(
                MAIL_SUBJECT,
                getMailBody(duration),
                "RETAIL"
        )
        val messageApi = RetrofitClient.buildMessageApi(spmContext, MailBoxApi::class.java, true)
        val selectedRoot = SPMMainModelBusLine.instance.selectPrimaryContractModel?.currentPrimaryContract?.primaryContractReference
        // The multipart boundary is "Boundary-" followed by the device's
        // Settings.Secure.ANDROID_ID. The selected primary contract reference is sent as
        // selectedRoot, or an empty string if none is selected.
        val messageResultCall = messageApi.postMessage(
                MultipartBody.Builder(
                        "Boundary-${Settings.Secure.getString(
                                spmContext.context.contentResolver,
                                Settings.Secure.ANDROID_ID
                        )}"
                ).apply {
                    setType(MultipartBody.FORM)
                    addFormDataPart("subject", email.subject)
                    addFormDataPart("body", email.body)
                    addFormDataPart("selectedRoot", selectedRoot ?: "")
                    // The replyToMsgId part is added only when the request carries a reply id that
                    // is not empty.
                    email.replyId?.let { replyId ->
                        if (replyId.isNotEmpty()) {
                            addFormDataPart("replyToMsgId", replyId)
                        }
                    }
                }.build()
        )
        // A response that arrives but is not a 2xx is reported as a mail error, the same as a
        // transport failure.
        RetrofitClient.callWithHttpResponse(messageResultCall, { response ->
            activity?.let {
                it.hideLoader()
                if (response.isSuccessful) {
                    it.mailCorrectlySent()
                } else {
                    it.showMailError()
                }
            }
        }, {
            activity?.let {
                it.hideLoader()
                it.showMailError()
            }
        })
    }

    /**
     * Builds the plain-text body line by line from the shared calculator data, with each label
     * followed by its value and a line feed. The title line ends with two line feeds.
     */
    private fun getMailBody(duration: String): String = StringBuilder().apply {
        append(MAIL_TITLE)
        append(MAIL_ANDROID_PHONE).append(MAIL_LINE_FEED).append(MAIL_LINE_FEED)
        append(MAIL_HOLDER_LABEL)
        // The regex removes only trailing whitespace from the holder name, so "Jean Dupont  "
        // becomes "Jean Dupont".
        append(SPMMainModelBusLine.instance.loanCalculatordata.initiatorName?.replace("\\s+$".toRegex(), ""))
                .append(MAIL_LINE_FEED)
        append(MAIL_LOAN_TYPE)
        append(SPMMainModelBusLine.instance.loanCalculatordata.personalLoanType)
                .append(MAIL_LINE_FEED)

        // The green-loan line is written only when the personal loan type position is 1.
        if (SPMMainModelBusLine.instance.loanCalculatordata.personalLoanTypePosition == 1) {
            val loanGreen = if (SPMMainModelBusLine.instance.loanCalculatordata.isGreenLoanType) "Oui" else "Non"
            append(MAIL_GREEN_LOAN_TYPE).append(loanGreen).append(MAIL_LINE_FEED)
        }

        // The amount and monthly payment are written with the "EUR" unit and the TAEG with "%",
        // each with 2 decimals through AmountFormatter.
        append(MAIL_AMOUNT)
        append(
                AmountFormatter.formatAmountWithDecimals(
                        "EUR",
                        SPMMainModelBusLine.instance.loanCalculatordata.amount,
                        2
                )
        )
                .append(MAIL_LINE_FEED)
        // The duration comes straight from the caller's string, not from the calculator data, so
        // it appears exactly as passed in.
        append(MAIL_DURATION).append(duration).append(MAIL_LINE_FEED)
        append(MAIL_YOUNG_CUSTOMER)
                .append(if (SPMMainModelBusLine.instance.loanCalculatordata.hasYoungRate()) "Oui" else "Non")
                .append(MAIL_LINE_FEED)
        append(MAIL_TAEG)
        append(
                AmountFormatter.formatAmountWithDecimals(
                        "%",
                        SPMMainModelBusLine.instance.loanCalculatordata.taeg,
                        2
                )
        )
                .append(MAIL_LINE_FEED)
        append(MAIL_MONTHLY_PAYMENT)
        append(
                AmountFormatter.formatAmountWithDecimals(
                        "EUR",
                        SPMMainModelBusLine.instance.loanCalculatordata.monthlyPayments,
                        2
                )
        )
                .append(MAIL_LINE_FEED)
        append(MAIL_HOLDER_PHONE_NUMBER)
        append("+").append(SPMMainModelBusLine.instance.loanCalculatordata.phoneNumberPrefix)
                .append(" ").append(SPMMainModelBusLine.instance.loanCalculatordata.phoneNumber).append(MAIL_LINE_FEED)
        append(MAIL_CONTACT_SCHEDULE)
                .append(SPMMainModelBusLine.instance.loanCalculatordata.timeContact).append(MAIL_LINE_FEED)
    }.toString()

    /**
     * Returns -1 for any string Integer.parseInt rejects. For example, "15000" gives 15000, while
     * "", "12a" and "3000000000" (past Int range) all give -1.
     */
    private fun parseStringToInt(stringNumber: String): Int {
        return try {
            Integer.parseInt(stringNumber)
        } catch (pe: NumberFormatException) {
            pe.printStackTrace()
            -1
        }
    }

    /**
     * Attaching a widget clears both loaded flags, so the newly attached widget gets no
     * calculation until both data sets report again.
     */
    fun setActivity(activity: LoanSimulatorWidget) {
        this.activity = activity
        hasLoadedSimulationData = false
        hasLoadedCustomerData = false
    }
}
