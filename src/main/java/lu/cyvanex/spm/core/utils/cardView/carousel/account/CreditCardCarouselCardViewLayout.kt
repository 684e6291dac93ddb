/*
 * Builds a carousel card that shows a payment card account and picks which of its sub-layouts to
 * show from the account's flags. The init block inflates the card body as a skeleton layout, shows
 * the skeleton placeholder, attaches the body and then calls updateCardView. updateCardView fills
 * labels, icon, amounts and links, then hides the skeleton again. Blocked cards are handled twice:
 * updateCardView swaps in the blocked layout, and init then applies a red gradient. The
 * card-details link gets the same click listener that is handed to the base class.
 */
package lu.cyvanex.spm.core.utils.cardView.carousel.account

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.DrawerActivity
import lu.cyvanex.spm.core.utils.UI.DashedUnderlinedTextView
import lu.cyvanex.spm.core.utils.UI.pictures.SPMPictures
import lu.cyvanex.spm.core.utils.UI.skeleton.CustomSkeletonWithMarginDelegate
import lu.cyvanex.spm.core.utils.UI.skeleton.SkeletonConstraintLayout
import lu.cyvanex.spm.core.utils.cardView.CardViewType
import lu.cyvanex.spm.core.utils.cardView.generic.CardViewLayout
import lu.cyvanex.spm.data.domain.contracts.accounts.SPMAccount
import lu.cyvanex.spm.data.models.SPMMainModelBusLine
import lu.cyvanex.spm.data.utils.context.SPMContext
import lu.cyvanex.spm.data.utils.formatters.AmountFormatter

class CreditCardCarouselCardViewLayout @JvmOverloads constructor(
    context: Context,
    account: SPMAccount,
    type: CardViewType,
    activity: DrawerActivity,
    spmContext: SPMContext,
    clickListener: View.OnClickListener?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardViewLayout(type, context, clickListener, attrs, defStyleAttr) {
    /**
     * Holds the inflated card body; updateCardView ends by calling hideSkeleton on it, so it must
     * be set before that call.
     */
    private var cView: SkeletonConstraintLayout
    private var spmContext: SPMContext

    init {
        cView = SkeletonConstraintLayout(context)
        gradientType = CardViewLayout.GRADIENT_NONE
        leftViewVisibility = true
        cardViewState = CardViewLayout.ENABLE
        this.spmContext = spmContext
        // Inflated without attaching to this view, so addView below is what links it. The
        // findViewById lookups in updateCardView only find its children after that addView.
        cView = LayoutInflater.from(context).inflate(R.layout.credit_card_carousel_cardview, this, false) as SkeletonConstraintLayout
        cView.setSkeletonDelegate(CustomSkeletonWithMarginDelegate(cView, 3))
        cView.showSkeleton()
        val layoutSet = ConstraintSet()
        addView(cView)
        layoutSet.match(cView, this)
        // Runs after showSkeleton, so the placeholder stays visible until every field has been
        // filled.
        updateCardView(account, activity)
        // Runs after updateCardView, so the gradient covers a card whose blocked layout is already
        // shown.
        if (account.isCardBlocked) {
            applyGradientDrawable(ContextCompat.getDrawable(context, R.drawable.gradient_red))
        }
        val cardDetailsTextView = findViewById<DashedUnderlinedTextView>(R.id.view_card_details_button)
        cardDetailsTextView.setOnClickListener(clickListener)
    }

    private fun updateCardView(account: SPMAccount, activity: DrawerActivity) {
        findViewById<TextView>(R.id.title_account).text = account.label?.toUpperCase()
        findViewById<TextView>(R.id.iban_account).text = account?.ibanAccount
        findViewById<ImageView>(R.id.icon_account).setImageDrawable(SPMPictures.getCreditCardDrawableFromIcon(activity, account.type))
        // Starting state: the activation layout is shown and the default layout is hidden. Only
        // the branch for cards that are neither activable nor debit swaps them.
        findViewById<ConstraintLayout>(R.id.card_default_layout).visibility = View.GONE
        findViewById<ConstraintLayout>(R.id.card_activate_layout).visibility = View.VISIBLE

        // Activable cards always get the activate text, but the link only shows when the
        // card_activation payment feature flag is on.
        if (account.isCardActivable) {
            findViewById<DashedUnderlinedTextView>(R.id.link_button).text = context.getString(R.string.creditCard_dashboard_activate_card_link)
            if (SPMMainModelBusLine.instance.featureFlippingModel.paymentFeatureFlipping.card_activation) {
                findViewById<DashedUnderlinedTextView>(R.id.link_button).visibility = View.VISIBLE
            } else {
                findViewById<DashedUnderlinedTextView>(R.id.link_button).visibility = View.GONE
            }
        } else {
            // Debit cards keep the activation layout with the view-card text. The link's
            // visibility is not set here, so it keeps its state from the layout.
            if (account.debit) {
                findViewById<TextView>(R.id.iban_account).text = account?.ibanAccount
                findViewById<DashedUnderlinedTextView>(R.id.link_button).text = context.getString(R.string.creditCard_dashboard_view_card_link)

            } else {
                // Remaining cards show the default layout with the online balance as used amount
                // and the card maximum, both formatted for the locale.
                findViewById<ConstraintLayout>(R.id.card_default_layout).visibility = View.VISIBLE
                findViewById<ConstraintLayout>(R.id.card_activate_layout).visibility = View.GONE
                findViewById<TextView>(R.id.used_amount).text = context.getString(R.string.widget_card_sublabel_balance, AmountFormatter.formatAmountForLocale(account?.mntOnlineBalance))
                findViewById<TextView>(R.id.max_amount).text = context.getString(R.string.creditCard_header_maxCardUsage, AmountFormatter.formatAmountForLocale(account?.mntCardMaxUsage))
                // If the maximum usage or its number is null, max falls back to 0. toInt truncates, so a maximum of 2500.75
                // gives 2500. If the balance or its number is null, progress falls back to 0.
                findViewById<ProgressBar>(R.id.available_creditcard_progress).max = account.mntCardMaxUsage?.number?.toInt() ?: 0
                findViewById<ProgressBar>(R.id.available_creditcard_progress).progress = account.mntOnlineBalance?.number?.toInt() ?: 0
            }
        }


        // The masked icon shows for blocked, expired or activable cards. For example, an active
        // card that is neither blocked nor expired gets GONE.
        if (account.isCardBlocked || account.isCardExpired) {
            findViewById<ImageView>(R.id.icon_masked).visibility = View.VISIBLE
        } else {
            if (account.isCardActivable) {
                findViewById<ImageView>(R.id.icon_masked).visibility = View.VISIBLE
            } else {
                findViewById<ImageView>(R.id.icon_masked).visibility = View.GONE
            }
        }

        // Checked last so it overrides the default layout shown above. The activation layout is
        // not touched here, so a blocked activable or debit card keeps it visible next to the
        // blocked layout.
        if(account.isCardBlocked){
            findViewById<ConstraintLayout>(R.id.card_default_layout).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.card_blocked_layout).visibility = View.VISIBLE
        }else{
            findViewById<ConstraintLayout>(R.id.card_blocked_layout).visibility = View.GONE
        }
        cView.hideSkeleton()
    }
}
