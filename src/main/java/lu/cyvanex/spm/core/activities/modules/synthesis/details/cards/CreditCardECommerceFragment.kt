/*
 * Shows a screen where the user turns e-commerce use of the selected credit card on or off and
 * then submits the change. The fragment puts two card views into a RecyclerView. Each toggle in
 * the choice card calls refreshUI, which rebuilds the list in the chosen state and rewires the
 * validate button. Turning it on first goes through a signature activity, with the shared bus
 * model's app2AppState set to VALIDATE_SIGNATURE. Turning it off clears the signature and calls
 * the controller directly, and confirmActivationECommerce then navigates to a result screen with a
 * status code.
 */
package lu.cyvanex.spm.core.activities.modules.synthesis.details.cards

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton

import java.io.Serializable
import java.util.ArrayList

import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.DrawerActivity
import lu.cyvanex.spm.core.activities.GenericSignatureActivity
import lu.cyvanex.spm.core.activities.modules.synthesis.SynthesisActivity
import lu.cyvanex.spm.core.utils.Constants
import lu.cyvanex.spm.core.utils.application.activities.SPMFragment
import lu.cyvanex.spm.core.utils.cardView.e_commerce.ECommerceChoiceCardView
import lu.cyvanex.spm.core.utils.cardView.e_commerce.ECommercePresentationView
import lu.cyvanex.spm.core.utils.cardView.generic.RecyclerViewAdapter
import lu.cyvanex.spm.core.utils.components.SwitchDoubleButtonView
import lu.cyvanex.spm.data.activities.modules.synthesis.details.creditcards.CreditCardECommerce
import lu.cyvanex.spm.data.controllers.modules.synthesis.details.creditcards.CreditCardECommerceController
import lu.cyvanex.spm.data.domain.authentication.CallUsage
import lu.cyvanex.spm.data.domain.authentication.orely.App2AppState
import lu.cyvanex.spm.data.domain.authentication.orely.OrelyChallengeContext
import lu.cyvanex.spm.data.models.SPMMainModelBusLine

class CreditCardECommerceFragment : SPMFragment(), CreditCardECommerce {

    /**
     * Replaced on every getCardview call, so showSkeleton and hideSkeleton always reach the choice
     * card currently in the list.
     */
    private var eCommerceChoiceCardView: ECommerceChoiceCardView? = null
    private var controller: CreditCardECommerceController? = null
    /**
     * Holds the presentation view first and the choice card second.
     */
    var arrayList = ArrayList<View>()
    private var recyclerViewAdapter: RecyclerViewAdapter? = null
    private var buttonValidate: MaterialButton? = null

    private var synthesisActivity: SynthesisActivity? = null

    /**
     * Written only in showGenericSignature; onResume checks the bus model's app2AppState, not this
     * field.
     */
    private  var app2AppState: App2AppState = App2AppState.NONE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created here so it exists before onStart and onPause forward to it; it receives this
        // fragment as its view interface.
        controller = CreditCardECommerceController(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val view = inflater.inflate(R.layout.fragment_credit_card_e_commerce, container, false)
        // The first build always uses the unactivated state, whatever the card's stored e-commerce
        // state is; refreshUI rebuilds the list once the user picks.
        arrayList = getCardview(false)

        // The cast to DrawerActivity throws if the fragment is hosted by any other activity type;
        // later lists reach the adapter through refreshData.
        recyclerViewAdapter = RecyclerViewAdapter(
            arrayList,
            spmContext.getApplicativeConstants().flavor,
            activity as DrawerActivity
        )
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(view.context)
        recyclerView.adapter = recyclerViewAdapter
        buttonValidate = view.findViewById(R.id.button_validate)
        return view
    }

    override fun onStart() {
        super.onStart()
        controller?.onStart()
    }

    override fun onResume() {
        super.onResume()


        // Runs on every resume so the header title follows the currently selected account.
        configureHeader()
        // EXECUTE means the screen is resuming from the signature flow, so the controller is told
        // the signature is ready. Both branches set synthesisActivity, which showLoader,
        // hideLoader and navigation use.
        if (SPMMainModelBusLine.instance.app2AppState == App2AppState.EXECUTE) {
            synthesisActivity = activity as? SynthesisActivity
            controller?.onRegisterOnSignatureReady()
        } else {
            (activity as DrawerActivity).disableRacineDropDown()
            synthesisActivity = activity as? SynthesisActivity
        }

    }

    override fun onPause() {
        super.onPause()
        controller?.onPause()
    }

    private fun getCardview(isActive: Boolean): ArrayList<View> {

        // Without an attached activity the list is empty, and no choice card is created.
        if (activity == null) {
            return ArrayList()
        }
        val list = ArrayList<View>()
        val activationState =
            if (isActive) SwitchDoubleButtonView.ActivationState.ACTIVATED
            else SwitchDoubleButtonView.ActivationState.UNACTIVATED

        list.add(ECommercePresentationView(activity as DrawerActivity))
        // Each callback passes its fixed state into refreshUI, which calls back here. For example,
        // tapping the second option builds a new choice card in the UNACTIVATED state.
        eCommerceChoiceCardView =
            ECommerceChoiceCardView(
                activationState,
                { refreshUI(true) },
                { refreshUI(false) },
                activity as DrawerActivity
            )

        list.add(eCommerceChoiceCardView!!)

        return list
    }

    private fun configureHeader() {

        val synthesisActivity = activity as? SynthesisActivity
        synthesisActivity?.let {
            it.setupHeaderForCardECommerce()
        }

        activity?.let {
            val headerView = (activity as? SynthesisActivity)?.viewToInject
            val headerTitle: TextView? = headerView?.findViewById(R.id.title_header)

            // If any link in the chain is null, the title is set to null, and a TextView then
            // shows empty text.
            headerTitle?.text = SPMMainModelBusLine.instance.selectPrimaryContractModel?.familyModel?.selectedAccount?.label?.trim()

        }

    }

    override fun showSkeleton() {
        eCommerceChoiceCardView?.showSkeleton()
    }

    override fun hideSkeleton() {
        eCommerceChoiceCardView?.hideSkeleton()
    }

    override fun showLoader() {
        synthesisActivity?.showLoader()
    }

    override fun hideLoader() {
        synthesisActivity?.hideLoader()
    }

    // Permet de rafraichir les données

    override fun refreshUI(activate: Boolean) {

        // The button is enabled only when the chosen state differs from the stored one. If the
        // stored state is true, choosing true disables it and choosing false enables it.
        buttonValidate?.isEnabled = SPMMainModelBusLine.instance.cardIsActivateECommerce != activate
        buttonValidate?.isClickable = SPMMainModelBusLine.instance.cardIsActivateECommerce != activate
        // The listener is replaced on each refresh, so a click always acts on the latest choice.
        buttonValidate?.setOnClickListener {
            // Activation needs a signature, so the request is only filled in here. The controller
            // is reached later, through onRegisterOnSignatureReady, when the screen resumes in the
            // EXECUTE state.
            if (activate) {
                SPMMainModelBusLine.instance.cardActivateECommerceRequest.activate = activate
                SPMMainModelBusLine.instance.cardActivateECommerceRequest.primaryContract =
                    SPMMainModelBusLine.instance.selectPrimaryContractModel?.currentPrimaryContract?.primaryContractReference.orEmpty()
                SPMMainModelBusLine.instance.cardActivateECommerceRequest.contractReference =
                    SPMMainModelBusLine.instance.selectPrimaryContractModel?.familyModel?.selectedAccount?.creditCardReference
                showGenericSignature()
            } else {

                SPMMainModelBusLine.instance.cardActivateECommerceRequest.activate = activate
                SPMMainModelBusLine.instance.cardActivateECommerceRequest.primaryContract =
                    SPMMainModelBusLine.instance.selectPrimaryContractModel?.currentPrimaryContract?.primaryContractReference.orEmpty()
                SPMMainModelBusLine.instance.cardActivateECommerceRequest.contractReference =
                    SPMMainModelBusLine.instance.selectPrimaryContractModel?.familyModel?.selectedAccount?.creditCardReference
                // Clears any signature left from an earlier activation, because deactivation sends
                // the request without one.
                SPMMainModelBusLine.instance.cardActivateECommerceRequest.signatureRequest = null
                controller?.activateEcommerce()
            }
        }

        val recyclerView = view?.findViewById<RecyclerView>(R.id.recyclerView)
        // Drops the old child views before refreshData supplies the newly built card list.
        recyclerView?.removeAllViews()
        recyclerViewAdapter?.refreshData(getCardview(activate))

    }

    override fun confirmActivationECommerce(success: Boolean, activate: Boolean) {

        val data = Bundle()

        // The status is sent as the ordinal of a ValidationType: one value for each successful
        // direction and a single error value whatever the direction was.
        if (success) {
            if (activate) data.putInt(
                "status",
                Constants.ValidationType.CARD_ACTIVE_E_COMMERCE_SUCCESS.ordinal
            )
            else data.putInt(
                "status",
                Constants.ValidationType.CARD_UNACTIVE_E_COMMERCE_SUCCESS.ordinal
            )
        } else {
            data.putInt("status", Constants.ValidationType.CARD_E_COMMERCE_ERROR.ordinal)
        }

        // Navigation runs only when the host is a SynthesisActivity, because synthesisActivity is
        // null otherwise.
        synthesisActivity?.navController?.navigate(
            R.id.action_creditCardECommerceFragment_to_genericSuccessErrorFragment2,
            data
        )
    }


    private fun showGenericSignature() {

        app2AppState = App2AppState.VALIDATE_SIGNATURE
        // The bus value is what onResume compares against EXECUTE when the signature flow returns.
        SPMMainModelBusLine.instance.app2AppState = App2AppState.VALIDATE_SIGNATURE
        val synthesisActivity = activity as? SynthesisActivity
        synthesisActivity?.showLoader()
        val intent = Intent(activity, GenericSignatureActivity::class.java)
        intent.putExtra(
            "PRIMARY_CONTRACT_ARG",
            SPMMainModelBusLine.instance.selectPrimaryContractModel!!.currentPrimaryContract.primaryContractReference
        )
        intent.putExtra("CALL_USAGE_ARG", CallUsage.Signature.value)
        // Passes the key of the bus operation that the signature flow is to send.
        intent.putExtra("BUS_CONSTANT_ARG", "SEND_ACTIVATE_CARD_E_COMMERCE")
        intent.putExtra("ORELY_CHALLENGE_CONTEXT_ARG", OrelyChallengeContext().apply {

            this.operation = resources.getString(R.string.orely_title_activation_e_commerce)
        } as Serializable)
        val synthesisActivityResult = activity as? SynthesisActivity
        // Launched through the activity's registered result launcher; if the host is not a
        // SynthesisActivity, nothing is launched.
        synthesisActivityResult?.registerForGenericSignatureActivityResult?.launch(intent)

    }

}
