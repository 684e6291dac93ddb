/*
 * Builds a dashboard carousel card for one credit card. The constructor inflates the card body,
 * shows a skeleton placeholder and binds the item once through the private updateCardView, which
 * hides the skeleton when it is done. Binding writes the used-balance label, sizes a progress bar
 * from the card's maximum usage and online balance, and sets the card picture. It then either
 * lists the card movements in a RecyclerView or shows the no-movements text. The label and the bar
 * are hidden when the online balance is null.
 */
package lu.cyvanex.spm.core.activities.expressview.adapter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.DrawerActivity
import lu.cyvanex.spm.core.activities.expressview.widgets.card.cardwidget.CreditCardXPVMovementAdapter
import lu.cyvanex.spm.core.utils.UI.pictures.SPMPictures
import lu.cyvanex.spm.core.utils.UI.skeleton.CustomSkeletonWithMarginDelegate
import lu.cyvanex.spm.core.utils.UI.skeleton.SkeletonConstraintLayout
import lu.cyvanex.spm.core.utils.cardView.CardViewType
import lu.cyvanex.spm.core.utils.cardView.generic.CardViewLayout
import lu.cyvanex.spm.data.domain.expressview.SPMDashboardConfigItem
import lu.cyvanex.spm.data.utils.formatters.AmountFormatter

class CreditCardCarouselCardViewLayoutXpv : CardViewLayout {
    private var xpvCreditcardAdapter: CreditCardXPVMovementAdapter? = null
    private var cView: SkeletonConstraintLayout = SkeletonConstraintLayout(context)

    @JvmOverloads
    constructor(context: Context, type: CardViewType, cards: SPMDashboardConfigItem, activity: DrawerActivity, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(type, context, null, attrs, defStyleAttr) {

        val constraintSet = ConstraintSet()

        gradientType = CardViewLayout.GRADIENT_NONE
        leftViewVisibility = true
        cardViewState = CardViewLayout.ENABLE

        // The layout is inflated unattached so that its root can be cast; it is then added and
        // constrained to fill this card.
        cView = LayoutInflater.from(context)
            .inflate(R.layout.credit_card_carousel_cardview_xpv, this, false) as SkeletonConstraintLayout
        cView.skeletonDelegate = CustomSkeletonWithMarginDelegate(cView, 3)
        cView.showSkeleton()

        addView(cView)
        constraintSet.match(cView, this)
        updateCardView(cards, activity)
    }

    private fun updateCardView(creditCard: SPMDashboardConfigItem, activity: DrawerActivity) {
        cView.findViewById<TextView>(R.id.used_amount).text = context.getString(R.string.widget_card_sublabel_balance,
            AmountFormatter.formatAmountForLocale(creditCard.linkedAccount.mntOnlineBalance))

        // Both values are truncated to Int, with 0 used when the number is null. For example, a
        // maximum usage of 1500.75 and a balance of 320.40 give a max of 1500 and a progress of
        // 320. A null maximum usage leaves the bar's max as the layout sets it.
        creditCard.linkedAccount.mntCardMaxUsage?.let { amount ->
            cView.findViewById<ProgressBar>(R.id.available_creditcard_progress).max = amount.number?.toInt() ?: 0
        }
        creditCard.linkedAccount.mntOnlineBalance?.let { amount ->
            cView.findViewById<ProgressBar>(R.id.available_creditcard_progress).progress = amount.number?.toInt() ?: 0
        }

        cView.findViewById<ImageView>(R.id.icon_creditcard).setImageDrawable(
            SPMPictures.getCreditCardDrawableFromIcon(context, creditCard.icon)
        )


        // Null and empty movement lists both hide the RecyclerView and show the no-movements text.
        // A non-empty list gets a new adapter but no visibility change, so the list stays as
        // visible as the layout defines it.
        if (creditCard.creditCardMovementList != null) {
            if (creditCard.creditCardMovementList.isNotEmpty()) {
                xpvCreditcardAdapter = CreditCardXPVMovementAdapter(context)
                cView.findViewById<RecyclerView>(R.id.recyclerviewAmount).layoutManager =
                    LinearLayoutManager(context)
                cView.findViewById<RecyclerView>(R.id.recyclerviewAmount).adapter =
                    xpvCreditcardAdapter
                xpvCreditcardAdapter?.refreshMovements(creditCard.creditCardMovementList)
            } else {
                cView.findViewById<RecyclerView>(R.id.recyclerviewAmount).visibility = GONE
                cView.findViewById<TextView>(R.id.textViewNoMovements).visibility = VISIBLE
            }
        } else {
            cView.findViewById<RecyclerView>(R.id.recyclerviewAmount).visibility = GONE
            cView.findViewById<TextView>(R.id.textViewNoMovements).visibility = VISIBLE
        }

        // Visibility of the label and the bar is decided here, after they were filled, so a null
        // balance hides them even though the label text was already set.
        if (creditCard.linkedAccount.mntOnlineBalance == null) {
            findViewById<TextView>(R.id.used_amount).visibility = GONE
            findViewById<ProgressBar>(R.id.available_creditcard_progress).visibility = GONE
        } else {
            findViewById<TextView>(R.id.used_amount).visibility = VISIBLE
            findViewById<ProgressBar>(R.id.available_creditcard_progress).visibility = VISIBLE
        }

        cView.hideSkeleton()
    }
}
