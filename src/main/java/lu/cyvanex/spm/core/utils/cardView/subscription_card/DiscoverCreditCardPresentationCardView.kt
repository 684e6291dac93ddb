/*
 * A card view presenting one credit card offer: init inflates its layout into containerView, and
 * callers then set the card picture by drawable name and fill the advantages block from marketing
 * data. setupMarketingLayouts also sets the disclaimer's visibility and ends by calling
 * updateCardForFF. That method reads feature flags and eligibility from
 * SPMMainModelBusLine.instance to decide whether the subscribe button shows, and whether a tap
 * runs clickListenerLocal or opens an unavailable-feature dialog. selectedCard and
 * clickListenerLocal are read on each call, so after changing them, calling setupMarketingLayouts
 * again refreshes the disclaimer and the button.
 */
package lu.cyvanex.spm.core.utils.cardView.subscription_card

import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat

import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView

import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.DrawerActivity
import lu.cyvanex.spm.core.activities.modules.synthesis.HoursContactBottomSheet
import lu.cyvanex.spm.core.utils.Constants.CreditCardType
import lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog
import lu.cyvanex.spm.core.utils.cardView.CardViewType
import lu.cyvanex.spm.core.utils.cardView.generic.CardViewLayout
import lu.cyvanex.spm.data.models.SPMMainModelBusLine

class DiscoverCreditCardPresentationCardView @JvmOverloads
/**
 * The base layout is built from the activity's context. clickListenerLocal and selectedCard are
 * mutable and read only inside setupMarketingLayouts and updateCardForFF.
 */
constructor(type: CardViewType, var clickListenerLocal: View.OnClickListener?, activity: DrawerActivity, var selectedCard: CreditCardType?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : CardViewLayout(type, activity.context, null, attrs, defStyleAttr) {
    var accountTypeBottomSheet: HoursContactBottomSheet? = null
    // Set in init and used to inflate marketing rows and to host the alert dialogs.
    private var parentActivity: DrawerActivity
    // Resolves the image by resource name in the app package. A null name returns early and keeps
    // the current image.
    fun updateCardViewImage(imageName: String?) {
        if (imageName == null) {
            return
        }
        // An unknown name gives identifier 0, and getDrawable then throws
        // Resources.NotFoundException.
        val drawable = context.resources.getDrawable(context.resources.getIdentifier(imageName, "drawable", context.packageName), context.theme)
        containerView?.findViewById<ImageView>(R.id.card_image)?.setImageDrawable(drawable)
        // Tilts the card picture by 10 degrees.
        containerView?.findViewById<ImageView>(R.id.card_image)?.rotation = 10f
    }

    // Rebuilds the advantages list, then recomputes the disclaimer and the subscribe button.
    fun setupMarketingLayouts(dataList: ArrayList<GenericMarketingData>?) {
        // Null and empty lists are treated the same: the whole block is hidden.
        if (dataList == null || dataList.isEmpty()) {
            containerView?.findViewById<LinearLayout>(R.id.advantage_block)?.visibility = GONE
        } else {
            containerView?.findViewById<LinearLayout>(R.id.advantage_block)?.visibility = VISIBLE
            // Clearing first means a repeated call replaces the rows instead of appending
            // duplicates.
            containerView?.findViewById<LinearLayout>(R.id.advantage_block)?.removeAllViews()
            for (i in dataList.indices) {
                val view = parentActivity.layoutInflater.inflate(R.layout.generic_marketing_layout, null)
                // Backgrounds alternate by index. With three items, rows 0 and 2 are white and row
                // 1 gets the gradient.
                if (i % 2 == 0) view.findViewById<ConstraintLayout>(R.id.content_block).setBackgroundColor(ContextCompat.getColor(context, R.color.white)) else view.findViewById<ConstraintLayout>(R.id.content_block).background = ContextCompat.getDrawable(context, R.drawable.gradient_title)
                // A null title hides the title view, so only the description and icon show.
                if (dataList[i].firstString == null) view.findViewById<MaterialTextView>(R.id.block_title).visibility = GONE else {
                    view.findViewById<MaterialTextView>(R.id.block_title).visibility = VISIBLE
                    view.findViewById<MaterialTextView>(R.id.block_title).text = dataList[i].firstString
                }
                view.findViewById<MaterialTextView>(R.id.block_description).text = dataList[i].secondString
                // The icon is looked up by name the same way as the card image, with the same
                // failure on an unknown name.
                val drawable = context.resources.getDrawable(context.resources.getIdentifier(dataList[i].iconName, "drawable", context.packageName), context.theme)
                view.findViewById<ImageView>(R.id.block_img_illustration).setImageDrawable(drawable)
                containerView?.findViewById<LinearLayout>(R.id.advantage_block)?.addView(view)
            }
        }
        // A VISA_DEBIT card never shows the disclaimer. Other cards show it only when the credit
        // flag and eligibility are both true.
        if (selectedCard === CreditCardType.VISA_DEBIT) {
            containerView?.findViewById<ConstraintLayout>(R.id.card_disclaimer)?.visibility = GONE
        } else {
            containerView?.findViewById<ConstraintLayout>(R.id.card_disclaimer)?.visibility = if (SPMMainModelBusLine.instance.featureFlippingModel.mailFeatureFlipping.card_subscription_credit_visible && SPMMainModelBusLine.instance.isCardSubscriptionEligible()) VISIBLE else GONE
        }
        // Runs last, so each rebuild also refreshes the button's visibility and click handler.
        updateCardForFF()
    }

    // Checks run in order and the first match returns, so reordering them changes which flags win.
    private fun updateCardForFF() {
        // Without the main flag or eligibility, the button is hidden for every card type.
        if (!SPMMainModelBusLine.instance.featureFlippingModel.mailFeatureFlipping.card_subscription_visible || !SPMMainModelBusLine.instance.isCardSubscriptionEligible()) {
            containerView?.findViewById<MaterialButton>(R.id.subscribe_button)?.visibility = GONE
            return
        }
        // Si la FF TC generation est faux et la FF TC demand et eligible est juste
        if (!SPMMainModelBusLine.instance.featureFlippingModel.mailFeatureFlipping.card_subscription_enabled &&
                SPMMainModelBusLine.instance.featureFlippingModel.mailFeatureFlipping.card_subscription_credit_visible) {
            // Any card type gets a visible button here, but a tap only shows the unavailable
            // dialog.
            containerView?.findViewById<MaterialButton>(R.id.subscribe_button)?.visibility = VISIBLE
            containerView?.findViewById<MaterialButton>(R.id.subscribe_button)?.setOnClickListener { view: View? ->
                val alertDialog = AlertDialog.getDialog(parentActivity, AlertDialog.Type.UNAVALAIBLE_FONCTIONALITY)
                alertDialog?.show()
            }
            return
            // Si FF TC generation est actif et FF TC demand et éligible faux
        } else if (SPMMainModelBusLine.instance.featureFlippingModel.mailFeatureFlipping.card_subscription_enabled &&
                !SPMMainModelBusLine.instance.featureFlippingModel.mailFeatureFlipping.card_subscription_credit_visible) {
            // With subscription enabled but credit hidden, only the debit card gets the real
            // listener.
            if (selectedCard === CreditCardType.VISA_DEBIT) {
                containerView?.findViewById<MaterialButton>(R.id.subscribe_button)?.visibility = VISIBLE
                containerView?.findViewById<MaterialButton>(R.id.subscribe_button)?.setOnClickListener(clickListenerLocal)
            } else containerView?.findViewById<MaterialButton>(R.id.subscribe_button)?.visibility = GONE
            return
        } else if (!SPMMainModelBusLine.instance.featureFlippingModel.mailFeatureFlipping.card_subscription_enabled &&
                !SPMMainModelBusLine.instance.featureFlippingModel.mailFeatureFlipping.card_subscription_credit_visible) {
            // With both flags off, the debit card still shows the button, but it leads to the
            // dialog.
            if (selectedCard === CreditCardType.VISA_DEBIT) {
                containerView?.findViewById<MaterialButton>(R.id.subscribe_button)?.visibility = VISIBLE
                containerView?.findViewById<MaterialButton>(R.id.subscribe_button)?.setOnClickListener { view: View? ->
                    val alertDialog = AlertDialog.getDialog(parentActivity, AlertDialog.Type.UNAVALAIBLE_FONCTIONALITY)
                    alertDialog?.show()
                }
            } else containerView?.findViewById<MaterialButton>(R.id.subscribe_button)?.visibility = GONE
            return
        } else if (selectedCard === CreditCardType.VISA_CLASSIC &&
                !SPMMainModelBusLine.instance.featureFlippingModel.mailFeatureFlipping.card_subscription_credit_visa_classic_visible) {
            // Reached only when both flags are on, so each per-card flag can still hide its own
            // card. For example, MC_GOLD with its flag false is hidden.
            containerView?.findViewById<MaterialButton>(R.id.subscribe_button)?.visibility = GONE
            return
        } else if (selectedCard === CreditCardType.MC_GOLD &&
                !SPMMainModelBusLine.instance.featureFlippingModel.mailFeatureFlipping.card_subscription_credit_mc_gold_visible) {
            containerView?.findViewById<MaterialButton>(R.id.subscribe_button)?.visibility = GONE
            return
        } else if (selectedCard === CreditCardType.MC_ELITE &&
                !SPMMainModelBusLine.instance.featureFlippingModel.mailFeatureFlipping.card_subscription_credit_mc_elite_visible) {
            containerView?.findViewById<MaterialButton>(R.id.subscribe_button)?.visibility = GONE
            return
        } else if (selectedCard === CreditCardType.MC_PLATINUM &&
                !SPMMainModelBusLine.instance.featureFlippingModel.mailFeatureFlipping.card_subscription_credit_mc_platinium_visible) {
            containerView?.findViewById<MaterialButton>(R.id.subscribe_button)?.visibility = GONE
            return
        }
        // Reached by VISA_DEBIT, by listed cards whose flag is on, and by any other selectedCard
        // value, null included.
        containerView?.findViewById<MaterialButton>(R.id.subscribe_button)?.visibility = VISIBLE
        containerView?.findViewById<MaterialButton>(R.id.subscribe_button)?.setOnClickListener(clickListenerLocal)
    }

    init {
        parentActivity = activity
        // The layout is inflated without being attached to this view, then added explicitly below.
        val view = LayoutInflater.from(context).inflate(R.layout.discover_credit_card_presentation_card_view, this, false)
        // Every later lookup goes through containerView, so it must be set here before the other
        // methods run.
        containerView = view as ConstraintLayout
        val set = ConstraintSet()
        addView(containerView)
        set.match(containerView as ConstraintLayout, this)
    }
}
