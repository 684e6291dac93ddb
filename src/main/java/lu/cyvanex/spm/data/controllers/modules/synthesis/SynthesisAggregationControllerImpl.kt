/*
 * Loads aggregated bank accounts and turns them into a flat list for the synthesis screen, with
 * each family header followed by its accounts. The full response and the chosen private or
 * professional family list are stored in the shared aggregation model before the list is built.
 * The SynthesisController lifecycle and list methods are empty stubs here. All the work happens in
 * loadAggregationContractList, which reports failures through a retry alert.
 */
package lu.cyvanex.spm.data.controllers.modules.synthesis

import lu.cyvanex.spm.data.activities.modules.synthesis.SynthesisFragment
import lu.cyvanex.spm.data.domain.aggregation.AccountData
import lu.cyvanex.spm.data.domain.aggregation.AccountFamily
import lu.cyvanex.spm.data.domain.contracts.accounts.SPMAccount
import lu.cyvanex.spm.data.domain.contracts.accounts.SPMAmount
import lu.cyvanex.spm.data.domain.contracts.accounts.SPMFamily
import lu.cyvanex.spm.data.models.SPMMainModelBusLine
import lu.cyvanex.spm.data.services.RetrofitClient
import lu.cyvanex.spm.data.services.aggregation.AggregationAPI
import lu.cyvanex.spm.data.utils.lists.SPMListItem

class SynthesisAggregationControllerImpl(var activity: SynthesisFragment): SynthesisController {

    override fun onCreate() {}
    override fun getFamilyList(): List<SPMFamily> = ArrayList()
    override fun getFamilyAccountList(aFamily: SPMFamily): List<SPMAccount> = ArrayList()
    override fun onResume() {}
    override fun onStart() {}
    override fun onStop() {}

    fun loadAggregationContractList(loadPrivateAccounts: Boolean) {
        activity.showLoaders()
        RetrofitClient.buildAggregationApi(activity.spmContext, AggregationAPI::class.java, true)
            .getAccounts().apply {
                RetrofitClient.call(this, success = {
                    with(SPMMainModelBusLine.instance) {
                        aggregationModel.allAccounts = it
                        // Records whether the stored families are the private or the professional
                        // ones.
                        aggregationModel.privateAccountAreLoaded = loadPrivateAccounts
                    }

                    val spmObjectList = mutableListOf<SPMListItem>()

                    (if (loadPrivateAccounts) it.priFamilyList else it.proFamilyList)?.let { accountsByBankWithFamilies ->
                        with(SPMMainModelBusLine.instance.aggregationModel) {
                            this.accountsByBankWithFamilies = accountsByBankWithFamilies
                        } } ?: run {
                            // A missing family list for the requested side counts as failure, and
                            // the list is not rendered.
                            activity.showFailureWithRetryAlert()
                            return@call
                        }

                    (if (loadPrivateAccounts) it.priFamilyList else it.proFamilyList)?.forEach { familyGroup ->

                        val family = getSPMFamily(familyGroup, spmObjectList) ?: run {
                            buildSPMFamily(familyGroup).also { family ->
                                spmObjectList.add(family)
                            }
                        }

                        // A group with null bankAccounts still yields a header with an empty
                        // account list.
                        familyGroup.bankAccounts?.forEach { bankAccountData ->
                            bankAccountData.accounts.forEach { accountData ->
                                getSPMAccount(accountData).also { account ->
                                    family.accountList.add(account)
                                    spmObjectList.add(account)
                                }
                            }
                        }
                    }
                    activity.hideLoaders()
                    activity.loadViewWithArray(spmObjectList)
                }, failure = {
                    activity.showFailureWithRetryAlert()
                })
            }
    }

    /**
     * Linear search of the items built so far, returning the first family header whose name equals
     * the group's name, or null.
     */
    private fun getSPMFamily(family: AccountFamily, spmObjectList: MutableList<SPMListItem>): SPMFamily? {
        spmObjectList.forEach { spmObject ->
            if (spmObject is SPMFamily) {
                if (spmObject.name == family.name) {
                    return spmObject
                }
            }
        }
        return null
    }

    private fun buildSPMFamily(family: AccountFamily): SPMFamily {
        return SPMFamily(family.name).apply {
            accountList = ArrayList()
            // The header amount comes from the group's total rather than being summed from its
            // accounts.
            mntValue = SPMAmount(family.total.number, family.total.currency)
        }
    }

    private fun getSPMAccount(accountData: AccountData): SPMAccount {
        return SPMAccount().apply {
            label = accountData.label
            mntOnlineBalance = accountData.mntOnlineBalance
            mntLigneCredit = accountData.mntLigneCredit
            ibanAccount = accountData.ibanAccount
            // A null IBAN becomes a single space, so the built account carries a non-null string.
            if (ibanAccount == null) {
                ibanAccount = " "
            }
            bankId = accountData.bank
            reference = accountData.reference
        }
    }

}
