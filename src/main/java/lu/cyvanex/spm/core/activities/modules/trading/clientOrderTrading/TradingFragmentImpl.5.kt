package lu.cyvanex.spm.core.activities.modules.trading.clientOrderTrading

import android.content.DialogInterface
import android.text.SpannableString
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import java.util.ArrayList
import lu.cyvanex.spm.core.activities.modules.trading.TradingActivity
import lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog
import lu.cyvanex.spm.core.utils.application.activities.SPMFragment
import lu.cyvanex.spm.data.activities.modules.trading.clientOrderTrading.ClientOrderTradingFragment
import lu.cyvanex.spm.data.controllers.modules.trading.Mifid2ControllerImpl
import lu.cyvanex.spm.data.controllers.modules.trading.MifidControllerImpl
import lu.cyvanex.spm.data.domain.contracts.accounts.SPMAccount
import lu.cyvanex.spm.data.domain.trading.mifid.SPMMifid2MandatoryData
import lu.cyvanex.spm.data.domain.trading.mifid.SPMMifidConditionsAcceptanceRequest
import lu.cyvanex.spm.data.domain.trading.mifid.SPMMifidConditionsAcceptedDetail
import lu.cyvanex.spm.data.models.SPMMainModelBusLine
import lu.cyvanex.spm.data.services.trading.TradingApi
import lu.cyvanex.spm.data.utils.notifications.SPMDataState

class TradingFragmentImpl : SPMFragment(),
        ClientOrderTradingFragment,
        MifidControllerImpl.MifidControllerConsumer, Mifid2ControllerImpl.Mifid2ControllerConsumer {
    private var view: LinearLayout? = null
    private var mifidController: MifidControllerImpl? = null
    private var mifid2Controller: Mifid2ControllerImpl? = null

    /**
     * Portfolios récupérés
     */
    private val dataPortfolios: MutableList<SPMAccount> = mutableListOf<SPMAccount>()

    private var mifid2error = false
    private var appropriatenessWarning: String? = null
    private var isMifidConditionDialogOpen = false
    private var securityDepositWillBeCreated = false
    private var mifidIdIncorrectWarning: String? = null
    /**
     * Must run while the fragment view exists. A null view fails the cast.
     */
    override fun showLoaderHelper() {
        (getView()?.findViewById<View>(lu.cyvanex.spm.core.R.id.client_order_trading_fragment_loader_view) as RelativeLayout).visibility = View.VISIBLE
    }

    override fun hideLoaderHelper() {
        // Several loads share one loader. It is hidden only once none of these four bus keys is
        // still in progress.
        if (getSPMContext().eventBus.getCurrentStatOfKey("CLIENTORDER_ASSETINFORMATIONS_STATE_CHANGE") != SPMDataState.IN_PROGRESS &&
                getSPMContext().eventBus.getCurrentStatOfKey("CLIENTORDER_CLIENTORDERACCOUNTS_STATE_CHANGE") != SPMDataState.IN_PROGRESS &&
                getSPMContext().eventBus.getCurrentStatOfKey("INSTRUMENTS_STATE_CHANGE") != SPMDataState.IN_PROGRESS &&
                getSPMContext().eventBus.getCurrentStatOfKey("PORTFOLIO_STATE_CHANGE") != SPMDataState.IN_PROGRESS) {
            (getView()?.findViewById<View>(lu.cyvanex.spm.core.R.id.client_order_trading_fragment_loader_view) as RelativeLayout).visibility = View.GONE
        }
    }
    override fun handleMifidConditionAcceptedError() {
        // The controller is stopped on both the ready and the error path before the loader is
        // updated.
        mifidController!!.mifidConditionsAcceptedStop()
        hideLoaderHelper()
        AlertDialog.getDialog(requireActivity(), AlertDialog.Type.GENERIC_TECHNICAL_ERROR, null, null, DialogInterface.OnClickListener { _, _ ->
            activity?.onBackPressed()
        }, null)?.show()
    }
    override fun handleMifidConditionAcceptedReady(mifidConditionsAcceptedDetail: SPMMifidConditionsAcceptedDetail) {
        mifidController!!.mifidConditionsAcceptedStop()
        hideLoaderHelper()
        if (mifidConditionsAcceptedDetail.isMifidConditionsAccepted) {
            // On ne fait rien
            return
        }
        // Stops the acceptance dialog from stacking when another ready result arrives while it is
        // still shown.
        if (!isMifidConditionDialogOpen) {
            isMifidConditionDialogOpen = true
            AlertDialog.getDialog(activity as TradingActivity, AlertDialog.Type.INVEST_MIFID_ACCEPT, mifidConditionsAcceptedDetail.mifidTitle, SpannableString(mifidConditionsAcceptedDetail.mifidMessage),
                    DialogInterface.OnClickListener { _, _ ->
                        // (On accepte)
                        isMifidConditionDialogOpen = false
                        val tradingApi = TradingApi()
                        val request: SPMMifidConditionsAcceptanceRequest = SPMMifidConditionsAcceptanceRequest().apply {
                            // Throws if no primary contract model has been selected.
                            this.primaryContract = SPMMainModelBusLine.instance.selectPrimaryContractModel!!.currentPrimaryContract.primaryContractReference
                        }
                        // No success callback is passed, so nothing happens after saving. Only a
                        // failure shows the error and leaves the screen.
                        tradingApi.saveMifidConditionsAcceptance(
                                getSPMContext(),
                                request,
                                null,
                                {
                                    AlertDialog.getDialog(requireActivity(), AlertDialog.Type.GENERIC_TECHNICAL_ERROR, null, null, DialogInterface.OnClickListener { _, _ ->
                                        activity?.onBackPressed()
                                    })?.show()
                                })
                    },
                    DialogInterface.OnClickListener { _, _ ->
                        // (On refuse)
                        isMifidConditionDialogOpen = false
                        activity?.onBackPressed()
                    }
            ) {
                // The third handler leaves the screen like a refusal. Clearing the flag lets a
                // later result show the dialog again.
                isMifidConditionDialogOpen = false
                getActivity()?.onBackPressed()
            }?.show()
        }
    }
    override fun handleMifid2MandatoryDataError() {
        mifid2Controller!!.mifid2MandatoryDataStop()
        hideLoaderHelper()
        AlertDialog.getDialog(requireActivity(), AlertDialog.Type.GENERIC_TECHNICAL_ERROR, null, null, DialogInterface.OnClickListener { _, _ ->
            activity?.onBackPressed()
        }, null)?.show()
    }
    override fun handleMifid2MandatoryDataReady(mifid2MandatoryData: SPMMifid2MandatoryData) {
        mifid2Controller!!.mifid2MandatoryDataStop()
        hideLoaderHelper()
        // Stored before the checks because a non-null value alone is enough to display messages.
        appropriatenessWarning = mifid2MandatoryData.appropriateness
        val messagesOnErrorFromMifid2: MutableList<String> = ArrayList()
        val codeLEIOrIdMifid = mifid2MandatoryData.codeLEIOrIdMifid
        val knowledgeAndExperience = mifid2MandatoryData.knowledgeAndExperience
        val riskProfile = mifid2MandatoryData.riskProfile
        val targetMarket = mifid2MandatoryData.targetMarket
        val surveyStatus = mifid2MandatoryData.surveyStatus
        // Any field other than "OK" enters this block. surveyStatus is read only here, so an
        // expired survey adds nothing when all four fields are "OK".
        if (codeLEIOrIdMifid != "OK" ||
                knowledgeAndExperience != "OK" ||
                riskProfile != "OK" ||
                targetMarket != "OK") {
            mifid2error = true
            if (targetMarket != "OK") {
                messagesOnErrorFromMifid2.add("mifid2_target_market")
            }
            if (riskProfile != "OK" ||
                    knowledgeAndExperience != "OK" ||
                    "SURVEY_EXPIRED_BUY_NOT_ALLOWED" == surveyStatus) {
                messagesOnErrorFromMifid2.add("mifid2_questionnaire_not_filled")
            }
            // Any other non-"OK" id code is a blocking error. The "incorrect" code is treated as a
            // warning instead.
            if (codeLEIOrIdMifid != "OK" &&
                    codeLEIOrIdMifid != "NOT_OK_MIFID_ID_INCORRECT") {
                messagesOnErrorFromMifid2.add("mifid2_mifid_id_error")
            } else if (codeLEIOrIdMifid == "NOT_OK_MIFID_ID_INCORRECT") {
                // On stocke l'avertissement "mifid2_mifid_id_warning"
                mifidIdIncorrectWarning = "mifid2_mifid_id_warning"
            }
            // An incorrect MiFID id only stores a warning. For example, with codeLEIOrIdMifid
            // "NOT_OK_MIFID_ID_INCORRECT" and the other three "OK", the list stays empty, so this
            // is not treated as an error.
            if (messagesOnErrorFromMifid2.size == 0) {
                mifid2error = false
            }
        }
        // Messages are also shown with an empty error list when there is an appropriateness text,
        // a pending deposit creation or an id warning.
        if (messagesOnErrorFromMifid2.size != 0 || appropriatenessWarning != null || securityDepositWillBeCreated
                || mifidIdIncorrectWarning != null) {
            displayMessages(messagesOnErrorFromMifid2, null)
        }
        // Runs on every ready result, so the next button reflects the updated mifid2error.
        checkNextButton()
    }

    override fun getTransactionType(): String {
        // Assumes the host activity is TradingActivity. Any other host fails the cast.
        return (activity as TradingActivity).orderTrading.transactionType
    }
    override fun getIsin(): String {
        return (activity as TradingActivity).orderTrading.isinCode
    }
    override fun getCurrency(): String {
        return (activity as TradingActivity).orderTrading.securityCurrency
    }
    private fun setCurrency(currency: String?) {
        (activity as TradingActivity).orderTrading.securityCurrency = currency
    }
}
