/*
 * Shows a teaser page in a WebView. loadData points the WebView at the URL for the given position
 * and sets a client that closes the host Activity when the main page fails. After each page
 * finishes, the client adds a stylesheet from the app assets and a script that sends clicks on
 * elements with class "btn" back to native code. The JavaScript bridge, registered as
 * "AndroidFunction", maps the clicked button's data-channel-response value to a channel response,
 * reports it and finishes the Activity. Links followed inside the page go first to the deep-link
 * handler and otherwise to a dialog that offers to open them outside the app.
 */
package lu.cyvanex.spm.core.activities.teasers.adapter

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.util.Base64
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView
import java.io.InputStream
import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.DrawerActivity
import lu.cyvanex.spm.core.activities.teasers.TeasersManagerControllerImpl
import lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog
import lu.cyvanex.spm.core.utils.deeplink.SPMUtilsDeeplink
import lu.cyvanex.spm.data.models.SPMMainModel
import lu.cyvanex.spm.data.models.introduction.SPMChannelResponse
import lu.cyvanex.spm.data.models.introduction.TypeTeaser
import timber.log.Timber

class SPMInformationnalCampaignAdapter(context: Context) : GenericTeaserAdapter() {

    /**
     * Read by the WebView callbacks, the asset loader and the JavaScript bridge, which cast it to
     * Activity or DrawerActivity, so it has to be a DrawerActivity for link handling to work.
     */
    var context: Context = context

    /**
     * Does nothing unless the inflated view holds a webView with a context. The client callbacks
     * capture url, which the error callbacks compare against the failing request.
     */
    override fun loadData(position: Int) {
        val url = data[position]

        if (view.findViewById<WebView>(R.id.webView) != null && view.findViewById<WebView>(R.id.webView).context != null) {
            // Position 0 shows no loader; for other positions the loader stays until
            // onPageFinished hides it.
            if (position != 0) showLoaders()
            // The name must match window.AndroidFunction in the script added in onPageFinished.
            view.findViewById<WebView>(R.id.webView).addJavascriptInterface(InformationnalCampaignJSInterface(), "AndroidFunction")
            view.findViewById<WebView>(R.id.webView).settings.javaScriptEnabled = true
            view.findViewById<WebView>(R.id.webView).settings.domStorageEnabled = true
            view.findViewById<WebView>(R.id.webView).webViewClient = object : WebViewClient()
            {
                override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?)
                {
                    // Only a failure of the top-level page closes the Activity; failures of other
                    // resources such as images are passed on to the default handling.
                    if (url.equals(request!!.url.toString())) {
                        (context as Activity).finish()
                    }
                    super.onReceivedError(view, request, error)
                }

                override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?)
                {
                    if (url.equals(request!!.url.toString())) {
                        (context as Activity).finish()
                    }
                    super.onReceivedHttpError(view, request, errorResponse)
                }

                // Any certificate error ends the Activity, whatever resource raised it.
                override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?)
                {
                    (context as Activity).finish()
                    super.onReceivedSslError(view, handler, error)
                }

                // Always returns true, so the WebView never follows a link itself; this url
                // parameter shadows the page URL captured above.
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    Timber.i("url loading override : %s", url)
                    // handleDeeplink returns false when it does not handle the link. When it does
                    // handle it, the callback stores the target tag and id in the shared model,
                    // reports interest and closes the teaser.
                    if(!SPMUtilsDeeplink.handleDeeplink(context as DrawerActivity, url, {
                            SPMMainModel.getInstance().redirectValue = (it.tag)
                            SPMMainModel.getInstance().redirectValueId = (it.navId)
                            TeasersManagerControllerImpl.sendResponse(SPMChannelResponse.INTERESSED, "PM", TypeTeaser.INFORMATIONNAL_CAMPAIGN)
                            (context as DrawerActivity).finish()
                        })) {
                        val i = Intent(Intent.ACTION_VIEW, Uri.parse(url))

                        // Both buttons report INTERESSED and finish the Activity; only the first
                        // also starts the ACTION_VIEW intent for the link. getDialog may return
                        // null, so show is a safe call.
                        val dialog: androidx.appcompat.app.AlertDialog? = AlertDialog.getDialog(context as Activity, AlertDialog.Type.REDIRECT_NAVIGATOR,
                            null, null,
                            DialogInterface.OnClickListener { _, _ ->
                                (context as Activity).startActivity(i)
                                TeasersManagerControllerImpl.sendResponse(SPMChannelResponse.INTERESSED, "PM", TypeTeaser.INFORMATIONNAL_CAMPAIGN)
                                (context as DrawerActivity).finish()
                            },

                            DialogInterface.OnClickListener { _, _ ->
                                TeasersManagerControllerImpl.sendResponse(SPMChannelResponse.INTERESSED, "PM", TypeTeaser.INFORMATIONNAL_CAMPAIGN)
                                (context as DrawerActivity).finish()
                            })
                        dialog?.show()
                    }
                    return true
                }

                override fun onPageFinished(view: WebView, url: String)
                {
                    super.onPageFinished(view, url)

                    // Runs after load so the head element the style is appended to already exists.
                    injectCSS()

                    // Each button sends its data-channel-response attribute, or an empty string
                    // when the attribute is missing or empty; sendResponse maps the empty string
                    // to LATER.
                    view.findViewById<WebView>(R.id.webView).loadUrl("javascript:" +
                            "var buttons = document.getElementsByClassName('btn');" +
                            "for(let i = 0; i < buttons.length; i++){" +
                            "buttons[i].addEventListener('click', function () {" +
                            "var data = buttons[i].getAttribute('data-channel-response');" +
                            "if(data!=null && data!=''){" +
                            "window.AndroidFunction.sendResponse(data);" +
                            "}else{" +
                            "window.AndroidFunction.sendResponse('');" +
                            "}});}")

                    hideLoaders()
                }
            }

            view.findViewById<WebView>(R.id.webView).loadUrl(url)
        }
    }

    /**
     * Reads the whole CSS asset and Base64-encodes it, so the text can sit inside a single-quoted
     * JavaScript string. The page decodes it with atob into a new style element in head.
     */
    internal fun injectCSS() {
        try {
            val inputStream: InputStream = context.getAssets().open("style_informationnal_campaign.css")

            val buffer = ByteArray(inputStream.available())
            inputStream.read(buffer)
            inputStream.close()
            // NO_WRAP keeps the output on one line, because a line break would end the JavaScript
            // string literal.
            val encoded: String = Base64.encodeToString(buffer, Base64.NO_WRAP)

            view.findViewById<WebView>(R.id.webView).loadUrl("javascript:" +
                    "(function() {" +
                    "var parent = document.getElementsByTagName('head').item(0);" +
                    "var style = document.createElement('style');" +
                    "style.type = 'text/css';" +
                    "style.innerHTML = window.atob('" + encoded + "');" +
                    "parent.appendChild(style)" +
                    "})()")
        } catch (e: Exception) {
            // the page is shown without the custom style
        }
    }

    /**
     * Leaves the WebView as the only visible content view.
     */
    override fun initLayout() {
        view.findViewById<TextView>(R.id.textContainerTop).visibility = View.GONE
        view.findViewById<TextView>(R.id.textContainerBottom).visibility = View.GONE
        view.findViewById<ImageView>(R.id.imageView).visibility = View.GONE
        view.findViewById<WebView>(R.id.webView).visibility = View.VISIBLE
    }

    inner class InformationnalCampaignJSInterface {
        @JavascriptInterface
        fun sendResponse(data : String) {
            Timber.v("SPMChannelResponse $data")

            // Example: "P02" gives INTERESSED, "P03" gives NOTINTERESSED, and "" or any other code
            // gives LATER.
            val response: SPMChannelResponse = when {
                data == "P02" -> { SPMChannelResponse.INTERESSED }
                data == "P03" -> { SPMChannelResponse.NOTINTERESSED }
                else -> { SPMChannelResponse.LATER }
            }

            // LATER is not reported, but every outcome still closes the Activity.
            if (response != SPMChannelResponse.LATER) {
                TeasersManagerControllerImpl.sendResponse(response, "PM", TypeTeaser.INFORMATIONNAL_CAMPAIGN)
            }

            (context as Activity).finish()
        }
    }

}
