/*
 * Presents an informational campaign as a teaser pager with at most one page, an HTML page whose
 * URL is built from the current configuration and the device language. createAdapter fills the
 * pager and registers this object as its page listener. show then wires the close controls and,
 * for the INFORMATIONNAL_CAMPAIGN tag, hides everything but the close text and locks swiping. Each
 * click becomes a channel response that always goes to the controller and, when definite, to
 * TeasersManagerControllerImpl.
 */
package lu.cyvanex.spm.core.activities.teasers

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayout

import java.util.Locale

import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.teasers.adapter.PagerAdapterTeaser
import lu.cyvanex.spm.data.models.SPMModel
import lu.cyvanex.spm.data.models.introduction.SPMChannelResponse
import lu.cyvanex.spm.data.models.introduction.TypeTeaser
import lu.cyvanex.spm.data.utils.context.SPMContext

class SPMInformationnalCampaignTeaser(val tag: String): GenericTeaser(), View.OnClickListener, ViewPager.OnPageChangeListener {

    /**
     * For language "fr" and fileName "spring" the single URL is dataBaseURL + cmsBasePath +
     * "bank/fr/campagnes/spring.html"; a null fileName leaves the list, and so the pager, empty.
     */
    override fun createAdapter(context: SPMContext, fileName: String?) {
        val language = Locale.getDefault().language
        val data = ArrayList<Any>()
        if (fileName != null) {
            data.add(
                "${ SPMModel.getInstance().currentConfig?.dataBaseURL }${ SPMModel.getInstance().currentConfig?.cmsBasePath }bank/$language/campagnes/$fileName.html")
        }

        adapter = PagerAdapterTeaser(activity, data, tag)
        activity.findViewById<ViewPager>(R.id.viewPager_teaser).addOnPageChangeListener(this)
        activity.findViewById<ViewPager>(R.id.viewPager_teaser).adapter = adapter
        activity.findViewById<TabLayout>(R.id.tab_layout_teaser).setupWithViewPager(activity.findViewById<ViewPager>(R.id.viewPager_teaser), true)
    }

    override fun show() {
        activity.findViewById<ImageView>(R.id.button_cancel).setOnClickListener(this)
        activity.findViewById<Button>(R.id.button_later).setOnClickListener(this)
        activity.findViewById<TextView>(R.id.textView_closed).setOnClickListener(this)

        // Only textView_closed stays visible among the click targets, and a click on it yields
        // NOTINTERESSED; the tab strip is INVISIBLE rather than GONE, so it keeps its layout
        // space.
        if(tag == TypeTeaser.INFORMATIONNAL_CAMPAIGN.name) {
            activity.findViewById<View>(R.id.separator1).visibility = View.GONE
            activity.findViewById<View>(R.id.separator2).visibility = View.GONE
            activity.findViewById<MaterialButton>(R.id.not_interested_btn).visibility = View.GONE
            activity.findViewById<ImageView>(R.id.button_cancel).visibility = View.GONE
            activity.findViewById<Button>(R.id.green_button).visibility = View.GONE
            activity.findViewById<Button>(R.id.button_later).visibility = View.GONE
            activity.findViewById<TabLayout>(R.id.tab_layout_teaser).visibility = View.INVISIBLE
            // ViewPager ignores real touch drags while a fake drag is running, which keeps the
            // user from swiping between pages.
            activity.findViewById<ViewPager>(R.id.viewPager_teaser).beginFakeDrag()
        }
    }

    override fun onClick(v: View?) {
        // Closing the teaser counts as "not interested"; anything unknown is postponed
        val chosen = when(v?.id) {
            R.id.green_button -> {
                SPMChannelResponse.INTERESSED
            }
            R.id.button_later -> {
                SPMChannelResponse.LATER
            }
            R.id.button_cancel, R.id.textView_closed -> {
                SPMChannelResponse.NOTINTERESSED
            }
            else -> {
                SPMChannelResponse.LATER
            }
        }
        // LATER, which also covers clicks on unknown views, reaches only the controller; definite
        // answers for this tag are also sent on the "PM" channel.
        if(tag == TypeTeaser.INFORMATIONNAL_CAMPAIGN.name && chosen != SPMChannelResponse.LATER) {
            TeasersManagerControllerImpl.sendResponse(chosen, "PM", TypeTeaser.INFORMATIONNAL_CAMPAIGN)
        }
        controller.clickButton(chosen, tag)
    }

    /**
     * No reaction to paging is needed here; these three callbacks only satisfy the listener
     * interface.
     */
    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {

    }

}
