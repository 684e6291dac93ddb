/*
 * Builds a dashboard carousel card for one account. The constructor inflates the card body, shows
 * a skeleton placeholder over it, then fills it through updateCardView, which hides the skeleton
 * as its last step. updateCardView writes the formatted online balance and colours it by sign
 * through settingColorForAmount. It picks the account icon, falling back to a default, and either
 * lists the asset history in a RecyclerView or shows the no-movements text. Because updateCardView
 * is public, it can be called again on the same card with a new item.
 */
package lu.cyvanex.spm.core.activities.expressview.adapter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.textview.MaterialTextView

import java.math.BigDecimal

import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.expressview.widgets.account.accountwidget.XPVAccountListViewForAccountWidgetCardAdapter
import lu.cyvanex.spm.core.utils.UI.skeleton.CustomSkeletonWithMarginDelegate
import lu.cyvanex.spm.core.utils.UI.skeleton.SkeletonConstraintLayout
import lu.cyvanex.spm.core.utils.cardView.CardViewType
import lu.cyvanex.spm.core.utils.cardView.generic.CardViewLayout
import lu.cyvanex.spm.core.utils.helpers.accountIconHelper.AccountIconsHelper
import lu.cyvanex.spm.data.domain.contracts.accounts.SPMAmount
import lu.cyvanex.spm.data.domain.expressview.SPMDashboardConfigItem
import lu.cyvanex.spm.data.utils.formatters.AmountFormatter

class AccountCarouselCardViewLayoutXpv : CardViewLayout {
    private var xpvAccountAdapter: XPVAccountListViewForAccountWidgetCardAdapter? = null
    /**
     * Holds the card body. The placeholder created here is replaced by the inflated layout in the
     * constructor, before updateCardView reads icon views through it.
     */
    private var cView: SkeletonConstraintLayout = SkeletonConstraintLayout(context)

    @JvmOverloads
    constructor(context: Context, type: CardViewType, account: SPMDashboardConfigItem, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(type, context, null, attrs, defStyleAttr) {
        val constraintSet = ConstraintSet()

        gradientType = CardViewLayout.GRADIENT_NONE
        leftViewVisibility = true
        cardViewState = CardViewLayout.ENABLE

        // The layout is inflated without attaching so that its root can be cast to
        // SkeletonConstraintLayout; addView then attaches it, and match constrains it to fill this
        // card.
        cView = LayoutInflater.from(context)
            .inflate(R.layout.account_carousel_cardview_xpv, this, false) as SkeletonConstraintLayout
        cView.skeletonDelegate = CustomSkeletonWithMarginDelegate(cView, 3)
        cView.showSkeleton()

        addView(cView)
        constraintSet.match(cView, this)
        updateCardView(account)
    }

    /**
     * Rebinds every part of the card from one dashboard item. Ids looked up on this card are found
     * inside cView, since it is a child of the card.
     */
    fun updateCardView(xpvAccount: SPMDashboardConfigItem) {
        // UPDATE XPV ACCOUNT VIEW
        findViewById<MaterialTextView>(R.id.amount_account).text =
            AmountFormatter.formatAmount(
                xpvAccount.linkedAccount.mntOnlineBalance.currency,
                xpvAccount.linkedAccount.mntOnlineBalance.number
            )

        settingColorForAmount(xpvAccount.linkedAccount.mntOnlineBalance)
        // Set the ICON
        if (AccountIconsHelper.getInstance().getIcon(xpvAccount.iconPicture) == null) {
            cView.findViewById<ImageView>(R.id.icon_creditcard)
                .setImageDrawable(resources.getDrawable(R.drawable.defaut, context.theme))
        } else {
            val iconId: Int =
                AccountIconsHelper.getInstance().getIcon(xpvAccount.iconPicture).iconId
            cView.findViewById<ImageView>(R.id.icon_creditcard)
                .setImageDrawable(resources.getDrawable(iconId, context.theme))
        }

        // A null list and an empty list end the same way, with the RecyclerView hidden and the
        // no-movements text shown. A non-empty list gets a new adapter and layout manager on each
        // call, so a repeated update replaces the previous adapter instead of reusing it.
        if (xpvAccount.assetHistoryList != null) {
            if (xpvAccount.assetHistoryList.isNotEmpty()) {
                xpvAccountAdapter = XPVAccountListViewForAccountWidgetCardAdapter(context)
                findViewById<RecyclerView>(R.id.recyclerviewAmount).layoutManager =
                    LinearLayoutManager(context)
                findViewById<RecyclerView>(R.id.recyclerviewAmount).adapter = xpvAccountAdapter
                xpvAccountAdapter?.refreshMovements(xpvAccount.assetHistoryList)
                findViewById<RecyclerView>(R.id.recyclerviewAmount).visibility = VISIBLE
                findViewById<TextView>(R.id.textViewNoMovements).visibility = GONE
            } else {
                findViewById<RecyclerView>(R.id.recyclerviewAmount).visibility = GONE
                findViewById<TextView>(R.id.textViewNoMovements).visibility = VISIBLE
            }
        } else {
            findViewById<RecyclerView>(R.id.recyclerviewAmount).visibility = GONE
            findViewById<TextView>(R.id.textViewNoMovements).visibility = VISIBLE
        }

        cView.hideSkeleton()
    }

    /**
     * Colours the amount text by sign: zero and above use amount_positive_color and negatives use
     * amount_negative_color, so 0.00 counts as positive and -12.50 as negative. A null number
     * leaves the current colour unchanged.
     */
    private fun settingColorForAmount(amount: SPMAmount){
        val number = amount.number
        if (null != number) {
            if (number >= BigDecimal.ZERO) {
                findViewById<MaterialTextView>(R.id.amount_account)
                    .setTextColor(ContextCompat.getColor(context, R.color.amount_positive_color))
            } else {
                findViewById<MaterialTextView>(R.id.amount_account)
                    .setTextColor(ContextCompat.getColor(context, R.color.amount_negative_color))
            }
        }
    }
}
