/*
 * Builds a dashboard card that shows one advisor's photo and name for the current portfolio,
 * picked by the CardViewType passed in. The init block inflates the layout into containerView,
 * attaches it, passes it with this card to set.match, and starts the card disabled. It then calls
 * updateCardView, which reads both advisors from SPMMainModelBusLine's current portfolio, fills
 * the views and enables the card for the two advisor types. The skeleton is hidden at the end of
 * init, so the content is shown at once with no later load step.
 */
package lu.cyvanex.spm.core.utils.cardView.private_banker

import android.graphics.BitmapFactory
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintSet
import com.google.android.material.textview.MaterialTextView
import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.DrawerActivity
import lu.cyvanex.spm.core.utils.UI.skeleton.SkeletonConstraintLayout
import lu.cyvanex.spm.core.utils.cardView.CardViewType
import lu.cyvanex.spm.core.utils.cardView.generic.CardViewLayout
import lu.cyvanex.spm.data.models.SPMMainModelBusLine

class InvestManagerCardView
    @JvmOverloads
    constructor(
        type: CardViewType, clickListener: View.OnClickListener,
        activity: DrawerActivity, attrs: AttributeSet? = null, defStyleAttr: Int = 0
    ) : CardViewLayout(
        type, activity.context, clickListener, attrs, defStyleAttr
    ) {
        // Kept so init can reach the activity's layoutInflater.
        private val parentActivity: DrawerActivity = activity

        init {
            gradientType = CardViewLayout.GRADIENT_NONE
            leftViewVisibility = true
            containerView = (parentActivity.layoutInflater
                .inflate(R.layout.generic_investment_manager_cardview, this, false)
                    as SkeletonConstraintLayout)
            // Starts disabled; updateCardView switches to ENABLE only for MYPRIVATEBANKER or
            // MYINVESTMANAGER, so any other type stays disabled.
            cardViewState = CardViewLayout.DISABLE
            val set = ConstraintSet()
            addView(containerView)
            set.match(containerView as SkeletonConstraintLayout, this)
            updateCardView(type)
            (containerView as SkeletonConstraintLayout).hideSkeleton()
        }

        // The safe-call chains give null if any link from the current portfolio down to the
        // advisor is missing. Then the icon keeps its layout default and the sublabel text is set
        // to null.
        private fun updateCardView(type: CardViewType) {
            val invAdvisor = SPMMainModelBusLine.getInstance().getCurrentPortfolio()
                ?.portfolioModel?.advisors?.advisors?.administrativeAdvisor
            val privateBanker = SPMMainModelBusLine.getInstance().getCurrentPortfolio()
                ?.portfolioModel?.advisors?.advisors?.commercialAdvisor

            // Set for every type, including ones that fill nothing else.
            findViewById<MaterialTextView>(R.id.title_invest_manager).text = context.resources.getString(type.title)

            if (type == CardViewType.MYPRIVATEBANKER) {
                // Decodes the whole array. decodeByteArray returns null for bytes it cannot
                // decode, which leaves the ImageView with no image.
                privateBanker?.imageByte?.let { imageByte ->
                    val bitmap = BitmapFactory
                        .decodeByteArray(imageByte, 0, imageByte.size)
                    findViewById<ImageView>(R.id.icon_invest_manager_widget).setImageBitmap(bitmap)
                }
                findViewById<MaterialTextView>(R.id.sublabel_invest_manager_widget).text = privateBanker?.fullName
                // Enabled even when privateBanker is null, so the card stays clickable with an
                // empty name.
                cardViewState = CardViewLayout.ENABLE
            } else if (type == CardViewType.MYINVESTMANAGER) {
                invAdvisor?.imageByte?.let { imageByte ->
                    val bitmap = BitmapFactory
                        .decodeByteArray(imageByte, 0, imageByte.size)
                    findViewById<ImageView>(R.id.icon_invest_manager_widget).setImageBitmap(bitmap)
                }
                findViewById<MaterialTextView>(R.id.sublabel_invest_manager_widget).text = invAdvisor?.fullName
                cardViewState = CardViewLayout.ENABLE
            }
        }
    }
