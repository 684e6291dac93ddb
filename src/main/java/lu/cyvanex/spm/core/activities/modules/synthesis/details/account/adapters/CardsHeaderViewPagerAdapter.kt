/*
 * Supplies the pages of a card carousel from a family's account list, inflating one header view
 * per account and binding its picture, status overlay, number, holder name and expiry date.
 * getCount and instantiateItem use the same check: on the "retail" flavor with card subscription
 * visible, one extra page after the last account is backed by a new account whose type is
 * "discover_cards". bind draws that page as a bare picture that opens the card discovery screen
 * when tapped. Each page's root view is also its key, so isViewFromObject compares by identity and
 * destroyItem removes that same view.
 */
package lu.cyvanex.spm.core.activities.modules.synthesis.details.account.adapters

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter

import lu.cyvanex.spm.core.BuildConfig
import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.modules.synthesis.SynthesisActivity
import lu.cyvanex.spm.core.utils.UI.pictures.SPMPictures
import lu.cyvanex.spm.data.domain.contracts.accounts.SPMAccount
import lu.cyvanex.spm.data.domain.contracts.accounts.SPMFamily
import lu.cyvanex.spm.data.models.SPMMainModelBusLine
import lu.cyvanex.spm.data.utils.formatters.SPMDateFormatter

class CardsHeaderViewPagerAdapter (
    var data: SPMFamily,
    var context: Context,
    var activity: SynthesisActivity
) : PagerAdapter() {

    /**
     * Position maps directly onto accountList. With the extra page on, position equal to
     * accountList.size (for example page 3 of 3 accounts) gets the placeholder account. This check
     * must stay identical to getCount's, or a position equal to the list size would index past the
     * end.
     */
    override fun instantiateItem(collection: ViewGroup, position: Int): Any {

        // With card subscription enabled, an extra "discover cards" page follows the accounts
        val item =
            if ( (BuildConfig.FLAVOR == "retail") && ( SPMMainModelBusLine.getInstance().featureFlippingModel.mailFeatureFlipping.card_subscription_visible ) ){
                if(position < data.accountList.size){
                    data.accountList[position] as SPMAccount
                }else{
                    SPMAccount().apply {
                        type = "discover_cards"
                    }
                }
            }else{
                data.accountList[position] as SPMAccount
            }

        val inflater = LayoutInflater.from(context)
        val layout = inflater.inflate(
            R.layout.cards_movements_header_item,
            collection, false
        ) as ViewGroup
        // The fresh layout is attached to the pager before binding and returned as this page's key
        // object.
        collection.addView(layout)
        bind(item, layout)
        // Tags the page with its card reference; the discover page gets whatever a new SPMAccount
        // holds there.
        layout.tag = item.creditCardReference
        return layout
    }

    /**
     * The object passed back here is the layout returned by instantiateItem, so it can be removed
     * as a View.
     */
    override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
        collection.removeView(view as View)
    }

    /**
     * For a real card, all three overlays are hidden first and then at most one is shown. The
     * order is blocked, then expired (both reuse the blocked overlay with different texts), then
     * activable, then locked.
     */
    fun bind(account: SPMAccount, itemView: View) {

        if (account.type != "discover_cards"){
            itemView.findViewById<AppCompatImageView>(R.id.card_image_view).setImageDrawable(
                SPMPictures.getCreditCardDrawableFromIcon(context, account.type)
            )
            itemView.findViewById<ConstraintLayout>(R.id.blocked_layout).visibility = View.GONE
            itemView.findViewById<ConstraintLayout>(R.id.activable_layout).visibility = View.GONE
            itemView.findViewById<ConstraintLayout>(R.id.locked_layout).visibility = View.GONE

            if (account.isCardBlocked) {
                itemView.findViewById<ConstraintLayout>(R.id.blocked_layout).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.txt_card_blocked_title).text =
                    context.getString(R.string.creditCard_carrousel_mask_blocked)

                itemView.findViewById<TextView>(R.id.txt_card_blocked_subtitle).text =
                    context.getString(R.string.creditCard_carrousel_mask_blocked_subtext)

            } else if (account.isCardExpired) {
                itemView.findViewById<ConstraintLayout>(R.id.blocked_layout).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.txt_card_blocked_title).text =
                    context.getString(R.string.creditCard_carrousel_mask_expired)

                itemView.findViewById<TextView>(R.id.txt_card_blocked_subtitle).text =
                    context.getString(R.string.creditCard_carrousel_mask_expired_subtext)

            } else if(account.isCardActivable){
                itemView.findViewById<ConstraintLayout>(R.id.activable_layout).visibility = View.VISIBLE
            }else{
                // The locked overlay depends on the shared bus-line lock model, not on the account
                // itself. It shows only when that model marks a card as eligible and locked and
                // its selected reference equals this card's, so only the selected card can show
                // it.
                if( (SPMMainModelBusLine.getInstance().lockedUnlockedModel.isCardEligible)
                    && (SPMMainModelBusLine.getInstance().lockedUnlockedModel.isCardLocked)
                    && (SPMMainModelBusLine.getInstance().lockedUnlockedModel.currentCardSelected == account.creditCardReference) ){
                    itemView.findViewById<ConstraintLayout>(R.id.locked_layout).visibility = View.VISIBLE
                }
            }

            itemView.findViewById<TextView>(R.id.tx_iban).text = account.getIbanAccount()
            itemView.findViewById<TextView>(R.id.tx_name).text =
                account.nomPorteurSupport
            // Cleared first so that a null expiryDate leaves the date blank; otherwise the value
            // is converted to Long and formatted as a seconds timestamp.
            itemView.findViewById<TextView>(R.id.tx_date).text = ""
            account.expiryDate?.also {

                itemView.findViewById<TextView>(R.id.tx_date).text =
                    SPMDateFormatter.timestampInSecondToLocalizedDate(
                        it.toLong(),
                        true
                    )
            }

            // Only "vpay" cards right-align the number; every other type is left-aligned.
            if (account.type == "vpay") {
                itemView.findViewById<TextView>(R.id.tx_iban).gravity =
                    Gravity.END
            } else {
                itemView.findViewById<TextView>(R.id.tx_iban).gravity =
                    Gravity.START
            }

            // "visa-debit" cards get the dark text color and all other types white, applied to the
            // number, name and date alike.
            val cardColor =
                if (account.type == "visa-debit") {
                    ContextCompat.getColor(context, R.color.darkCardColor)
                } else {
                    ContextCompat.getColor(context, R.color.white)
                }

            itemView.findViewById<TextView>(R.id.tx_iban).setTextColor(cardColor)

            itemView.findViewById<TextView>(R.id.tx_name).setTextColor(cardColor)

            itemView.findViewById<TextView>(R.id.tx_date).setTextColor(cardColor)

            itemView.findViewById<TextView>(R.id.tx_iban).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.tx_name).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.tx_date).visibility = View.VISIBLE

        }else{

            itemView.findViewById<AppCompatImageView>(R.id.card_image_view).setImageDrawable(
                SPMPictures.getCreditCardDrawableFromIcon(context, "discover_cards")
            )
            // The discover page hides the card texts and the blocked and activable overlays,
            // leaving only the picture.
            itemView.findViewById<ConstraintLayout>(R.id.blocked_layout).visibility = View.GONE
            itemView.findViewById<ConstraintLayout>(R.id.activable_layout).visibility = View.GONE
            itemView.findViewById<TextView>(R.id.tx_iban).visibility = View.GONE
            itemView.findViewById<TextView>(R.id.tx_name).visibility = View.GONE
            itemView.findViewById<TextView>(R.id.tx_date).visibility = View.GONE

            // The safe call skips navigation when the activity has no nav controller.
            itemView.setOnClickListener {
                activity.navController?.navigate(R.id.action_creditCardMovementsFragment_to_nav_discover_credit_cards)
            }
        }
    }

    /**
     * One page more than there are accounts under the same flavor and flag check as
     * instantiateItem. With an empty list and the flag on, the carousel shows only the discover
     * page.
     */
    override fun getCount(): Int {
        return if((BuildConfig.FLAVOR == "retail") && (SPMMainModelBusLine.getInstance().featureFlippingModel.mailFeatureFlipping.card_subscription_visible) ){
            data.accountList.size + 1
        }else{
            data.accountList.size
        }
    }

    /**
     * Page keys are the views themselves, so identity is the match.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view === obj
    }
}
