/*
 * Feeds a RecyclerView from a list of already built card views, wrapping each in a row inflated
 * from R.layout.item_dashboard and optionally appending a blank footer row. getItemViewType
 * classifies each card by its runtime class into a CardType and returns that enum's ordinal.
 * onBindViewHolder turns the ordinal back into a CardType and hands the card and its type to
 * ViewHolder.bindView. bindView moves the card view into the row, routes the row's click to the
 * card, and sizes the card with a ConstraintSet whose height depends on the type. The card views
 * are shared objects held by the cards list, so a view is re-parented each time its position is
 * bound.
 */
package lu.cyvanex.spm.core.utils.cardView.generic

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.DrawerActivity
import lu.cyvanex.spm.core.activities.modules.dashboard.carousel.CarouselCardView
import lu.cyvanex.spm.core.activities.modules.discovercreditcards.CardCategoryTypeCardView
import lu.cyvanex.spm.core.activities.modules.discovercreditcards.CardTypeCardView
import lu.cyvanex.spm.core.utils.DpConverter
import lu.cyvanex.spm.core.utils.cardView.account.AccountCardView
import lu.cyvanex.spm.core.utils.cardView.advert.AdvertCardView
import lu.cyvanex.spm.core.utils.cardView.aggregation.AccountErrorCardView
import lu.cyvanex.spm.core.utils.cardView.aggregation.AggregationProAccountSwitchCardView
import lu.cyvanex.spm.core.utils.cardView.aggregation.BankHeaderCardView
import lu.cyvanex.spm.core.utils.cardView.aggregation.ChooseAccountCardView
import lu.cyvanex.spm.core.utils.cardView.aggregation.DiscoverAggregationCardView
import lu.cyvanex.spm.core.utils.cardView.aggregation.settings.ActivatedConnectionCardView
import lu.cyvanex.spm.core.utils.cardView.aggregation.settings.ConnectionBankAccountCardView
import lu.cyvanex.spm.core.utils.cardView.aggregation.settings.ConnectionBankAccountErrorCardView
import lu.cyvanex.spm.core.utils.cardView.aggregation.settings.ConnectionBankCardView
import lu.cyvanex.spm.core.utils.cardView.aggregation.settings.ConnectionCardView
import lu.cyvanex.spm.core.utils.cardView.beadvised.BeAdvisedCardView
import lu.cyvanex.spm.core.utils.cardView.beadvised.BeAdvisedEligibilityCardView
import lu.cyvanex.spm.core.utils.cardView.contact.CallMeBackCardview
import lu.cyvanex.spm.core.utils.cardView.contact.UseFullNumbersCardview
import lu.cyvanex.spm.core.utils.cardView.credit_card.BlockedCreditCardView
import lu.cyvanex.spm.core.utils.cardView.credit_card.CardToActivateCardView
import lu.cyvanex.spm.core.utils.cardView.credit_card.DisabledCreditCardView
import lu.cyvanex.spm.core.utils.cardView.e_commerce.ECommerceChoiceCardView
import lu.cyvanex.spm.core.utils.cardView.e_commerce.ECommercePresentationView
import lu.cyvanex.spm.core.utils.cardView.fin4good.AccountTypeCardView
import lu.cyvanex.spm.core.utils.cardView.fin4good.ContactFin4GoodCardView
import lu.cyvanex.spm.core.utils.cardView.fin4good.OpenAccountCardView
import lu.cyvanex.spm.core.utils.cardView.fin4good.OpenAccountFormCardView
import lu.cyvanex.spm.core.utils.cardView.fin4good.OpenSavingAccountFormCardView
import lu.cyvanex.spm.core.utils.cardView.invest.InvestCardView
import lu.cyvanex.spm.core.utils.cardView.invest.ProfilExpiryCardView
import lu.cyvanex.spm.core.utils.cardView.luxtrust.LuxtrustMobileDiscoverCardView
import lu.cyvanex.spm.core.utils.cardView.luxtrust.LuxtrustMobileErrorCardView
import lu.cyvanex.spm.core.utils.cardView.luxtrust.LuxtrustMobileGetIdentifierForm
import lu.cyvanex.spm.core.utils.cardView.luxtrust.LuxtrustMobilePasswordForgottenCardView
import lu.cyvanex.spm.core.utils.cardView.luxtrust.LuxtrustMobileSmsSendCardView
import lu.cyvanex.spm.core.utils.cardView.luxtrust.expiration.ExpirationTokenCardView
import lu.cyvanex.spm.core.utils.cardView.more_blue_link.MoreBlueLinkCardView
import lu.cyvanex.spm.core.utils.cardView.opening_account.MarketingCardview
import lu.cyvanex.spm.core.utils.cardView.personal_loan.PersonalLoanCardView
import lu.cyvanex.spm.core.utils.cardView.talvira.TalviraCardView
import lu.cyvanex.spm.core.utils.cardView.portfolio.PortfolioCardView
import lu.cyvanex.spm.core.utils.cardView.private_banker.InvestManagerCardView
import lu.cyvanex.spm.core.utils.cardView.private_banker.PrivateBankerCardView
import lu.cyvanex.spm.core.utils.cardView.rekey.RekeyCardView
import lu.cyvanex.spm.core.utils.cardView.sticky.StickyCardview
import lu.cyvanex.spm.core.utils.cardView.subscription_card.DiscoverCreditCardPresentationCardView
import lu.cyvanex.spm.core.utils.cardView.subscription_card.DiscoverCreditCardsCardView
import lu.cyvanex.spm.core.utils.cardView.subscription_card.SubscriptionCardFormCardView
import lu.cyvanex.spm.core.utils.cardView.transfer.InstEligibilityCardView
import lu.cyvanex.spm.core.utils.cardView.unlocked_card.LockUnlockChoiceCardView
import lu.cyvanex.spm.core.utils.cardView.unlocked_card.LockedUnlockedPresentationView
import lu.cyvanex.spm.data.models.SPMMainModelBusLine
import lu.cyvanex.spm.data.models.SPMModel

/**
 * Keeps a reference to the list it is given rather than a copy of it, so that list's size and
 * order define the positions directly.
 */
class RecyclerViewAdapter(
    var cards: ArrayList<View>,
    private val appFlavor: String,
    val activity: DrawerActivity,
    needFooter: CardType? = null
) : RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder>() {

    /**
     * Each entry carries a height in dp, which bindView reads only for FOOTER_VIEW and in its
     * fallback branch; every entry whose height is 0 is sized by the wrap-content or ratio branch
     * instead. Ordinals are what getItemViewType returns and what onBindViewHolder uses to index
     * values(), so reordering entries changes the view type numbers but stays consistent within a
     * run.
     */
    enum class CardType constructor(val height: Int) {
        TYPE_DEFAULT(110),
        TYPE_CAROUSSEL(175),
        TYPE_ADVERT(200),
        TYPE_INSIGHT(225),
        TYPE_REKEY(240),
        TYPE_INVEST(260),
        TYPE_CALL_ME_BACK(0),
        TYPE_USE_FULL_NUMBERS(0),
        TYPE_ADVERT_RATIO(0),
        TYPE_LOAN(180),
        TYPE_STICKY(0),
        TYPE_PORTFOLIO(200),
        TYPE_TALVIRA(195),
        TYPE_ACCOUNT(0),
        TYPE_PRIVATE_BANKER(0),
        TYPE_OPENING_ACCOUNT_MARKETING(0),
        /**
         * FOOTER_VIEW is the only footer value that adds a row: getItemCount, getItemViewType and
         * onBindViewHolder each test for it alone.
         */
        FOOTER_VIEW(76),
        FOOTER_VIEW_ACCOUNT(110),
        TYPE_MIFID_EXPIRY(220),
        TYPE_RATIO(0),
        TYPE_MORE_BLUE_LINK(0)
    }

    /**
     * Null, or any value other than FOOTER_VIEW, means no footer row.
     */
    private var footType: CardType? = null

    companion object {
        /**
         * Top and bottom card margin in dp, used by ViewHolder.getDefaultConstraintSet.
         */
        private const val cardMarginTopBottom = 8
    }

    /**
     * Copies the constructor argument into the mutable field so that setFooterType can change it
     * later.
     */
    init {
        footType = needFooter
    }

    /**
     * viewType is ignored because every row uses the same item_dashboard container and all
     * per-type layout happens at bind time, so a holder recycled across types is restyled in
     * bindView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewAdapter.ViewHolder {
        return ViewHolder(parent.context, LayoutInflater.from(parent.context).inflate(R.layout.item_dashboard, parent, false), activity)
    }

    override fun getItemCount(): Int {
        // With a FOOTER_VIEW footer the count is cards.size + 1, and the extra last position is
        // the footer; an empty list gives 1, the footer alone. Any other footer value adds
        // nothing.
        return if (footType != null && footType == CardType.FOOTER_VIEW) {
            if (cards.size == 0) {
                1
            } else {
                cards.size + 1
            }
        } else {
            cards.size
        }
    }

    /**
     * Returns the card at a list position; the footer position equals cards.size and throws
     * IndexOutOfBoundsException here.
     */
    fun getItem(position: Int): View {
        return cards[position]
    }

    /**
     * Only stores the new value and does not notify, so the footer row appears or disappears only
     * after the next refreshData or notify call.
     */
    fun setFooterType(type: CardType?) {
        this.footType = type
    }

    /**
     * Swaps in the new list by reference and redraws every row; later changes to newData show only
     * after another notify, and the old list is no longer read.
     */
    fun refreshData(newData: ArrayList<View>) {
        this.cards = newData
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerViewAdapter.ViewHolder, position: Int) {
        // The footer gets a new empty View, which bindView never attaches; it only sets the row
        // height. The position < cards.size guard skips binding for any position past the list
        // that is not the footer.
        if (footType != null && footType == CardType.FOOTER_VIEW && position == cards.size) {
            holder.bindView(View(activity), CardType.values()[getItemViewType(position)])
        } else if (position < cards.size) {
            holder.bindView(cards[position], CardType.values()[getItemViewType(position)])
        }
    }

    /**
     * The footer check comes first because position cards.size has no card to inspect.
     */
    override fun getItemViewType(position: Int): Int {
        if (footType != null) {
            if (position == cards.size && footType == CardType.FOOTER_VIEW) {
                return CardType.FOOTER_VIEW.ordinal
            }
        }
        // Branches are tested top to bottom and the first type match wins, so order matters: a
        // view that matches several checks, for example through a shared superclass, gets the
        // earliest one.
        return when {
            cards[position] is PersonalLoanCardView -> CardType.TYPE_LOAN.ordinal
            cards[position] is RekeyCardView -> CardType.TYPE_REKEY.ordinal
            cards[position] is ProfilExpiryCardView -> CardType.TYPE_MIFID_EXPIRY.ordinal
            cards[position] is AdvertCardView -> {
                // Advert rows depend on the app code for this flavor: "SPM_WM" yields
                // TYPE_ADVERT_RATIO and anything else yields TYPE_ADVERT. bindView gives both the
                // same 134:69 ratio.
                if (SPMModel.getInstance().getAppCode(appFlavor) == "SPM_WM") {
                    CardType.TYPE_ADVERT_RATIO.ordinal
                } else {
                    CardType.TYPE_ADVERT.ordinal
                }
            }
            cards[position] is MarketingCardview -> CardType.TYPE_OPENING_ACCOUNT_MARKETING.ordinal
            cards[position] is CarouselCardView -> CardType.TYPE_CAROUSSEL.ordinal
            cards[position] is InvestCardView -> CardType.TYPE_INVEST.ordinal
            cards[position] is CallMeBackCardview -> CardType.TYPE_CALL_ME_BACK.ordinal
            cards[position] is UseFullNumbersCardview -> CardType.TYPE_USE_FULL_NUMBERS.ordinal
            cards[position] is TalviraCardView -> CardType.TYPE_TALVIRA.ordinal
            cards[position] is AccountCardView -> CardType.TYPE_ACCOUNT.ordinal
            cards[position] is PortfolioCardView -> CardType.TYPE_PORTFOLIO.ordinal
            // Any ConstraintLayout that matches none of the checks above becomes TYPE_CAROUSSEL,
            // so a class listed below this line that extends ConstraintLayout is classified here
            // and never reaches its own branch.
            cards[position] is ConstraintLayout -> CardType.TYPE_CAROUSSEL.ordinal
            cards[position] is PrivateBankerCardView -> CardType.TYPE_PRIVATE_BANKER.ordinal
            cards[position] is DisabledCreditCardView -> CardType.TYPE_ACCOUNT.ordinal
            cards[position] is CardToActivateCardView -> CardType.TYPE_ACCOUNT.ordinal
            cards[position] is AggregationProAccountSwitchCardView -> CardType.TYPE_ACCOUNT.ordinal
            cards[position] is MoreBlueLinkCardView -> CardType.TYPE_MORE_BLUE_LINK.ordinal
            cards[position] is ChooseAccountCardView -> CardType.TYPE_ACCOUNT.ordinal
            cards[position] is ConnectionCardView -> CardType.TYPE_ACCOUNT.ordinal
            // StickyCardview maps to TYPE_RATIO rather than TYPE_STICKY; bindView gives both types
            // a wrap-content height.
            cards[position] is StickyCardview -> CardType.TYPE_RATIO.ordinal
            cards[position] is DiscoverCreditCardPresentationCardView -> CardType.TYPE_RATIO.ordinal
            cards[position] is SubscriptionCardFormCardView -> CardType.TYPE_RATIO.ordinal
            cards[position] is GenericContactCardView -> CardType.TYPE_RATIO.ordinal
            cards[position] is CardCategoryTypeCardView -> CardType.TYPE_RATIO.ordinal
            cards[position] is CardTypeCardView -> CardType.TYPE_RATIO.ordinal
            cards[position] is InvestManagerCardView -> CardType.TYPE_RATIO.ordinal
            cards[position] is AccountTypeCardView -> CardType.TYPE_RATIO.ordinal
            cards[position] is OpenAccountCardView -> CardType.TYPE_RATIO.ordinal
            cards[position] is DiscoverAggregationCardView -> CardType.TYPE_RATIO.ordinal
            cards[position] is DiscoverCreditCardsCardView -> CardType.TYPE_RATIO.ordinal
            cards[position] is BankHeaderCardView -> CardType.TYPE_RATIO.ordinal
            cards[position] is ContactFin4GoodCardView -> CardType.TYPE_RATIO.ordinal
            cards[position] is OpenAccountFormCardView -> CardType.TYPE_RATIO.ordinal
            cards[position] is OpenSavingAccountFormCardView -> CardType.TYPE_RATIO.ordinal
            cards[position] is ECommerceChoiceCardView -> CardType.TYPE_RATIO.ordinal
            cards[position] is InstEligibilityCardView -> CardType.TYPE_RATIO.ordinal
            cards[position] is ECommercePresentationView -> CardType.TYPE_RATIO.ordinal
            cards[position] is LockUnlockChoiceCardView -> CardType.TYPE_RATIO.ordinal
            cards[position] is BeAdvisedEligibilityCardView -> CardType.TYPE_RATIO.ordinal
            cards[position] is LockedUnlockedPresentationView -> CardType.TYPE_RATIO.ordinal
            cards[position] is ExpirationTokenCardView -> CardType.TYPE_RATIO.ordinal
            cards[position] is BlockedCreditCardView -> CardType.TYPE_RATIO.ordinal
            cards[position] is LuxtrustMobileDiscoverCardView -> CardType.TYPE_RATIO.ordinal
            cards[position] is LuxtrustMobilePasswordForgottenCardView -> CardType.TYPE_RATIO.ordinal
            cards[position] is ActivatedConnectionCardView -> CardType.TYPE_RATIO.ordinal
            cards[position] is ConnectionBankCardView -> CardType.TYPE_RATIO.ordinal
            cards[position] is ConnectionBankAccountCardView -> CardType.TYPE_RATIO.ordinal
            cards[position] is ConnectionBankAccountErrorCardView -> CardType.TYPE_RATIO.ordinal
            cards[position] is AccountErrorCardView -> CardType.TYPE_RATIO.ordinal
            cards[position] is LuxtrustMobileGetIdentifierForm -> CardType.TYPE_RATIO.ordinal
            cards[position] is LuxtrustMobileErrorCardView -> CardType.TYPE_RATIO.ordinal
            cards[position] is LuxtrustMobileSmsSendCardView -> CardType.TYPE_RATIO.ordinal
            else -> CardType.TYPE_DEFAULT.ordinal
        }
    }

    /**
     * Each holder wraps one item_dashboard row, which bindView treats as a ConstraintLayout;
     * context is used for dp conversion and activity supplies the side margins.
     */
    class ViewHolder(val context: Context, v: View, val activity: DrawerActivity) :
        RecyclerView.ViewHolder(v) {

        /**
         * Base layout for a card in the row: width 0 (match constraint) spanning both sides,
         * centered, 100 dp tall, with cardMarginTopBottom above and below. The side arguments are
         * ConstraintSet constants (3 TOP, 4 BOTTOM, 6 START, 7 END) and 0 is PARENT_ID, so each
         * connect pins one edge of the card to the same edge of the row.
         */
        private fun getDefaultConstraintSet(viewLayout: View, constraintSet: ConstraintSet): ConstraintSet {
            constraintSet.setHorizontalBias(viewLayout.id, 0.5f)
            constraintSet.constrainWidth(viewLayout.id, 0)
            constraintSet.constrainHeight(viewLayout.id, DpConverter.dpToPx(context, 100).toInt())
            constraintSet.setMargin(viewLayout.id, 4, DpConverter.dpToPx(context, cardMarginTopBottom).toInt())
            constraintSet.setMargin(viewLayout.id, 3, DpConverter.dpToPx(context, cardMarginTopBottom).toInt())
            constraintSet.connect(viewLayout.id, 7, 0, 7)
            constraintSet.connect(viewLayout.id, 3, 0, 3)
            constraintSet.connect(viewLayout.id, 6, 0, 6)
            constraintSet.connect(viewLayout.id, 4, 0, 4)
            return constraintSet
        }

        /**
         * Uses the same pinning as the default set but sets the height to 175 dp and zeroes every
         * margin, so a carousel reaches the row edges; bindView later replaces the 175 dp height
         * with wrap content.
         */
        private fun getCarouselConstraintSet(viewLayout: View, constraintSet: ConstraintSet): ConstraintSet {
            constraintSet.setHorizontalBias(viewLayout.id, 0.5f)
            constraintSet.constrainWidth(viewLayout.id, 0)
            constraintSet.constrainHeight(viewLayout.id, DpConverter.dpToPx(context, 175).toInt())
            constraintSet.setMargin(viewLayout.id, 4, 0)
            constraintSet.setMargin(viewLayout.id, 3, 0)
            constraintSet.setMargin(viewLayout.id, 7, 0)
            constraintSet.setMargin(viewLayout.id, 6, 0)
            constraintSet.connect(viewLayout.id, 7, 0, 7)
            constraintSet.connect(viewLayout.id, 3, 0, 3)
            constraintSet.connect(viewLayout.id, 6, 0, 6)
            constraintSet.connect(viewLayout.id, 4, 0, 4)
            return constraintSet
        }

        fun bindView(viewLayout: View, type: CardType) {
            // A footer row only gets its container height set to FOOTER_VIEW's 76 dp, and
            // viewLayout is not added.
            if (type == CardType.FOOTER_VIEW) {
                (this.itemView as ViewGroup).layoutParams.height = DpConverter.dpToPx(context, type.height).toInt()
            } else {
                // A view can have only one parent, and addView throws if it already has one;
                // because the same card object is reused across binds, its previous row is emptied
                // first. This removes every child of that parent, not only this card.
                if (viewLayout.parent != null) {
                    (viewLayout.parent as ViewGroup).removeAllViews()
                }
                (this.itemView as ViewGroup).removeAllViews()
                // A new id lets the ConstraintSet below address this card, since the set keys its
                // constraints by view id.
                viewLayout.id = View.generateViewId()
                (this.itemView as ViewGroup).addView(viewLayout)
                // A click goes to the card's onClickCardiew when the card is a CardViewLayout. A
                // disabled BeAdvisedCardView swallows the click only while the beAdvised feature
                // flag is on. Views of other classes get a listener that does nothing.
                this.itemView.setOnClickListener {
                    if (!(viewLayout is BeAdvisedCardView && viewLayout.cardViewState == CardViewLayout.DISABLE && SPMMainModelBusLine.getInstance().featureFlippingModel.featuresFlipping.beAdvised)) {
                        (viewLayout as? CardViewLayout)?.onClickCardiew()
                    }
                }
                // clone copies the row's current constraints, which now include the added card,
                // before the helpers adjust them.
                val constrainLayout = this.itemView as ConstraintLayout
                val constraintSet = ConstraintSet()
                constraintSet.clone(constrainLayout)
                when (type) {
                    CardType.TYPE_CAROUSSEL -> getCarouselConstraintSet(viewLayout, constraintSet)
                    else -> getDefaultConstraintSet(viewLayout, constraintSet)
                }
                // Height override on top of the base set. TYPE_DEFAULT keeps the 100 dp from
                // getDefaultConstraintSet rather than its enum height of 110. For example,
                // TYPE_LOAN falls to the else branch and gets 180 dp, and TYPE_INVEST gets 260 dp.
                if (type != CardType.TYPE_DEFAULT) {
                    when (type) {
                        CardType.TYPE_CAROUSSEL,
                        CardType.TYPE_MORE_BLUE_LINK,
                        CardType.TYPE_ACCOUNT,
                        CardType.TYPE_PRIVATE_BANKER,
                        CardType.TYPE_CALL_ME_BACK,
                        CardType.TYPE_STICKY,
                        CardType.TYPE_OPENING_ACCOUNT_MARKETING,
                        CardType.TYPE_PORTFOLIO,
                        CardType.TYPE_RATIO,
                        CardType.TYPE_USE_FULL_NUMBERS -> constraintSet.constrainHeight(viewLayout.id, ConstraintSet.WRAP_CONTENT)
                        // A height of 0 with a dimension ratio derives the height from the matched
                        // width; for example, a card 670 px wide becomes 345 px tall (670 × 69 /
                        // 134).
                        CardType.TYPE_ADVERT_RATIO, CardType.TYPE_ADVERT -> {
                            constraintSet.setDimensionRatio(viewLayout.id, "134:69")
                            constraintSet.constrainHeight(viewLayout.id, 0)
                        }
                        else -> constraintSet.constrainHeight(viewLayout.id, DpConverter.dpToPx(context, type.height).toInt())
                    }
                }
                // Nothing changes on screen until applyTo writes the edited set back to the row.
                constraintSet.applyTo(constrainLayout)
                // The activity sets side margins on every card row except TYPE_CAROUSSEL and
                // FOOTER_VIEW_ACCOUNT rows.
                if ((type != CardType.TYPE_CAROUSSEL) && (type != CardType.FOOTER_VIEW_ACCOUNT)) {
                    activity.setStartAndEndMargins(this.itemView)
                }
                // MORE_BLUE_LINK rows get the second margin call after the first one, so its
                // settings are applied last.
                if (type == CardType.TYPE_MORE_BLUE_LINK) {
                    activity.setStartAndEndMarginsPlus(this.itemView)
                }
            }
        }
    }
}
