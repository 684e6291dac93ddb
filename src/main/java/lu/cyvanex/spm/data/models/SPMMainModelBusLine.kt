/*
 * Holds the app-wide state of the business-line screens as a single shared instance. This state
 * covers the request objects for account opening, card subscription, e-commerce activation and
 * card unlocking, along with card eligibility flags, loan calculator data and the two loan
 * simulator models. Simulator models are created lazily when the first non-null response arrives,
 * and softCleanForLogout drops them, so readers must handle null. Contract loading first asks the
 * contract service to fetch, then hands over to the parent's loading.
 */
package lu.cyvanex.spm.data.models

import java.net.HttpCookie

import lu.cyvanex.spm.data.domain.loansimulator.LoanCalculatorData
import lu.cyvanex.spm.data.domain.loansimulator.LoanSimulatorResponse
import lu.cyvanex.spm.data.domain.openingAccount.SPMOpenAccountRequest
import lu.cyvanex.spm.data.models.cards.LockedUnlockedModel
import lu.cyvanex.spm.data.models.partner.PartnerModel
import lu.cyvanex.spm.data.services.payment.requests.ActivateECommerceRequest
import lu.cyvanex.spm.data.services.payment.requests.UnlockCardRequest
import lu.cyvanex.spm.data.services.subscription_card.CardSubscriptionRequest
import lu.cyvanex.spm.data.utils.context.SPMContext
import lu.cyvanex.spm.data.utils.network.callback.SPMCallBack

/**
 * BusLine Model
 */
class SPMMainModelBusLine private constructor(): SPMMainModel() {

    var openAccountRequest: SPMOpenAccountRequest = SPMOpenAccountRequest()
    var cardSubscriptionRequest: CardSubscriptionRequest = CardSubscriptionRequest()
    var cardActivateECommerceRequest: ActivateECommerceRequest = ActivateECommerceRequest()
    var lockedUnlockedModel: LockedUnlockedModel = LockedUnlockedModel()
    var unlockCardRequest: UnlockCardRequest = UnlockCardRequest()
    var cardIsActivateECommerce = false
    var cardIsEligibleECommerce = false
    var isSubscriptionEligible:Boolean = false
    var isGreenLoanDeepLink: Boolean = false
    val loanCalculatordata: LoanCalculatorData = LoanCalculatorData()
    var realEstateSimulatorModel: LoanSimulatorModel? = null
    var privateSimulatorModel: LoanSimulatorModel? = null
    var partnerModel: PartnerModel? = null
    var partnerCookies : List<HttpCookie>  = ArrayList()

    /**
     * This is a lazily built singleton. The null check is repeated inside the lock, so two threads
     * that both pass the first check still create only one instance.
     */
    companion object {
        private var sharedInstance: SPMMainModelBusLine? = getInstance()
        @JvmStatic
        fun getInstance(): SPMMainModelBusLine {
            if (sharedInstance == null) {
                synchronized(SPMMainModelBusLine::class.java) {
                    if (sharedInstance == null) {
                        sharedInstance = SPMMainModelBusLine()
                    }
                }
            }
            // It cannot be null here, since either branch above has assigned it.
            return sharedInstance!!
        }
        // Gives Java callers an instance() accessor alongside getInstance(), and both return the
        // same object.
        val instance: SPMMainModelBusLine @JvmName("instance") get() = getInstance()
    }

    /**
     *
     * BusLines uses additional services to retrieve contract information
     *
     * @param callback
     * Event triggered after principal contracts request is processed
     */
    override fun loadPrincipalContractList(spmContext: SPMContext, callback: SPMCallBack<*>?) {
        // When contractService is null, no fetch happens, but the parent load still runs with the
        // callback.
        contractService?.fetchContract(spmContext)
        super.loadPrincipalContractList(spmContext,callback)
    }

    fun cleanBeAdvisedConnection(spmContext: SPMContext) {
    }


    /**
     * Runs the parent's soft clean first, then clears the aggregation-view flag and the simulator
     * results so the next session starts without them.
     */
    fun softCleanForLogout(context: SPMContext, resetApp: Boolean) {
        super.softCleanForLogout()
        getInstance().aggregationModel.userIsInAggregationView = false
        privateSimulatorModel = null
        realEstateSimulatorModel = null
        loanCalculatordata.resetContactInfos()
    }

    fun setRealEstateSimulatorResponse(loanSimulatorResponse: LoanSimulatorResponse?) {
        // A null response is ignored and leaves any existing model untouched. Otherwise the
        // existing model is reused and updated in place.
        loanSimulatorResponse?.let { loanResponse ->
            if (realEstateSimulatorModel == null) {
                realEstateSimulatorModel = LoanSimulatorModel()
            }
            realEstateSimulatorModel?.setLoanSimulatorResponse(loanResponse)
        }
    }

    /**
     * Uses the same lazy create-and-update steps as the real estate setter, for the private loan
     * simulator.
     */
    fun setPrivateSimulatorResponse(loanSimulatorResponse: LoanSimulatorResponse?) {
        loanSimulatorResponse?.let { loanResponse ->
            if (privateSimulatorModel == null) {
                privateSimulatorModel = LoanSimulatorModel()
            }
            privateSimulatorModel?.setLoanSimulatorResponse(loanResponse)
        }
    }
}
