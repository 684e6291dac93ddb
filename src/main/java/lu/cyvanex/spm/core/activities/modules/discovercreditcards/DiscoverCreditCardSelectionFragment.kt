/*
 * Builds the card-selection screen of the discover-cards flow as one RecyclerView whose rows are
 * ready-made views: a sticky header, a card-type selector, a debit section and/or a credit
 * section, and a contact/documents card. The chosen card type lives on the hosting
 * DiscoverCreditCardsActivity; changing it in the selector writes it back there and rebuilds the
 * whole list and adapter. Tapping a card navigates to the presentation fragment with that card
 * type's ordinal. Every step casts the activity to DiscoverCreditCardsActivity or DrawerActivity,
 * so the fragment only works hosted by an activity of both types.
 */
package lu.cyvanex.spm.core.activities.modules.discovercreditcards

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.textview.MaterialTextView

import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.DrawerActivity
import lu.cyvanex.spm.core.utils.Constants
import lu.cyvanex.spm.core.utils.application.activities.SPMFragment
import lu.cyvanex.spm.core.utils.cardView.CardViewType
import lu.cyvanex.spm.core.utils.cardView.generic.CardViewLayout
import lu.cyvanex.spm.core.utils.cardView.generic.GenericContactCardView
import lu.cyvanex.spm.core.utils.cardView.generic.GenericDocDataClass
import lu.cyvanex.spm.core.utils.cardView.generic.GenericNumberDataClass
import lu.cyvanex.spm.core.utils.cardView.generic.RecyclerViewAdapter
import lu.cyvanex.spm.core.utils.cardView.sticky.StickyCardview
import lu.cyvanex.spm.core.utils.cardView.subscription_card.DiscoverCreditCardsCardView

class DiscoverCreditCardSelectionFragment : SPMFragment() {

    /**
     * Null until onCreateView, then replaced by a fresh instance on every card-type change rather
     * than updated in place.
     */
    private var recyclerViewAdapter: RecyclerViewAdapter? = null

    /**
     * Reassigned on each getCardview call, so it always points at the selector currently shown;
     * onPause uses it to close the selector's bottom sheet.
     */
    var cardTypeCardView: CardCategoryTypeCardView? = null

    var arrayList = (ArrayList<View>())

    var creditCardOrder : ArrayList<String> = arrayListOf("world-mastercard-gold", "mastercard-platinum", "mastercard-elite", "visa-classic")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        val root = inflater.inflate(R.layout.discover_credit_card_selection_layout, container, false)
        val discoverCreditCardActivity = activity as DiscoverCreditCardsActivity

        // The type is read from the activity, so a selection stored by onCardTypeChangedListener
        // is kept when this view is created again.
        arrayList = getCardview(discoverCreditCardActivity.selectedCardType)

        recyclerViewAdapter = RecyclerViewAdapter(arrayList, spmContext.applicativeConstants.flavor, activity as DrawerActivity)

        val recyclerView: RecyclerView = root.findViewById(R.id.discoverCreditCardSelectionRecyclerView)
        recyclerView.layoutManager = LinearLayoutManager(root.context)
        recyclerView.adapter = recyclerViewAdapter

        return root
    }

    /**
     * Disables the top menu's primary contracts spinner each time the fragment starts.
     */
    override fun onStart() {
        super.onStart()

        (activity as DiscoverCreditCardsActivity).topMenu?.disabledPrimaryContractsSpinner()
    }

    override fun onPause() {
        super.onPause()
        // Closes a bottom sheet opened from the selector so it does not stay open once the
        // fragment leaves the foreground.
        cardTypeCardView?.accountTypeBottomSheet?.dismiss()
    }

    /**
     * Row order depends on cardType: ALL_CARDS gives 10 views (sticky, selector, debit title,
     * debit card, credit title, four credit cards, contact card), DEBIT_CARDS gives 5,
     * CREDIT_CARDS gives 8, and a type matching neither check gives 3.
     */
    fun getCardview(cardType : Constants.CardType) : ArrayList<View> {

        val cardViewLst = ArrayList<View>()

        cardViewLst.add(StickyCardview(CardViewType.SELECTION_CREDIT_CARDS, activity as DrawerActivity))

        // The selector reports changes through onCardTypeChangedListener, which rebuilds the list
        // by calling this method again.
        cardTypeCardView = CardCategoryTypeCardView(null, this::onCardTypeChangedListener, activity as DrawerActivity)
        cardTypeCardView?.cardViewState = CardViewLayout.ENABLE
        cardTypeCardView?.setSelection(cardType)
        // The assertion holds because the field was assigned just above in the same call.
        cardViewLst.add(cardTypeCardView!!)

        // Debit Card section
        if( cardType == Constants.CardType.ALL_CARDS || cardType == Constants.CardType.DEBIT_CARDS) {

            // Inflated with a null parent, so layout_ attributes on the layout's root are not
            // applied; the same title layout serves both sections.
            val view: View = layoutInflater.inflate(R.layout.discover_credit_card_selection_title, null)
            val creditCardTitle: MaterialTextView = view.findViewById(R.id.discoverCreditCardSelectionTitle)
            creditCardTitle.text = resources.getString(R.string.creditCard_discover_cards_select_cardview_deb_section_label)

            cardViewLst.add(view)
            // The debit section holds a single card, tied to VISA_DEBIT.
            cardViewLst.add(DiscoverCreditCardsCardView(CardViewType.DISCOVER_DEBIT_CARD, getCreditCardTypeClickListener(Constants.CreditCardType.VISA_DEBIT), activity as DrawerActivity))
        }

        // Credit Card section
        if( cardType == Constants.CardType.ALL_CARDS || cardType == Constants.CardType.CREDIT_CARDS) {
            val view: View = layoutInflater.inflate(R.layout.discover_credit_card_selection_title, null)
            val creditCardTitle: MaterialTextView = view.findViewById(R.id.discoverCreditCardSelectionTitle)
            creditCardTitle.text = resources.getString(R.string.creditCard_discover_cards_select_cardview_cred_section_label)

            cardViewLst.add(view)
            cardViewLst.add(DiscoverCreditCardsCardView(CardViewType.DISCOVER_CREDIT_CARDS_MC_GOLD, getCreditCardTypeClickListener(Constants.CreditCardType.MC_GOLD), activity as DrawerActivity))
            cardViewLst.add(DiscoverCreditCardsCardView(CardViewType.DISCOVER_CREDIT_CARDS_MC_PLATINIUM, getCreditCardTypeClickListener(Constants.CreditCardType.MC_PLATINUM), activity as DrawerActivity))
            cardViewLst.add(DiscoverCreditCardsCardView(CardViewType.DISCOVER_CREDIT_CARDS_MC_ELITE, getCreditCardTypeClickListener(Constants.CreditCardType.MC_ELITE), activity as DrawerActivity))
            cardViewLst.add(DiscoverCreditCardsCardView(CardViewType.DISCOVER_CREDIT_CARDS_VISA_CLASSIC, getCreditCardTypeClickListener(Constants.CreditCardType.VISA_CLASSIC), activity as DrawerActivity))
        }

        // The bold label comes first, then the regular one; the contact card receives them in this
        // order.
        val informationLabelList = arrayListOf(resources.getString(R.string.creditCard_discover_cards_usefull_cardview_info_bold_label_android),
            resources.getString(R.string.creditCard_discover_cards_usefull_cardview_info_label_android))

        // Each entry pairs a visible label with a fixed key string handed to GenericDocDataClass.
        val documentationGenericDocDataClass = arrayListOf(
            GenericDocDataClass(resources.getString(R.string.creditCard_discover_cards_usefull_cardview_doc_link1_label), "card_selection_comparison_d_vs_s"),
            GenericDocDataClass(resources.getString(R.string.creditCard_discover_cards_usefull_cardview_doc_link2_label), "card_selection_insurance"),
            GenericDocDataClass(resources.getString(R.string.creditCard_discover_cards_usefull_cardview_doc_link3_label), "card_selection_tariff")
        )

        // Only the third argument, the questions phone number, is set.
        val numberPhoneCardView = arrayListOf(GenericNumberDataClass(null, null, resources.getString(R.string.contact_numbers_widget_questions_number)))
        val usefullDocumentsCardView = GenericContactCardView(CardViewType.DISCOVER_CREDIT_CARDS_CONTACT, null, (activity as DrawerActivity), informationLabelList, documentationGenericDocDataClass, numberPhoneCardView)
        usefullDocumentsCardView.cardViewState = CardViewLayout.ENABLE
        cardViewLst.add(usefullDocumentsCardView)

        return cardViewLst

    }

    /**
     * A null value is ignored. Otherwise the type is stored on the activity, the rows are rebuilt
     * and a new adapter is attached. view!! throws if this runs after the fragment's view has been
     * destroyed.
     */
    private fun onCardTypeChangedListener(value: Constants.CardType?) {

        if(value != null) {

            (activity as DiscoverCreditCardsActivity).selectedCardType = value

            arrayList = (activity as DiscoverCreditCardsActivity).selectedCardType.let { getCardview(it) }
            recyclerViewAdapter = RecyclerViewAdapter(arrayList, spmContext.applicativeConstants.flavor, activity as DrawerActivity)

            view!!.findViewById<RecyclerView>(R.id.discoverCreditCardSelectionRecyclerView).adapter = recyclerViewAdapter
            recyclerViewAdapter!!.notifyDataSetChanged()
        }
    }

    private fun getCreditCardTypeClickListener(creditCardType : Constants.CreditCardType) : View.OnClickListener {
        // If the activity's navController is null, the tap does nothing.
        return View.OnClickListener {
            // Only the enum ordinal is passed, so the receiving fragment must map it back through
            // the same CreditCardType order; reordering that enum changes which card is shown.
            val bundle = bundleOf( "CREDIT_CARD_TYPE" to creditCardType.ordinal )

            (activity as DiscoverCreditCardsActivity).navController?.navigate(R.id.action_discoverCreditCardSelectionFragment_to_discoverCreditCardPresentationFragment, bundle)
        }
    }

}
