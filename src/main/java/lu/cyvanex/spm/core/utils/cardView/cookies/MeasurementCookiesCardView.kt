/*
 * Builds the expandable card for measurement cookies, adding an activate/deactivate button pair to
 * the same expand-and-scroll behaviour as the functional card. Each button tap first sends a
 * tracking action through makeAdobeTagging, then restyles the pair with changeButtonStyle, which
 * is the only place that writes actviated. refreshStatus lets the owning activity set the shown
 * choice from the stored preferences. The button listeners here change only the on-screen state
 * and send the tracking call; they write nothing to preferences.
 */
package lu.cyvanex.spm.core.utils.cardView.cookies

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView

import com.google.android.material.button.MaterialButton

import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.cookies.CookiesManagementActivity
import lu.cyvanex.spm.core.utils.UI.skeleton.CustomSkeletonWithMarginDelegate
import lu.cyvanex.spm.core.utils.UI.skeleton.SkeletonConstraintLayout
import lu.cyvanex.spm.core.utils.application.SharedPreferences.SPMSecureSharedPreferences
import lu.cyvanex.spm.core.utils.cardView.CardViewType
import lu.cyvanex.spm.core.utils.cardView.generic.CardViewLayout
import lu.cyvanex.spm.core.utils.tracking.AdobeTracking
import lu.cyvanex.spm.data.utils.tracking.AdobeTrackingDataClass
import lu.cyvanex.spm.data.utils.tracking.BusinessLineToTrack

class MeasurementCookiesCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr : Int = 0):
    CardViewLayout(CardViewType.MEASURABLE_COOKIES, context, null, attrs , defStyleAttr)  {

    /**
     * Expanded state; it starts collapsed and flips on every tap of the clickable container,
     * matching the visibility of the hideable container.
     */
    private var opened = false
    var nestedScrollView: NestedScrollView? = null
    /**
     * Current selection as last applied by changeButtonStyle; it starts true, so anything reading
     * it before refreshStatus or a tap sees activated.
     */
    var actviated = true
    init {
        containerView = LayoutInflater.from(context).inflate(R.layout.measurement_cookie_cardview, this, false) as SkeletonConstraintLayout
        (containerView as SkeletonConstraintLayout).setSkeletonDelegate(CustomSkeletonWithMarginDelegate(containerView as SkeletonConstraintLayout, 3))
        (containerView as SkeletonConstraintLayout).showSkeleton()

        val title = containerView?.findViewById<TextView>(R.id.title)
        title?.text = resources.getString(R.string.cookies_policy_management_tracking_cookie_title)

        containerView?.run {
            // Toggles the hideable container and scrolls down to it when it opens
            findViewById<View>(R.id.clickableContainer)?.setOnClickListener {
                opened = !opened

                if (opened) {
                    containerView?.findViewById<ConstraintLayout>(R.id.bottom_hideable_container)?.setVisibility(View.VISIBLE)
                    containerView?.findViewById<ImageView>(R.id.arrow_cookie_widget)?.setRotation(270f)

                    containerView?.run {
                        // Posted so the scroll runs after the next layout, when bottom reflects
                        // the expanded container rather than the collapsed height.
                        post {
                            nestedScrollView?.smoothScrollTo(0, bottom)
                        }
                    }

                } else {
                    (containerView?.findViewById<ConstraintLayout>(R.id.bottom_hideable_container))?.setVisibility(View.GONE)
                    containerView?.findViewById<ImageView>(R.id.arrow_cookie_widget)?.setRotation(90f)

                }
            }
        }

        // Tags the action first, then restyles, which disables this button until deactivate is
        // chosen, so the same choice cannot be sent twice in a row.
        containerView?.findViewById<MaterialButton>(R.id.active_btn)?.setOnClickListener{
            makeAdobeTagging(activated = true)
            changeButtonStyle(true)
        }

        // Same order as the activate button: the tracking call goes out before the restyle
        // disables this button.
        containerView?.findViewById<MaterialButton>(R.id.unactive_btn)?.setOnClickListener{
            makeAdobeTagging(activated = false)
            changeButtonStyle(false)
        }

        val set = ConstraintSet()
        addView(containerView)
        set.match(containerView as SkeletonConstraintLayout, this)
        (containerView as SkeletonConstraintLayout).hideSkeleton()
    }

    /**
     * Picks the shown selection. When GDPR still needs configuring and the activity was not opened
     * from parameters, the card defaults to activated; otherwise it follows the stored
     * GDPR_CONSENT boolean. Example: needs configuring but comeFromParams is true, so the first
     * branch fails, and a stored false then shows deactivated.
     */
    fun refreshStatus(activity: CookiesManagementActivity){

        if (SPMSecureSharedPreferences.needToConfigureGdpr(context) && !activity.comeFromParams){
            changeButtonStyle(true)
        }else if (SPMSecureSharedPreferences.getBooleanValueFromSecureSharedPreferences("GDPR_CONSENT", context)){
            changeButtonStyle(true)
        }else{
            changeButtonStyle(false)
        }

    }

    /**
     * Applies one selection to the whole pair. The chosen button gets the strong text colour, the
     * strong tint and a stroke, and is disabled; the other gets the light tint and no stroke, and
     * is enabled. The icon switches between the on and off drawables, and actviated is updated
     * first so it matches what is drawn.
     */
    private fun changeButtonStyle(activated: Boolean){
        actviated = activated
        if (activated){
            containerView?.findViewById<MaterialButton>(R.id.active_btn)?.setTextColor(resources.getColor(R.color.redesign_button_color))
            containerView?.findViewById<MaterialButton>(R.id.active_btn)?.backgroundTintList = ContextCompat.getColorStateList(context, R.color.redesign_button_color_background)

            containerView?.findViewById<MaterialButton>(R.id.unactive_btn)?.setTextColor(resources.getColor(R.color.amount_pos))
            containerView?.findViewById<MaterialButton>(R.id.unactive_btn)?.backgroundTintList = ContextCompat.getColorStateList(context, R.color.redesign_button_color_background_light)
            containerView?.findViewById<MaterialButton>(R.id.active_btn)?.isEnabled = false
            containerView?.findViewById<MaterialButton>(R.id.unactive_btn)?.isEnabled = true

            containerView?.findViewById<ImageView>(R.id.icon_dashboard_widget)?.setImageDrawable(resources.getDrawable(R.drawable.ic_cookie_mesure_on))

            containerView?.findViewById<MaterialButton>(R.id.active_btn)?.strokeWidth = resources.getDimension(R.dimen.mtrl_btn_stroke_size).toInt()
            containerView?.findViewById<MaterialButton>(R.id.unactive_btn)?.strokeWidth = 0
            containerView?.findViewById<MaterialButton>(R.id.active_btn)?.strokeColor = ContextCompat.getColorStateList(context, R.color.redesign_button_color)
        }else{
            containerView?.findViewById<MaterialButton>(R.id.unactive_btn)?.setTextColor(resources.getColor(R.color.redesign_button_color))
            containerView?.findViewById<MaterialButton>(R.id.unactive_btn)?.backgroundTintList = ContextCompat.getColorStateList(context, R.color.redesign_button_color_background)

            containerView?.findViewById<MaterialButton>(R.id.active_btn)?.setTextColor(resources.getColor(R.color.amount_pos))
            containerView?.findViewById<MaterialButton>(R.id.active_btn)?.backgroundTintList = ContextCompat.getColorStateList(context, R.color.redesign_button_color_background_light)
            containerView?.findViewById<MaterialButton>(R.id.active_btn)?.isEnabled = true
            containerView?.findViewById<MaterialButton>(R.id.unactive_btn)?.isEnabled = false

            containerView?.findViewById<ImageView>(R.id.icon_dashboard_widget)?.setImageDrawable(resources.getDrawable(R.drawable.ic_cookie_mesure_off))

            containerView?.findViewById<MaterialButton>(R.id.active_btn)?.strokeWidth = 0
            containerView?.findViewById<MaterialButton>(R.id.unactive_btn)?.strokeWidth = resources.getDimension(R.dimen.mtrl_btn_stroke_size).toInt()
            containerView?.findViewById<MaterialButton>(R.id.unactive_btn)?.strokeColor = ContextCompat.getColorStateList(context, R.color.redesign_button_color)
        }
    }

    /**
     * Builds the tracking payload for a button tap. With activated false, action becomes "Click on
     * deactivate button", and both name and the map's button.name become
     * deactivate_analytics_cookies; with true, the activate strings set at the top stay.
     */
    private fun makeAdobeTagging(activated : Boolean){
        val map = HashMap<String, String>()
        val atdc: AdobeTrackingDataClass
        var action = "Click on activate button"
        var name = "activate_analytics_cookies"
        map["button.name"] = "activate_analytics_cookies"
        if (!activated){
            action = "Click on deactivate button"
            name = "deactivate_analytics_cookies"
            map["button.name"] = "deactivate_analytics_cookies"
        }

        // The payload carries cookie_settings as its first field, the button name in two places
        // (as name and inside the map) and BOTH as the business line.
        atdc = AdobeTrackingDataClass(
            "cookie_settings",
            null,
            null,
            name,
            map,
            BusinessLineToTrack.BOTH
        )
        AdobeTracking.trackAction(action, atdc)
    }

}
