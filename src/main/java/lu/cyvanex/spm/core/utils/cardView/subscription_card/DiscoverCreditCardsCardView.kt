/*
 * Builds a marketing card that promotes credit or debit cards from the resources named by its
 * CardViewType. The constructor inflates the layout and attaches it as containerView. It then
 * shows or hides the left icon, sets the underlined button text and picks a gradient value. It
 * also splits the title so one part sits on its own line, loads the tilted icon by name and wires
 * the click listener. The title styling uses the nested CustomTypefaceSpan, which changes the font
 * family but keeps the paint's current style.
 */
package lu.cyvanex.spm.core.utils.cardView.subscription_card

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.MetricAffectingSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.textview.MaterialTextView
import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.DrawerActivity
import lu.cyvanex.spm.core.utils.UI.DashedUnderlinedTextView
import lu.cyvanex.spm.core.utils.cardView.CardViewType
import lu.cyvanex.spm.core.utils.cardView.generic.CardViewLayout

class DiscoverCreditCardsCardView : CardViewLayout {

    @JvmOverloads
    constructor(type: CardViewType, clickListener: OnClickListener?, activity: DrawerActivity, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        type,
        activity.context,
        clickListener,
        attrs,
        defStyleAttr
    ) {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.discover_credit_cards_cardview, this, false) as ConstraintLayout
        containerView = view
        val constraintSet = ConstraintSet()
        addView(containerView)

        constraintSet.match(containerView as ConstraintLayout, this)

        val discoverCreditCards = CardViewType.DISCOVER_CREDIT_CARDS
        // The left icon is hidden only for the plain DISCOVER_CREDIT_CARDS type.
        containerView?.findViewById<ImageView>(R.id.blue_left_icon)?.visibility =
            if (type != discoverCreditCards) View.VISIBLE else View.GONE
        cardViewType?.let {
            // A zero sublabel means there is no string resource, so the button text is left
            // untouched.
            if (it.sublabel != 0) {
                val button =
                    containerView?.findViewById<DashedUnderlinedTextView>(R.id.spare_button)
                button?.text = context.resources.getString(it.sublabel)
            }
        }
        gradientType = getGradientType(type)
        cardViewType?.let {
            // The title is set only when both the title and bold-part resources exist; otherwise
            // the description is left untouched.
            if (it.title != 0 && it.titleBoldPart != null && it.titleBoldPart != 0) {
                val title = context.resources.getString(it.title)
                val bold = context.resources.getString(it.titleBoldPart!!)

                if (title.contains(bold)) {
                    // The bold part goes on its own line; the rest of the title is set in the light font
                    val typeface =
                        ResourcesCompat.getFont(context, R.font.bnpp_sans_light)
                    var start = title.indexOf(bold, 0, ignoreCase = true)
                    var end = start + bold.length - 1
                    var stringTitle: String
                    // When the bold part comes after the start: the title "Discover our Visa card"
                    // with bold part "Visa card" gives start 13, so the text becomes "Discover
                    // our\nVisa card". The one character before the bold part is dropped, and the
                    // light span covers indices 0 to 13, which is the prefix and the newline.
                    if (start > 0) {
                        stringTitle = title.substring(0, start - 1)
                        stringTitle += "\n$bold"
                        end = start
                        start = 0
                    } else {
                        stringTitle = title.substring(end + 2, title.length)
                        stringTitle = "$bold\n$stringTitle"
                        start = end + 1
                        end = title.length
                    }
                    val sb = SpannableString(stringTitle)
                    sb.setSpan(CustomTypefaceSpan(typeface), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    val tv =
                        containerView?.findViewById<MaterialTextView>(R.id.spare_description)
                    tv?.text = sb
                } else {
                    containerView?.findViewById<MaterialTextView>(R.id.spare_description)?.text =
                        title
                }
            }
        }

        containerView?.findViewById<AppCompatImageView>(R.id.image_spare_account)?.visibility =
            View.VISIBLE
        // getIdentifier returns 0 when no drawable has that name, and getDrawable then throws
        // Resources.NotFoundException.
        val id =
            context.resources.getIdentifier(cardViewType?.iconName, "drawable", context.packageName)
        val flag = context.resources.getDrawable(id, context.theme)
        containerView?.findViewById<AppCompatImageView>(R.id.image_spare_account)
            ?.setImageDrawable(flag)
        containerView?.findViewById<AppCompatImageView>(R.id.image_spare_account)?.rotation =
            10f

        val whiteView = containerView?.findViewById<ConstraintLayout>(R.id.white_bottom_view_saving)
        // The listener also goes to the superclass constructor; here it is attached to the white
        // bottom area as well.
        whiteView?.setOnClickListener(clickListener)
    }

    /**
     * Returns a fixed gradient value for each card type; DISCOVER_CREDIT_CARDS and
     * DISCOVER_DEBIT_CARD share 4, and any other type falls through to 0.
     */
    private fun getGradientType(a_cardViewType: CardViewType): Long {
        when (a_cardViewType) {
            CardViewType.DISCOVER_CREDIT_CARDS -> return 4
            CardViewType.DISCOVER_CREDIT_CARDS_MC_ELITE -> return 7
            CardViewType.DISCOVER_CREDIT_CARDS_MC_GOLD -> return 6
            CardViewType.DISCOVER_CREDIT_CARDS_MC_PLATINIUM -> return 8
            CardViewType.DISCOVER_CREDIT_CARDS_VISA_CLASSIC -> return 9
            CardViewType.DISCOVER_DEBIT_CARD -> return 4
            else -> {

            }
        }
        return 0
    }

    /**
     * The measure and draw hooks both apply the font, so the width used for layout matches the
     * glyphs that are drawn.
     */
    class CustomTypefaceSpan(val font: Typeface?) : MetricAffectingSpan() {

        override fun updateMeasureState(textPaint: TextPaint) {
            update(textPaint)
        }

        override fun updateDrawState(textPaint: TextPaint?) {
            update(textPaint)
        }

        private fun update(textPaint: TextPaint?) {
            val previous = textPaint!!.typeface
            val previousStyle = previous?.style ?: 0
            // Keeps the paint's current style flags and changes only the family; a null font with
            // those flags gives the default family.
            val result = Typeface.create(font, previousStyle)

            textPaint.typeface = result
        }
    }
}
