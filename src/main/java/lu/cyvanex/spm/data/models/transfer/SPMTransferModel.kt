/*
 * Fetches payment data through Retrofit-built APIs and keeps each result in a mutable field for
 * later reads: account lists, transfer rules, beneficiaries, currencies, debit-advice PDFs, and
 * transfer and standing-order history. Most methods push IN_PROGRESS on an event-bus key, start
 * the call, and then push READY or ERROR from its success or failure callback. The two history
 * fetches also read the selected primary contract from SPMMainModelBusLine and fill in missing
 * counterparty names from the labels of the user's own accounts. Transfer history is merged across
 * calls for pagination, and fetchNewTransfer records whether the last page returned any items.
 */
package lu.cyvanex.spm.data.models.transfer

import lu.cyvanex.spm.data.domain.constants.SPMCurrency
import lu.cyvanex.spm.data.domain.constants.SPMCurrencyList
import lu.cyvanex.spm.data.domain.contracts.accounts.SPMAccount
import lu.cyvanex.spm.data.domain.contracts.accounts.SPMFamily
import lu.cyvanex.spm.data.domain.transfer.beneficiary.SPMTransferBeneficiary
import lu.cyvanex.spm.data.domain.transfer.beneficiary.SPMTransferBeneficiaryList
import lu.cyvanex.spm.data.domain.transfer.history.SPMStandingOrderHistory
import lu.cyvanex.spm.data.domain.transfer.history.SPMStandingOrderHistoryList
import lu.cyvanex.spm.data.domain.transfer.history.SPMTransferHistory
import lu.cyvanex.spm.data.domain.transfer.history.SPMTransferHistoryList
import lu.cyvanex.spm.data.domain.transfer.rules.SPMAccountsList
import lu.cyvanex.spm.data.domain.transfer.rules.SPMTransferRules
import lu.cyvanex.spm.data.models.SPMMainModelBusLine
import lu.cyvanex.spm.data.models.contracts.SPMPrimaryContractModel
import lu.cyvanex.spm.data.services.RetrofitClient
import lu.cyvanex.spm.data.services.transfer.BeneficiaryApi
import lu.cyvanex.spm.data.services.transfer.TransferApi
import lu.cyvanex.spm.data.services.transfer.requests.SPMTransferAccountsRequest
import lu.cyvanex.spm.data.services.transfer.requests.SPMTransferDebitAdviceFromOperationRequest
import lu.cyvanex.spm.data.services.transfer.requests.SPMTransferHistoryRequest
import lu.cyvanex.spm.data.utils.context.SPMContext
import lu.cyvanex.spm.data.utils.notifications.SPMDataState
import lu.cyvanex.spm.data.utils.notifications.events.SPMEventBus
import okhttp3.ResponseBody
import retrofit2.Call

class SPMTransferModel {
    /**
     * All the data fields start out empty or default-constructed, so a read made before its fetch
     * succeeds returns an empty value instead of null.
     */
    var transferRules: SPMTransferRules = SPMTransferRules()
    var accountsList: SPMAccountsList = SPMAccountsList()
    var beneficiaryList: List<SPMTransferBeneficiary> = ArrayList()
    var currenciesList: List<SPMCurrency> = ArrayList()
    var transferHistoryList: List<SPMTransferHistory> = ArrayList()
    var standingOrderList: List<SPMStandingOrderHistory> = ArrayList()

    // pagination (fetch new transfer var)
    var fetchNewTransfer: Boolean = false


    /* API CALLS */
    fun fetchAccountsList(spmContext : SPMContext, transferAccountsRequest: SPMTransferAccountsRequest) {
        // Delegates using the default key "TRANSFER_RULES_STATE_CHANGE", so callers of this
        // two-argument form get their state events on that key even though the data loaded is the
        // accounts list.
        fetchAccountsList(spmContext, transferAccountsRequest, "TRANSFER_RULES_STATE_CHANGE")
    }

    /**
     * busConstant lets callers pick the key that carries the progress events for this request. On
     * success accountsList is replaced as a whole; on failure the previous list is kept.
     */
    fun fetchAccountsList(spmContext : SPMContext, transferAccountsRequest: SPMTransferAccountsRequest, busConstant: String) {
        SPMEventBus.getInstance().pushNotification(busConstant, SPMDataState.IN_PROGRESS)
        val accountList: Call<SPMAccountsList> =
            RetrofitClient.buildPaymentApi(spmContext, TransferApi::class.java)
                .getAccountList(transferAccountsRequest)
        RetrofitClient.call(accountList, { spmAccountsList ->
            accountsList = spmAccountsList
            SPMEventBus.getInstance().pushNotification(busConstant, SPMDataState.READY)
        }, {
            SPMEventBus.getInstance().pushNotification(busConstant, SPMDataState.ERROR)
        })
    }

    fun fetchTransferRules(spmContext : SPMContext) {
        SPMEventBus.getInstance().pushNotification("TRANSFER_IBAN_RULES_STATE_CHANGE", SPMDataState.IN_PROGRESS)
        val transferRulesCall: Call<SPMTransferRules> =
            RetrofitClient.buildPaymentApi(spmContext, TransferApi::class.java).getTransferRules()
        // On success the whole rules object is replaced. On failure the previously held rules
        // remain.
        RetrofitClient.call(transferRulesCall, { spmTransferRules ->
            SPMEventBus.getInstance().pushNotification("TRANSFER_IBAN_RULES_STATE_CHANGE", SPMDataState.READY)
            transferRules = spmTransferRules
        }, {
            SPMEventBus.getInstance().pushNotification("TRANSFER_IBAN_RULES_STATE_CHANGE", SPMDataState.ERROR)
        })
    }

    fun fetchBeneficiaries(spmContext : SPMContext, forceReload : Boolean) {
        SPMEventBus.getInstance().pushNotification("BENEFICIARY_STATE_CHANGE", SPMDataState.IN_PROGRESS)
        // The Call is built every time but is only executed when the cache is empty or forceReload
        // is set. A server reply with no beneficiaries leaves the list empty, so the next call
        // fetches again.
        val call: Call<SPMTransferBeneficiaryList> =
            RetrofitClient.buildPaymentApi(spmContext, BeneficiaryApi::class.java, true)
                .fetchBeneficiaries()
        if (beneficiaryList.isEmpty() || forceReload) {
            RetrofitClient.call(call, { spmTransferBeneficiaryList ->
                SPMEventBus.getInstance().pushNotification("BENEFICIARY_STATE_CHANGE", SPMDataState.READY)
                beneficiaryList = spmTransferBeneficiaryList.beneficiaries
            }, {
                SPMEventBus.getInstance().pushNotification("BENEFICIARY_STATE_CHANGE", SPMDataState.ERROR)
            })
        } else {
            // Cached path: READY is pushed straight after IN_PROGRESS, and listeners read the
            // existing beneficiaryList.
            SPMEventBus.getInstance().pushNotification("BENEFICIARY_STATE_CHANGE", SPMDataState.READY)
        }
    }

    fun loadCurrencies(spmContext: SPMContext) {
        spmContext.eventBus.pushNotification("CURRENCY_STATE_CHANGE", SPMDataState.IN_PROGRESS)
        val currencies: Call<SPMCurrencyList> =
            RetrofitClient.buildPaymentApi(spmContext, TransferApi::class.java).getCurrencies()
        RetrofitClient.call(
            currencies,
            { spmCurrencyList ->
                this.currenciesList = spmCurrencyList.currencyList!!
                spmContext.eventBus.pushNotification("CURRENCY_STATE_CHANGE", SPMDataState.READY)
            },
            {
                spmContext.eventBus.pushNotification("CURRENCY_STATE_CHANGE", SPMDataState.ERROR)
            })
    }

    fun getDebitAdviceFromOperation(
        spmContext : SPMContext,
        transferDebitPDFRequest: SPMTransferDebitAdviceFromOperationRequest
    ) {
        SPMEventBus.getInstance().pushNotification("DEBIT_DOWNLOAD_PDF_STATE_CHANGE", SPMDataState.IN_PROGRESS)

        val apiInterface: TransferApi = RetrofitClient.buildPaymentApi(spmContext, TransferApi::class.java)
        // Copying the nullable property into a local val lets the null check below smart-cast it
        // for the API call.
        val primaryContract: String? = transferDebitPDFRequest.primaryContract
        // When primaryContract or refOp is null, no request is made and ERROR is pushed after
        // IN_PROGRESS.
        if (primaryContract != null && transferDebitPDFRequest.refOp != null) {
            // refOp is trimmed before the request, so leading or trailing whitespace in the
            // reference is not sent.
            transferDebitPDFRequest.refOp?.let {
                val response: Call<ResponseBody> =
                    apiInterface.getDebitAdviceFromOperationAsPDF(primaryContract, it.trim())
                RetrofitClient.call(
                    response,
                    {
                        // The whole response body is read into memory. The bytes are passed as the
                        // third argument of the READY notification, so listeners receive the PDF
                        // through the event rather than through a field.
                        val bs : ByteArray? = it.source().readByteArray()
                        SPMEventBus.getInstance().pushNotification("DEBIT_DOWNLOAD_PDF_STATE_CHANGE", SPMDataState.READY, bs)
                    },
                    {
                        SPMEventBus.getInstance().pushNotification("DEBIT_DOWNLOAD_PDF_STATE_CHANGE", SPMDataState.ERROR)
                    })
            }
        } else {
            SPMEventBus.getInstance().pushNotification("DEBIT_DOWNLOAD_PDF_STATE_CHANGE", SPMDataState.ERROR)
        }
    }

    fun fetchTransferHistory(
        spmContext : SPMContext,
        transferHistoryRequest: SPMTransferHistoryRequest,
        forceReload: Boolean
    ) {
        SPMEventBus.getInstance().pushNotification("TRANSFER_HISTORY_STATE_CHANGE", SPMDataState.IN_PROGRESS)
        val call: Call<SPMTransferHistoryList> =
            RetrofitClient.buildPaymentApi(spmContext, TransferApi::class.java, true)
                .fetchTransferHistoryListWithPagination(transferHistoryRequest)
        RetrofitClient.call(call, { spmTransferHistoryList ->
            if (forceReload) {
                transferHistoryList = ArrayList()
            }
            // This local holds only the page just received and shadows the field, which is why the
            // field is written as this.transferHistoryList below.
            val transferHistoryList: List<SPMTransferHistory> =
                spmTransferHistoryList.transferHistoryList!!

            // Merge rule: the first page, or a forced reload, is taken as is; otherwise new items
            // are appended only when not already present by equals. For example, a stored [A, B]
            // plus a page [B, C] gives [A, B, C]. Because contains is a linear scan, the merge is
            // quadratic in the list size.
            if (this.transferHistoryList.isEmpty()) {
                this.transferHistoryList = transferHistoryList
            } else {
                val filteredHistoryList = ArrayList<SPMTransferHistory>()
                this.transferHistoryList.forEach { filteredHistoryList.add(it) }

                for (i in spmTransferHistoryList.transferHistoryList) {
                    if (!filteredHistoryList.contains(i)) {
                        filteredHistoryList.add(i)
                    }
                }
                this.transferHistoryList = filteredHistoryList
            }

            // Checks the received page, not the merged list: an empty page ends pagination, while
            // a page made up only of duplicates still sets this to true.
            fetchNewTransfer = transferHistoryList.isNotEmpty()
            // The merged list is re-sorted newest first after each page, so appended items can end
            // up anywhere in it.
            this.transferHistoryList = this.transferHistoryList.sortedByDescending { it.dateExecution }

            // Maps each own-account IBAN, with spaces removed, to its trimmed label, or to the
            // IBAN itself when there is no label. For example, "AB12 3456" labelled " Savings "
            // maps "AB123456" to "Savings".
            val map: HashMap<String?, String?> = HashMap()
            val family: SPMMainModelBusLine =
                SPMMainModelBusLine.getInstance()
            // The selected contract, its familyList and each accountList are asserted non-null
            // inside the callback.
            val primaryContract: SPMPrimaryContractModel = family.selectPrimaryContractModel!!
            for (familyList in primaryContract.familyList!!) {
                for (account in familyList.accountList!!) {
                    if ((account as SPMAccount).label != null && account.label!!
                            .isNotEmpty()
                    ) {
                        // Only ASCII spaces are stripped from keys, and trim { it <= ' ' } removes
                        // control characters as well as spaces.
                        map[account.getIbanAccount().replace(" ".toRegex(), "")] = account.label!!
                            .trim { it <= ' ' }
                    } else {
                        map[account.getIbanAccount().replace(" ".toRegex(), "")] = account.getIbanAccount()
                            .replace(" ".toRegex(), "")
                    }
                }
            }

            // Only entries with a null or empty name are filled. When accountTo is null or not one
            // of the user's accounts, the lookup returns null, so an empty name becomes null.
            for (i in this.transferHistoryList) {
                if (i.accountToName == null || i.accountToName!!.isEmpty()) {
                    i.accountToName = map[i.accountTo?.replace(" ".toRegex(), "")]
                }
            }
            SPMEventBus.getInstance().pushNotification("TRANSFER_HISTORY_STATE_CHANGE", SPMDataState.READY)
        }, {
            // A failed page also stops further pagination.
            fetchNewTransfer = false
            SPMEventBus.getInstance().pushNotification("TRANSFER_HISTORY_STATE_CHANGE", SPMDataState.ERROR)
        })
    }

    fun fetchStandingOrderHistory(
        spmContext : SPMContext,
        primaryContractModel: SPMPrimaryContractModel
    ) {
        SPMEventBus.getInstance().pushNotification("STANDING_ORDER_HISTORY_STATE_CHANGE", SPMDataState.IN_PROGRESS)
        val apiInterface: TransferApi = RetrofitClient.buildPaymentApi(spmContext, TransferApi::class.java, true)
        // The contract reference is asserted non-null before the request is built.
        val call: Call<SPMStandingOrderHistoryList> =
            apiInterface.fetchStandingOrderHistoryList(
                primaryContractModel.currentPrimaryContract.primaryContractReference!!,
                100
            )
        RetrofitClient.call(call, { spmStandingOrderList ->
            standingOrderList = spmStandingOrderList.standingOrderHistoryList
            val map: HashMap<String?, String?> = HashMap()
            // Account names come from the singleton's selected primary contract, not from the
            // primaryContractModel argument used for the request.
            val family: SPMMainModelBusLine =
                SPMMainModelBusLine.getInstance()
            val primaryContract: SPMPrimaryContractModel = family.selectPrimaryContractModel!!
            for (familyList in primaryContract.familyList!!) {
                for (account in (familyList as SPMFamily).accountList!!) {
                    if ((account as SPMAccount).label != null &&
                        account.label!!.isNotEmpty()
                    ) {
                        map[account.getIbanAccount().replace(" ".toRegex(), "")] = account.label!!
                            .trim { it <= ' ' }
                    } else {
                        map[account.getIbanAccount().replace(" ".toRegex(), "")] = account.getIbanAccount()
                            .replace(" ".toRegex(), "")
                    }
                }
            }
            for (i in standingOrderList) {
                if (i.targetName == null || i.targetName!!.isEmpty()) {
                    // Unlike the transfer-history loop, the elvis keeps the existing name when no
                    // own account matches, so an empty name stays empty instead of becoming null.
                    i.targetName = map[i.targetAccount?.replace(" ".toRegex(), "")] ?: i.targetName
                }
            }
            SPMEventBus.getInstance().pushNotification("STANDING_ORDER_HISTORY_STATE_CHANGE", SPMDataState.READY)
        }, {
            SPMEventBus.getInstance().pushNotification("STANDING_ORDER_HISTORY_STATE_CHANGE",
                SPMDataState.ERROR
            )
        })
    }
}
