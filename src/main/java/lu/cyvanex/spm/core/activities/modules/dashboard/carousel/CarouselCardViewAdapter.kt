/*
 * A PagerAdapter over a list of ready-made card views. For each page it inflates a slider frame,
 * moves the matching card into that frame and returns the frame as the page key. Clicks on the
 * frame are passed to the card.
 */
package lu.cyvanex.spm.core.activities.modules.dashboard.carousel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.utils.cardView.generic.CardViewLayout

class CarouselCardViewAdapter(var cards: ArrayList<View>) : PagerAdapter() {

    var mBaseElevation = 0f

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // Identity check works because instantiateItem returns the inflated frame itself.
        return view == `object`
    }

    override fun getCount(): Int {
        return cards.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view: View = LayoutInflater.from(container.context)
            .inflate(R.layout.layout_slider_card, container, false)
        container.addView(view)

        // position must be a valid index into cards, otherwise this throws.
        val card = cards[position]

        bind(card, view)

        return view
    }

    override fun destroyItem(container: View, position: Int, `object`: Any) {
        (container as ViewPager).removeView(`object` as View)
    }

    fun getCardViewAt(position: Int): View {
        return cards[position]
    }

    private fun bind(cardViewLayout: View, itemView: View) {

        // A view can have only one parent, and a card may still sit in an earlier frame when its
        // page is rebuilt, so it is detached first.
        if (cardViewLayout.parent != null) {
            (cardViewLayout.parent as ViewGroup).removeView(cardViewLayout)
        }

        cardViewLayout.id = View.generateViewId()
        itemView.setOnClickListener {
            (cardViewLayout as CardViewLayout).onClickCardiew()
        }
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        params.setMargins(0, 0, 0, 0)

        cardViewLayout.layoutParams = params

        val linearLayout: ViewGroup = itemView as ViewGroup
        // The frame is cleared so it holds only this card.
        linearLayout.removeAllViews()
        linearLayout.addView(cardViewLayout)
    }

}
