/*
 * A ViewPager that shows cards side by side, with the neighbouring cards peeking in at the edges.
 * All layout setup, the adapter and the page listener are applied inside the callback passed to
 * the host activity's getStartAndEndMargin, so nothing takes effect until the activity hands back
 * its margin. When the host is the dashboard, selecting a page of an account or credit card
 * carousel sends a tracking action. refreshCards can swap in a new adapter later.
 */
package lu.cyvanex.spm.core.activities.modules.dashboard.carousel

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager
import lu.cyvanex.spm.core.activities.DrawerActivity
import lu.cyvanex.spm.core.activities.modules.dashboard.DashboardActivity
import lu.cyvanex.spm.core.utils.DpConverter
import lu.cyvanex.spm.core.utils.cardView.CarouselType
import lu.cyvanex.spm.core.utils.tracking.AdobeTracking
import lu.cyvanex.spm.data.utils.tracking.AdobeTrackingDataClass
import lu.cyvanex.spm.data.utils.tracking.BusinessLineToTrack

/**
 *
 * This view is a specific version of View Pager.
 * The finality is to have a horizontal scroll on the cards
 *
 *
 */
class CarouselCardView @JvmOverloads constructor(
    context: Context,
    carouselCardViewAdapter: CarouselCardViewAdapter?,
    activity: DrawerActivity,
    var carouselType: CarouselType,
    attrs: AttributeSet? = null,
) : ViewPager(context, attrs) {

    init {
        // The vertical padding is converted from 15 dp and 20 dp to whole pixels before the
        // callback runs.
        val topMargin = DpConverter.dpToPx(context, 15).toInt()
        val bottomMargin = DpConverter.dpToPx(context, 20).toInt()
        // The margin in this callback is in pixels and drives both the side padding and the gap
        // between pages.
        activity.getStartAndEndMargin { margin ->
            pageMargin = margin / 10
            // The page gap set just above is a tenth of the margin, using integer division, so a
            // 95 px margin gives a 9 px gap. Using the same margin as side padding leaves room for
            // the neighbouring cards to show.
            setPadding(margin, topMargin, margin, bottomMargin)

            // With clipping turned off, cards drawn into the padding area stay visible instead of
            // being cut at the padded bounds.
            clipChildren = false
            clipToPadding = false
            // ViewPager keeps three pages on each side of the current one attached, so short
            // swipes reuse existing pages instead of instantiating them again.
            offscreenPageLimit = 3

            // A null adapter leaves the pager empty until refreshCards supplies one.
            carouselCardViewAdapter?.let { adapter = it }
            addOnPageChangeListener(object : OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                // carouselType is a var and is read when the page is selected, so changing it
                // after construction changes which event is sent. Carousel types other than
                // account and credit card send nothing.
                override fun onPageSelected(position: Int) {
                    if (activity is DashboardActivity) {
                        when (carouselType) {
                            CarouselType.ACCOUNT -> sendCarouselTracking(
                                "Swipe ACCOUNT widget",
                                AdobeTrackingDataClass(
                                    "dashboard",
                                    null,
                                    null,
                                    "swipe_customer_account",
                                    hashMapOf(
                                        "button.name" to "swipe_customer_account_widget"
                                    ),
                                    BusinessLineToTrack.RETAIL
                                )
                            )
                            CarouselType.CREDITCARD -> sendCarouselTracking(
                                "Swipe CREDIT CARD widget",
                                AdobeTrackingDataClass(
                                    "dashboard",
                                    null,
                                    null,
                                    "swipe_credit_card",
                                    hashMapOf(
                                        "button.name" to "swipe_credit_card_widget"
                                    ),
                                    BusinessLineToTrack.RETAIL
                                )
                            )
                            else -> {}
                        }

                    }
                }

                override fun onPageScrollStateChanged(state: Int) {
                }

            })

        }

    }

    /**
     * Assigning a new adapter makes ViewPager drop its current pages and build them from the new
     * card list.
     */
    fun refreshCards(carouselCardViewAdapter: CarouselCardViewAdapter) {
        adapter = carouselCardViewAdapter
    }

    /**
     * Forwards the action name and its tagging values unchanged to AdobeTracking.trackAction.
     */
    fun sendCarouselTracking(action: String, taggingValues: AdobeTrackingDataClass) {
        AdobeTracking.trackAction(action, taggingValues)

    }

}
