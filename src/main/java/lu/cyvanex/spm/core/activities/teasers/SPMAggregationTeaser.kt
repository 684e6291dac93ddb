/*
 * Runs the aggregation teaser: three pages in a ViewPager with tab dots, buttons that change with
 * the page, and the user's answer passed on. createAdapter builds the three page models from
 * resources, attaches the adapter and registers this class as the page listener. show wires the
 * three buttons to onClick and sets their starting visibility from the tag. It then uses a
 * ConstraintSet to pin the green button full width at the bottom of the main container.
 * onPageSelected shows the green button only on the last page. onClick maps the tapped button to a
 * channel response, reports it to the server only for the AGGREGATION tag, and always hands it to
 * the controller. Every method relies on activity, and onClick also on controller, being set by
 * the host before these calls.
 */
package lu.cyvanex.spm.core.activities.teasers

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.viewpager.widget.ViewPager

import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayout

import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.teasers.adapter.PagerAdapterTeaser
import lu.cyvanex.spm.data.models.introduction.SPMAggregationTeaserModel
import lu.cyvanex.spm.data.models.introduction.SPMChannelResponse
import lu.cyvanex.spm.data.models.introduction.TypeTeaser
import lu.cyvanex.spm.data.utils.context.SPMContext

class SPMAggregationTeaser(val tag: String) : GenericTeaser() {

    override fun createAdapter(spmContext: SPMContext, fileName: String?) {
        /**
         * Aggregation Other Banks
         */
        val aggregationOtherBank = SPMAggregationTeaserModel(
                activity!!.resources.getDrawable(R.drawable.aggregation_teaser_other_banks),
                activity!!.resources.getString(R.string.aggregation_teaser_other_bank_top),
                activity!!.resources.getString(R.string.aggregation_teaser_other_bank_bottom),
                activity!!.resources.getColor(R.color.aggColor))

        /**
         * Aggregation Free
         */
        val aggregationFree = SPMAggregationTeaserModel(
                activity!!.resources.getDrawable(R.drawable.aggregation_teaser_free),
                activity!!.resources.getString(R.string.aggregation_teaser_free_top),
                activity!!.resources.getString(R.string.aggregation_teaser_free_bottom),
                activity!!.resources.getColor(R.color.aggColor))

        /**
         * Aggregation Less Minute
         */
        val aggregationLastMinute = SPMAggregationTeaserModel(
                activity!!.resources.getDrawable(R.drawable.aggregation_teaser_less_minute),
                activity!!.resources.getString(R.string.aggregation_teaser_less_minute_top),
                activity!!.resources.getString(R.string.aggregation_teaser_less_minute_bottom),
                activity!!.resources.getColor(R.color.aggColor))
        // List order fixes the page positions: 0 is other banks, 1 is free, and 2 is
        // less-than-a-minute, the page onPageSelected treats as the last.
        val list = arrayListOf<Any>(aggregationOtherBank, aggregationFree, aggregationLastMinute)
        // The tag is passed to the adapter as well, so pages can differ between the AGGREGATION
        // and discover_* entries.
        adapter = PagerAdapterTeaser(activity!!, list, tag)

        activity!!.findViewById<ViewPager>(R.id.viewPager_teaser).addOnPageChangeListener(this)
        activity!!.findViewById<ViewPager>(R.id.viewPager_teaser).adapter = adapter
        // Setting the second argument to true makes the tab dots refresh when the adapter's
        // content changes.
        activity!!.findViewById<TabLayout>(R.id.tab_layout_teaser).setupWithViewPager(activity!!.findViewById(R.id.viewPager_teaser), true)
    }

    override fun show() {
        activity!!.findViewById<Button>(R.id.green_button).setOnClickListener(this)
        activity!!.findViewById<Button>(R.id.button_later).setOnClickListener(this)
        activity!!.findViewById<MaterialButton>(R.id.not_interested_btn).setOnClickListener(this)
        // The three discover_* tags hide the not-interested button and its separators. INVISIBLE
        // keeps their space, so the layout does not shift; for example "discover_aggregation"
        // hides them while "AGGREGATION" shows them.
        val visibility = if (tag == "discover_aggregation" || tag == "discover_agg_synthesis" || tag == "discover_agg_settings") {
            View.INVISIBLE
        } else {
            View.VISIBLE
        }

        activity!!.findViewById<View>(R.id.separator1).visibility = visibility
        activity!!.findViewById<View>(R.id.separator2).visibility = visibility
        activity!!.findViewById<MaterialButton>(R.id.not_interested_btn).visibility = visibility

        //hide all button
        activity!!.findViewById<ImageView>(R.id.button_cancel).visibility = View.GONE
        activity!!.findViewById<TextView>(R.id.textView_closed).visibility = View.GONE

        //hide green button and show later button
        activity!!.findViewById<Button>(R.id.green_button).visibility = View.INVISIBLE
        activity!!.findViewById<Button>(R.id.button_later).visibility = View.VISIBLE
        activity!!.findViewById<TabLayout>(R.id.tab_layout_teaser).visibility = View.VISIBLE
        activity!!.findViewById<Button>(R.id.button_later).gravity = Gravity.END

        run {
            val params = activity!!.findViewById<Button>(R.id.button_later).layoutParams as ConstraintLayout.LayoutParams
            // A bias of 1 pushes the later button to the end of its horizontal constraints,
            // matching its END text gravity.
            params.horizontalBias = 1f
            activity!!.findViewById<Button>(R.id.button_later).layoutParams = params
        }
        val cs = ConstraintSet()
        // The container's current constraints are cloned first, so the changes below only add to
        // them when applyTo runs.
        cs.clone(activity!!.findViewById(R.id.main_container) as ConstraintLayout)
        // The bottom margin of 50 is passed as is, while the side margins go through toPX.
        cs.connect(activity!!.findViewById<Button>(R.id.green_button).id, ConstraintSet.BOTTOM, activity!!.findViewById<ConstraintLayout>(R.id.main_container).id, ConstraintSet.BOTTOM, 50)
        cs.constrainWidth(activity!!.findViewById<Button>(R.id.green_button).id, ViewGroup.LayoutParams.MATCH_PARENT)
        cs.setMargin(activity!!.findViewById<Button>(R.id.green_button).id, ConstraintSet.START, toPX(16))
        cs.setMargin(activity!!.findViewById<Button>(R.id.green_button).id, ConstraintSet.END, toPX(16))
        cs.applyTo(activity!!.findViewById(R.id.main_container))
        activity!!.findViewById<Button>(R.id.green_button).gravity = Gravity.CENTER
    }

    override fun onPageSelected(position: Int) {
        // Position 2 is the third and last page, where the green button takes its "let's go" text
        // and replaces the later button.
        if (position == 2) {
            //set green button and hide later button
            activity!!.findViewById<Button>(R.id.green_button).visibility = View.VISIBLE
            activity!!.findViewById<Button>(R.id.green_button).text = activity!!.resources.getString(R.string.aggregation_teaser_lets_go)
            activity!!.findViewById<Button>(R.id.green_button).gravity = Gravity.CENTER
            activity!!.findViewById<Button>(R.id.button_later).visibility = View.GONE
        } else {
            activity!!.findViewById<Button>(R.id.green_button).visibility = View.INVISIBLE
            activity!!.findViewById<Button>(R.id.button_later).visibility = View.VISIBLE
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
        // unused
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // unused
    }

    override fun onClick(view: View?) {
        // A null view, or any other id, falls back to LATER.
        val response: SPMChannelResponse = when (view?.id) {
            lu.cyvanex.spm.retail.R.id.green_button -> SPMChannelResponse.INTERESSED
            lu.cyvanex.spm.retail.R.id.button_later -> SPMChannelResponse.LATER
            lu.cyvanex.spm.retail.R.id.not_interested_btn -> SPMChannelResponse.NOTINTERESSED
            else -> SPMChannelResponse.LATER
        }
        // Only the AGGREGATION tag reports to the server, and only for INTERESSED or
        // NOTINTERESSED. For example, a green tap under "discover_aggregation" is not sent but
        // still reaches the controller.
        if (tag == TypeTeaser.AGGREGATION.name && response != SPMChannelResponse.LATER) {
            TeasersManagerControllerImpl.sendResponse(response, "PM", TypeTeaser.AGGREGATION)
        }
        // The controller is set by ActivityMainIntroductionImpl before show registers this click
        // listener.
        controller!!.clickButton(response, tag)
    }
}
