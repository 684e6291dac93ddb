/*
 * Feeds a RecyclerView with a card's detail screen: a period selector with its total, a title,
 * card-state panels (blocked, locked, lost or stolen, activation, linked account) and card
 * movements grouped under date labels. The caller builds recyclerViewItems as a mixed list of
 * CardsMovementsItemType markers, String date labels and SPMCreditCardsMvt rows. getItemViewType
 * maps each entry to an enum ordinal, onCreateViewHolder inflates the matching layout and
 * onBindViewHolder fills it. The same type mapping drives the sticky-header callbacks, where
 * String labels act as headers. updateList swaps the items, the movement list and the account
 * together, then refreshes everything.
 */
package lu.cyvanex.spm.core.activities.modules.synthesis.details.cards.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textview.MaterialTextView
import java.math.BigDecimal
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.DrawerActivity
import lu.cyvanex.spm.core.activities.modules.synthesis.details.account.adapters.StickyHeaderItemDecoration
import lu.cyvanex.spm.core.utils.cardView.credit_card.ActivationCardView
import lu.cyvanex.spm.core.utils.cardView.credit_card.BlockedCreditCardView
import lu.cyvanex.spm.core.utils.cardView.credit_card.CreditCardPeriodView
import lu.cyvanex.spm.core.utils.cardView.credit_card.CreditCardPeriodViewInterface
import lu.cyvanex.spm.core.utils.cardView.credit_card.DebitCardLostOrStolenCardView
import lu.cyvanex.spm.core.utils.cardView.credit_card.LinkedAccountCardView
import lu.cyvanex.spm.core.utils.cardView.credit_card.LockedCreditCardView
import lu.cyvanex.spm.data.domain.contracts.accounts.SPMAccount
import lu.cyvanex.spm.data.domain.contracts.accounts.SPMAmount
import lu.cyvanex.spm.data.domain.creditcards.movements.SPMCreditCardsMvt
import lu.cyvanex.spm.data.domain.creditcards.periods.SPMCreditCardsPeriod
import lu.cyvanex.spm.data.utils.formatters.AmountFormatter

/**
 * recyclerViewItems and creditCardMvtList are separate inputs. The first decides which rows exist
 * and in what order. The second is read only to compute the period total, so both must describe
 * the same period. account supplies the linked-account card and the currency of a zero total. Both
 * vars are replaced through updateList.
 */
class CardsMovementsAdapter(
    val context: Context,
    var recyclerViewItems: ArrayList<Any>,
    val activationClickListener: View.OnClickListener,
    val linkedAccountClickListener: View.OnClickListener,
    var creditCardMvtList: List<SPMCreditCardsMvt>?,
    var account: SPMAccount? = null,
    val periodList: List<SPMCreditCardsPeriod>,
    val parentActivity: DrawerActivity,
    val creditCardPeriodInterface: CreditCardPeriodViewInterface
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), StickyHeaderItemDecoration.StickyHeaderInterface {
    /**
     * These values serve as the markers placed in recyclerViewItems and, through ordinal, as the
     * RecyclerView view type ints. SECTION and ITEM are never matched as markers: a movement
     * object yields ITEM, and any unmatched entry yields SECTION.
     */
    enum class CardsMovementsItemType {
        BLOCKED, LOCKED, PERIOD, TITLE_DEFAULT, TITLE_ACTIVABLE, TITLE_DEBIT, SECTION, ITEM, EMPTY, LINKEDACCOUNT, ACTIVATION, DEBIT_LOST_STOLEN
    }

    /**
     * Parses the dd.MM.yyyy operationDate strings of movements; formatterLong then renders the
     * parsed date with weekday and month names spelled out, both in the device's default locale.
     */
    private val formatter: DateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
    private val formatterLong: DateFormat = SimpleDateFormat("EEEE dd MMMM yyyy", Locale.getDefault())

    /**
     * Inflates one layout per view type. The three title types share credit_card_title_item and
     * differ only in what TitleViewHolder.onBindView sets. The SECTION layout is also the one
     * getHeaderLayout returns, so section rows and the sticky header both expose mvt_filter_date.
     * An int outside the handled ordinals throws, but every value getItemViewType returns has a
     * branch here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == CardsMovementsItemType.PERIOD.ordinal) {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.credit_card_period_item, parent, false)
            PeriodViewHolder(view)
        } else if (viewType == CardsMovementsItemType.TITLE_DEFAULT.ordinal ||
            viewType == CardsMovementsItemType.TITLE_ACTIVABLE.ordinal ||
            viewType == CardsMovementsItemType.TITLE_DEBIT.ordinal
        ) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.credit_card_title_item, parent, false)
            TitleViewHolder(view)
        } else if (viewType == CardsMovementsItemType.SECTION.ordinal) {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.account_movements_section_view, parent, false)
            SectionViewHolder(view)
        } else if (viewType == CardsMovementsItemType.ITEM.ordinal) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.credit_card_item_item, parent, false)
            ItemViewHolder(view)
        } else if (viewType == CardsMovementsItemType.EMPTY.ordinal) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.credit_card_empty_item, parent, false)
            EmptyViewHolder(view)
        } else if (viewType == CardsMovementsItemType.BLOCKED.ordinal) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.credit_card_blocked_item, parent, false)
            BlockedViewHolder(view)
        } else if (viewType == CardsMovementsItemType.LOCKED.ordinal) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.credit_card_locked_item, parent, false)
            LockedViewHolder(view)
        } else if (viewType == CardsMovementsItemType.LINKEDACCOUNT.ordinal) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.linked_account_item, parent, false)
            LinkedAccountViewHolder(view)
        } else if (viewType == CardsMovementsItemType.ACTIVATION.ordinal) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.credit_card_activation_item, parent, false)
            ActivationViewHolder(view)
        } else if (viewType == CardsMovementsItemType.DEBIT_LOST_STOLEN.ordinal) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.debit_card_lost_stollen_item, parent, false)
            DebitCardLostOrStolenHolder(view)
        } else {
            // the view type is not recognized
            throw IllegalArgumentException("Invalid view type")
        }
    }

    /**
     * Dispatches on holder.itemViewType rather than re-reading the item, so the casts rely on
     * getItemViewType: a SECTION position must hold a String and an ITEM position an
     * SPMCreditCardsMvt. EMPTY rows need no data and keep their inflated layout.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = holder.itemViewType
        if (viewType == CardsMovementsItemType.PERIOD.ordinal) {
            (holder as PeriodViewHolder).let {
                // The period view is re-initialised on every bind with the full periodList, and
                // its total is then overwritten, so the total follows creditCardMvtList as set by
                // the last updateList.
                it.creditCardPeriodView.initPeriod(
                    periodList,
                    parentActivity,
                    creditCardPeriodInterface
                )

                // the last movement holds the total of the period
                val mvtList = creditCardMvtList
                // A null or empty list is a period with nothing spent: its total is zero in the
                // card's currency, not the total the period view showed before.
                if (!mvtList.isNullOrEmpty()) {
                    // For example, with three movements the total is taken from index 2's
                    // mntOperationAmountInEur; the earlier rows are not summed here.
                    val currentAmount = mvtList[mvtList.lastIndex].mntOperationAmountInEur
                    it.creditCardPeriodView.updateTotalAmount(currentAmount)
                } else {
                    // When account is null, the zero amount carries a null currency; how that is
                    // displayed is left to updateTotalAmount.
                    it.creditCardPeriodView.updateTotalAmount(SPMAmount(BigDecimal.ZERO, account?.currency))
                }
            }
        } else if (viewType == CardsMovementsItemType.TITLE_DEFAULT.ordinal) {
            (holder as TitleViewHolder).onBindView(false, false)
        } else if (viewType == CardsMovementsItemType.TITLE_ACTIVABLE.ordinal) {
            (holder as TitleViewHolder).onBindView(true, false)
        } else if (viewType == CardsMovementsItemType.TITLE_DEBIT.ordinal) {
            (holder as TitleViewHolder).onBindView(false, true)
        } else if (viewType == CardsMovementsItemType.SECTION.ordinal) {
            (holder as SectionViewHolder).onBindView(recyclerViewItems[position] as String)
        } else if (viewType == CardsMovementsItemType.ITEM.ordinal) {
            (holder as ItemViewHolder).onBindView(recyclerViewItems[position] as SPMCreditCardsMvt)
        } else if (viewType == CardsMovementsItemType.EMPTY.ordinal) {
        } else if (viewType == CardsMovementsItemType.BLOCKED.ordinal) {
            (holder as BlockedViewHolder).onBindView(parentActivity)
        } else if (viewType == CardsMovementsItemType.LOCKED.ordinal) {
            (holder as LockedViewHolder).onBindView(parentActivity)
        } else if (viewType == CardsMovementsItemType.LINKEDACCOUNT.ordinal) {
            (holder as LinkedAccountViewHolder).onBindView(account ?: SPMAccount())
        } else if (viewType == CardsMovementsItemType.ACTIVATION.ordinal) {
            (holder as ActivationViewHolder).onBindView(parentActivity, activationClickListener)
        } else if (viewType == CardsMovementsItemType.DEBIT_LOST_STOLEN.ordinal) {
            (holder as DebitCardLostOrStolenHolder).onBindView(parentActivity)
        }
    }
    /**
     * Replaces the rows, the source of the total and the account in one step before
     * notifyDataSetChanged rebinds every visible row. If newData is out of step with
     * creditCardMvtListUpdate, the period total disagrees with the listed movements. The lists are
     * stored by reference.
     */
    fun updateList(newData: ArrayList<Any>, creditCardMvtListUpdate: List<SPMCreditCardsMvt>?, newSelectedAccount: SPMAccount?) {
        recyclerViewItems = newData
        creditCardMvtList = creditCardMvtListUpdate
        account = newSelectedAccount
        notifyDataSetChanged()
    }
    override fun getItemCount(): Int {
        return recyclerViewItems.size
    }

    /**
     * Maps entries by their runtime type. A CardsMovementsItemType marker yields its own ordinal,
     * an SPMCreditCardsMvt yields ITEM, and anything else, such as a String date label, falls
     * through to SECTION. Positions at or past the end also return SECTION, which lets isHeader
     * treat them as headers instead of throwing.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position >= recyclerViewItems.size) {
            CardsMovementsItemType.SECTION.ordinal
        } else if (recyclerViewItems[position] is CardsMovementsItemType &&
            recyclerViewItems[position] == CardsMovementsItemType.PERIOD
        ) {
            CardsMovementsItemType.PERIOD.ordinal
        } else if (recyclerViewItems[position] is CardsMovementsItemType &&
            recyclerViewItems[position] == CardsMovementsItemType.TITLE_DEFAULT
        ) {
            CardsMovementsItemType.TITLE_DEFAULT.ordinal
        } else if (recyclerViewItems[position] is CardsMovementsItemType &&
            recyclerViewItems[position] == CardsMovementsItemType.TITLE_ACTIVABLE
        ) {
            CardsMovementsItemType.TITLE_ACTIVABLE.ordinal
        } else if (recyclerViewItems[position] is CardsMovementsItemType &&
            recyclerViewItems[position] == CardsMovementsItemType.TITLE_DEBIT
        ) {
            CardsMovementsItemType.TITLE_DEBIT.ordinal
        } else if (recyclerViewItems[position] is CardsMovementsItemType &&
            recyclerViewItems[position] == CardsMovementsItemType.EMPTY
        ) {
            CardsMovementsItemType.EMPTY.ordinal
        } else if (recyclerViewItems[position] is SPMCreditCardsMvt) {
            CardsMovementsItemType.ITEM.ordinal
        } else if (recyclerViewItems[position] is CardsMovementsItemType &&
            recyclerViewItems[position] == CardsMovementsItemType.BLOCKED
        ) {
            CardsMovementsItemType.BLOCKED.ordinal
        } else if (recyclerViewItems[position] is CardsMovementsItemType &&
            recyclerViewItems[position] == CardsMovementsItemType.LOCKED
        ) {
            CardsMovementsItemType.LOCKED.ordinal
        } else if (recyclerViewItems[position] is CardsMovementsItemType &&
            recyclerViewItems[position] == CardsMovementsItemType.LINKEDACCOUNT
        ) {
            CardsMovementsItemType.LINKEDACCOUNT.ordinal
        } else if (recyclerViewItems[position] is CardsMovementsItemType &&
            recyclerViewItems[position] == CardsMovementsItemType.ACTIVATION
        ) {
            CardsMovementsItemType.ACTIVATION.ordinal
        } else if (recyclerViewItems[position] is CardsMovementsItemType &&
            recyclerViewItems[position] == CardsMovementsItemType.DEBIT_LOST_STOLEN
        ) {
            CardsMovementsItemType.DEBIT_LOST_STOLEN.ordinal
        } else {
            CardsMovementsItemType.SECTION.ordinal
        }
    }

    /**
     * Walks backwards from itemPosition to the nearest SECTION row. Example: for [PERIOD,
     * TITLE_DEFAULT, label, movement, movement], item 4 checks 4 and 3, stops at the label and
     * returns 2. Item 1 checks 1 and 0, steps to -1 and is clamped to 0, even though position 0 is
     * not a header. A position already on a label returns itself.
     */
    override fun getHeaderPositionForItem(itemPosition: Int): Int {
        var headerPosition = itemPosition

        while (!isHeader(headerPosition)) {
            headerPosition--
            if (headerPosition < 0) {
                headerPosition = 0
                break
            }
        }

        return headerPosition
    }

    /**
     * Fills the sticky header's date text from the row at headerPosition. A movement's
     * operationDate is parsed with formatter and rewritten in the long format; a String label is
     * shown with its first letter capitalized. Only positions 1 to size minus one are filled. For
     * position 0, an out-of-range position, another row type or a movement with no date, the
     * header keeps the text it already had.
     */
    override fun bindHeaderData(header: View?, headerPosition: Int) {
        if (header != null) {
            if (recyclerViewItems.isNotEmpty()) {
                val view = header.findViewById<MaterialTextView>(R.id.mvt_filter_date)
                if (headerPosition > 0 && headerPosition < recyclerViewItems.size) {
                    if (recyclerViewItems[headerPosition] is SPMCreditCardsMvt) {
                        val item = recyclerViewItems[headerPosition] as SPMCreditCardsMvt
                        item.operationDate?.let { operationDate ->
                            val date = formatter.parse(operationDate)
                            val str = formatterLong.format(date ?: "").capitalize()
                            view.text = str
                        }
                    } else if (recyclerViewItems[headerPosition] is String) {
                        view.text = (recyclerViewItems[headerPosition] as String).capitalize()
                    }
                }
            }
        }
    }

    /**
     * A row counts as a header exactly when its mapped type is SECTION, so String labels,
     * unmatched entries and out-of-range positions are all headers.
     */
    override fun isHeader(itemPosition: Int): Boolean {
        return getItemViewType(itemPosition) == CardsMovementsItemType.SECTION.ordinal
    }

    /**
     * Returns true for the period row, the three title rows and the activation, linked-account,
     * blocked and locked panels. Movements, labels, EMPTY and DEBIT_LOST_STOLEN rows return false.
     * getItemViewType is re-evaluated for each comparison.
     */
    override fun isRemovableSticky(itemPosition: Int): Boolean {
        return getItemViewType(itemPosition) == CardsMovementsItemType.ACTIVATION.ordinal ||
                getItemViewType(itemPosition) == CardsMovementsItemType.LINKEDACCOUNT.ordinal ||
                getItemViewType(itemPosition) == CardsMovementsItemType.BLOCKED.ordinal ||
                getItemViewType(itemPosition) == CardsMovementsItemType.LOCKED.ordinal ||
                getItemViewType(itemPosition) == CardsMovementsItemType.TITLE_ACTIVABLE.ordinal ||
                getItemViewType(itemPosition) == CardsMovementsItemType.TITLE_DEBIT.ordinal ||
                getItemViewType(itemPosition) == CardsMovementsItemType.TITLE_DEFAULT.ordinal ||
                getItemViewType(itemPosition) == CardsMovementsItemType.PERIOD.ordinal
    }

    /**
     * Returns the section layout whatever headerPosition is, which bindHeaderData relies on when
     * it looks up mvt_filter_date.
     */
    override fun getHeaderLayout(headerPosition: Int): Int {
        return R.layout.account_movements_section_view
    }

    /**
     * Exposes the period view directly, because onBindViewHolder does the binding itself rather
     * than through a holder method.
     */
    inner class PeriodViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val creditCardPeriodView = itemView.findViewById<CreditCardPeriodView>(R.id.creditCardPeriod)
    }

    inner class TitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val titleTextView: MaterialTextView = itemView.findViewById(R.id.textViewTitle)
        /**
         * Text and gravity are set in every branch because a recycled holder may previously have
         * shown another title variant. activable wins when both flags are true, though
         * onBindViewHolder never passes both.
         */
        fun onBindView(activable: Boolean, debit: Boolean) {
            if (activable) {
                titleTextView.text = context.resources
                    .getString(R.string.creditCard_activation_first_screen_title)
                titleTextView.gravity = Gravity.CENTER
            } else if (debit) {
                titleTextView.text = context.resources
                    .getString(R.string.creditCard_linked_account_title)
                titleTextView.gravity = Gravity.START
            } else {
                titleTextView.text = context.resources
                    .getString(R.string.account_card_movement_transaction_history)
                titleTextView.gravity = Gravity.START
            }
        }
    }

    inner class SectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val mvtFilterDate: MaterialTextView = itemView.findViewById(R.id.mvt_filter_date)
        /**
         * capitalize upper-cases only the first character and leaves the rest of the label
         * unchanged.
         */
        fun onBindView(date: String) {
            mvtFilterDate.text = date.capitalize()
        }
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val cardMovementsLabel: MaterialTextView =
            itemView.findViewById(R.id.cardMovementsLabel)
        private val cardMovementsAmount: MaterialTextView =
            itemView.findViewById(R.id.cardMovementsAmount)
        private val cardMovementsCountry: MaterialTextView =
            itemView.findViewById(R.id.cardMovementsCountry)
        private val cardMovementsTime: MaterialTextView =
            itemView.findViewById(R.id.cardMovementsTime)

        private val cardsMainContainer: ConstraintLayout =
            itemView.findViewById(R.id.normalContainer)
        private val cardsFeesContainer: ConstraintLayout =
            itemView.findViewById(R.id.cardsFeesContainer)
        private val textViewFeesTitle: MaterialTextView =
            itemView.findViewById(R.id.textViewFeesTitle)
        private val textViewFees: MaterialTextView =
            itemView.findViewById(R.id.textViewFees)
        private val amountInEurLabel: MaterialTextView =
            itemView.findViewById(R.id.amountInEurLabel)

        @SuppressLint("SetTextI18n")
        fun onBindView(dataItem: SPMCreditCardsMvt) {
            // A movement whose i18ndescription equals the commission key, ignoring case, goes into
            // the fees layout with only the original amount; every other movement uses the main
            // layout. Each branch sets the visibility of both containers, so a recycled row never
            // keeps the other layout visible.
            if (dataItem.i18ndescription != null && dataItem.i18ndescription.equals("mouvements_carte_credit.autre.commission", ignoreCase = true)) {
                cardsMainContainer.visibility = View.GONE
                cardsFeesContainer.visibility = View.VISIBLE
                textViewFeesTitle.text = context.getString(R.string.account_detail_commission)
                textViewFees.text =
                    AmountFormatter.formatAmountForLocale(dataItem.mntOperationAmount)
            } else {
                cardsMainContainer.visibility = View.VISIBLE
                cardsFeesContainer.visibility = View.GONE
                cardMovementsLabel.text = dataItem.description
                cardMovementsAmount.text = AmountFormatter.formatAmountForLocale(dataItem.mntOperationAmount)
                // The second amount line appears only when the original amount exists and its
                // currency differs from that of mntOperationAmountInEur. For example, a USD amount
                // converted to EUR shows both lines. Equal currencies hide the line again, which
                // matters for recycled rows.
                if (dataItem.mntOperationAmount != null &&
                    dataItem.mntOperationAmount!!.currency != dataItem.mntOperationAmountInEur.currency
                ) {
                    amountInEurLabel.visibility = View.VISIBLE
                    amountInEurLabel.text = AmountFormatter.formatAmountForLocale(dataItem.mntOperationAmountInEur)
                } else {
                    amountInEurLabel.visibility = View.GONE
                }
                cardMovementsTime.text = dataItem.operationTime
                cardMovementsCountry.text = dataItem.country
            }
            // The colour comes from the formatted converted amount, not the original. It is
            // applied in both layouts, even though cardMovementsAmount is hidden in the fees
            // layout.
            val eurAmount: String =
                AmountFormatter.formatAmountForLocale(dataItem.mntOperationAmountInEur)

            // A formatted value starting with '-' is shown in black, and so is an empty string;
            // any other text gets positiveAmountColor.
            if (eurAmount.isNotEmpty() && eurAmount[0] != '-') {
                cardMovementsAmount.setTextColor(
                    context.resources
                        .getColor(R.color.positiveAmountColor)
                )
            } else {
                cardMovementsAmount.setTextColor(context.resources.getColor(R.color.black))
            }
        }
    }

    /**
     * Holds no view references: EMPTY rows show their inflated layout unchanged.
     */
    inner class EmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    inner class LinkedAccountViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val linkedAccountCardView = itemView.findViewById<LinkedAccountCardView>(R.id.linked_account)


        /**
         * linkedAccountClickListener comes from the adapter; onBindViewHolder passes a default
         * SPMAccount when the adapter's account is null.
         */
        fun onBindView(account: SPMAccount) {
            linkedAccountCardView.initWithCreditCardAccount(account, linkedAccountClickListener)
        }
    }

    inner class ActivationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val activationCardView = itemView.findViewById<ActivationCardView>(R.id.activation_creditcard)


        /**
         * Takes the listener as a parameter; onBindViewHolder passes the adapter's
         * activationClickListener.
         */
        fun onBindView(activity: DrawerActivity, activationClickListener: View.OnClickListener) {
            activationCardView.initWithActivity(activity, activationClickListener)
        }
    }

    inner class BlockedViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val blockedCreditCardView = itemView.findViewById<BlockedCreditCardView>(R.id.creditCardBlocked)

        /**
         * The blocked, lost-or-stolen and locked holders each only hand the activity to their card
         * view's initWithActivity; they differ in layout, view id and view type.
         */
        fun onBindView(activity: DrawerActivity) {
            blockedCreditCardView.initWithActivity(activity)
        }
    }

    inner class DebitCardLostOrStolenHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val debitCardLostOrStolenCardView = itemView.findViewById<DebitCardLostOrStolenCardView>(R.id.debit_card_lost_or_stolen)

        /**
         * Bound for DEBIT_LOST_STOLEN rows, which, unlike the blocked and locked panels,
         * isRemovableSticky does not include.
         */
        fun onBindView(activity: DrawerActivity) {
            debitCardLostOrStolenCardView.initWithActivity(activity)
        }
    }

    inner class LockedViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val lockedCreditCardView = itemView.findViewById<LockedCreditCardView>(R.id.creditCardLocked)

        /**
         * Bound for LOCKED rows, which isRemovableSticky includes alongside BLOCKED.
         */
        fun onBindView(activity: DrawerActivity) {
            lockedCreditCardView.initWithActivity(activity)
        }
    }
}
