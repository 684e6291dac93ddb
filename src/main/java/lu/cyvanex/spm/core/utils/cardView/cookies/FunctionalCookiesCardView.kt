/*
 * Builds the expandable card for functional cookies: the init block inflates the card layout, sets
 * the title and wires a tap handler that shows or hides the bottom text, then attaches the
 * inflated view to this card. The skeleton placeholder is shown and hidden inside the same init,
 * so it is already off when construction ends. Scrolling on expand happens only once a caller has
 * set nestedScrollView.
 */
package lu.cyvanex.spm.core.utils.cardView.cookies

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.widget.NestedScrollView

import com.google.android.material.textview.MaterialTextView

import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.utils.UI.skeleton.CustomSkeletonWithMarginDelegate
import lu.cyvanex.spm.core.utils.UI.skeleton.SkeletonConstraintLayout
import lu.cyvanex.spm.core.utils.cardView.CardViewType
import lu.cyvanex.spm.core.utils.cardView.generic.CardViewLayout

class FunctionalCookiesCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr : Int = 0):
    CardViewLayout(CardViewType.FUNCTIONAL_COOKIES, context, null, attrs , defStyleAttr)  {

    /**
     * Expanded state; it starts collapsed and flips on every tap, and it must stay in step with
     * the visibility of the hideable text set in the listener.
     */
    private var opened = false
    /**
     * Assigned from outside; while it is null, expanding shows the text but does not scroll.
     */
    var nestedScrollView: NestedScrollView? = null
    init {
        containerView = LayoutInflater.from(context).inflate(R.layout.functional_cookie_cardview, this, false) as SkeletonConstraintLayout
        (containerView as SkeletonConstraintLayout).setSkeletonDelegate(CustomSkeletonWithMarginDelegate(containerView as SkeletonConstraintLayout, 3))
        (containerView as SkeletonConstraintLayout).showSkeleton()

        val title = containerView?.findViewById<TextView>(R.id.title)
        title?.text = resources.getString(R.string.cookies_policy_management_fonctional_cookies_title)

        containerView?.run {
            // Toggles the hideable text and scrolls down to it when it opens
            findViewById<View>(R.id.clickableContainer)?.setOnClickListener {
                opened = !opened

                if (opened) {
                    containerView?.findViewById<MaterialTextView>(R.id.bottom_hideable_text)?.setVisibility(View.VISIBLE)
                    containerView?.findViewById<ImageView>(R.id.arrow_cookie_widget)?.setRotation(270f)

                    containerView?.run {
                        // Posted so the scroll runs after layout, when bottom includes the
                        // now-visible text; read at once, it would still hold the collapsed
                        // height.
                        post {
                            nestedScrollView?.smoothScrollTo(0, bottom)
                        }
                    }

                } else {
                    (containerView?.findViewById<MaterialTextView>(R.id.bottom_hideable_text))?.setVisibility(View.GONE)
                    containerView?.findViewById<ImageView>(R.id.arrow_cookie_widget)?.setRotation(90f)

                }
            }
        }

        val set = ConstraintSet()
        addView(containerView)
        set.match(containerView as SkeletonConstraintLayout, this)
        (containerView as SkeletonConstraintLayout).hideSkeleton()
    }
}
