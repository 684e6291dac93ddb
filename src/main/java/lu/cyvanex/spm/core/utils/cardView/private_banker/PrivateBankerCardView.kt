/*
 * Builds the dashboard card for the private banker, with a service row that opens a profile dialog
 * and a contact row that navigates to the contact screen; each tap is tracked through
 * AdobeTracking first. Init inflates the layout, shows a skeleton and wires both listeners. The
 * caller must later call updateUI, which hides the skeleton and shows the service row, separator
 * and arrow only when primaryContractProfileModel passes every check. The client profile code must
 * be in a fixed set, and a matching offer string must exist. Strings are looked up by name in the
 * lu.cyvanex.spm.retail package, so a missing resource hides the row instead of failing.
 */
package lu.cyvanex.spm.core.utils.cardView.private_banker

import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.DrawerActivity
import lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog
import lu.cyvanex.spm.core.utils.UI.skeleton.CustomSkeletonDelegate
import lu.cyvanex.spm.core.utils.UI.skeleton.SkeletonConstraintLayout
import lu.cyvanex.spm.core.utils.cardView.CardViewType
import lu.cyvanex.spm.core.utils.cardView.generic.CardViewLayout
import lu.cyvanex.spm.core.utils.tracking.AdobeTracking
import lu.cyvanex.spm.data.models.SPMMainModelBusLine
import lu.cyvanex.spm.data.utils.GlobalUtils
import lu.cyvanex.spm.data.utils.tracking.AdobeTrackingDataClass
import lu.cyvanex.spm.data.utils.tracking.BusinessLineToTrack

class PrivateBankerCardView
    @JvmOverloads
    constructor(private val isProfileHidden: Boolean,
        activity: DrawerActivity, attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : CardViewLayout(CardViewType.PRIVATEBANKER, activity.context, null, attrs, defStyleAttr) {
        init {
            leftViewVisibility = true
            containerView = activity.layoutInflater.inflate(R.layout.private_banker_cardview, this, false)
                    as SkeletonConstraintLayout
            // The skeleton stays on until updateUI is called; nothing in init hides it.
            val set = ConstraintSet()
            (containerView as SkeletonConstraintLayout).setSkeletonDelegate(
                CustomSkeletonDelegate(containerView as SkeletonConstraintLayout, 3))
            (containerView as SkeletonConstraintLayout).showSkeleton()
            // Enabled from the start, unlike the advisor card, which begins disabled.
            cardViewState = CardViewLayout.ENABLE
            addView(containerView)
            set.match(containerView as SkeletonConstraintLayout, this)

            findViewById<ConstraintLayout>(R.id.service_container).setOnClickListener { view: View ->
                val currPortfolio = SPMMainModelBusLine.getInstance().primaryContractProfileModel
                // Uses the client profile code when typeFeature is present and falls back to the
                // fixed key "NM" otherwise. That key then forms the string name and the dialog
                // key.
                val keyOffer: String = if (currPortfolio?.typeFeature != null) {
                    GlobalUtils.getClientProfileCode(currPortfolio.typeFeature!!.infofin)
                } else {
                    "NM"
                }

                // Strings are looked up by name in the lu.cyvanex.spm.retail package. getIdentifier
                // returns 0 when no such string exists; then, as with no portfolio, the click does
                // nothing and nothing is tracked.
                val id = view.resources.getIdentifier(
                    "portfolio_global_description_$keyOffer",
                    "string", "lu.cyvanex.spm.retail")
                if (currPortfolio != null && id != 0) {
                    // Tracking runs only when the dialog is about to open.
                    trackWidgetActions(false)
                    val alertDialog = AlertDialog.getProfileDialog(activity, keyOffer)
                    alertDialog.show()
                }
            }

            findViewById<ConstraintLayout>(R.id.contact_container).setOnClickListener {
                trackWidgetActions(true)
                val bundle = Bundle()
                // Tells the contact destination that it was opened from this widget.
                bundle.putBoolean("comeFromWidget", true)
                // With no navController nothing navigates, yet the click has already been tracked.
                activity.navController?.navigate(
                    R.id.action_nav_dashboard_to_nav_contact, bundle)
            }
        }

        // Runs the checks in order: the raw profile fields, then the code from
        // getClientProfileCode against the managed set, then, inside showProfile, the offer
        // string. For example, a code "GD" with an offer whose portfolio_profile_ string exists
        // shows the row. A raw infofin of "NM" or a blank offer hides it.
        fun updateUI() {
            (containerView as SkeletonConstraintLayout).hideSkeleton()
            if (checkProfilAvailable()) {
                val portfolio = SPMMainModelBusLine.getInstance().primaryContractProfileModel
                val infofin = GlobalUtils.getClientProfileCode(portfolio?.typeFeature?.infofin)
                if (isProfileManaged(infofin)) {
                    showProfile()
                    return
                }
            }
            hideProfile()
        }

        private fun hideProfile() {
            findViewById<ConstraintLayout>(R.id.service_container)
                .visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.separator)
                .visibility = View.GONE
            findViewById<ImageView>(R.id.arrow_dashboard_widget_bottom)
                .visibility = View.GONE
        }

        private fun showProfile() {
            findViewById<ConstraintLayout>(R.id.service_container)
                .visibility = View.VISIBLE
            findViewById<ConstraintLayout>(R.id.separator)
                .visibility = View.VISIBLE
            findViewById<ImageView>(R.id.arrow_dashboard_widget_bottom)
                .visibility = View.VISIBLE
            // The offer value is put straight into the string name.
            val offer = SPMMainModelBusLine.getInstance().primaryContractProfileModel?.offer
            val offerId = resources.getIdentifier("portfolio_profile_$offer",
                "string", "lu.cyvanex.spm.retail")
            // Even after the rows were made visible above, a missing string reverts to the hidden
            // state, so visible rows always carry text.
            if (offerId == 0) {
                hideProfile()
                return
            }
            findViewById<TextView>(R.id.service_detail)
                .text = resources.getString(offerId)
        }

        // Requires a portfolio, a typeFeature, a raw infofin other than "NM" and an offer that is
        // not blank after trimming.
        private fun checkProfilAvailable(): Boolean {
            val portfolio = SPMMainModelBusLine.getInstance().primaryContractProfileModel
            return portfolio != null && portfolio.typeFeature != null &&
                    portfolio.typeFeature!!.infofin != "NM" && portfolio.offer != null &&
                    portfolio.offer!!.trim().isNotEmpty()
        }

        // Only these seven codes count as managed; null or any other code leads updateUI to
        // hideProfile.
        private fun isProfileManaged(profile: String?): Boolean {
            return profile != null && (
                profile == "CGF" || profile == "CIP" ||
                profile == "GD" || profile == "A1" ||
                profile == "A2" || profile == "A3" || profile == "CRY"
                )
        }

        // Both branches report the "dashboard" screen and business line WM and differ only in the
        // button name and action name. A new map is built on each call, so one call's entries
        // never reach another.
        private fun trackWidgetActions(isContact: Boolean) {
            val map: MutableMap<String, String> = HashMap()
            if (isContact) {
                map["button.name"] = "contact"
                AdobeTracking.trackAction(
                    "Click on \"my privileged contacts\" link on contact widget",
                    AdobeTrackingDataClass(
                        "dashboard",
                        null,
                        null,
                        "click_contact",
                        map,
                        BusinessLineToTrack.WM
                    )
                )
            } else {
                map["button.name"] = "my_service_popup"
                AdobeTracking.trackAction(
                    "Click on \"my service\" link on contact widget",
                    AdobeTrackingDataClass(
                        "dashboard",
                        null,
                        null,
                        "click_my_service_popup",
                        map,
                        BusinessLineToTrack.WM
                    )
                )
            }
        }
    }
