/*
 * Holds the app's session data in one process-wide instance, reached through getInstance: the
 * fetched primary contracts and one cached model per contract, the selected contract, eligibility
 * grants, countries, portfolios and a set of sub-models created on first access. Network loads go
 * through RetrofitClient or controller classes and report progress by pushing IN_PROGRESS, READY
 * or ERROR under string keys on the event bus, which observers read. fetchPrimaryContracts has to
 * run first: it fills the sorted contract list and builds and selects the principal contract's
 * model, after which selectPrimaryContract switches among cached models or builds new ones.
 * Eligibility loading chains on into the aggregation feature flag and then the aggregation
 * contract. cleanForLogout and softCleanForLogout drop session state so later reads start fresh.
 */
package lu.cyvanex.spm.data.models

import java.io.IOException
import lu.cyvanex.spm.core.BuildConfig
import lu.cyvanex.spm.data.controllers.authentication.AuthenticationController
import lu.cyvanex.spm.data.controllers.customer.CustomerController
import lu.cyvanex.spm.data.controllers.customerprofiles.SPMCustomerProfilesController
import lu.cyvanex.spm.data.controllers.login.SPMSignatureModelWLO
import lu.cyvanex.spm.data.controllers.modules.trading.InvestController
import lu.cyvanex.spm.data.domain.authentication.orely.App2AppState
import lu.cyvanex.spm.data.domain.constants.SPMCountry
import lu.cyvanex.spm.data.domain.constants.SPMCurrency
import lu.cyvanex.spm.data.domain.contracts.SPMPrimaryContract
import lu.cyvanex.spm.data.domain.contracts.SPMPrimaryContractList
import lu.cyvanex.spm.data.domain.portfolio.Portfolio
import lu.cyvanex.spm.data.domain.trading.clientorder.SPMClientOrderTrading
import lu.cyvanex.spm.data.models.aggregation.AggregationModel
import lu.cyvanex.spm.data.models.cards.SPMCreditCardsMvtModel
import lu.cyvanex.spm.data.models.contracts.SPMPrimaryContractModel
import lu.cyvanex.spm.data.models.contracts.primarycontractprofile.SPMPrimaryContractProfileModel
import lu.cyvanex.spm.data.models.customer.CustomerModel
import lu.cyvanex.spm.data.models.customerprofiles.BeAdvisedEligibilityModel
import lu.cyvanex.spm.data.models.customerprofiles.SPMCustomerProfilesModel
import lu.cyvanex.spm.data.models.documents.SPMDocumentsModel
import lu.cyvanex.spm.data.models.expressview.SPMExpressViewModel
import lu.cyvanex.spm.data.models.features.SPMFeatureFlippingModel
import lu.cyvanex.spm.data.models.mailbox.SPMMailBoxModel
import lu.cyvanex.spm.data.models.notifications.SPMNotificationsModel
import lu.cyvanex.spm.data.models.talvira.SPMTalvira
import lu.cyvanex.spm.data.models.talvira.SPMTalviraContractService
import lu.cyvanex.spm.data.models.talvira.SPMTalviraModel
import lu.cyvanex.spm.data.models.trading.SPMPortfolioMainModel
import lu.cyvanex.spm.data.models.trading.SPMPortfolioModel
import lu.cyvanex.spm.data.models.transfer.SPMNewTransferModel
import lu.cyvanex.spm.data.models.transfer.SPMTransferModel
import lu.cyvanex.spm.data.services.RetrofitClient
import lu.cyvanex.spm.data.services.aggregation.AggregationAPI
import lu.cyvanex.spm.data.services.comon.contracts.PrimaryContractsClient
import lu.cyvanex.spm.data.services.customerprofiles.CustomerProfileApi
import lu.cyvanex.spm.data.services.customerprofiles.GrantedFunctionality
import lu.cyvanex.spm.data.services.transfer.TransferApi
import lu.cyvanex.spm.data.utils.GlobalUtils
import lu.cyvanex.spm.data.utils.application.collections.CollectionUtil
import lu.cyvanex.spm.data.utils.async.SPMFailureTask
import lu.cyvanex.spm.data.utils.async.SPMTask
import lu.cyvanex.spm.data.utils.constants.ApplicationTypeUtils
import lu.cyvanex.spm.data.utils.context.SPMContext
import lu.cyvanex.spm.data.utils.network.callback.SPMCallBack
import lu.cyvanex.spm.data.utils.network.errors.SPMServerError
import lu.cyvanex.spm.data.utils.notifications.SPMDataState
import lu.cyvanex.spm.data.utils.notifications.events.SPMEventBus
import timber.log.Timber

open class SPMMainModel {

    /**
     * Sorted by CollectionUtil.sortContractList each time fetchPrimaryContracts succeeds, so its
     * order decides which principal contract is picked first; only a new list is ever assigned
     * here, never an in-place edit.
     */
    var primaryContractList: List<SPMPrimaryContract> = ArrayList()
        private set

    /**
     * Cache of models matched to contracts by equality: the principal contract's model is added
     * during a fetch and the others on demand by getPrimaryContractModel or loadPrimaryContract.
     */
    var primaryContractModelList: MutableList<SPMPrimaryContractModel> = ArrayList()
        private set


    /**
     * The selection that getCurrentPortfolio, getCurrentPortfolioFull and softCleanForLogout read;
     * it is null before the first successful fetch and again after cleanForLogout.
     */
    open var selectPrimaryContractModel: SPMPrimaryContractModel? = null

    var primaryContractProfileModel: SPMPrimaryContractProfileModel? = null

    private val authenticationController = AuthenticationController()

    private val investController = InvestController()

    /**
     * Both logout paths assign a new empty instance here rather than null, so readers never see
     * null.
     */
    var customerProfilesModel = SPMCustomerProfilesModel()
    private val customerProfilesController = SPMCustomerProfilesController()

    var customerModel: CustomerModel = CustomerModel()
    private val customerController = CustomerController()

    // Talvira is disabled for the "wm" business line
    val spmTalvira: SPMTalvira? = run {
        // The object is built before the flavor check, so its constructor runs in every flavor;
        // for "wm" only the reference is dropped, and callers must handle null. The same holds for
        // contractService and talviraModel below.
        val talvira = SPMTalvira()
        if (BuildConfig.FLAVOR == "wm") {
            null
        } else talvira
    }
    /**
     * loadPrincipalContractList calls fetchContract through a safe call, so in the "wm" flavor no
     * contract fetch happens.
     */
    val contractService: SPMTalviraContractService? = run {
        val service = SPMTalviraContractService()
        if (BuildConfig.FLAVOR == "wm") {
            null
        } else service
    }
    val talviraModel: SPMTalviraModel? = run {
        val model = SPMTalviraModel()
        if (BuildConfig.FLAVOR == "wm") {
            null
        } else model
    }

    /**
     * Grants filled by loadEligibilityListAndStartProcesses; every failed load resets it to an
     * empty list, so lookups by name then return false or start nothing.
     */
    var eligibilityList: List<GrantedFunctionality> = ArrayList()

    /**
     * Starts as the shared SPMFeatureFlippingModel.instance, but cleanForLogout puts in a new
     * SPMFeatureFlippingModel(), so after that logout this field no longer refers to the shared
     * instance.
     */
    var featureFlippingModel = SPMFeatureFlippingModel.instance
        private set

    /**
     * Each nullable backing field in this class that is paired with a getter follows one pattern:
     * the getter creates the model on first read, and the logout methods set the backing field to
     * null so the next read builds a fresh, empty one.
     */
    private var _expressViewModel: SPMExpressViewModel? = null
    val expressViewModel: SPMExpressViewModel
        get() {
            if (_expressViewModel == null) {
                _expressViewModel = SPMExpressViewModel()
            }
            return _expressViewModel!!
        }

    private var _notificationsModel: SPMNotificationsModel? = null
    val notificationsModel: SPMNotificationsModel
        get() {
            if (_notificationsModel == null) {
                _notificationsModel = SPMNotificationsModel()
            }
            return _notificationsModel!!
        }

    private var _aggregationModel: AggregationModel? = null
    val aggregationModel: AggregationModel
        get() {
            if (_aggregationModel == null) {
                _aggregationModel = AggregationModel()
            }
            return _aggregationModel!!
        }

    /**
     * softCleanForLogout replaces this with a new empty instance; cleanForLogout leaves it as it
     * is.
     */
    var signatureModel: SPMSignatureModelWLO = SPMSignatureModelWLO()

    private var _newTransferModel: SPMNewTransferModel? = null
    val newTransferModel: SPMNewTransferModel
        get() {
            if (_newTransferModel == null) {
                _newTransferModel = SPMNewTransferModel()
            }
            return _newTransferModel!!
        }

    private var _mailboxModel: SPMMailBoxModel? = null
    val mailboxModel: SPMMailBoxModel
        get() {
            if (_mailboxModel == null) {
                _mailboxModel = SPMMailBoxModel()
            }
            return _mailboxModel!!
        }

    private var _documentsModel: SPMDocumentsModel? = null
    val documentsModel: SPMDocumentsModel
        get() {
            if (_documentsModel == null) {
                _documentsModel = SPMDocumentsModel()
            }
            return _documentsModel!!
        }

    /**
     * Nullable, unlike the lazily built models: loadCurrencies does nothing while this is null, as
     * after softCleanForLogout sets it so, until some caller assigns a new one.
     */
    var transferModel: SPMTransferModel? = SPMTransferModel()

    private var _changeLimitModel: SPMChangeLimitModel? = null
    val changeLimitModel: SPMChangeLimitModel
        get() {
            if (_changeLimitModel == null) {
                _changeLimitModel = SPMChangeLimitModel()
            }
            return _changeLimitModel!!
        }


    private var _beAdvisedEligibilityModel: BeAdvisedEligibilityModel? = null
    val beAdvisedEligibilityModel: BeAdvisedEligibilityModel
        get() {
            if (_beAdvisedEligibilityModel == null) {
                _beAdvisedEligibilityModel = BeAdvisedEligibilityModel()
            }
            return _beAdvisedEligibilityModel!!
        }

    var clientOrderTradingModel: SPMClientOrderTrading? = null
    var subBusinessLine: SubBusinessLine? = null

    var app2AppState: App2AppState = App2AppState.NONE

    var currenciesList: List<SPMCurrency> = ArrayList()
    var countryList: List<SPMCountry> = ArrayList()
        private set

    /**
     * Keyed by primary contract reference. Every value assigned here is a HashMap, so the cast in
     * getPortfolioList succeeds and callers can write into the same map.
     */
    private var portfolioList: Map<String, SPMPortfolioMainModel> = HashMap()

    var redirectValue: String = ""
    var redirectValueId: Int? = null

    fun getPortfolioList(): MutableMap<String, SPMPortfolioMainModel> {
        return portfolioList as MutableMap<String, SPMPortfolioMainModel>
    }

    /**
     * Looks up the map by the selected model's primaryContractReference; returns null when nothing
     * is selected, the reference is null or no portfolio was stored under that key.
     */
    fun getCurrentPortfolio(): SPMPortfolioMainModel? {
        return if (selectPrimaryContractModel != null) getPortfolioList()[selectPrimaryContractModel!!.currentPrimaryContract?.primaryContractReference] else null
    }

    /**
     * Searches the portfolios of the current portfolio entry for the one whose own id, once
     * formatted, matches the selected contract reference; returns null if any step on the way is
     * null or nothing matches.
     */
    fun getCurrentPortfolioFull(): Portfolio? {
        if (getCurrentPortfolio() != null
            && getCurrentPortfolio()?.portfolioModel != null
            && getCurrentPortfolio()?.portfolioModel?.portfolios != null) {
            for (portfolio in getCurrentPortfolio()?.portfolioModel?.portfolios!!) {
                // Right-aligns the id in a 6-character field and turns the padding spaces into
                // zeros, for example 1234 becomes "  1234" and then "001234", to match the
                // zero-padded reference; longer ids keep their full length.
                val currentpcRef = String.format("%1$6s", portfolio.primaryContractId).replace(' ', '0')
                if (currentpcRef.equals(selectPrimaryContractModel!!.currentPrimaryContract?.primaryContractReference, true)) {
                    return portfolio
                }
            }
        }
        return null
    }

    fun isFeedbackStoreEnabled(): Boolean {
        return featureFlippingModel.featuresFlipping.feedbackStore
    }

    /**
     * Wraps the model in a new SPMPortfolioMainModel and replaces any entry already stored under
     * the same reference.
     */
    fun addPortfolioToList(contractRef: String, portfolioModel: SPMPortfolioModel) {
        val portfolioMainModel = SPMPortfolioMainModel(contractRef)
        portfolioMainModel.portfolioModel = portfolioModel
        getPortfolioList()[contractRef] = portfolioMainModel
    }

    /**
     * First asks the SPMMainModelBusLine instance to soft-clean with the same arguments, then
     * clears the contract list, model cache, selection, grants and the documents, express view and
     * notifications models on this instance. It does not call this instance's own
     * softCleanForLogout, and resetApp is only passed along.
     */
    fun cleanForLogout(spmContext: SPMContext, resetApp: Boolean) {
        SPMMainModelBusLine.getInstance().softCleanForLogout(spmContext, resetApp)
        primaryContractList = ArrayList()
        primaryContractModelList = ArrayList()
        eligibilityList = ArrayList()
        selectPrimaryContractModel = null
        primaryContractProfileModel = null
        _documentsModel = null
        _expressViewModel = null
        _notificationsModel = null
        featureFlippingModel = SPMFeatureFlippingModel()
        customerProfilesModel = SPMCustomerProfilesModel()
    }

    /**
     * Drops transfer, trading, limit, mailbox, signature and portfolio state but keeps the
     * contract list and selection; the selected model gets a new empty credit card movements model
     * so its old movements are not shown again.
     */
    open fun softCleanForLogout() {
        _newTransferModel = null
        clientOrderTradingModel = null
        _changeLimitModel = null
        _mailboxModel = null
        _beAdvisedEligibilityModel = null
        signatureModel = SPMSignatureModelWLO()
        transferModel = null
        customerProfilesModel = SPMCustomerProfilesModel()
        portfolioList = HashMap()
        if (selectPrimaryContractModel != null) {
            selectPrimaryContractModel!!.creditCardsMvtModel = SPMCreditCardsMvtModel()
        }
    }

    /**
     * Check if the user accepted the terms of use
     */
    fun isTermsOfUseAccepted(context: SPMContext): Boolean =
        context.applicativeConstants.isTermOfUseAccepted(context.context)

    /**
     * Check if the user connects the app for the first time
     */
    fun isFirstConnection(context: SPMContext): Boolean =
        context.applicativeConstants.isFirstConnection(context.context)

    /**
     * Load currencies
     */
    fun loadCurrencies(spmContext: SPMContext) {
        if (transferModel != null) {
            transferModel!!.loadCurrencies(spmContext)
        }
    }

    /**
     * Fetch Signatures
     */
    fun fetchSignatures(spmContext: SPMContext) {
        signatureModel.fetchBeneficiaryToSignList(spmContext)
    }

    fun fetchCustomerInformations(
        spmContext: SPMContext,
        success: (CustomerModel) -> Unit,
        failure: (Throwable) -> Unit
    ) {
        customerController.fetchCustomerInformations(spmContext, success, failure)
    }

    /**
     * Get re-key alert
     */
    fun getRekeyAlert(spmContext: SPMContext) {
        authenticationController.getReKeyAlert(spmContext)
    }

    /**
     * Reads the reference from the SPMMainModelBusLine instance, not from this one, and parses it
     * as a decimal Int, so "000123" is sent as 123 and a non-numeric reference throws
     * NumberFormatException.
     */
    fun getProfilExpiry(spmContext: SPMContext) {
        val contractRef = SPMMainModelBusLine.getInstance().selectPrimaryContractModel?.currentPrimaryContract?.primaryContractReference

        if (!contractRef.isNullOrEmpty()) {
            investController.getProfilExpiry(spmContext, Integer.parseInt(contractRef))
        } else if (spmContext.eventBus.getCurrentStatOfKey("MIFID_PROFILE_EXPIRY_FLAG_READY") != SPMDataState.READY && spmContext.eventBus.getCurrentStatOfKey(
                "MIFID_PROFILE_EXPIRY_FLAG_READY"
            ) != SPMDataState.ERROR
        ) {
            // With no reference, the flag goes IN_PROGRESS, the alert is cleared and the flag ends
            // at ERROR, so observers see a finished attempt; once the flag is READY or ERROR,
            // later calls with no reference do nothing.
            spmContext.eventBus.pushNotification("MIFID_PROFILE_EXPIRY_FLAG_READY", SPMDataState.IN_PROGRESS)
            spmContext.model.isProfilExpiryAlert = false
            spmContext.eventBus.pushNotification("MIFID_PROFILE_EXPIRY_FLAG_READY", SPMDataState.ERROR)
        }
    }

    fun getTargetedForLuxtrustMobileMigration(spmContext: SPMContext) {
        customerProfilesController.isTargetedForLuxtrustMobileMigration(spmContext)
    }

    /**
     * client used to fetch primary contracts
     */
    val client = PrimaryContractsClient()
    /**
     * On success the response object is read as a JSON string into SPMPrimaryContractList, sorted,
     * and the principal contract's model is built before the success task runs on the UI thread. A
     * parse IOException goes through showInternalError; a server failure passes its serverError to
     * the error task.
     */
    fun fetchPrimaryContracts(
        spmContext: SPMContext, success: SPMTask,
        error: SPMFailureTask, callBack: SPMCallBack<*>?
    ) {
        client.fetchPrimaryContracts(spmContext, { response ->
            try {
                val primaryContractLists = GlobalUtils.getObjectMapper().readValue(
                    response.getObject() as String, SPMPrimaryContractList::class.java
                )
                primaryContractList = CollectionUtil.sortContractList(
                    primaryContractLists.primaryContractList
                )
                // Emptied before loadPrincipalContractList so the cache only holds models for the
                // newly fetched contracts; otherwise getPrimaryContractModel could return a model
                // built for a contract from an earlier session.
                primaryContractModelList.clear()
                loadPrincipalContractList(spmContext, callBack)
                success.runOnUIThread()
            } catch (e: IOException) {
                spmContext.applicativeConstants.printStackTraceInDebug(e)
                showInternalError(spmContext, error)
            }
        }, { response ->
            error.runOnUIThread(
                response.serverError
            )
        })

    }

    /**
     * A null countries field in the reply becomes an empty list, so the state still reaches READY
     * with a logged count of 0; any failed call leaves the previous countryList unchanged and
     * pushes ERROR.
     */
    fun fetchCountries(spmContext: SPMContext) {
        spmContext.eventBus.pushNotification(
            "COUNTRY_STATE_CHANGE",
            SPMDataState.IN_PROGRESS
        )
        val call =
            RetrofitClient.buildPaymentApi(spmContext, TransferApi::class.java)
                .getCountriesList()
        RetrofitClient.call(call, {
            countryList = it.countries ?: ArrayList()
            spmContext.applicativeConstants.log(
                "countries",
                countryList.size.toString() + ""
            )
            spmContext.eventBus.pushNotification(
                "COUNTRY_STATE_CHANGE",
                SPMDataState.READY
            )
        }, {
            spmContext.eventBus.pushNotification(
                "COUNTRY_STATE_CHANGE",
                SPMDataState.ERROR
            )
        })
    }

    /**
     * Used when fetchPrimaryContracts cannot parse its response: it marks the
     * CURRENCY_STATE_CHANGE key as ERROR and passes a generic SPMServerError to the error task if
     * one is given.
     */
    private fun showInternalError(spmContext: SPMContext, error: SPMFailureTask?) {
        spmContext.eventBus.pushNotification("CURRENCY_STATE_CHANGE", SPMDataState.ERROR)
        error?.runOnUIThread(
            SPMServerError("Internal error")
        )
    }

    /**
     * load principal contract list
     */
    protected open fun loadPrincipalContractList(spmContext: SPMContext, callback: SPMCallBack<*>?) {
        // Runs before the loop, so the contract fetch is started even when no principal contract
        // exists.
        contractService?.fetchContract(spmContext)

        // Only the first principal contract in sorted order becomes the selection and is cached;
        // if none is principal, the selection stays as it was and the cache stays empty.
        for (primaryContract in primaryContractList) {
            if (primaryContract.isPrincipal()) {
                selectPrimaryContractModel = getNewInstanceWith(spmContext, primaryContract, callback)
                primaryContractModelList.add(selectPrimaryContractModel!!)
                break
            }
        }
    }

    /**
     * Every call builds a new model, passing the context and optional callback to its constructor;
     * it never looks in the cache.
     */
    private fun getNewInstanceWith(
        spmContext: SPMContext,
        pc: SPMPrimaryContract, callback: SPMCallBack<*>?
    ): SPMPrimaryContractModel {
        return SPMPrimaryContractModel(spmContext, pc, callback)
    }

    /**
     * Scans the whole cache without stopping early, so if several entries equal the contract, the
     * last one wins. When none match, a new model with no callback is built, cached and returned,
     * so the result is never null on any path.
     */
    fun getPrimaryContractModel(spmContext: SPMContext, contract: SPMPrimaryContract): SPMPrimaryContractModel? {
        var success = true
        var tempPCM: SPMPrimaryContractModel? = null
        var index = 0
        val len = primaryContractModelList.size - 1
        while (index <= len) {
            if (primaryContractModelList[index].currentPrimaryContract == contract) {
                tempPCM = primaryContractModelList[index]
                success = false
            }
            index++
        }
        if (success) {
            tempPCM = getNewInstanceWith(spmContext, contract, null)
            primaryContractModelList.add(tempPCM)
        }
        return tempPCM
    }

    /**
     * Always builds a new model and selects it, then overwrites every cached entry for the same
     * contract or appends it if there is none. This method itself pushes only IN_PROGRESS for the
     * primary contract key.
     */
    private fun loadPrimaryContract(spmContext: SPMContext, pc: SPMPrimaryContract) {
        spmContext.eventBus.pushNotification(
            "PRIMARY_CONTRACT_STATE_CHANGE",
            SPMDataState.IN_PROGRESS
        )
        // Get model by user selected SPMPrimaryContract
        selectPrimaryContractModel = getNewInstanceWith(spmContext, pc, null)
        val tempPCM = selectPrimaryContractModel!!
        var success = true
        var index = 0
        val len = primaryContractModelList.size - 1
        while (index <= len) {
            if (primaryContractModelList[index].currentPrimaryContract == pc) {
                primaryContractModelList[index] = tempPCM
                success = false
            }
            index++
        }
        if (success) {
            primaryContractModelList.add(tempPCM)
        }
    }

    /**
     * For a contract already in the cache, it marks the contract, family, genius and portfolio
     * keys IN_PROGRESS, switches the selection to the cached model, copies its profile model and
     * sub business line, reloads application properties, reloads families and eligibility status,
     * and sets only the two portfolio fragment keys back to READY. A contract not in the cache
     * falls through to loadPrimaryContract.
     */
    fun selectPrimaryContract(
        spmContext: SPMContext,
        contract: SPMPrimaryContract
    ) {
        for (primaryContractModel in primaryContractModelList) {
            if (primaryContractModel.currentPrimaryContract == contract) {
                primaryContractModel.onChangeCallNotificationChilds(SPMDataState.IN_PROGRESS)
                spmContext.eventBus.pushNotification(
                    "FAMILIES_STATE_CHANGE",
                    SPMDataState.IN_PROGRESS
                )
                spmContext.eventBus.pushNotification(
                    "FAMILIES_STATE_CHANGE_FOR_PRIMARY_CONTRACT_AND_CURRENCY",
                    SPMDataState.IN_PROGRESS
                )
                spmContext.eventBus.pushNotification(
                    "GENIUS_STATUS_STATE_READY",
                    SPMDataState.IN_PROGRESS
                )
                spmContext.eventBus.pushNotification(
                    "PRIMARY_CONTRACT_STATE_CHANGE",
                    SPMDataState.IN_PROGRESS
                )
                spmContext.eventBus.pushNotification(
                    "PORTFOLIO_FRAGMENT_PERFORMANCE_STATE_CHANGE",
                    SPMDataState.IN_PROGRESS
                )
                spmContext.eventBus.pushNotification(
                    "PORTFOLIO_FRAGMENT_OVERVIEW_STATE_CHANGE",
                    SPMDataState.IN_PROGRESS
                )
                // select the model of the user selected SPMPrimaryContract
                selectPrimaryContractModel = primaryContractModel
                if (selectPrimaryContractModel != null) {
                    primaryContractProfileModel = selectPrimaryContractModel?.primaryContractProfileModel
                    subBusinessLine =
                        primaryContractProfileModel?.contentFeatureResponse?.subBusinessLine
                    ApplicationTypeUtils.loadProperties()
                    primaryContractModel.onChangeCallNotificationChilds(SPMDataState.READY)
                    selectPrimaryContractModel?.fetchFamilies(spmContext, primaryContractModel, true)
                    spmContext.eventBus.pushNotification(
                        "PORTFOLIO_FRAGMENT_PERFORMANCE_STATE_CHANGE",
                        SPMDataState.READY
                    )
                    spmContext.eventBus.pushNotification(
                        "PORTFOLIO_FRAGMENT_OVERVIEW_STATE_CHANGE",
                        SPMDataState.READY
                    )
                    selectPrimaryContractModel?.rootEligibility?.getStatus(spmContext, contract.getPrimaryContractReference(), selectPrimaryContractModel!!)
                } else {
                    spmContext.eventBus.pushNotification(
                        "PRIMARY_CONTRACT_STATE_CHANGE",
                        SPMDataState.ERROR
                    )
                }
                return
            }
        }

        // Reached only when no cached model matched, so a new model is built and cached there.
        loadPrimaryContract(spmContext, contract)
    }

    /**
     * Returns the first contract whose reference matches ignoring case, or null when there is
     * none, including on an empty list.
     */
    fun retrievePrimaryContractWithReference(reference: String): SPMPrimaryContract? {
        var primaryContract: SPMPrimaryContract? = null
        for (spmPrimaryContract in primaryContractList) {
            if (spmPrimaryContract.getPrimaryContractReference().equals(
                    reference,
                    ignoreCase = true
                )
            ) {
                primaryContract = spmPrimaryContract
                break
            }
        }
        return primaryContract
    }

    /**
     * Searches the cache, not the contract list, ignoring case; a null reference or no match
     * returns null without building anything.
     */
    fun getPrimaryContractModel(reference: String?): SPMPrimaryContractModel? {
        if (reference != null) {
            val primaryContractModelList = primaryContractModelList
            for (primaryContractModel in primaryContractModelList) {
                if (primaryContractModel.currentPrimaryContract.primaryContractReference.equals(
                        reference, true
                    )
                ) {
                    return primaryContractModel
                }
            }
        }
        return null
    }

    /**
     * Sets CUSTOMER_INFORMATION_DATA to IN_PROGRESS, then to READY only when a 2xx reply has a
     * body. A non-2xx reply or a missing body gives an empty list and ERROR. Only on READY does
     * startFeaturesProcess run, which starts the aggregation chain.
     */
    fun loadEligibilityListAndStartProcesses(spmContext: SPMContext) {
        Timber.v("Load eligibility list")
        SPMEventBus.getInstance().pushNotification("CUSTOMER_INFORMATION_DATA", SPMDataState.IN_PROGRESS)
        val customerApi = RetrofitClient.buildCustomerProfileApi(spmContext, CustomerProfileApi::class.java)
        val eligibilityApi = customerApi.getEligibility()
        RetrofitClient.callWithHttpResponse(eligibilityApi, {
            if (it.isSuccessful) {
                if (it.body() != null && it.body() != null) {
                    eligibilityList = it.body()?.functionalityList ?: emptyList()
                    SPMEventBus.getInstance().pushNotification("CUSTOMER_INFORMATION_DATA", SPMDataState.READY)
                    startFeaturesProcess(spmContext)
                } else {
                    eligibilityList = emptyList()
                    SPMEventBus.getInstance().pushNotification("CUSTOMER_INFORMATION_DATA", SPMDataState.ERROR)
                }
            } else {
                eligibilityList = emptyList()
                SPMEventBus.getInstance().pushNotification("CUSTOMER_INFORMATION_DATA", SPMDataState.ERROR)
            }
        }, {
            // retry once with a new call
            RetrofitClient.callWithHttpResponse(customerApi.getEligibility(), {
                // A Retrofit Call can run only once, so the retry uses the fresh call built by
                // getEligibility(); this handling matches the first attempt, and a second
                // transport failure also ends with an empty list and ERROR.
                if (it.isSuccessful) {
                    if (it.body() != null && it.body() != null) {
                        eligibilityList = it.body()?.functionalityList ?: emptyList()
                        SPMEventBus.getInstance().pushNotification("CUSTOMER_INFORMATION_DATA", SPMDataState.READY)
                        startFeaturesProcess(spmContext)
                    } else {
                        eligibilityList = emptyList()
                        SPMEventBus.getInstance().pushNotification("CUSTOMER_INFORMATION_DATA", SPMDataState.ERROR)
                    }
                } else {
                    eligibilityList = emptyList()
                    SPMEventBus.getInstance().pushNotification("CUSTOMER_INFORMATION_DATA", SPMDataState.ERROR)
                }
            }, {
                eligibilityList = emptyList()
                SPMEventBus.getInstance().pushNotification("CUSTOMER_INFORMATION_DATA", SPMDataState.ERROR)
            })
        })
    }

    fun loadBeAdvisedEligibility(spmContext: SPMContext) {
        // Starts a request only while the state is neither IN_PROGRESS nor READY, so repeated
        // calls during a load or after success are ignored, while an unset or ERROR state lets a
        // new attempt through.
        if (SPMEventBus.getInstance().getCurrentStatOfKey("BEADVISED_ELIGIBILITY_STAT") != SPMDataState.IN_PROGRESS
            && SPMEventBus.getInstance().getCurrentStatOfKey("BEADVISED_ELIGIBILITY_STAT") != SPMDataState.READY) {
        SPMEventBus.getInstance().pushNotification("BEADVISED_ELIGIBILITY_STAT", SPMDataState.IN_PROGRESS)

        val beAdvisedEligibilityApi = RetrofitClient.buildCustomerProfileApi(spmContext, CustomerProfileApi::class.java).isBeAdvisedEligible()
        RetrofitClient.call(beAdvisedEligibilityApi, { beadvisedEligibility ->
            beAdvisedEligibilityModel.userHasConsent = beadvisedEligibility.hasConsent
            beAdvisedEligibilityModel.userIsInWhiteList = beadvisedEligibility.inWhiteList
            SPMEventBus.getInstance().pushNotification("BEADVISED_ELIGIBILITY_STAT", SPMDataState.READY)
        }, {
            // On failure both flags are set to false rather than left as they were, so the model
            // shows no consent and no whitelist.
            beAdvisedEligibilityModel.userHasConsent = false
            beAdvisedEligibilityModel.userIsInWhiteList = false
            SPMEventBus.getInstance().pushNotification("BEADVISED_ELIGIBILITY_STAT", SPMDataState.ERROR)
        })
        }
    }

    fun isCardSubscriptionEligible(): Boolean {
        return SPMMainModelBusLine.getInstance().isSubscriptionEligible
    }

    /**
     * Matches the grant name exactly and case-sensitively, unlike startFeaturesProcess, which
     * ignores case; an empty list gives false.
     */
    fun isCardSubscriptionOnlineEligible(): Boolean {
        if (!eligibilityList.isEmpty()) {
            for (grant in eligibilityList) {
                if (grant.name.equals("CARD_SUBSCRIPTION_ONLINE")) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * There is no break, so each grant named ACCOUNT_AGGREGATION in any case starts its own
     * feature flag check.
     */
    private fun startFeaturesProcess(spmContext: SPMContext) {
        for (grant in eligibilityList.indices) {
            if (eligibilityList[grant].name.equals(
                    "ACCOUNT_AGGREGATION",
                    ignoreCase = true
                )
            ) {
                fetchAggregationFeatureFlipping(spmContext)
            }
        }
    }

    /**
     * A 200 reply sets the flag true and 206 sets it false; any other status leaves the previous
     * value. A transport failure retries once with a freshly built call, and a second failure sets
     * the flag false.
     */
    private fun fetchAggregationContract(spmContext: SPMContext) {
        val apiAggreg =
            RetrofitClient.buildAggregationApi(spmContext, AggregationAPI::class.java).getAggregationContract()
        RetrofitClient.callWithHttpResponse(apiAggreg, {
            if (it.code() == 200) {
                aggregationModel.userHasAggregationContract = true
            } else if (it.code() == 206) {
                aggregationModel.userHasAggregationContract = false
            }
        }, {
            RetrofitClient.callWithHttpResponse(RetrofitClient.buildAggregationApi(spmContext, AggregationAPI::class.java).getAggregationContract(), {
                if (it.code() == 200) {
                    aggregationModel.userHasAggregationContract = true
                } else if (it.code() == 206) {
                    aggregationModel.userHasAggregationContract = false
                }
            }, {
                aggregationModel.userHasAggregationContract = false
            })
        })
    }

    /**
     * Only when the response contains the "accountaggregationluxhub" entry is the flag set true
     * and the aggregation contract fetched; a reply without it or a failed call sets the flag
     * false and stops the chain.
     */
    private fun fetchAggregationFeatureFlipping(spmContext: SPMContext) {
        val checkFF =
            RetrofitClient.buildAggregationApi(spmContext, AggregationAPI::class.java).checkFeatureFlipping()
        RetrofitClient.call(checkFF, {
            if (it.contains("accountaggregationluxhub")) {
                featureFlippingModel.isAggregationEnabledFF = true
                fetchAggregationContract(spmContext)
            } else {
                featureFlippingModel.isAggregationEnabledFF = false
            }
        }, {
            featureFlippingModel.isAggregationEnabledFF = false
        })
    }

    companion object {
        /**
         * The initializer calls getInstance(), so an instance is created when the companion object is
         * first initialized.
         */
        private var INSTANCE: SPMMainModel? = getInstance()

        /**
         * Checks INSTANCE before and again inside a lock on the class object, so the lock is taken
         * only while INSTANCE is still null.
         */
        @JvmStatic
        fun getInstance(): SPMMainModel {
                if (INSTANCE == null) {
                    synchronized(SPMMainModel::class.java) {
                        if (INSTANCE == null) {
                            INSTANCE = SPMMainModel()
                        }
                    }
                }
                return INSTANCE!!
        }
        /**
         * Same instance as getInstance(); the JvmName makes Java callers see the getter as a
         * method named instance() on the companion.
         */
        val instance: SPMMainModel @JvmName("instance") get() = getInstance()
    }
}
