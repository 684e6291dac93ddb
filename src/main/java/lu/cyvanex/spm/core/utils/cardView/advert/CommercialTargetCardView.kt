/*
 * A dashboard card that shows a skeleton placeholder while a commercial campaign loads, then shows
 * either a campaign web page or a static image. Construction inflates the layout, shows the
 * skeleton and forwards taps on the container to the web view. loadAdvertisement asks
 * AdvertController for the campaign. On success, initWebView configures the web view before the
 * first banner's page is loaded into it. When that page finishes, CSS from the app assets is
 * injected and the page's buttons are wired to the JavaScript interface. A button tap reports the
 * mapped channel response, unless it is LATER, and finishes the hosting activity.
 */
package lu.cyvanex.spm.core.utils.cardView.advert

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.util.Base64
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintSet

import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.DrawerActivity
import lu.cyvanex.spm.core.activities.teasers.TeasersManagerControllerImpl
import lu.cyvanex.spm.core.utils.UI.pictures.SPMPictures
import lu.cyvanex.spm.core.utils.UI.skeleton.CustomSkeletonDelegate
import lu.cyvanex.spm.core.utils.UI.skeleton.SkeletonConstraintLayout
import lu.cyvanex.spm.core.utils.cardView.CardViewType
import lu.cyvanex.spm.core.utils.cardView.generic.CardViewLayout
import lu.cyvanex.spm.data.controllers.modules.dashboard.widget.ads.AdvertController
import lu.cyvanex.spm.data.models.SPMMainModel
import lu.cyvanex.spm.data.models.introduction.SPMChannelResponse
import lu.cyvanex.spm.data.models.introduction.TypeTeaser
import lu.cyvanex.spm.data.utils.cms.CMSManager
import lu.cyvanex.spm.data.utils.context.SPMContext

import timber.log.Timber

class CommercialTargetCardView @JvmOverloads constructor(
    type: CardViewType?,
    clickListener: View.OnClickListener?,
    activity: DrawerActivity,
    attrs: AttributeSet? = null,
    defStyle: Int = 0) : CardViewLayout(type, activity.context, clickListener, attrs, defStyle)
{
    private var parentActivity : DrawerActivity
    private var advertContext : SPMContext
    private lateinit var advertWebview : WebView
    private var advertImg : ImageView

    // Only advert ids 1 to 3 exist, anything else falls back to 1
    var advertId: Int = 1
        set(value) {
            // For example, 5 and 0 both become 1, while 2 is kept.
            field = if (value < 1 || value > 3) 1 else value
        }

    init {
        parentActivity = activity
        advertId = 1
        leftViewVisibility = false
        advertContext = parentActivity.getSPMContext()
        // The layout is inflated without attaching it and is added explicitly below, before its
        // constraints are matched against this card.
        containerView = parentActivity.layoutInflater.inflate(R.layout.advert_cardview, this, false) as SkeletonConstraintLayout
        val constraintCardView = ConstraintSet()
        (containerView as SkeletonConstraintLayout).setSkeletonDelegate(CustomSkeletonDelegate(containerView as SkeletonConstraintLayout, 3))
        (containerView as SkeletonConstraintLayout).showSkeleton()

        addView(containerView)
        constraintCardView.match(containerView as SkeletonConstraintLayout, this)

        (containerView as SkeletonConstraintLayout).setOnClickListener{
            advertWebview.performClick()
        }
        // Assigned at the end of init; the click listener above reads it only when a click
        // happens, which is after this assignment.
        advertWebview = (containerView as SkeletonConstraintLayout).findViewById(R.id.advert_webview)
        advertImg = (containerView as SkeletonConstraintLayout).findViewById(R.id.advert_img)
    }

    /**
     * Created on the first non-move touch and reused for later touches.
     */
    internal var gs: GestureDetector? = null

    fun initWebView() {
        advertWebview.settings.javaScriptEnabled = true
        advertWebview.settings.setPluginState(WebSettings.PluginState.ON)
        advertWebview.settings.loadsImagesAutomatically = true
        advertWebview.settings.blockNetworkLoads = false
        advertWebview.settings.defaultTextEncodingName = "UTF-8"

        advertWebview.settings.useWideViewPort = true
        advertWebview.settings.loadWithOverviewMode = true
        advertWebview.settings.builtInZoomControls = false

        advertWebview.isVerticalScrollBarEnabled = false
        advertWebview.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
        advertWebview.isScrollbarFadingEnabled = true

        // This name must match the window.AndroidFunction object that the script injected in
        // onPageFinished calls.
        advertWebview.addJavascriptInterface(CommercialCampaignJSInterface(), "AndroidFunction")

        // The initial scale is derived from the container's current height; if containerView is
        // null, no scale is set.
        containerView?.height?.let { SPMPictures.getScale(330, it) }?.let { advertWebview.setInitialScale(it) }
        // Move events are consumed so the advert content cannot be scrolled
        advertWebview.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_MOVE) return@setOnTouchListener true
            else {
                // The detector's tap callback returns false, so it never marks a tap as handled.
                if (gs == null) {
                    gs = GestureDetector(parentActivity, object : GestureDetector.SimpleOnGestureListener() {
                        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                            return false
                        }
                    })
                }
                gs?.onTouchEvent(event)
            }
            // Returning false for down, up and other non-move events lets the web view handle taps
            // itself, so the page's button click handlers still fire.
            return@setOnTouchListener false
        }

        advertWebview.setWebViewClient(object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                // CSS is injected first, then each element with class btn gets a click handler
                // that passes its data-channel-response attribute, or an empty string when the
                // attribute is missing or empty, to sendResponse.
                injectCSS()
                view.loadUrl("javascript:" +
                    "var buttons = document.getElementsByClassName('btn');" +
                    "for(let i = 0; i < buttons.length; i++){buttons[i].addEventListener('click', function () {" +
                    "var data = buttons[i].getAttribute('data-channel-response');" +
                    "if(data!=null && data!=''){window.AndroidFunction.sendResponse(data);}else{window.AndroidFunction.sendResponse('');}});}"
                )
            }
        })
    }

    fun loadAdvertisement() {
        // The first callback configures the web view, loads the first campaign's page into it and
        // shows it; the second falls back to the static image. Both remove the skeleton.
        AdvertController().loadCommercialTargetCampaign(advertContext, {
            initWebView()
            // Only the first banner is used. If the list is empty, no page is loaded, but the web
            // view is still shown and the image is hidden.
            SPMMainModel.getInstance().customerProfilesModel.commercialBannerList.firstOrNull()?.let {
                advertWebview.loadUrl(CMSManager.resourceUrl(advertContext, "campagnes-commerciales/${it.template}"))
            }
            advertWebview.visibility = View.VISIBLE
            advertImg.visibility = View.GONE
            (containerView as SkeletonConstraintLayout).hideSkeleton()
        }, {
            (containerView as SkeletonConstraintLayout).hideSkeleton()
            advertWebview.visibility = View.GONE
            advertImg.visibility = View.VISIBLE
        })
    }

    private fun injectCSS() {
        try {
            // The whole stylesheet is read into a buffer sized by available(), then
            // Base64-encoded. NO_WRAP keeps the result free of line breaks, so it fits in a single
            // JavaScript string literal that atob decodes inside the page.
            val file = context.assets.open("style_informationnal_campaign.css")
            val buffer = ByteArray(file.available())
            file.read(buffer)
            file.close()
            val encoded = Base64.encodeToString(buffer, Base64.NO_WRAP)
            advertWebview.loadUrl(
                "javascript:(function() {" +
                    "var parent = document.getElementsByTagName('head').item(0);" +
                    "var style = document.createElement('style');" +
                    "style.type = 'text/css';" +
                    "style.innerHTML = window.atob('" + encoded + "');" +
                    "parent.appendChild(style)" +
                "})()")
        } catch (ignored: Exception) {
        }
    }

    inner class CommercialCampaignJSInterface {
        @JavascriptInterface
        fun sendResponse(data: String) {
            Timber.v("SPMChannelResponse $data")
            // For example, "P02" maps to INTERESSED, "P03" maps to NOTINTERESSED, and "" or any
            // other value maps to LATER.
            val response = when(data) {
                "P02" -> SPMChannelResponse.INTERESSED
                "P03" -> SPMChannelResponse.NOTINTERESSED
                else -> SPMChannelResponse.LATER
            }
            // A LATER response is not reported. The card's context is cast to Activity and
            // finished in every case, so any button tap closes the screen.
            if(response != SPMChannelResponse.LATER) TeasersManagerControllerImpl.sendResponse(response, "PM", TypeTeaser.INFORMATIONNAL_CAMPAIGN)
            (context as Activity).finish()
        }
    }

}
