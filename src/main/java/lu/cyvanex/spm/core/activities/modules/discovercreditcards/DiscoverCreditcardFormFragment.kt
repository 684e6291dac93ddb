/*
 * Shows a card-ordering form as a RecyclerView of three card views: a sticky header, a
 * SubscriptionCardFormCardView and a useful-numbers card. The starting card type comes from the
 * "CREDIT_CARD_TYPE" argument, read as an ordinal of Constants.CreditCardType. Each type or Vpay
 * change reported by the form rebuilds the whole list and adapter, so a new form card is created
 * with the stored selection. The send button copies the form's choices into the shared
 * cardSubscriptionRequest on SPMMainModelBusLine, sets the shared app2AppState to
 * VALIDATE_SIGNATURE and launches GenericSignatureActivity. The fragment registers itself with the
 * controller singleton, and its interface methods forward loader calls to the host activity or
 * navigate to a result screen.
 */
package lu.cyvanex.spm.core.activities.modules.discovercreditcards

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.io.Serializable
import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.DrawerActivity
import lu.cyvanex.spm.core.activities.GenericSignatureActivity
import lu.cyvanex.spm.core.utils.Constants
import lu.cyvanex.spm.core.utils.application.activities.SPMFragment
import lu.cyvanex.spm.core.utils.cardView.CardViewType
import lu.cyvanex.spm.core.utils.cardView.contact.UseFullNumbersCardview
import lu.cyvanex.spm.core.utils.cardView.generic.CardViewLayout
import lu.cyvanex.spm.core.utils.cardView.generic.RecyclerViewAdapter
import lu.cyvanex.spm.core.utils.cardView.sticky.StickyCardview
import lu.cyvanex.spm.core.utils.cardView.subscription_card.SubscriptionCardFormCardView
import lu.cyvanex.spm.data.activities.modules.synthesis.details.cards.SubscriptionCardSendFragment
import lu.cyvanex.spm.data.controllers.modules.subscription_card.SubscriptionCardController
import lu.cyvanex.spm.data.domain.authentication.CallUsage
import lu.cyvanex.spm.data.domain.authentication.orely.App2AppState
import lu.cyvanex.spm.data.domain.authentication.orely.OrelyChallengeContext
import lu.cyvanex.spm.data.models.SPMMainModelBusLine
import lu.cyvanex.spm.data.services.subscription_card.CardSubscriptionRequest

class DiscoverCreditcardFormFragment : SPMFragment(), SubscriptionCardSendFragment {

    /**
     * Assigned only in onCreateView, so getCardview must not run earlier, because it finds the
     * RecyclerView through this view.
     */
    private lateinit var viewView: View
    /**
     * Replaced on every getCardview call, so the send listener and confirmSendSubscription read
     * the form card that is currently shown.
     */
    private var subscriptionCardFormCardView: SubscriptionCardFormCardView? = null
    /**
     * Always accessed with ?. in this class, so a null instance turns registration and the
     * signature-ready call into no-ops.
     */
    private val controller = SubscriptionCardController.getInstance()
    var arrayList = ArrayList<View>()
    private var creditCardType = Constants.CreditCardType.VISA_DEBIT
    private var recyclerViewAdapter: RecyclerViewAdapter? = null
    /**
     * Index of the chosen Vpay card. It starts at 0 and is handed to each new form card, which is
     * how the choice survives a rebuild.
     */
    private var cardVpay: Int = 0
    private var app2AppState = App2AppState.NONE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers the fragment before any view exists.
        controller?.setActivity(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewView = inflater.inflate(R.layout.discover_credit_cards_form_fragment, container, false)

        val creditCards = Constants.CreditCardType.values()
        // With no arguments bundle this falls back to the VISA_DEBIT ordinal. With a bundle that
        // lacks the key, getInt returns 0, the first constant. Any value outside the enum's range
        // throws ArrayIndexOutOfBoundsException.
        creditCardType =
            creditCards[this.arguments?.getInt("CREDIT_CARD_TYPE") ?: Constants.CreditCardType.VISA_DEBIT.ordinal]

        // Runs after viewView is assigned, which getCardview needs.
        arrayList = getCardview(false)
        recyclerViewAdapter = RecyclerViewAdapter(
            arrayList,
            spmContext.applicativeConstants.flavor,
            activity as DrawerActivity
        )
        val recyclerViewBeneficiary = viewView.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerViewBeneficiary.layoutManager = LinearLayoutManager(viewView.context)
        recyclerViewBeneficiary.adapter = recyclerViewAdapter

        (activity as DrawerActivity).getNestedScrollView()?.scrollTo(0, 0)
        (activity as DrawerActivity).appBarLayout?.setExpanded(true)

        return viewView
    }


    override fun onStart() {
        super.onStart()
        (activity as? DiscoverCreditCardsActivity)?.initToolbarWithOverlapTop()
    }

    override fun onPause() {
        super.onPause()
        // Closes every bottom sheet the form may have opened, so none stays on screen when the
        // fragment leaves the foreground.
        subscriptionCardFormCardView?.creditCardTypeBottomSheet?.dismiss()
        subscriptionCardFormCardView?.selectVpayBottomSheet?.dismiss()
        subscriptionCardFormCardView?.selectAccountPayerBottomSheet?.dismiss()
    }

    override fun onResume() {
        super.onResume()
        // When the app comes back from signing, the shared state EXECUTE tells the controller that
        // the signature is ready. Any other state does nothing here.
        if (SPMMainModelBusLine.getInstance().app2AppState == App2AppState.EXECUTE) {
            controller?.onRegisterOnSignatureReady()
        }
    }

    /**
     * Builds the list in fixed order: sticky header, form, useful numbers. isVpayRefresh is passed
     * unchanged to the new form card.
     */
    private fun getCardview(isVpayRefresh: Boolean): ArrayList<View> {
        val arrayList = ArrayList<View>()
        arrayList.add(
            StickyCardview(
                CardViewType.DISCOVER_CREDIT_CARDS_FORM_STICKY,
                activity as DrawerActivity
            )
        )

        subscriptionCardFormCardView = SubscriptionCardFormCardView(
            CardViewType.DISCOVER_CREDIT_CARDS_FORM,
            getSendClickListener(),
            activity as DrawerActivity,
            ::onCardTypeChangedListener,
            ::onCardVpayChangedListener,
            viewView.findViewById(R.id.recyclerView),
            isVpayRefresh
        )
        subscriptionCardFormCardView?.setClientName(
            SPMMainModelBusLine.getInstance().customerModel.contactFullName)
        // Pushes the stored type and Vpay index into the new form card. Without this step a
        // rebuild would lose the user's selection.
        subscriptionCardFormCardView?.setCreditCardType(creditCardType, cardVpay)
        // The field was assigned just above, so it is non-null here.
        arrayList.add(subscriptionCardFormCardView!!)

        arrayList.add(
            UseFullNumbersCardview(
                CardViewType.USEFULLNUMBERS,
                null,
                activity as DiscoverCreditCardsActivity
            ).apply {
                cardViewState = CardViewLayout.ENABLE
                contactType = 1L
            }
        )

        return arrayList
    }

    /**
     * A null type keeps the previous type but still rebuilds, with isVpayRefresh false. cardVpay
     * is kept.
     */
    fun onCardTypeChangedListener(creditCardType: Constants.CreditCardType?) {
        if (creditCardType != null) {
            this.creditCardType = creditCardType
        }
        arrayList = getCardview(false)

        recyclerViewAdapter = RecyclerViewAdapter(
            arrayList,
            spmContext.applicativeConstants.flavor,
            activity as DrawerActivity
        )
        (view?.findViewById<RecyclerView>(R.id.recyclerView) as RecyclerView).adapter = recyclerViewAdapter
        // The adapter is new and attached just above, so this redraws the list from the rebuilt
        // views.
        recyclerViewAdapter!!.notifyDataSetChanged()

    }

    /**
     * Stores the index, then rebuilds with isVpayRefresh true. For example, choosing position 2
     * makes setCreditCardType receive 2 on the next form card.
     */
    fun onCardVpayChangedListener(position: Int) {
        cardVpay = position
        arrayList = getCardview(true)
        recyclerViewAdapter = RecyclerViewAdapter(
            arrayList,
            spmContext.applicativeConstants.flavor,
            activity as DrawerActivity
        )
        (view?.findViewById<RecyclerView>(R.id.recyclerView) as RecyclerView).adapter = recyclerViewAdapter
        recyclerViewAdapter!!.notifyDataSetChanged()
    }

    // Fills the card subscription request from the form, then starts the signature flow.
    private fun getSendClickListener(): View.OnClickListener {
        return View.OnClickListener {
            val cardSubscriptionRequest: CardSubscriptionRequest? =
                SPMMainModelBusLine.getInstance()
                    .cardSubscriptionRequest
            // Falls back to an empty string when no primary contract is selected.
            cardSubscriptionRequest?.contract =
                SPMMainModelBusLine.getInstance().selectPrimaryContractModel?.currentPrimaryContract?.primaryContractReference
                    ?: ""

            // Stays null when there is no form card.
            cardSubscriptionRequest?.cardType =
                subscriptionCardFormCardView?.getCardTypeSelected()?.label_request

            // Only a VISA_DEBIT order carries a card to cancel and an account to link. For other
            // types both fields are cleared.
            if (subscriptionCardFormCardView?.getCardTypeSelected() == Constants.CreditCardType.VISA_DEBIT) {
                if (subscriptionCardFormCardView?.vpayCards != null && !subscriptionCardFormCardView?.vpayCards?.vPayCardList.isNullOrEmpty()) {
                    // The index defaults to 0 when the form card is null. For example, with three
                    // Vpay cards and selectedVpayIndex 1, the second card's reference is sent.
                    cardSubscriptionRequest?.canceledCardReference =
                        subscriptionCardFormCardView?.vpayCards?.vPayCardList?.get(subscriptionCardFormCardView?.selectedVpayIndex
                            ?: 0)?.cardReference
                } else {
                    // Writes to the same shared request that was read at the start of the click.
                    SPMMainModelBusLine.getInstance().cardSubscriptionRequest?.canceledCardReference =
                        ""
                }

                if (subscriptionCardFormCardView?.payerAccount != null &&
                    !subscriptionCardFormCardView?.payerAccount?.payerAccountList.isNullOrEmpty()
                ) {
                    // Sends the optiflexDisplayLabel of the selected payer account, not an account
                    // object.
                    cardSubscriptionRequest?.refAccountToLink =
                        subscriptionCardFormCardView?.payerAccount?.payerAccountList?.get(subscriptionCardFormCardView?.selectedPayerAccountIndex
                            ?: 0)?.optiflexDisplayLabel
                } else {
                    // Uses !!, so a null shared request throws here instead of being skipped as in
                    // the ?. branches.
                    SPMMainModelBusLine.getInstance().cardSubscriptionRequest!!.refAccountToLink =
                        ""
                }

            } else {
                SPMMainModelBusLine.getInstance().cardSubscriptionRequest!!.canceledCardReference =
                    ""
                SPMMainModelBusLine.getInstance().cardSubscriptionRequest!!.refAccountToLink = ""
            }
            // Runs only after every request field has been set, because the signature flow follows
            // from this request.
            showGenericSignature()
        }
    }

    private fun showGenericSignature() {
        // Sets the shared state before launching, because onResume compares that shared value with
        // EXECUTE on return.
        app2AppState = App2AppState.VALIDATE_SIGNATURE
        SPMMainModelBusLine.getInstance().app2AppState = App2AppState.VALIDATE_SIGNATURE
        (activity as? DiscoverCreditCardsActivity)?.showLoader()
        val intent = Intent(activity, GenericSignatureActivity::class.java)
        intent.putExtra(
            "PRIMARY_CONTRACT_ARG",
            SPMMainModelBusLine.getInstance().selectPrimaryContractModel?.currentPrimaryContract?.primaryContractReference
                ?: ""
        )
        intent.putExtra("CALL_USAGE_ARG", CallUsage.Signature.value)
        // Passes "SEND_NEW_CARD" as the bus constant for the signature screen.
        intent.putExtra("BUS_CONSTANT_ARG", "SEND_NEW_CARD")
        // The operation title is the localized credit-card-order string. The context is passed as
        // a Serializable extra.
        intent.putExtra("ORELY_CHALLENGE_CONTEXT_ARG", OrelyChallengeContext().also {
            it.operation = resources.getString(R.string.orely_title_credit_card_order)
        } as Serializable)
        (activity as? DiscoverCreditCardsActivity)?.startActivityForResult(
            intent,
            101
        )
    }

    /**
     * Does nothing when the host is not a DiscoverCreditCardsActivity. hideLoader behaves the same
     * way.
     */
    override fun showLoader() {
        (activity as? DiscoverCreditCardsActivity)?.showLoader()
    }

    override fun hideLoader() {
        (activity as? DiscoverCreditCardsActivity)?.hideLoader()
    }

    /**
     * Maps success and card type to one of four ValidationType ordinals under "status". For
     * example, success false with VISA_DEBIT sends the DEBIT_CARD_ERROR ordinal. A null type
     * counts as a credit card.
     */
    override fun confirmSendSubscription(success: Boolean) {
        val bundle = Bundle()
        val cardType = subscriptionCardFormCardView?.getCardTypeSelected()
        if (success) {
            if (cardType == Constants.CreditCardType.VISA_DEBIT)
                bundle.putInt("status", Constants.ValidationType.DEBIT_CARD_SUCCESS.ordinal)
            else
                bundle.putInt("status", Constants.ValidationType.CREDIT_CARD_SUCCESS.ordinal)
        } else {
            if (cardType == Constants.CreditCardType.VISA_DEBIT)
                bundle.putInt("status", Constants.ValidationType.DEBIT_CARD_ERROR.ordinal)
            else
                bundle.putInt("status", Constants.ValidationType.CREDIT_CARD_ERROR.ordinal)
        }

        (activity as? DiscoverCreditCardsActivity)?.navController?.navigate(
            R.id.action_discoverCreditcardFormFragment_to_genericSuccessErrorFragment,
            bundle
        )
    }
}
