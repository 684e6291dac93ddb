/*
 * Shows an advert card whose content is a CMS page loaded into a WebView, with a static image as
 * the fallback. On creation the card inflates its layout and shows a skeleton placeholder.
 * loadAdvertisement picks a CMS path from the first commercial banner or from the card type, and
 * loadAdvertFromUrl asks AdvertController to load it. Only after that load succeeds is the WebView
 * configured and pointed at the URL; on failure the image is shown. Taps on links inside the page
 * go through the WebViewClient: deeplinks navigate inside the app, and other URLs open a
 * confirmation dialog before starting an external viewer, with campaign responses and tracking
 * sent along the way.
 */
package lu.cyvanex.spm.core.utils.cardView.advert

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintSet

import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.DrawerActivity
import lu.cyvanex.spm.core.activities.navigateWithTryCatch
import lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog
import lu.cyvanex.spm.core.utils.UI.pictures.SPMPictures
import lu.cyvanex.spm.core.utils.UI.skeleton.CustomSkeletonDelegate
import lu.cyvanex.spm.core.utils.UI.skeleton.SkeletonConstraintLayout
import lu.cyvanex.spm.core.utils.cardView.CardViewType
import lu.cyvanex.spm.core.utils.cardView.generic.CardViewLayout
import lu.cyvanex.spm.core.utils.deeplink.SPMUtilsDeeplink
import lu.cyvanex.spm.core.utils.tracking.AdobeTracking
import lu.cyvanex.spm.data.controllers.modules.dashboard.widget.ads.AdvertController
import lu.cyvanex.spm.data.models.SPMMainModel
import lu.cyvanex.spm.data.models.introduction.SPMChannelResponse
import lu.cyvanex.spm.data.services.RetrofitClient
import lu.cyvanex.spm.data.services.customerprofiles.SPMCampaign
import lu.cyvanex.spm.data.services.customerprofiles.SPMCampaignList
import lu.cyvanex.spm.data.utils.cms.CMSManager
import lu.cyvanex.spm.data.utils.context.SPMContext
import lu.cyvanex.spm.data.utils.tracking.AdobeTrackingDataClass
import lu.cyvanex.spm.data.utils.tracking.BusinessLineToTrack
import lu.cyvanex.spm.data.models.SPMMainModelBusLine

import timber.log.Timber

/**
 * The context comes from the drawer activity. The type is passed both to the superclass and kept
 * in cardType, which the tracking methods read.
 */
class AdvertCardView @JvmOverloads constructor(
        type: CardViewType?,
        clickListener: View.OnClickListener?,
        activity: DrawerActivity,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : CardViewLayout(type, activity.context, clickListener, attrs, defStyleAttr) {

    /**
     * Created on the first non-move touch in the WebView and reused for every later touch.
     */
    internal var gs: GestureDetector? = null

    internal var parentActivity: DrawerActivity = activity

    /**
     * Values outside 1..3 are stored as 1: setting 5 or 0 stores 1, while setting 2 stores 2.
     */
    var advertId = 1
    set(value) {
        field = if (value < 1 || value > 3)
            1
        else
            value
    }

    private val advertController: AdvertController = AdvertController()

    /**
     * Taken from the parent activity in init and passed to every AdvertController and CMSManager
     * call.
     */
    private var advertContext: SPMContext

    private var cardType: CardViewType? = null
    /**
     * Set to the first commercial banner when the banner path is taken; it stays null for fixed
     * CMS pages, so sendCampaignResponse then sends nothing.
     */
    private var currentSpmBanner :SPMCampaignList? =null

    /**
     * lateinit because the container click listener that reads it is registered before it is
     * assigned; that listener only runs on a click, after init has finished.
     */
    private lateinit var advertWebview : WebView
    private var advertImg: ImageView

    init {
        leftViewVisibility = false
        advertContext = parentActivity.getSPMContext()
        cardType = type
        // Inflated without attaching so it can be added explicitly and then matched to this card's
        // bounds.
        containerView = parentActivity.layoutInflater.inflate(R.layout.advert_cardview, this, false) as SkeletonConstraintLayout
        // The skeleton stays visible until one of the loadAdvertFromUrl callbacks hides it.
        val constraintSet = ConstraintSet()
        (containerView as SkeletonConstraintLayout).setSkeletonDelegate(CustomSkeletonDelegate(containerView as SkeletonConstraintLayout, 3))
        (containerView as SkeletonConstraintLayout).showSkeleton()
        addView(containerView)
        constraintSet.match(containerView as SkeletonConstraintLayout, this)

        (containerView as SkeletonConstraintLayout).setOnClickListener {
            // Clicks on the card surface are forwarded to the WebView.
            advertWebview.performClick()
        }

        advertWebview = (containerView as SkeletonConstraintLayout).findViewById(R.id.advert_webview)
        advertImg = (containerView as SkeletonConstraintLayout).findViewById(R.id.advert_img)

    }

    /**
     * Builds a campaign from the current banner's leadId, the "BANNER" channel and the interested
     * response code. It sends nothing when no banner has been selected.
     */
    fun sendCampaignResponse(){
        currentSpmBanner?.let {
            val campaign = SPMCampaign(
                    it.leadId,
                    "BANNER",
                    SPMChannelResponse.COMMERCIALE_INTERESSED.code
            )
            advertController.sendResponse(advertContext, campaign)
        }
    }

    /**
     * Called from the load-success callback, so each successful load sets the settings, touch
     * listener and client again.
     */
    fun initWebView(){

        // JavaScript and automatic image loading are on, and a wide viewport with overview mode
        // fits the page to the card width.
        with(advertWebview.settings){
            javaScriptEnabled = true
            pluginState= WebSettings.PluginState.ON
            loadsImagesAutomatically = true
            blockNetworkLoads = false
            defaultTextEncodingName = "UTF-8"
            useWideViewPort = true
            loadWithOverviewMode = true
            builtInZoomControls = false
        }

        advertWebview.isVerticalScrollBarEnabled = false
        advertWebview.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
        advertWebview.isScrollbarFadingEnabled = true
        // The scale is only set when containerView is non-null; the height used is the container's
        // height at the moment this runs.
        containerView?.let { SPMPictures.getScale(330, it.height) }?.let { advertWebview.setInitialScale(it) }
        // Move events return true, so the WebView never receives them and the page cannot scroll
        // inside the card. All other events reach the gesture detector and return false, so the
        // WebView still handles taps.
        advertWebview.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_MOVE) {
                true
            } else {
                if (gs == null) {
                    gs = GestureDetector(parentActivity, object : GestureDetector.SimpleOnGestureListener() {
                        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                            // Returning false leaves the single tap unconsumed by the detector.
                            return false
                        }
                    })
                }
                gs?.onTouchEvent(event)
                false
            }
        }

        advertWebview.webViewClient = object : WebViewClient() {

            // Both branches return true, so the WebView never navigates to the tapped URL itself.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                Timber.i("url loading override : %s", url)

                val intent: Intent
                // When handleDeeplink returns true, the URL is treated as an in-app deeplink; the
                // lambda receives the target with its tag and navId.
                return if (SPMUtilsDeeplink.handleDeeplink(parentActivity, url, {
                            // The tag is stored globally, copied into the bundle as REDIRECT_TAG,
                            // and cleared to an empty string once navigation has been requested.
                            SPMMainModel.getInstance().redirectValue = it.tag
                            sendCampaignResponse()
                            val bundle = Bundle()
                            // Flags are chosen by substring, so one URL can set several. For
                            // example, a URL containing both INFO_MESSAGE and INFO_CARD sets
                            // comeFromDash and the two credit-card flags.
                            if (url.contains("INFO_DISCOVER_GREEN_MOBILITY_LOAN")) {
                                bundle.putBoolean("comeFromWidget", true)
                            }
                            if (url.contains("INFO_MESSAGE") || url.contains("INFO_DOCUMENT")) {
                                bundle.putBoolean("comeFromDash", true)
                            }
                            if (url.contains("INFO_CARD")){
                                // Selects the first account of the first family whose name equals
                                // "creditcard", ignoring case. The safe-call chain leaves nothing
                                // assigned when there is no primary contract or family model, and
                                // assigns null when no family matches.
                                SPMMainModelBusLine
                                        .getInstance()
                                        .selectPrimaryContractModel
                                        ?.familyModel
                                        ?.selectedAccount = SPMMainModelBusLine.getInstance().selectPrimaryContractModel?.familyList?.firstOrNull { it.name.equals("creditcard",true)}
                                        ?.accountList?.get(0)
                                bundle.putBoolean("comeFromSelectedCreditCard", true)
                                bundle.putBoolean("goToManagementTab", true)
                            }
                            bundle.putString("REDIRECT_TAG", SPMMainModel.getInstance().redirectValue)

                            // Navigation happens only when the activity has a navController.
                            parentActivity.navController?.let { navController ->
                                navController.navigateWithTryCatch(parentActivity.spmContext, it.navId, bundle)
                            }
                            SPMMainModel.getInstance().redirectValue = ""
                        })) {
                    true
                } else {
                    // Non-deeplink URLs are tracked first. The external viewer only starts after
                    // the user confirms the redirect dialog.
                    trackWmAdvertActions(cardType)
                    trackInvestAdvertCardView(cardType, url)

                    intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    val dialog = AlertDialog.getDialog(parentActivity, AlertDialog.Type.REDIRECT_NAVIGATOR, null, null, DialogInterface.OnClickListener { _, _ ->
                        trackWmAdvertOkButtonActions(cardType)
                        // The response is sent on confirm only while the banner list is non-empty;
                        // sendCampaignResponse also requires currentSpmBanner.
                        if (!SPMMainModel.getInstance().customerProfilesModel.commercialBannerList.isEmpty())
                            sendCampaignResponse()
                        parentActivity.startActivity(intent)
                    }, null)

                    // If getDialog returns null, nothing is shown and the tap is still reported as
                    // handled.
                    dialog?.show()
                    true
                }

            }
        }
    }

    /**
     * Chooses which CMS page to show and passes it to loadAdvertFromUrl.
     */
    fun loadAdvertisement(){

        // country is fixed to "retail", so only cardViewType decides the branch below.
        val country = "retail"

        // With no cardViewType the card shows the first commercial banner's template, fetching
        // campaigns first if none are cached.
        if (country != "wm" && cardViewType == null){
            if (!SPMMainModel.getInstance().customerProfilesModel.commercialBannerList.isEmpty()){
                currentSpmBanner = SPMMainModel.getInstance().customerProfilesModel.commercialBannerList[0]
                loadAdvertFromUrl(advertController,CMSManager.resourceUrl(advertContext,"campagnes-commerciales/${currentSpmBanner!!.template}"))
            }
            else{
                // On success the list is checked again and the template is used if one arrived. An
                // empty list and a failed fetch both fall back to dashboard/dashboard1.
                advertController.loadCommercialTargetCampaign(advertContext,{
                    if (!SPMMainModel.getInstance().customerProfilesModel.commercialBannerList.isEmpty()){
                        currentSpmBanner = SPMMainModel.getInstance().customerProfilesModel.commercialBannerList[0]
                        loadAdvertFromUrl(advertController,CMSManager.resourceUrl(advertContext,"campagnes-commerciales/${currentSpmBanner!!.template}"))
                    }
                    else
                        loadAdvertFromUrl(advertController,CMSManager.resourceUrl(advertContext,"dashboard/dashboard1"))
                },{
                    loadAdvertFromUrl(advertController,CMSManager.resourceUrl(advertContext,"dashboard/dashboard1"))
                })

            }
        }
        else{
            val url: String
            if (country == "wm")
                url = when (cardViewType) {
                    CardViewType.ADVERTTOP -> CMSManager.resourceUrl(advertContext,"dashboard/dashboard1")
                    CardViewType.ADVERTMIDDLE -> CMSManager.resourceUrl(advertContext,"dashboard/dashboard2")
                    CardViewType.ADVERTBOTTOM -> CMSManager.resourceUrl(advertContext,"dashboard/dashboard3")
                    else -> CMSManager.resourceUrl(advertContext,"dashboard/dashboard1")
                }
            else
                url = when (cardViewType) {
                    CardViewType.ADVERTEXPRESSVIEW -> CMSManager.resourceUrl(advertContext, "express-view")
                    CardViewType.ADVERTINVESTDASHBOARD -> CMSManager.resourceUrl(advertContext,"invest/invest1")
                    else -> CMSManager.resourceUrl(advertContext,"dashboard/dashboard1")
                }

            loadAdvertFromUrl(advertController,url)

        }


    }

    /**
     * Splits the URL on "?os=and" and needs at least two parts; otherwise nothing loads and the
     * skeleton stays. The first part, with the CMS endpoint passed to removeSuffix, and the second
     * part are handed to the controller. A URL ending exactly in "?os=and" gives an empty second
     * part, which is sent as null.
     */
    fun loadAdvertFromUrl(advertController : AdvertController,url : String){
        val splitedUrls = url.split("?os=and")

        if (splitedUrls.isNotEmpty() && splitedUrls.size >= 2){
            advertController.loadAdvert(
                    parentActivity.spmContext,
                    splitedUrls[0].removeSuffix(RetrofitClient.getCMSEndpoint(parentActivity.spmContext)),
                    splitedUrls[1].ifBlank { null },
                    {
                        // The WebView loads the full original URL, including "?os=and", and not
                        // the split parts.
                        initWebView()
                        advertWebview.loadUrl(url)
                        advertWebview.visibility = View.VISIBLE
                        advertImg.visibility = View.GONE
                        (containerView as SkeletonConstraintLayout).hideSkeleton()
                    },
                    {
                        (containerView as SkeletonConstraintLayout).hideSkeleton()
                        // On failure the skeleton is hidden and the static image replaces the
                        // WebView.
                        advertWebview.visibility = View.GONE
                        advertImg.visibility = View.VISIBLE
                    }
            )
        }
    }


    /**
     * TRACK WEBVIEW WIDGET ACTIONS
     */
    private fun trackWmAdvertActions(type: CardViewType?) {

        // Only the three WM card types fill these values. Any other type leaves them null, so the
        // null check below skips tracking.
        var userAction: String? = null
        var button: String? = null
        var page: String? = null
        var action: String? = null

        when (type) {
            CardViewType.ADVERTTOP -> {
                page = "dashboard"
                button = "flash_news"
                action = "Click on flash news widget"
                userAction = "click_flash_news"
            }
            CardViewType.ADVERTMIDDLE -> {
                page = "dashboard"
                button = "strategy_letter"
                action = "Click on strategy letter widget"
                userAction = "click_strategy_letter"
            }
            CardViewType.ADVERTBOTTOM -> {
                page = "dashboard"
                button = "strategy_video"
                action = "Click on \"strategy video\" widget"
                userAction = "click_strategy_video"
            }
        }

        if (page != null && button != null && action != null && userAction != null) {
            val otherData: HashMap<String, String> = HashMap()
            // The button name travels in the extra data map, and the event is filed under the WM
            // business line.
            otherData["button.name"] = button

            val atdc = AdobeTrackingDataClass(page, null, null, userAction, otherData,BusinessLineToTrack.WM)
            AdobeTracking.trackAction(action, atdc)
        }

    }

    /**
     * TRACK INVEST WIDGET ACTIONS
     */
    private fun trackInvestAdvertCardView(type: CardViewType?, link: String) {
        // Only the invest dashboard card is tracked. The tapped URL is recorded as link.name, and
        // the event is filed under both business lines.
        if (type == CardViewType.ADVERTINVESTDASHBOARD) {
            val page = "invest_landing_page"
            val action = "Click on INVEST BANNER"
            val userAction = "click_invest_banner"
            val otherData: HashMap<String, String> = HashMap()
            otherData["button.name"] = "invest_banner"
            otherData["link.name"] = link

            val atdc = AdobeTrackingDataClass(page, null, null, userAction, otherData,BusinessLineToTrack.BOTH)
            AdobeTracking.trackAction(action, atdc)
        }
    }

    /**
     * TRACK REDIRECTION POP UP OK BUTTON CLICKS OF FLASH NEWS, STRATEGY LETTER AND STRATEGY VIDEO BASED ON CARDVIEWTYPE
     */
    private fun trackWmAdvertOkButtonActions(type: CardViewType?) {
        // Mirrors trackWmAdvertActions for the dialog's confirm button. Types other than the three
        // WM cards send nothing.
        var buttonName: String? = null
        var userAction: String? = null
        var page: String? = null
        var action: String? = null

        when (type) {
            CardViewType.ADVERTTOP -> {
                buttonName = "redirect_news"
                userAction = "click_redirect_news"
                action = "Click on ok button"
                page = "dashboard"
            }
            CardViewType.ADVERTMIDDLE -> {
                buttonName = "strategy_letter_popup"
                userAction = "exit_strategy_letter"
                action = "Click on ok button"
                page = "dashboard"
            }
            CardViewType.ADVERTBOTTOM -> {
                buttonName = "strategy_video_popup"
                userAction = "exit_strategy_video"
                action = "Click on ok button"
                page = "dashboard"
            }
        }

        if (buttonName != null && page != null && action != null && userAction != null) {
            val otherData: HashMap<String, String> = HashMap()
            // The event is recorded only after the user confirms, before the campaign response and
            // the activity start in the dialog listener.
            otherData["button.name"] = buttonName

            val atdc = AdobeTrackingDataClass(page, null, null, userAction, otherData,BusinessLineToTrack.WM)
            AdobeTracking.trackAction(action, atdc)
        }
    }

}
