/*
 * Shows an instrument-information website inside a WebView and turns some of its page navigations
 * into native app actions. Each time the fragment resumes, either the page loads at once or a
 * mifid conditions check runs first through the controller; the controller's ready, in-progress
 * and error callbacks decide whether to load the page, ask for acceptance or leave the screen. The
 * url getter builds the start address from the intent extras, the contract's trading flag, the
 * build flavor and the device type, then adds Adobe Identity URL variables. After each page
 * finishes, onPageFinished either intercepts it (PDF, buy/sell, external links) or records it in
 * directUrl so a later load returns to it. On phones, a JavaScript bridge lets the page tell the
 * fragment whether rotation is allowed.
 */
package lu.cyvanex.spm.core.activities.modules.invest

import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.fragment.app.Fragment

import com.adobe.marketing.mobile.Identity

import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.Locale

import kotlinx.android.synthetic.main.fragment_invest.*

import lu.cyvanex.spm.core.BuildConfig
import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.DrawerActivity
import lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog
import lu.cyvanex.spm.core.utils.application.activities.SPMFragment
import lu.cyvanex.spm.core.utils.application.intents.IntentsUtil
import lu.cyvanex.spm.data.controllers.modules.trading.MifidController
import lu.cyvanex.spm.data.controllers.modules.trading.MifidControllerImpl
import lu.cyvanex.spm.data.domain.trading.mifid.SPMMifidConditionsAcceptanceRequest
import lu.cyvanex.spm.data.domain.trading.mifid.SPMMifidConditionsAcceptedDetail
import lu.cyvanex.spm.data.models.SPMMainModelBusLine
import lu.cyvanex.spm.data.models.SPMModel
import lu.cyvanex.spm.data.services.trading.TradingApi
import lu.cyvanex.spm.data.utils.GlobalUtils
import lu.cyvanex.spm.data.utils.constants.ApplicationTypeUtils
import lu.cyvanex.spm.data.utils.network.responses.SPMServerResponse
import lu.cyvanex.spm.data.utils.notifications.SPMDataState

import timber.log.Timber

/**
 * Web usage fragment
 */
class InfofinFragment : SPMFragment(), MifidControllerImpl.MifidControllerConsumer {

    //activity
    private var investActivity: InvestActivity? = null
    /**
     * Search text and the fund-selection flag are read once from the launching intent and cleared
     * by the url getter after the first build, so later reloads fall back to directUrl or the
     * type-based page.
     */
    private var infofinSearch = ""
    private var displayFundSelection : Boolean = false
    /**
     * Instrument type, ISIN and currency pick the detail page; directUrl holds the last page that
     * finished loading and takes precedence over everything else when non-empty.
     */
    var type = TypeDetail.DEFAULT
    var isin = ""
    var currency = ""
    var directUrl = ""

    private var mifidController: MifidController? = null
    /**
     * Keeps repeated ready callbacks from stacking several acceptance dialogs; every dialog exit
     * path resets it.
     */
    private var isMifidConditionDialogOpen = false

    /**
     * Starts locked, so onResume leaves orientation alone until the page reports through
     * someCallback that rotation is allowed; eventOrientationLocked is checked by that callback
     * and cleared on every configuration change.
     */
    private var orientationLocked: Boolean = true
    private var eventOrientationLocked: Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_invest, container, false)
        investActivity = activity as InvestActivity
        infofinSearch = activity?.intent?.getStringExtra("SEARCH_TEXT") ?: ""
        displayFundSelection = activity?.intent?.getBooleanExtra("SELECT_FUNDS_FLAG", false) ?: false
        // If the extra is absent the fragment falls back to DEFAULT, which loads the index page.
        type = (activity?.intent?.getSerializableExtra("INSTRUMENT_TYPE") ?: TypeDetail.DEFAULT) as TypeDetail
        isin = activity?.intent?.getStringExtra("INSTRUMENT_ISIN") ?: ""
        currency = activity?.intent?.getStringExtra("INSTRUMENT_CURRENCY") ?: ""
        // The fragment is the consumer, so the controller's results come back through the handle
        // methods below; onResume and onStop rely on this being set before they run.
        mifidController = MifidControllerImpl(this, getSPMContext())
        return view
    }

    companion object {
        @JvmStatic
        fun newInstance() : InfofinFragment {
            return InfofinFragment()
        }
    }

    override fun onResume() {
        super.onResume()

        // Restores free rotation only if the last JavaScript callback unlocked it; otherwise the
        // activity keeps its current requested orientation.
        if (!orientationLocked)
            (activity as DrawerActivity).requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
        (activity as DrawerActivity).refreshTopBar(isBackVisible = false)

        /************************************************
         * put back url from webView sub-page
         */
        if (SPMModel.getInstance().currentConfig?.getEnvironmentShort() == "I") {
            webview.visibility = View.VISIBLE
            launchWebView()
        } else {
            webview.visibility = View.GONE
            spmContext.applicativeConstants.showProgressDialog()
            mifidController!!.mifidConditionsAcceptedStart()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        (activity as DrawerActivity).refreshTopBar(isBackVisible = false)
        // Clearing this lets the next someCallback result unlock rotation again.
        eventOrientationLocked = false
        if(!(activity as DrawerActivity).isTablet()) {
            // On phones the page is told the new orientation through its own rotate() function; on
            // tablets the whole page is reloaded instead.
            when (newConfig.orientation){
                Configuration.ORIENTATION_LANDSCAPE -> {
                    webview.loadUrl("javascript:rotate('landscape')")
                }
                Configuration.ORIENTATION_PORTRAIT -> {
                    webview.loadUrl("javascript:rotate('portrait')")
                }
            }
        } else {
            webview.loadUrl("javascript:location.reload();")
        }
    }

    override fun onStop() {
        super.onStop()
        // Stopping here keeps controller callbacks from reaching the fragment while it is not
        // visible; onResume starts it again.
        mifidController!!.mifidConditionsAcceptedStop()
    }

    //******************** mifidController ******************
    override fun handleMifidConditionAcceptedReady(mifidConditionsAcceptedDetail: SPMMifidConditionsAcceptedDetail?) {
        // Stopped first so that one result is handled per start.
        mifidController!!.mifidConditionsAcceptedStop()
        spmContext.applicativeConstants.hideProgressDialog()
        // Accepted conditions load the page directly; otherwise the acceptance dialog is shown, at
        // most one at a time.
        if (mifidConditionsAcceptedDetail!!.isMifidConditionsAccepted) {
            webview.visibility = View.VISIBLE
            launchWebView()
        } else {
            if (!isMifidConditionDialogOpen) {
                isMifidConditionDialogOpen = true
                // Accepting saves the acceptance for the currently selected primary contract; on
                // success the page loads, on failure a generic technical error is shown and the
                // WebView stays as it was.
                val successListener = DialogInterface.OnClickListener { dialog, which ->
                    isMifidConditionDialogOpen = false
                    val api = TradingApi()
                    val spmMifidConditionsAcceptanceRequest = SPMMifidConditionsAcceptanceRequest()
                        spmMifidConditionsAcceptanceRequest.primaryContract = SPMMainModelBusLine.getInstance().selectPrimaryContractModel!!.currentPrimaryContract.getPrimaryContractReference()

                        api.saveMifidConditionsAcceptance(
                                getSPMContext(),
                                spmMifidConditionsAcceptanceRequest,
                                {
                                    webview.visibility = View.VISIBLE
                                    launchWebView()
                                },
                                { response ->
                                    showTechnicalErrorDialog(this@InfofinFragment, response)
                                })
                }
                // Declining and dismissing with back behave the same: the flag is reset and the
                // activity goes back, leaving the screen.
                val cancelListener = DialogInterface.OnClickListener {
                    dialog, which ->
                    isMifidConditionDialogOpen = false
                    (activity as InvestActivity).onBackPressed() }
                val backListener = {
                    isMifidConditionDialogOpen = false
                    (activity as InvestActivity).onBackPressed() }
                val dialog = AlertDialog.getDialog(activity as InvestActivity,
                        AlertDialog.Type.INVEST_MIFID_ACCEPT,
                        mifidConditionsAcceptedDetail.mifidTitle,
                        SpannableString(mifidConditionsAcceptedDetail.mifidMessage),
                        successListener,
                        cancelListener,
                        backListener = backListener)
                dialog?.show()
            }
        }
    }

    /**
     * Shows the generic technical error dialog on the host activity of the given fragment, with no
     * title, message or listeners.
     */
    private fun showTechnicalErrorDialog(lifecycleOwner: Fragment, error: SPMServerResponse<*>) {
        with(lifecycleOwner.requireActivity())
        {
            val dialog = AlertDialog.getDialog(this, AlertDialog.Type.GENERIC_TECHNICAL_ERROR, null, null, null, null)

            dialog?.show()
        }
    }

    override fun handleMifidConditionAcceptedInProgress() {
        // INVISIBLE rather than GONE, so the WebView keeps its layout space while the check runs.
        webview.visibility = View.INVISIBLE
    }

    override fun handleMifidConditionAcceptedError() {
        mifidController!!.mifidConditionsAcceptedStop()
        spmContext.applicativeConstants.hideProgressDialog()

        // Pressing the dialog's button leaves the screen, since without a result the page is not
        // loaded.
        val buttonListener = DialogInterface.OnClickListener { dialog, which ->
            activity?.onBackPressed()
        }

        val dialog = AlertDialog.getDialog(requireActivity(), AlertDialog.Type.GENERIC_TECHNICAL_ERROR,
                null,
                null,
                buttonListener,
                null)

        dialog?.show()
    }

    /**
     * launch webView with infofin url
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun launchWebView() {
        // The page runs with JavaScript enabled, no HTTP cache, no DOM storage and multiple
        // windows allowed.
        val settings = webview.settings
        webview.visibility = View.VISIBLE
        webview.isFocusable = true
        webview.isFocusableInTouchMode = true
        webview.isHapticFeedbackEnabled = true
        webview.isClickable = true
        webview.requestFocus(View.FOCUS_DOWN)
        settings.pluginState = WebSettings.PluginState.ON
        settings.builtInZoomControls = false
        settings.loadsImagesAutomatically = true
        settings.blockNetworkLoads = false
        settings.defaultTextEncodingName = "UTF-8"
        settings.setRenderPriority(WebSettings.RenderPriority.LOW)
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        settings.setEnableSmoothTransition(true)
        settings.setAppCacheEnabled(false)
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.domStorageEnabled = false
        settings.setSupportMultipleWindows(true)
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        // The bridge is exposed to the page as window.HTMLOUT; it is only added while the fragment
        // has an activity.
        val mjsi: MyJavaScriptInterface? = activity?.let { MyJavaScriptInterface(it, this@InfofinFragment) }
        if (mjsi != null) {
            webview.addJavascriptInterface(mjsi, "HTMLOUT")
        }

        //opens windows requested by the page in a new WebView
        webview.webChromeClient = object: WebChromeClient() {
            // A window opened by the page gets a fresh WebView with JavaScript on and this same
            // client, so windows it opens in turn are handled the same way; the transport hands it
            // back to the caller and sendToTarget completes the request.
            override fun onCreateWindow(view: WebView?, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?): Boolean {
                val newWebView = view?.context?.let { WebView(it) }
                val webSettings: WebSettings? = newWebView?.settings
                webSettings?.javaScriptEnabled = true
                newWebView?.webChromeClient = this
                webSettings?.javaScriptCanOpenWindowsAutomatically = true
                (resultMsg!!.obj as WebView.WebViewTransport).webView = newWebView
                resultMsg.sendToTarget()
                return true
            }

            override fun onJsAlert(view: WebView?,
                                   url: String?,
                                   message: String?,
                                   result: JsResult?): Boolean {
                // Alerts are confirmed immediately and reported as handled, so no dialog appears
                // and the page script carries on.
                result!!.confirm()
                return true
            }
        }
        settings.javaScriptEnabled = true
        settings.javaScriptCanOpenWindowsAutomatically = true
        webview.webViewClient = object : WebViewClient() {
            override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
                return super.shouldInterceptRequest(view, request)
            }
            override fun onPageFinished(webView: WebView?, urlPage: String?) {
                if (urlPage!=null) {
                    // Any URL containing "pdf" is opened as a file. For ".../docs/a b.pdf" the
                    // last segment "a b.pdf" is encoded to "a+b.pdf" and the file opens from
                    // ".../docs/a+b.pdf".
                    if(urlPage.contains("pdf")) {
                        try {
                            val filename = urlPage.substring(urlPage.lastIndexOf('/') + 1)
                            val encodedFilename = URLEncoder.encode(filename, "utf-8")
                            IntentsUtil.openFile(spmContext, spmContextImpl.contextSingleton.context, urlPage.substring(0, urlPage.lastIndexOf('/') + 1) + encodedFilename, encodedFilename, false)
                        } catch (e: UnsupportedEncodingException) {
                            AlertDialog.getDialog(requireActivity(), AlertDialog.Type.GENERIC_TECHNICAL_ERROR, null, null, null, null)
                                    ?.show()
                        }
                        // Each intercepted page goes back to the previous one and returns before
                        // directUrl is updated, so directUrl keeps the last page that was actually
                        // shown.
                        webview.goBack()
                        return
                    } else if (urlPage.contains("#buy") || urlPage.contains("#sell")) {
                        // The part after '#' is parsed on its own so its query can be read, e.g.
                        // "#buy?assetName=A&isinCode=B&currency=EUR" yields A, B and EUR. Without
                        // a '?' all three extras are null.
                        val spmInstrument = Uri.parse(urlPage.substring(urlPage.indexOf("#") + 1, urlPage.length))
                        val bundle = Bundle()
                        // A URL containing "#buy" is always a BUY order, even if it also contains
                        // "#sell".
                        if(!urlPage.contains("#buy")) {
                            bundle.putString("ORDER_TYPE", "SELL")
                        } else {
                            bundle.putString("ORDER_TYPE", "BUY")
                        }
                        bundle.putString("INST_NAME", spmInstrument.getQueryParameter("assetName"))
                        bundle.putString("INST_ISIN", spmInstrument.getQueryParameter("isinCode"))
                        bundle.putString("CURR", spmInstrument.getQueryParameter("currency"))
                        onPause()

                        // Only these application types mark the trading flow as started from this
                        // screen.
                        if(SPMModel.getInstance().getAppCode(getSPMContext().applicativeConstants.flavor) == "SPM_WM" || ApplicationTypeUtils.isBPD() || ApplicationTypeUtils.isPersonnalInvestor() || ApplicationTypeUtils.isPrivate()) {
                            bundle.putString("ORIGIN_FLOW", "ORIGIN_INFOFIN")
                        }

                        // The bundle goes to the trading destination through the activity's nav
                        // controller; if that controller is null, nothing is opened but the
                        // WebView still goes back.
                        val navController = (activity as InvestActivity).navController
                        navController?.navigate(R.id.action_nav_infofin_to_tradingActivity3, bundle)

                        webview.goBack()
                        return
                    } else if ( (urlPage.contains("mobileservices1") && urlPage.contains("mobileservices2") && urlPage.contains("internal-server.example"))
                            || (urlPage.contains("mobileservices2") && urlPage.contains("desknote"))
                            || (urlPage.contains(".html") && urlPage.contains("videoId"))) {

                        // Matching links are handed to whatever app handles ACTION_VIEW for the
                        // URL, using the application context.
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse(urlPage)
                        spmContextImpl.contextSingleton.context.startActivity(intent)

                        webview.goBack()
                        return
                    } else if (urlPage.contains("#back")) {
                        // webview back on javascript
                        return
                    } else {
                        // On phones, 500 ms after each ordinary page, the page's
                        // isRotationAllowed() result is passed to HTMLOUT.someCallback, which
                        // locks or unlocks rotation.
                        if (activity != null && !(activity as DrawerActivity).isTablet()) {
                            val handler = Handler()
                            handler.postDelayed({
                                webview.loadUrl("javascript:( function () { var resultSrc = isRotationAllowed(); window.HTMLOUT.someCallback(resultSrc); } ) ()")
                            }, 500)
                        }
                    }
                }
                // A null URL is stored as an empty string, which makes the next url build start
                // from scratch.
                directUrl = urlPage.orEmpty()
                super.onPageFinished(webView, urlPage)
            }
        }
        // Non-wm flavors always load; the wm flavor waits until the portfolio list state on the
        // event bus is READY.
        if(!spmContext.applicativeConstants.flavor.equals("wm", ignoreCase = true)
                || getSPMContext().eventBus.getCurrentStatOfKey("PORTFOLIO_FRAGMENT_LIST_STATE_CHANGE") === SPMDataState.READY) {
            webview.loadUrl(url)
        }
    }

    /**
     * Builds the address to load; reading it has side effects, clearing the one-shot search and
     * fund-selection inputs and possibly rewriting directUrl.
     */
    private val url: String
        get() {
            var urlToCall: String
            val trading: String
            // A stored page is reused with its TRADING flag aligned to the current contract, e.g.
            // "...TRADING=NO..." becomes "...TRADING=YES..." when trading is enabled.
            if(directUrl != "") {
                if (SPMMainModelBusLine.getInstance().selectPrimaryContractModel!!.currentPrimaryContract.isTradingEnabled && directUrl.contains("TRADING=NO")) {
                    directUrl = directUrl.replace("TRADING=NO", "TRADING=YES")
                } else if(!SPMMainModelBusLine.getInstance().selectPrimaryContractModel!!.currentPrimaryContract.isTradingEnabled && directUrl.contains("TRADING=YES")) {
                    directUrl = directUrl.replace("TRADING=YES", "TRADING=NO")
                }
                return directUrl
            }
            // The path suffix combines proxy, device and build type; a personal-investor phone
            // release build gets "/ProxyIdPi-smartphone", and a wm flavor always uses "Wm".
            trading = if (SPMMainModelBusLine.getInstance().selectPrimaryContractModel!!.currentPrimaryContract.isTradingEnabled) "YES" else "NO"
            val tablet: String = if(!(activity as DrawerActivity).isTablet()) "-smartphone" else ""
            var proxy: String = if(ApplicationTypeUtils.isPersonnalInvestor()) "Pi" else "Bdel"
            if(BuildConfig.FLAVOR == "wm") {
                proxy = "Wm"
            }
            val debug: String = if (BuildConfig.BUILD_TYPE.equals("debug", ignoreCase = true)) "-show" else ""
            urlToCall =
                    (SPMModel.getInstance().currentConfig?.getDataBaseURL() + "/ProxyId" + proxy + tablet + debug)
            // Precedence: fund selection, then search text, then instrument type. For an equity
            // the result is
            // "<base>/ProxyIdBdel-smartphone/?SITE=BDEL&LANG=<lang>&REGION=LU&TRADING=YES&source=App#equities/details/<isin>".
            if(displayFundSelection) {
                urlToCall += "/index.php?" + "SITE=" + proxy.uppercase(Locale.getDefault()) +
                        "&LANG=" + spmContext.applicativeConstants.language +
                        "&REGION=LU" +
                        "&TRADING=" + trading +
                        "&source=App" +
                        "#selection/funds"
            } else if (infofinSearch != "") {
                urlToCall += "/webservices/search-result?" + "SITE=" + proxy.uppercase(Locale.getDefault()) +
                        "&LANG=" + spmContext.applicativeConstants.language +
                        "&REGION=LU" +
                        "&TRADING=" + trading +
                        "&source=App" +
                        "&search_value=" + URLEncoder.encode(infofinSearch, "UTF-8")
            } else if (type == TypeDetail.EMPTY) {
                urlToCall += "/index.php#search/errorPage"

            } else if (type == TypeDetail.EQUITIES) {
                urlToCall += "/?" + "SITE=" + proxy.uppercase(Locale.getDefault()) +
                        "&LANG=" + spmContext.applicativeConstants.language +
                        "&REGION=LU" +
                        "&TRADING=" + trading +
                        "&source=App" +
                        "#equities/details/" + isin

            } else if (type == TypeDetail.BONDS) {
                urlToCall += "/?" + "SITE=" + proxy.uppercase(Locale.getDefault()) +
                        "&LANG=" + spmContext.applicativeConstants.language +
                        "&REGION=LU" +
                        "&TRADING=" + trading +
                        "&source=App" +
                        "#bonds/details/" + isin
            } else if (type == TypeDetail.FUNDS) {
                urlToCall += "/?" + "SITE=" + proxy.uppercase(Locale.getDefault()) +
                        "&LANG=" + spmContext.applicativeConstants.language +
                        "&REGION=LU" +
                        "&TRADING=" + trading +
                        "&source=App" +
                        "#funds/details/" + isin

                // A non-empty currency is appended after the ISIN, e.g.
                // "#funds/details/<isin>/EUR".
                if (currency != "")
                    urlToCall += "/$currency"
            } else {
                urlToCall += "/index.php?" + "SITE=" + proxy.uppercase(Locale.getDefault()) +
                        "&LANG=" + spmContext.applicativeConstants.language +
                        "&REGION=LU" +
                        "&TRADING=" + trading +
                        "&source=App"

                if(spmContext.applicativeConstants.flavor.equals("wm", ignoreCase = true))
                {
                    // The profile starts as "NM", is replaced by the contract profile's infofin
                    // value when one exists, is then mapped through GlobalUtils and sent
                    // lowercased as PROFILE.
                    var clientProfileCode = "NM"
                    if(SPMMainModelBusLine.getInstance().primaryContractProfileModel != null) {
                        val typeFeature = SPMMainModelBusLine.getInstance().primaryContractProfileModel!!.typeFeature
                        if (typeFeature?.infofin != null)
                            clientProfileCode = SPMMainModelBusLine.getInstance().primaryContractProfileModel!!.typeFeature?.infofin ?: ""
                    }
                    clientProfileCode = GlobalUtils.getClientProfileCode(clientProfileCode)
                    urlToCall+= "&PROFILE="+clientProfileCode.lowercase(Locale.getDefault())
                }
            }
            // On phones a search result is marked with BCK=NO, appended at the end of the address.
            if(!(activity as DrawerActivity).isTablet() && infofinSearch != "") {
                urlToCall += "&BCK=NO"
            }
            Timber.d("infofin url : %s", urlToCall)
            // Resetting these makes the search and fund selection apply to one build only.
            displayFundSelection = false
            infofinSearch = ""
            var urlWithAdobeVariables = urlToCall
            // Identity variables are inserted before the '#' fragment. For
            // "b/?SITE=X#equities/details/I" the base "b/?SITE=X" already has '?', so the result
            // is "b/?SITE=X&<vars>#equities/details/I"; an empty or null result leaves the address
            // unchanged.
            Identity.getUrlVariables {
                if (!it.isNullOrEmpty()) {
                    val base = urlToCall.substringBefore('#')
                    urlWithAdobeVariables = base + (if (base.contains("?")) "&" else "?") + it + urlToCall.substring(base.length)
                }
                Timber.d("infofin url with Adobe 1 = %s", urlWithAdobeVariables)
            }
            Timber.d("infofin url with Adobe 2= %s", urlWithAdobeVariables)
            return urlWithAdobeVariables
        }

    /**
     * Restarts the conditions check and clears directUrl so that the page is rebuilt for the newly
     * selected contract instead of reusing the old one.
     */
    fun refreshOnPrimaryContractChange() {
        this.mifidController!!.mifidConditionsAcceptedStart()
        directUrl = ""
        webview.loadUrl(url)
    }

    /**
     * Chooses the url branch: EMPTY goes to the error page, EQUITIES, BONDS and FUNDS go to detail
     * pages, and any other value goes to the index page.
     */
    enum class TypeDetail {
        EMPTY,
        DEFAULT,
        EQUITIES,
        BONDS,
        FUNDS,
        FUNDS_SELECT
    }

    /**
     * Called from page JavaScript through window.HTMLOUT; it updates the fragment's orientation
     * state and the activity's requested orientation together.
     */
    class MyJavaScriptInterface 
    constructor(var activity: Activity, var fragment: InfofinFragment) {
        @JavascriptInterface
        fun someCallback(jsResult: String) {
            // "true" (any case) unlocks full-sensor rotation unless an event lock is set; any
            // other answer locks the activity to sensor portrait.
            if(jsResult.equals("true", ignoreCase = true) && !fragment.eventOrientationLocked) {
                fragment.orientationLocked = false
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
            } else {
                fragment.orientationLocked = true
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
            }
        }
    }
}
