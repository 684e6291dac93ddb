/*
 * Drives the Talvira teaser: a swipeable pager of language-specific PNG pages whose page changes
 * toggle the close control and send tracking states. createAdapter should run first, since it
 * builds the pages, registers this object as the pager listener and stores the context that
 * onClick uses to update the contract service. show then wires the four click targets and sets
 * visibility by tag, TALVIRA or discover_talvira. The Talvira status in the shared
 * SPMMainModelBusLine becomes ACCEPTED on accept for the TALVIRA tag and at pager build time for
 * any other tag.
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

import lu.cyvanex.spm.core.activities.teasers.adapter.PagerAdapterTeaser
import lu.cyvanex.spm.core.utils.tracking.AdobeTracking
import lu.cyvanex.spm.data.models.SPMMainModelBusLine
import lu.cyvanex.spm.data.models.SPMModel
import lu.cyvanex.spm.data.models.introduction.SPMChannelResponse
import lu.cyvanex.spm.data.models.introduction.TypeTeaser
import lu.cyvanex.spm.data.models.talvira.TalviraStatus
import lu.cyvanex.spm.data.utils.context.SPMContext
import lu.cyvanex.spm.data.utils.tracking.AdobeTrackingDataClass
import lu.cyvanex.spm.data.utils.tracking.BusinessLineToTrack
import lu.cyvanex.spm.retail.R

class SPMTalviraTeaser(val tag: String): GenericTeaser(), View.OnClickListener, ViewPager.OnPageChangeListener {

    /**
     * Null until createAdapter runs; an accept click before that still sets the status but skips
     * the setContractService call.
     */
    private var spmContext: SPMContext? = null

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
        // Accepting flags Talvira as ACCEPTED in the shared model and calls setContractService
        // with true through the stored context.
        if (chosen == SPMChannelResponse.INTERESSED) {
            SPMMainModelBusLine.getInstance().talviraModel?.status = TalviraStatus.ACCEPTED
            spmContext?.let { SPMMainModelBusLine.getInstance().contractService?.setContractService(it, true, null) }
        }
        // LATER is never sent through sendResponse, so only definite answers for the TALVIRA
        // tag are reported; the controller still gets every choice.
        if(tag == TypeTeaser.TALVIRA.name && chosen != SPMChannelResponse.LATER) {
            TeasersManagerControllerImpl.sendResponse(chosen, "PM", TypeTeaser.TALVIRA)
        }
        controller.clickButton(chosen, tag)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // An offset of exactly 0 means the page at position sits fully in place, so tracking fires
        // for settled pages rather than for every frame of a swipe.
        if(positionOffset == 0f) {
            trackState(position)
        }
    }

    override fun onPageSelected(position: Int) {
        // On page 5 the close text replaces the cancel cross
        if (position == 5) {
            // With the 6 pages of non-TALVIRA tags, index 5 is the last page; with the 7 TALVIRA
            // pages it is the fifth onboarding page, and index 6 still follows it.
            activity.findViewById<ImageView>(R.id.button_cancel).visibility = View.GONE
            activity.findViewById<TextView>(R.id.textView_closed).visibility = View.VISIBLE
        } else {
            activity.findViewById<ImageView>(R.id.button_cancel).visibility = View.VISIBLE
            activity.findViewById<TextView>(R.id.textView_closed).visibility = View.GONE
        }
    }

    override fun createAdapter(spmContext: SPMContext, fileName: String?) {
        // The locale's language code, for example "fr", picks the image set for every page below.
        val language = Locale.getDefault().language
        val data = ArrayList<Any>()
        // Only the TALVIRA tag gets the feature page at index 0, giving 7 pages instead of 6.
        if (tag == TypeTeaser.TALVIRA.name) {
            data.add("${ SPMModel.getInstance().currentConfig?.dataBaseURL }/content/dam/bank/common/talvira/teaser/featurepage_$language.png")
        }
        // The six onboarding pages follow in order; for language "de", page 1 is dataBaseURL +
        // "/content/dam/bank/common/talvira/teaser/onboardingpage/1_de.png".
        data.add("${ SPMModel.getInstance().currentConfig?.dataBaseURL }/content/dam/bank/common/talvira/teaser/onboardingpage/1_$language.png")
        data.add("${ SPMModel.getInstance().currentConfig?.dataBaseURL }/content/dam/bank/common/talvira/teaser/onboardingpage/2_$language.png")
        data.add("${ SPMModel.getInstance().currentConfig?.dataBaseURL }/content/dam/bank/common/talvira/teaser/onboardingpage/3_$language.png")
        data.add("${ SPMModel.getInstance().currentConfig?.dataBaseURL }/content/dam/bank/common/talvira/teaser/onboardingpage/4_$language.png")
        data.add("${ SPMModel.getInstance().currentConfig?.dataBaseURL }/content/dam/bank/common/talvira/teaser/onboardingpage/5_$language.png")
        data.add("${ SPMModel.getInstance().currentConfig?.dataBaseURL }/content/dam/bank/common/talvira/teaser/onboardingpage/6_$language.png")

        adapter = PagerAdapterTeaser(activity, data, tag)
        activity.findViewById<ViewPager>(R.id.viewPager_teaser).addOnPageChangeListener(this)
        activity.findViewById<ViewPager>(R.id.viewPager_teaser).adapter = adapter
        // Passing true for autoRefresh makes the tab strip rebuild its indicators whenever the
        // adapter's content changes.
        activity.findViewById<TabLayout>(R.id.tab_layout_teaser).setupWithViewPager(activity.findViewById<ViewPager>(R.id.viewPager_teaser), true)

        // Stored before the branch below so that onClick can reach the contract service later.
        this.spmContext = spmContext
        // For the TALVIRA tag, Talvira is marked ACCEPTED and the contract service updated only
        // when the accept button is pressed; other tags mark it when the pager is built.
        if (tag != TypeTeaser.TALVIRA.name) {
            SPMMainModelBusLine.getInstance().talviraModel?.status = TalviraStatus.ACCEPTED
            SPMMainModelBusLine.getInstance().contractService?.setContractService(spmContext, true, null)
        }
    }

    override fun show() {
        activity.findViewById<ImageView>(R.id.button_cancel).setOnClickListener(this)
        activity.findViewById<Button>(R.id.green_button).setOnClickListener(this)
        activity.findViewById<Button>(R.id.button_later).setOnClickListener(this)
        activity.findViewById<TextView>(R.id.textView_closed).setOnClickListener(this)

        // TALVIRA shows cancel, accept and later, hides the tab strip while keeping its space, and
        // starts a fake drag, during which ViewPager ignores real swipes.
        if(tag == TypeTeaser.TALVIRA.name) {
            activity.findViewById<View>(R.id.separator1).visibility = View.GONE
            activity.findViewById<View>(R.id.separator2).visibility = View.GONE
            activity.findViewById<MaterialButton>(R.id.not_interested_btn).visibility = View.GONE
            activity.findViewById<ImageView>(R.id.button_cancel).visibility = View.VISIBLE
            activity.findViewById<Button>(R.id.green_button).visibility = View.VISIBLE
            activity.findViewById<Button>(R.id.button_later).visibility = View.VISIBLE
            activity.findViewById<TabLayout>(R.id.tab_layout_teaser).visibility = View.INVISIBLE
            activity.findViewById<ViewPager>(R.id.viewPager_teaser).beginFakeDrag()
        } else if(tag == "discover_talvira") {
            activity.findViewById<View>(R.id.separator1).visibility = View.GONE
            activity.findViewById<View>(R.id.separator2).visibility = View.GONE
            activity.findViewById<MaterialButton>(R.id.not_interested_btn).visibility = View.GONE
            activity.findViewById<ImageView>(R.id.button_cancel).visibility = View.VISIBLE
            activity.findViewById<Button>(R.id.green_button).visibility = View.GONE
            activity.findViewById<Button>(R.id.button_later).visibility = View.INVISIBLE
            activity.findViewById<TabLayout>(R.id.tab_layout_teaser).visibility = View.VISIBLE
        }
    }

    /**
     * Scroll state changes need no handling; tracking relies on onPageScrolled instead.
     */
    override fun onPageScrollStateChanged(state: Int) {

    }

    private fun trackState(position: Int) {
        // Names follow pager indices. With the TALVIRA tag the feature page is index 0, so
        // names land one page earlier and index 6 sends an empty section name.
        val value = when (position) {
            0 -> "analyze"
            1 -> "forecast"
            2 -> "understand"
            3 -> "compare"
            4 -> "evaluate"
            5 -> "good_to_know"
            else -> ""
        }

        val map = hashMapOf(
            "section.name" to value
        )

        // Each settled page is sent as state genius_carousel on the RETAIL business line, with the
        // page name under section.name.
        val atd =
                AdobeTrackingDataClass("genius_carousel", null, null, null, map, BusinessLineToTrack.RETAIL)
        AdobeTracking.trackState(atd)
    }

}
