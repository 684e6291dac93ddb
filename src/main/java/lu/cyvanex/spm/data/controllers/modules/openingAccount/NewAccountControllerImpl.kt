/*
 * Drives the new-account screen by tying a NewAccountFragment's lifecycle to event-bus
 * notifications, loading the holder name of the selected primary contract, and sending the
 * account-opening request. Shared state lives in SPMMainModelBusLine: loadInformationCustomerData
 * writes the holder name into openAccountRequest, and onRegisterOnSignatureReady sets contract and
 * account type on that same object before posting it. Progress of the customer lookup travels as
 * CUSTOMER_INFORMATION_DATA states on SPMEventBus, and the receiver registered in onStart turns
 * them into loader and refresh calls. setActivity must run before the lifecycle callbacks, since
 * every view update goes through that field.
 */
package lu.cyvanex.spm.data.controllers.modules.openingAccount

import lu.cyvanex.spm.data.activities.modules.account.NewAccountFragment
import lu.cyvanex.spm.data.controllers.modules.transfer.payment.steps.debit.DebitSubFragmentController
import lu.cyvanex.spm.data.domain.authentication.orely.App2AppState
import lu.cyvanex.spm.data.domain.contracts.accounts.SPMAccount
import lu.cyvanex.spm.data.domain.contracts.accounts.SPMFamily
import lu.cyvanex.spm.data.domain.loansimulator.SPMPrimaryContractRequest
import lu.cyvanex.spm.data.domain.transfer.SPMTransferType
import lu.cyvanex.spm.data.models.SPMMainModelBusLine
import lu.cyvanex.spm.data.services.RetrofitClient
import lu.cyvanex.spm.data.services.customer.CustomerApi
import lu.cyvanex.spm.data.services.openingAccount.SPMOpenAccountApi
import lu.cyvanex.spm.data.utils.context.SPMContext
import lu.cyvanex.spm.data.utils.notifications.SPMDataState
import lu.cyvanex.spm.data.utils.notifications.events.SPMEventBus
import lu.cyvanex.spm.data.utils.notifications.events.SPMNotificationReceiver

/**
 * NewAccountController of NewAccountFragment
 *
 */
class NewAccountControllerImpl private constructor() : NewAccountController, DebitSubFragmentController {
    //////////////////////////////
    ///////// RECEIVERS //////////
    //////////////////////////////
    private var notificationReceiverNewAccountData: SPMNotificationReceiver? = null
    /**
     * Built on the first onStart and then kept, so the same instance is passed to both
     * registerOnceOn and unregisterOn.
     */
    private var notificationReceiverCustomerInformationData: SPMNotificationReceiver? = null
    private var notificationReceiverNewSendAccount: SPMNotificationReceiver? = null
    //////////////////////////////
    //////////////////////////////
    ///////// MEMBERS /////////
    //////////////////////////////
    private var activity: NewAccountFragment? = null
    //////////////////////////////
    fun setActivity(activity: NewAccountFragment) {
        this.activity = activity
    }
    //////////////////////////////
    /// MUST HAVE OVERRIDE ///////
    //////////////////////////////
    /**
     * OnCreate callback form the activity / fragment
     */
    override fun onCreate() {
        activity?.showLoaders()
        activity?.bindView()
    }

    /**
     * onStart callback form the activity / fragment
     */
    override fun onStart() {
        // Registration runs on each start and is undone in onPause, so customer notifications are
        // handled only between onStart and the next onPause.
        registerOnCustomerInformationData()
    }

    /**
     * onResume callback form the activity / fragment
     */
    override fun onResume() {}

    /**
     * onPause callback form the activity / fragment
     */
    override fun onPause() {
        unregisterOnNewAccountData()
        unRegisterOnCustomerInformationData()
        unregisterOnNewSendAccount()
    }

    //////////////////////////////
    ////////// HELPER ////////////
    //////////////////////////////
    override fun getDebitableAccountForTransferType(transferType: SPMTransferType): List<SPMAccount> {
        val transferAccounts = SPMMainModelBusLine.instance.selectPrimaryContractModel?.transferModel?.accountsList
        var debitableList: List<SPMAccount> = ArrayList()
        // All three transfer groups must be present. If any one is null the result is empty even
        // for a type whose group exists; for example, intra set but other null gives an empty
        // INTRA list.
        if (transferAccounts != null && transferAccounts.inter != null && transferAccounts.intra != null && transferAccounts.other != null) {
            debitableList = when (transferType) {
                SPMTransferType.INTRA -> transferAccounts.intra!!.debitableAccountList
                SPMTransferType.INTER -> transferAccounts.inter!!.debitableAccountList
                SPMTransferType.OTHER -> transferAccounts.other!!.debitableAccountList
            } ?: ArrayList()
        }
        return debitableList
    }

    /**
     * Returns the accounts of the contract's families that are also INTRA-debitable, in family
     * order; an account listed in two families is added twice.
     */
    fun getDebitableList(): List<SPMAccount> {
        val intraAccountsList = getDebitableAccountForTransferType(SPMTransferType.INTRA)
        val familyList: List<SPMFamily>? = SPMMainModelBusLine.instance.selectPrimaryContractModel?.familyList
        val newFilteredList: MutableList<SPMAccount> = ArrayList()
        // The == true test treats a null contract or a null flag like false, which gives an empty
        // list.
        if (SPMMainModelBusLine.instance.selectPrimaryContractModel?.currentPrimaryContract?.isBankingEnabled == true) {
            if (intraAccountsList != null && familyList != null) {
                for (family in familyList) {
                    for (account in family.accountList) {
                        // Membership relies on SPMAccount equality, so family accounts must
                        // compare equal to the entries in the transfer model.
                        if (intraAccountsList.contains(account)) {
                            newFilteredList.add(account)
                        }
                    }
                }
            }
        }

        return newFilteredList
    }

    /**
     * Manage the mail data
     *
     * @param accountType the type of account needed
     */
    fun onRegisterOnSignatureReady(accountType: String?) {
        // With no current primary contract, the contract reference is set to an empty string
        // rather than null.
        SPMMainModelBusLine.instance.openAccountRequest.contract = SPMMainModelBusLine.instance.selectPrimaryContractModel?.currentPrimaryContract?.primaryContractReference
                ?: ""
        // Maps the screen's type to the API code. A null or unlisted value falls back to CPTCOUR;
        // for example, SAVINGS gives CPTEPAR and LOAN gives CPTCOUR.
        var apiAccountType = "CPTCOUR"
        when (accountType) {
            "ACCOUNT" -> apiAccountType = "CPTCOUR"
            "SAVINGS" -> apiAccountType = "CPTEPAR"
            "FIN4GOOD" -> apiAccountType = "CPTEPAR_FIN4GOOD"
        }
        SPMMainModelBusLine.instance.openAccountRequest.accountType = apiAccountType
        activity?.showLoaders()
        SPMMainModelBusLine.instance.app2AppState = App2AppState.NONE
        // The !! throws if setActivity was never called. The posted object is the shared request,
        // which also carries the initiatorName set by loadInformationCustomerData.
        RetrofitClient.callWithHttpResponse(RetrofitClient.buildMessageApi(activity?.spmContext!!, SPMOpenAccountApi::class.java).sendOpenAccount(SPMMainModelBusLine.instance.openAccountRequest),
                {
                    activity?.hideLoaders()
                    // Only 204 counts as sent; any other status, including 200, shows the mail
                    // error.
                    if (it.code() == 204) {
                        activity?.mailCorrectlySent()
                    } else {
                        activity?.showMailError()
                    }

                }, {
            // A transport failure hides loaders and shows the same mail error as a non-204 reply.
            activity?.hideLoaders()
            activity?.showMailError()
        })
    }
    //////////////////////////////
    ////// PRIVATE METHODS ///////
    //////////////////////////////
    /**
     * Register to the bus to receive notification for customer info
     */
    private fun registerOnCustomerInformationData() {
        if (notificationReceiverCustomerInformationData == null) {
            // Loaders appear here only when the receiver is first created; later starts rely on
            // IN_PROGRESS notifications instead.
            activity?.showLoaders()
            notificationReceiverCustomerInformationData = SPMNotificationReceiver { spmNotification ->
                when (spmNotification.dataState) {
                    SPMDataState.IN_PROGRESS -> activity?.showLoaders()
                    SPMDataState.READY -> {
                        activity?.refreshContent()
                        activity?.hideLoaders()
                    }
                    SPMDataState.ERROR -> activity?.showError(false)
                    else -> {
                    }
                }
            }
        }
        SPMEventBus.getInstance().registerOnceOn("CUSTOMER_INFORMATION_DATA", notificationReceiverCustomerInformationData)
    }

    /**
     * unregister from the bus to NOT receive notification for new account data
     */
    private fun unregisterOnNewAccountData() {
        SPMEventBus.getInstance().unregisterOn("NEW_ACCOUNT_DATA", notificationReceiverNewAccountData)
    }

    /**
     * unregister from the bus to NOT receive notification for customer info
     */
    private fun unRegisterOnCustomerInformationData() {
        SPMEventBus.getInstance().unregisterOn("CUSTOMER_INFORMATION_DATA", notificationReceiverCustomerInformationData)
    }

    /**
     * unregister from the bus to NOT receive notification for new account send mail
     */
    private fun unregisterOnNewSendAccount() {
        SPMEventBus.getInstance().unregisterOn("SEND_NEW_ACCOUNT", notificationReceiverNewSendAccount)
    }
    //////////////////////////////
    ////////// REQUESTS //////////
    //////////////////////////////
    /**
     * Load customer information (name)
     */
    override fun loadInformationCustomerData(spmContext: SPMContext) {
        // IN_PROGRESS is pushed before the request so that a registered receiver shows loaders;
        // READY or ERROR then follows from the success or failure callback.
        SPMEventBus.getInstance().pushNotification("CUSTOMER_INFORMATION_DATA", SPMDataState.IN_PROGRESS)
        val spmPrimaryContractRequest = SPMPrimaryContractRequest()
        spmPrimaryContractRequest.primaryContract = SPMMainModelBusLine.instance.selectPrimaryContractModel?.currentPrimaryContract?.primaryContractReference
        RetrofitClient.call(RetrofitClient.buildCustomerApi(spmContext, CustomerApi::class.java, true)
                .getCustomerFromPrimaryContractHolder(spmPrimaryContractRequest),
                {
                    // The holder name is stored in the shared openAccountRequest and is sent later
                    // by onRegisterOnSignatureReady.
                    SPMMainModelBusLine.instance.openAccountRequest.initiatorName = it.holderName
                    SPMEventBus.getInstance().pushNotification("CUSTOMER_INFORMATION_DATA", SPMDataState.READY)
                }, { SPMEventBus.getInstance().pushNotification("CUSTOMER_INFORMATION_DATA", SPMDataState.ERROR) })
    }

    /**
     * Lazily creates one instance on the first call and returns it afterwards, so the activity and
     * receivers it holds are shared by every caller.
     */
    companion object {
        private var instance: NewAccountControllerImpl? = null
        @JvmStatic
        fun getInstance(): NewAccountControllerImpl {
            if (instance == null) {
                instance = NewAccountControllerImpl()
            }
            return instance!!
        }
    }
}
