/*
 * Renders a dashboard card that summarises the current portfolio: its cumulated performance
 * percentage and its total value, with icons and colours chosen by the sign of the performance.
 * The constructor inflates the card layout into a SkeletonConstraintLayout and routes both link
 * buttons to this view's onClick. refreshDataCardView reads the current portfolio from
 * SPMMainModelBusLine.instance and caches its performance together with the primary contract
 * reference. It passes the percentage to setPerformance, which writes text, icons, colours and the
 * card state. onClick sends a tracking action for the pressed link, then navigates with a bundle
 * naming the origin and the view to open.
 */
package lu.cyvanex.spm.core.utils.cardView.portfolio

import android.os.Build
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat

import java.math.BigDecimal
import java.util.HashMap

import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.DrawerActivity
import lu.cyvanex.spm.core.utils.UI.skeleton.CustomSkeletonWithMarginDelegate
import lu.cyvanex.spm.core.utils.UI.skeleton.SkeletonConstraintLayout
import lu.cyvanex.spm.core.utils.cardView.CardViewType
import lu.cyvanex.spm.core.utils.cardView.generic.CardViewLayout
import lu.cyvanex.spm.core.utils.tracking.AdobeTracking
import lu.cyvanex.spm.data.domain.portfolio.PortfolioPerformanceHistoryResult
import lu.cyvanex.spm.data.models.SPMMainModelBusLine
import lu.cyvanex.spm.data.utils.formatters.AmountFormatter
import lu.cyvanex.spm.data.utils.tracking.AdobeTrackingDataClass
import lu.cyvanex.spm.data.utils.tracking.BusinessLineToTrack

/**
 * Acts as its own View.OnClickListener, so both link buttons share one handler that tells them
 * apart by view id.
 */
class PortfolioCardView : CardViewLayout, View.OnClickListener {
    /**
     * Supplies the context, layout inflater and navController; it is assigned in the constructor
     * before any use.
     */
    private lateinit var parentActivity: DrawerActivity
    /**
     * Performance cached by refreshDataCardView, compared with the model's by reference (!==), so
     * a new object replaces it even when its values are equal.
     */
    private var spmPortfolioPerformance: PortfolioPerformanceHistoryResult? = null
    /**
     * Primary contract reference seen at the last cache update; paired with
     * spmPortfolioPerformance to decide when the cache is renewed.
     */
    private var primaryContract = ""

    @JvmOverloads
    constructor(
        type: CardViewType,
        clickListener: OnClickListener?,
        activity: DrawerActivity,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    )
      : super(
        type,
        activity.context,
        clickListener,
        attrs,
        defStyleAttr
      ) {
        parentActivity = activity
        gradientType = CardViewLayout.GRADIENT_NONE
        leftViewVisibility = true
        // Inflated with attachToRoot false so that addView below attaches it once; the cast throws
        // if the layout's root is not a SkeletonConstraintLayout.
        containerView =
          parentActivity.layoutInflater.inflate(R.layout.cardview_portfolio, this, false) as SkeletonConstraintLayout
        (containerView as SkeletonConstraintLayout).setSkeletonDelegate(CustomSkeletonWithMarginDelegate(containerView as SkeletonConstraintLayout,
          3
        ))
        (containerView as SkeletonConstraintLayout).showSkeleton()
        val set = ConstraintSet()
        addView(containerView)
        set.match(containerView as SkeletonConstraintLayout, this)
        ((containerView as SkeletonConstraintLayout).findViewById<View>(R.id.button_portfolio_view) as ConstraintLayout).setOnClickListener(this)
        ((containerView as SkeletonConstraintLayout).findViewById<View>(R.id.button_performance_view) as ConstraintLayout).setOnClickListener(this)
    }

    /**
     * A null view is ignored. Both buttons use the same navigation action and differ only in the
     * DESTINATION_FLOW extra.
     */
    override fun onClick(v: View?) {
        if (v != null) {
            val bundle = Bundle()
            bundle.putString("ORIGIN_FLOW", "ORIGIN_DASHBOARD_MAIN")
            // With no else branch, any other id leaves DESTINATION_FLOW unset, and the bundle
            // carries only ORIGIN_FLOW.
            when (v.id) {
                R.id.button_portfolio_view -> {
                    bundle.putString("DESTINATION_FLOW", "DESTINATION_PORTFOLIO")
                }

                R.id.button_performance_view -> {
                    bundle.putString("DESTINATION_FLOW", "DESTINATION_PERFORMANCE")
                }
            }
            // Tracking runs before navigation, so the event is sent even when navController is
            // null and nothing navigates.
            trackPortfolioWidgetActions(v.id)
            parentActivity.navController?.navigate(
              R.id.action_nav_dashboard_to_nav_portfolio,
              bundle
            )
        }
    }

    /**
     * Each refresh is bracketed by showSkeleton and hideSkeleton. A missing current portfolio or
     * portfolioModel leads to performance 0.0 and a blank total.
     */
    fun refreshDataCardView() {
        (containerView as SkeletonConstraintLayout).showSkeleton()
        val performance = 0.0
        if (SPMMainModelBusLine.instance.getCurrentPortfolio() != null) {
            val model = SPMMainModelBusLine.instance.getCurrentPortfolio()?.portfolioModel
            if (model != null) {
                // setPerformance can run twice in one refresh; the call in the block below decides
                // the final state, and with a non-null percentage both calls pass the same value
                // because the cache was just aligned with the model.
                if (model.portfolioPerformance != null &&
                    model.portfolioPerformance!!.cumulatedPercentage != null
                ) {
                    // The cached performance is replaced when the primary contract reference
                    // differs from the last one seen or the model holds another performance, so
                    // the card shows the current model's performance. The `!!` throws if no primary
                    // contract model is set.
                    if (primaryContract != SPMMainModelBusLine.instance.selectPrimaryContractModel!!.currentPrimaryContract.primaryContractReference
                      || spmPortfolioPerformance !== model.portfolioPerformance) {
                        spmPortfolioPerformance = model.portfolioPerformance
                        primaryContract =
                          SPMMainModelBusLine.instance.selectPrimaryContractModel!!.currentPrimaryContract.primaryContractReference
                    }
                    val uiMessage =
                      resources.getString(R.string.portfolio_header_performance) + ":" + spmPortfolioPerformance?.cumulatedPercentage?.let {
                        AmountFormatter.formatPercentWithSignForLocal(it.toDouble())
                      }
                    findViewById<TextView>(R.id.text_performance).text = uiMessage
                    setPerformance(spmPortfolioPerformance?.cumulatedPercentage?.toDouble() ?: 0.0)
                }
                // When the model's percentage is null, the block above is skipped, so a cache left
                // by an earlier refresh can supply the value. If the cache is null, the NPE from
                // !! is caught and the model's percentage is used.
                if (model.portfolioPerformance != null) {
                    // Falls back to the model's performance when no cached performance is available
                    val cumulatedPercentage = try {
                        spmPortfolioPerformance!!.cumulatedPercentage
                    } catch (e: Exception) {
                        model.portfolioPerformance?.cumulatedPercentage
                    }
                    // A null percentage becomes 0.0, which setPerformance styles as positive.
                    setPerformance(cumulatedPercentage?.toDouble() ?: performance)
                } else {
                    setPerformance(0.0)
                }
                if (model.overview != null
                  && model.overview!!.portfolioCategories != null
                ) {
                    // Starting at zero means the formatter receives zero when no TOTAL category
                    // exists. A TOTAL entry with a null total passes null. If several entries
                    // match, case-insensitively, the last one wins.
                    var total: BigDecimal? = BigDecimal.ZERO
                    for (categories in model.overview!!.portfolioCategories!!) {
                        if (categories.type.equals("TOTAL", ignoreCase = true)) {
                            total = categories.total?.number
                        }
                    }
                    // Formatted in the overview's reference currency, with 0 as the max-decimals
                    // argument.
                    findViewById<TextView>(R.id.text_total).text =
                      AmountFormatter.formatAmountWithMaxDecimals(
                        model.overview!!.referenceCurrency,
                        total,
                        0
                      )
                } else {
                    findViewById<TextView>(R.id.text_total).text = ""
                }
            } else {
                // Same reset as when there is no current portfolio: performance zero, which picks
                // the positive styling, and an empty total.
                setPerformance(0.0)
                findViewById<TextView>(R.id.text_total).text = ""
            }
        } else {
            setPerformance(0.0)
            findViewById<TextView>(R.id.text_total).text = ""
        }
        (containerView as SkeletonConstraintLayout).hideSkeleton()
    }

    /**
     * Zero counts as positive: 0.0 or 2.3 give the "on" card drawable, the up icon, the positive
     * colour and ENABLE, while -0.5 gives "off", down, negative and DISABLE. NaN fails the >= test
     * and takes the negative branch.
     */
    private fun setPerformance(percent: Double) {
        // Both branches assign all three values, so these zero defaults never reach the views.
        var color = 0
        var res = 0
        var ic = 0
        val uiPerformanceViewText = resources.getString(R.string.portfolio_header_performance) + ":" +
          AmountFormatter.formatPercentWithSignForLocal(percent)
        findViewById<TextView>(R.id.text_performance).text = uiPerformanceViewText
        when {
            percent >= 0 -> {
                // getIdentifier looks drawables up by name in the "lu.cyvanex.spm.retail" package and
                // returns 0 when none exists; setBackgroundResource(0) then clears the background.
                res =
                  resources.getIdentifier("ic_card_portefeuille_on", "drawable", "lu.cyvanex.spm.retail")
                ic =
                  resources.getIdentifier("ic_up_portefeuille", "drawable", "lu.cyvanex.spm.retail")
                // From API 23, the colour is read through Resources.getColor with a fresh theme;
                // older versions use ContextCompat.
                color = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    resources.getColor(
                      R.color.amount_positive_color,
                      resources.newTheme()
                    )
                } else ContextCompat.getColor(context, R.color.amount_positive_color)
                applyCardViewState(CardViewLayout.ENABLE)
            }
            else -> {
                res =
                  resources.getIdentifier("ic_card_portefeuille_off", "drawable", "lu.cyvanex.spm.retail")
                ic = resources.getIdentifier("ic_down_portefeuille", "drawable", "lu.cyvanex.spm.retail")
                color = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    resources.getColor(
                      R.color.amount_negative_color,
                      resources.newTheme()
                    )
                } else ContextCompat.getColor(context, R.color.amount_negative_color)
                applyCardViewState(CardViewLayout.DISABLE)
            }
        }
        // The drawables are set as view backgrounds. The colour goes to the total text as well as
        // the performance text, so both follow the sign.
        findViewById<ImageView>(R.id.ic_icon_cardview).setBackgroundResource(res)
        findViewById<ImageView>(R.id.ic_performance).setBackgroundResource(ic)
        findViewById<TextView>(R.id.text_performance).setTextColor(color)
        findViewById<TextView>(R.id.text_total).setTextColor(color)
    }

    /**
     * Only the two link button ids produce an event; any other id leaves the fields null, and
     * nothing is sent.
     */
    private fun trackPortfolioWidgetActions(idButton: Int) {
        var pageName: String? = null
        var pageHierarchy: String? = null
        var clicActivity: String? = null
        var action: String? = null
        val data: HashMap<String, String> = HashMap()
        when (idButton) {
            R.id.button_portfolio_view -> {
                pageName = "portfolio_view"
                pageHierarchy = "dashboard"
                clicActivity = "click_portfolio_view"
                action = "Click on portfolio view link on portfolio widget"
            }

            R.id.button_performance_view -> {
                pageName = "performance_view"
                pageHierarchy = "dashboard"
                clicActivity = "click_performance_view"
                action = "Click on performance view link on portfolio widget"
            }

        }
        // The guard holds exactly when one of the two branches above matched.
        if (pageName != null && pageHierarchy != null && action != null && clicActivity != null) {
            // The page name doubles as the button name in the extra data.
            data["button.name"] = pageName
            val info =
              AdobeTrackingDataClass(
                page = pageHierarchy,

                userAction = clicActivity,

                otherData = data,

                businessLineToTrack = BusinessLineToTrack.WM
              )
            // The human-readable action string is the tracked action name, sent under the WM
            // business line.
            AdobeTracking.trackAction(action, info)
        }
    }
}
