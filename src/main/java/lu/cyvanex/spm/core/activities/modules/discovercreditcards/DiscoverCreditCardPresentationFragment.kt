/*
 * Shows a presentation screen for one credit card type as a vertical list of card views, all built
 * from the currently selected type. The type arrives as an enum ordinal in the fragment arguments
 * and is kept in selectedCardViewType. That value drives the type selector, the marketing image
 * and advantages, and the document links. Choosing another type in the selector calls
 * onCardTypeChangedListener, which rebuilds the whole list and a new adapter instead of updating
 * views in place. The subscribe button either navigates to the form with the same ordinal key or
 * shows an error dialog, depending on online eligibility.
 */
package lu.cyvanex.spm.core.activities.modules.discovercreditcards

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import kotlinx.android.synthetic.main.discover_credit_card_presentation_layout.*
import kotlinx.android.synthetic.main.discover_credit_card_presentation_layout.view.*

import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.DrawerActivity
import lu.cyvanex.spm.core.utils.Constants
import lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog
import lu.cyvanex.spm.core.utils.application.activities.SPMFragment
import lu.cyvanex.spm.core.utils.cardView.CardViewType
import lu.cyvanex.spm.core.utils.cardView.generic.CardViewLayout
import lu.cyvanex.spm.core.utils.cardView.generic.GenericContactCardView
import lu.cyvanex.spm.core.utils.cardView.generic.GenericDocDataClass
import lu.cyvanex.spm.core.utils.cardView.generic.GenericNumberDataClass
import lu.cyvanex.spm.core.utils.cardView.generic.RecyclerViewAdapter
import lu.cyvanex.spm.core.utils.cardView.sticky.StickyCardview
import lu.cyvanex.spm.core.utils.cardView.subscription_card.DiscoverCreditCardPresentationCardView
import lu.cyvanex.spm.core.utils.cardView.subscription_card.GenericMarketingData
import lu.cyvanex.spm.data.models.SPMMainModelBusLine

/**
 * The casts to DrawerActivity and DiscoverCreditCardsActivity throw ClassCastException unless the
 * host activity is of the matching type.
 */
class DiscoverCreditCardPresentationFragment : SPMFragment() {

    /**
     * Holds the card views shown by the adapter, in display order. It is replaced, not mutated,
     * each time getCardview runs.
     */
    var arrayList: ArrayList<View> = ArrayList()
    private var recyclerViewAdapter: RecyclerViewAdapter? = null
    /**
     * Points at the selector created by the latest getCardview call, so onPause can reach its
     * bottom sheet.
     */
    var cardTypeCardView: CardTypeCardView? = null
    /**
     * A null value means no type is chosen. In that case the marketing and document lists come out
     * empty and the subscribe click does nothing.
     */
    var selectedCardViewType: Constants.CreditCardType? = null

    /**
     * The type must be parsed before getCardview runs, because the selector selection, image and
     * lists all read selectedCardViewType while they are being built.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.discover_credit_card_presentation_layout, container, false)

        // This is null only when the fragment has no arguments. A Bundle without the key returns
        // 0, so the first enum constant is selected.
        val arguments = arguments?.getInt("CREDIT_CARD_TYPE")

        arguments?.let {
            // The ordinal is mapped back by index, so the number must be within values().size. For
            // example, 2 selects the third declared constant, and an out-of-range value throws.
            selectedCardViewType = Constants.CreditCardType.values()[it]
        }

        arrayList = getCardview()
        recyclerViewAdapter = RecyclerViewAdapter(cards = arrayList, appFlavor = spmContext.getApplicativeConstants().getFlavor(), activity = activity as DrawerActivity)

        view.discoverCreditCardPresentationRecyclerView.apply {
            layoutManager = LinearLayoutManager(view.context)
            adapter = recyclerViewAdapter
        }

        (activity as DrawerActivity).getNestedScrollView()?.scrollTo(0, 0)
        (activity as DrawerActivity).appBarLayout?.setExpanded(true)

        return view
    }

    /**
     * Disables the contracts spinner in the host's top menu every time the fragment becomes
     * visible.
     */
    override fun onStart() {
        super.onStart()
        (activity as DiscoverCreditCardsActivity).topMenu?.disabledPrimaryContractsSpinner()
    }

    /**
     * Closes any open account-type bottom sheet so it does not outlive the visible fragment.
     */
    override fun onPause() {
        super.onPause()
        cardTypeCardView?.accountTypeBottomSheet?.dismiss()
    }

    /**
     * Builds four views in a fixed order: a sticky header, the type selector, the marketing card
     * and the contact card. It also replaces cardTypeCardView as a side effect.
     */
    fun getCardview(): ArrayList<View> {
        val arrayList = arrayListOf<View>(
            StickyCardview(CardViewType.SELECTION_CREDIT_CARDS, activity as DrawerActivity)
        )
        // The selector reports user choices through onCardTypeChangedListener, which calls back
        // into this method to rebuild everything.
        cardTypeCardView = CardTypeCardView(type = null, method = this::onCardTypeChangedListener, activity = activity as DrawerActivity)
        cardTypeCardView?.cardViewState = CardViewLayout.ENABLE
        // This pre-selects the current type so the rebuilt selector matches what the user just
        // picked.
        cardTypeCardView?.setSelection(cardType = selectedCardViewType)
        arrayList.add(cardTypeCardView!!)
        arrayList.add(DiscoverCreditCardPresentationCardView(type = CardViewType.DISCOVER_CREDIT_CARDS_PRESENTATION_MARKETING, clickListenerLocal = getSubscriptionClickListener(), activity = (activity as DrawerActivity), selectedCard = selectedCardViewType).apply {
            cardViewState = CardViewLayout.ENABLE
            // img_pres comes from the selected type; when no type is selected, null is passed on.
            updateCardViewImage(selectedCardViewType?.img_pres)
            setupMarketingLayouts(getMarketingData())
        })
        // The contact card receives the per-type documents and the single shared phone number.
        arrayList.add(GenericContactCardView(CardViewType.DISCOVER_CREDIT_CARDS_CONTACT, null, (activity as DrawerActivity), null, getDocumentsData(), getNumberData()).apply {
            cardViewState = CardViewLayout.ENABLE
        })
        return arrayList
    }

    /**
     * Stores the new type and then rebuilds the list and adapter from it. It reads the fragment's
     * recycler view through the synthetic accessor, so it only works while the fragment's view
     * exists.
     */
    fun onCardTypeChangedListener(creditCardType: Constants.CreditCardType?) {
        selectedCardViewType = creditCardType
        arrayList = getCardview()
        recyclerViewAdapter = RecyclerViewAdapter(cards = arrayList, appFlavor = spmContext.getApplicativeConstants().getFlavor(), activity = activity as DrawerActivity)
        // A new adapter is attached because the list object itself was replaced, and the old
        // adapter still holds the previous views.
        discoverCreditCardPresentationRecyclerView.adapter = recyclerViewAdapter
        recyclerViewAdapter!!.notifyDataSetChanged()
    }

    /**
     * When the click fires, the listener reads selectedCardViewType at that moment, not the value
     * it had when the listener was created.
     */
    private fun getSubscriptionClickListener() = View.OnClickListener {
        selectedCardViewType?.let {
            // Eligibility is read from the shared model singleton at click time.
            if (SPMMainModelBusLine.getInstance().isCardSubscriptionOnlineEligible()) {
                val bundle = Bundle().apply {
                    // Passes the ordinal under the same "CREDIT_CARD_TYPE" key that onCreateView
                    // reads.
                    this.putInt("CREDIT_CARD_TYPE", it.ordinal)
                }

                (activity as DiscoverCreditCardsActivity).navController?.navigate(R.id.action_discoverCreditCardPresentationFragment_to_discoverCreditcardFormFragment, bundle)
            } else {
                // getDialog may return null, in which case nothing is shown.
                val dialog = AlertDialog.getDialog(activity as DiscoverCreditCardsActivity, AlertDialog.Type.CARD_SUBSCRIPTION_FORM_ERROR)
                dialog?.show()
            }
        }
    }

    /**
     * Returns three advantages (icon name plus text) for each of the five listed types, and an
     * empty list for null or any other type. For example, MC_GOLD gives entries with the icons
     * ic_cg_inter, ic_assu1 and ic_support, in that order.
     */
    private fun getMarketingData(): ArrayList<GenericMarketingData> {
        val list = ArrayList<GenericMarketingData>()
        // Every branch reads resources, so this must run while the fragment is attached to a
        // context.
        when(selectedCardViewType){
            Constants.CreditCardType.VISA_DEBIT           -> {
                // The first constructor argument is always null here; only the icon name and
                // secondString are filled.
                list.add(GenericMarketingData(null, iconName = "ic_monde", secondString = resources.getString(R.string.creditCard_discover_cards_presentation_marketing_visa_deb_advantage_one)))
                list.add(GenericMarketingData(null, iconName = "ic_protection_achat", secondString = resources.getString(R.string.creditCard_discover_cards_presentation_marketing_visa_deb_advantage_two)))
                list.add(GenericMarketingData(null, iconName = "ic_immediat", secondString = resources.getString(R.string.creditCard_discover_cards_presentation_marketing_visa_deb_advantage_three)))
            }
            Constants.CreditCardType.VISA_CLASSIC         -> {
                list.add(GenericMarketingData(null, iconName = "ic_monde", secondString = resources.getString(R.string.creditCard_discover_cards_presentation_marketing_visa_classic_advantage_one)))
                list.add(GenericMarketingData(null, iconName = "ic_date", secondString = resources.getString(R.string.creditCard_discover_cards_presentation_marketing_visa_classic_advantage_two)))
                list.add(GenericMarketingData(null, iconName = "ic_debit_ech", secondString = resources.getString(R.string.creditCard_discover_cards_presentation_marketing_visa_classic_advantage_three)))
            }
            Constants.CreditCardType.MC_GOLD              -> {
                list.add(GenericMarketingData(null, iconName = "ic_cg_inter", secondString = resources.getString(R.string.creditCard_discover_cards_presentation_marketing_mc_gold_advantage_one)))
                list.add(GenericMarketingData(null, iconName = "ic_assu1", secondString = resources.getString(R.string.creditCard_discover_cards_presentation_marketing_mc_gold_advantage_two)))
                list.add(GenericMarketingData(null, iconName = "ic_support", secondString = resources.getString(R.string.creditCard_discover_cards_presentation_marketing_mc_gold_advantage_three)))
            }
            Constants.CreditCardType.MC_PLATINUM          -> {
                list.add(GenericMarketingData(null, iconName = "ic_haut_gamme", secondString = resources.getString(R.string.creditCard_discover_cards_presentation_marketing_mc_plat_advantage_one)))
                list.add(GenericMarketingData(null, iconName = "ic_assu2", secondString = resources.getString(R.string.creditCard_discover_cards_presentation_marketing_mc_plat_advantage_two)))
                list.add(GenericMarketingData(null, iconName = "ic_service", secondString = resources.getString(R.string.creditCard_discover_cards_presentation_marketing_mc_plat_advantage_three)))
            }
            Constants.CreditCardType.MC_ELITE             -> {
                list.add(GenericMarketingData(null, iconName = "ic_exception", secondString = resources.getString(R.string.creditCard_discover_cards_presentation_marketing_mc_elite_advantage_one)))
                list.add(GenericMarketingData(null, iconName = "ic_couverture", secondString = resources.getString(R.string.creditCard_discover_cards_presentation_marketing_mc_elite_advantage_two)))
                list.add(GenericMarketingData(null, iconName = "ic_assistant_perso", secondString = resources.getString(R.string.creditCard_discover_cards_presentation_marketing_mc_elite_advantage_three)))
            }
            else                                          -> {}
        }
        return list
    }

    /**
     * Builds the document entries that the contact card shows, in the order added.
     */
    private fun getDocumentsData(): ArrayList<GenericDocDataClass> {
        val list = ArrayList<GenericDocDataClass>()
        // docText uses labels shared by all types, while docUrl is specific to each card.
        // VISA_CLASSIC has two documents, VISA_DEBIT and MC_GOLD have three, and MC_PLATINUM and
        // MC_ELITE have four. A null or unlisted type gives no documents.
        when (selectedCardViewType) {
            Constants.CreditCardType.VISA_DEBIT -> {
                list.add(GenericDocDataClass(docText = resources.getString(R.string.creditCard_discover_cards_presentation_marketing_cgu_document), docUrl = "visa_deb_cgu"))
                list.add(GenericDocDataClass(docText = resources.getString(R.string.creditCard_discover_cards_presentation_marketing_insurance_document), docUrl = "visa_deb_insurance"))
                list.add(GenericDocDataClass(docText = resources.getString(R.string.creditCard_discover_cards_presentation_marketing_visa_dev_vs_vpay_document), docUrl = "visa_deb_vs_vpay"))
            }
            Constants.CreditCardType.VISA_CLASSIC -> {
                list.add(GenericDocDataClass(docText = resources.getString(R.string.creditCard_discover_cards_presentation_marketing_cgu_document), docUrl = "visa_classic_cgu"))
                list.add(GenericDocDataClass(docText = resources.getString(R.string.creditCard_discover_cards_presentation_marketing_insurance_document), docUrl = "visa_classic_insurance"))
            }
            Constants.CreditCardType.MC_GOLD -> {
                list.add(GenericDocDataClass(docText = resources.getString(R.string.creditCard_discover_cards_presentation_marketing_cgu_document), docUrl = "mc_gold_cgu"))
                list.add(GenericDocDataClass(docText = resources.getString(R.string.creditCard_discover_cards_presentation_marketing_insurance_document), docUrl = "mc_gold_insurance"))
                list.add(GenericDocDataClass(docText = resources.getString(R.string.creditCard_discover_cards_presentation_marketing_home_emergency_document), docUrl = "mc_gold_home_emergency"))
            }
            Constants.CreditCardType.MC_PLATINUM -> {
                list.add(GenericDocDataClass(docText = resources.getString(R.string.creditCard_discover_cards_presentation_marketing_cgu_document), docUrl = "mc_plat_cgu"))
                list.add(GenericDocDataClass(docText = resources.getString(R.string.creditCard_discover_cards_presentation_marketing_insurance_document), docUrl = "mc_plat_insurance"))
                list.add(GenericDocDataClass(docText = resources.getString(R.string.creditCard_discover_cards_presentation_marketing_home_emergency_document), docUrl = "mc_plat_home_emergency"))
                list.add(GenericDocDataClass(docText = resources.getString(R.string.creditCard_discover_cards_presentation_marketing_concierge_service_document), docUrl = "mc_plat_concierge_service"))
            }
            Constants.CreditCardType.MC_ELITE -> {
                list.add(GenericDocDataClass(docText = resources.getString(R.string.creditCard_discover_cards_presentation_marketing_cgu_document), docUrl = "mc_elite_cgu"))
                list.add(GenericDocDataClass(docText = resources.getString(R.string.creditCard_discover_cards_presentation_marketing_insurance_document), docUrl = "mc_elite_insurance"))
                list.add(GenericDocDataClass(docText = resources.getString(R.string.creditCard_discover_cards_presentation_marketing_home_emergency_document), docUrl = "mc_elite_home_emergency"))
                list.add(GenericDocDataClass(docText = resources.getString(R.string.creditCard_discover_cards_presentation_marketing_concierge_service_document), docUrl = "mc_elite_concierge_service"))
            }
            else                                -> {}
        }
        return list
    }

    /**
     * Returns one contact number that does not depend on the selected card type.
     */
    private fun getNumberData() = arrayListOf(
        GenericNumberDataClass(null, null, number = resources.getString(R.string.contact_numbers_widget_questions_number))
    )
}
