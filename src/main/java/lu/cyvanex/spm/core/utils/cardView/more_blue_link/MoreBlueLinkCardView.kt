/*
 * Builds a dashboard card that holds one dashed-underlined link. It inflates its layout, attaches
 * it to the card, constrains it against the card, applies the background for the card type, then
 * fills the link's text from the type's title string resource and sends taps on the link to the
 * given listener.
 */
package lu.cyvanex.spm.core.utils.cardView.more_blue_link

import android.annotation.SuppressLint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.DrawerActivity
import lu.cyvanex.spm.core.utils.UI.DashedUnderlinedTextView
import lu.cyvanex.spm.core.utils.cardView.CardViewType
import lu.cyvanex.spm.core.utils.cardView.generic.CardViewLayout

@SuppressLint("ViewConstructor")
class MoreBlueLinkCardView @JvmOverloads constructor(
		type: CardViewType,
		clickListener: View.OnClickListener?,
		activity : DrawerActivity,
		attrs: AttributeSet? = null,
		defStyleAttr: Int = 0
) : CardViewLayout(
        type,
		activity.context,
		clickListener,
		attrs,
		defStyleAttr
) {

    init {
        // Inflated with attachToRoot false so that the addView call below is the only place the
        // container joins the card.
        containerView = LayoutInflater.from(context).inflate(R.layout.cardview_more_blue_link, this, false) as ConstraintLayout

        val constraintSet = ConstraintSet()

        addView(containerView)

        // Runs after addView, so the container is already a child of this card when it is
        // constrained.
        constraintSet.match(containerView as ConstraintLayout, this)

        applyBackground(type)

        // Safe calls mean that if the layout has no btn_link_textview, no text or listener is set
        // and nothing throws.
        containerView?.findViewById<DashedUnderlinedTextView>(R.id.btn_link_textview)?.text = resources.getString(type.title)
        containerView?.findViewById<DashedUnderlinedTextView>(R.id.btn_link_textview)?.setOnClickListener(clickListener)
    }
}
