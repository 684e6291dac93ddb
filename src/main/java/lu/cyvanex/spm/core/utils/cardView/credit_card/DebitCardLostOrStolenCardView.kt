/*
 * Builds a debit card widget for the lost or stolen case. The constructor inflates a link layout,
 * attaches it, fits it to this view and applies the shared card background. initWithActivity must
 * then be called with a DrawerActivity: it colors and labels the link and wires it to open the
 * support phone number bottom sheet. Until that call, this class sets no text, color or click
 * handler on the link.
 */
package lu.cyvanex.spm.core.utils.cardView.credit_card

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.DrawerActivity
import lu.cyvanex.spm.core.activities.modules.credit_card.SixPhoneNumberBottomSheet
import lu.cyvanex.spm.core.utils.UI.DashedUnderlinedTextView
import lu.cyvanex.spm.core.utils.cardView.CardViewType
import lu.cyvanex.spm.core.utils.cardView.generic.CardViewLayout

/**
 * For a lost or stolen debit card, shows a link that opens the support phone number bottom sheet.
 */
class DebitCardLostOrStolenCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : CardViewLayout(
    CardViewType.DEBIT_CARD_LOST_OR_STOLEN,
    context,
    attrs = attrs,
    defStyleAttr = defStyleAttr
) {

    /**
     * The layout is inflated with attachToRoot false so it can be added explicitly below. The cast
     * expects the layout root to be a ConstraintLayout and throws otherwise.
     */
    init {
        containerView = LayoutInflater.from(context)
            .inflate(R.layout.cardview_more_blue_link, this, false) as ConstraintLayout

        val set = ConstraintSet()

        addView(containerView)

        // This runs after addView, so the container is already a child of this view when the
        // ConstraintSet is applied.
        set.match(containerView as ConstraintLayout, this)
        applyBackground(CardViewType.DEBIT_CARD_LOST_OR_STOLEN)
    }

    fun initWithActivity(activity: DrawerActivity) {
        // Each lookup goes through containerView with safe calls, so a missing id skips that step
        // instead of throwing. Both the text and the underline take the warning color resolved
        // against the activity theme.
        containerView?.findViewById<DashedUnderlinedTextView>(R.id.btn_link_textview)
            ?.setTextColor(
                activity.resources.getColor(
                    R.color.cardview_warning_text,
                    activity.theme
                )
            )

        containerView?.findViewById<DashedUnderlinedTextView>(R.id.btn_link_textview)
            ?.setUnderLineColor(
                activity.resources.getColor(
                    R.color.cardview_warning_text,
                    activity.theme
                )
            )

        // The label is read from this view's own resources, not the activity's.
        containerView?.findViewById<DashedUnderlinedTextView>(R.id.btn_link_textview)
            ?.text = resources.getString(
            R.string.creditCard_blocked_card_period_support_label
        )

        // The click is registered on link_container rather than on the text view, so the
        // containing layout is the tap target.
        containerView?.findViewById<ConstraintLayout>(R.id.link_container)
            ?.setOnClickListener {
                // Each tap creates a new sheet and shows it on the activity's support fragment
                // manager under a fixed tag.
                val sixPhoneNumberBottomSheet =
                    SixPhoneNumberBottomSheet()

                sixPhoneNumberBottomSheet.show(
                    activity.supportFragmentManager,
                    "sixPhoneNumberBottomSheet"
                )
            }
    }
}
