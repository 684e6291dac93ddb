/*
 * Runs a partner one-time-password step inside a WebView by posting a SAML challenge to an
 * identity provider and reading the SAMLResponse back out of the returned page.
 * getChallengeSuccess builds an auto-submitting form, LuxtrustWebViewClient watches for the
 * orely-callback URL and makes the page send its HTML to OrelyJavascriptInterface, which extracts
 * the response and hands it to signChallenge. The page can also ask to open an external app, whose
 * result is passed back through postApp2AppToWebView. All WebView work needs the view binding, so
 * it only works between onCreateView and onDestroyView.
 */
package lu.cyvanex.spm.core.activities.modules.partner

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import java.util.AbstractMap
import java.util.ArrayList

import lu.cyvanex.spm.core.BuildConfig
import lu.cyvanex.spm.core.databinding.FragmentPartnerOtpBinding
import lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog
import lu.cyvanex.spm.core.utils.application.activities.SPMFragment
import lu.cyvanex.spm.data.controllers.modules.partner.PartnerError
import lu.cyvanex.spm.data.domain.partner.ChallengeResponse
import lu.cyvanex.spm.data.models.SPMModel
import lu.cyvanex.spm.data.utils.constants.SPMConfig
import lu.cyvanex.spm.data.utils.login.OrelyAnswerUtils

import timber.log.Timber

abstract class PartnerOtpFragment : SPMFragment(), PartnerOtp {

    private var _binding : FragmentPartnerOtpBinding? = null
    /**
     * Throws once _binding is cleared in onDestroyView; scrollUp reads _binding directly instead.
     */
    private val binding get() = _binding!!
    private var app2AppCallback: Boolean = false


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentPartnerOtpBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Remote WebView debugging is turned on only when the build type is "debug", compared
        // case-insensitively.
        WebView.setWebContentsDebuggingEnabled(BuildConfig.BUILD_TYPE.equals("debug", true))
        // Set before any page is loaded, so the callback URL is always seen by this client.
        binding.orelyWebview.webViewClient = LuxtrustWebViewClient(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun getChallengeSuccess(challenge : ChallengeResponse) {
        // Both fields must be present; if either is null the step fails with
        // PartnerError.stepUpChall and nothing is loaded.
        if (challenge.samlRequest != null && challenge.identityProviderURL != null) {
            postChallengeToWebView(challenge.samlRequest!!, challenge.identityProviderURL!!)
        } else {
            errorOtp(PartnerError.stepUpChall)
        }
    }

    // Builds a self-submitting form that posts the SAML request to the identity provider
    fun postChallengeToWebView(samlRequest : String, url : String) {
        if (SPMConfig.getCurrentEnvironmentCode() != SPMConfig.ENV_CODE_PROD && "".isNotEmpty() ) {
            OrelyAnswerUtils.setProxy(binding.orelyWebview)
        }
        val postParams = ArrayList<AbstractMap.SimpleEntry<String, String>>()
        // Newlines are removed from the SAML request before it is placed in the hidden input.
        postParams.add(AbstractMap.SimpleEntry("SAMLRequest", samlRequest.replace("\n".toRegex(), "")))
        val sb = StringBuilder("<html><head></head>")
        sb.append("<body onload='form1.submit()'>")
        sb.append(String.format("<form id='form1' action='%s' method='post'>", TextUtils.htmlEncode(url)))
        for (item in postParams) {
            sb.append(
                String.format(
                    "<input name='%s' type='hidden' value='%s' />",
                    TextUtils.htmlEncode(item.key), TextUtils.htmlEncode(item.value)
                )
            )
        }
        sb.append("</form></body></html>")

        // JavaScript must be on both for the onload submit and for the page to reach the bridges
        // registered next.
        binding.orelyWebview.settings.javaScriptEnabled = true
        // Each bridge name gets its own OrelyJavascriptInterface instance, so their parse flags
        // are not shared.
        binding.orelyWebview.addJavascriptInterface(OrelyJavascriptInterface(this),"jsinterface")
        binding.orelyWebview.addJavascriptInterface(OrelyJavascriptInterface(this),"ltwebview")
        binding.orelyWebview.loadData(sb.toString(), "text/html", "UTF-8")
    }

    fun postApp2AppToWebView(uri: String?){
        Timber.d("app2AppCallback : %s", uri)
        // Escaped so the value stays inside the JavaScript string literal
        val escapedUri = uri?.replace("\\", "\\\\")?.replace("'", "\\'")
        // The message's target origin is the configured orelyAPIUrl, so the page receives it only
        // from that origin.
        binding.orelyWebview.loadUrl(String.format("javascript:window.postMessage('%s','%s')", escapedUri, SPMModel.getInstance().currentConfig!!.orelyAPIUrl ))
    }

    fun startLuxtrustApp(app2AppUrl: String) {
        app2AppCallback = true
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(app2AppUrl))
        intent.addCategory(Intent.CATEGORY_BROWSABLE)
        val packageManager = (activity as PartnerActivity).packageManager
        val appsList = packageManager.queryIntentActivities(intent, 0)

        // An empty match list means no installed app can open the URL, and a dialog is shown
        // instead.
        if (appsList.size > 0)
            startActivity(intent)
        else {
            AlertDialog.getDialog(activity as PartnerActivity, AlertDialog.Type.LUXTRUST_NO_APP)?.show()
        }
    }

    private fun scrollUp() {
        val b = _binding ?: return
        b.root.scrollTo( 0, 0 )
        // Posted so the WebView scroll happens after its pending layout.
        b.orelyWebview.post { b.orelyWebview.scrollTo( 0, 0 ) }
    }

/**
 * Triggers SAML extraction when a URL containing orely-callback is loaded and scrolls the fragment
 * to the top after each page or request.
 */
class LuxtrustWebViewClient(private val mFragment: SPMFragment) : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        Timber.i("Orely : onPageFinished url: %s", url)
        if( url != null ) {
            if( view != null ) {
                if (url.contains(CALLBACK_ORELY_PATH)) {
                    val html_element = "(function() { return ('<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>'); })();"
                    view.evaluateJavascript(html_element, null)
                    view.loadUrl("javascript:window.jsinterface.getSAMLResponse('<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>');")
                }
            }
        }
        if (mFragment is PartnerOtpFragment) mFragment.scrollUp()
        super.onPageFinished(view, url)
    }

    override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
        if( view != null && request != null) {
            // The callback page is not loaded; its content is read back through the JavaScript interface
            if (request.url.toString().contains(CALLBACK_ORELY_PATH)) {
                Timber.i("Orely : shouldInterceptRequest url: %s", request.url)
                // shouldInterceptRequest is not called on the UI thread, so loadUrl is posted to
                // the view.
                view.post { view.loadUrl("javascript:window.jsinterface.getSAMLResponse('<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>');") }
                // The stub 200 response stands in for the callback page while the current page's
                // HTML is read.
                return WebResourceResponse("text/html", "UTF-8", 200, "execution_ok", null, null)
            }
        }
        if (mFragment is PartnerOtpFragment) view?.post { mFragment.scrollUp() }
        return super.shouldInterceptRequest(view, request)
    }

    companion object {
        const val CALLBACK_ORELY_PATH = "orely-callback"
    }
}

/**
 * JavaScript bridge that turns page HTML into a SAMLResponse value and forwards app launch
 * requests.
 */
class OrelyJavascriptInterface(private val partnerOtpFragment: PartnerOtpFragment) {
    /**
     * Set once a SAMLResponse tag was handled, so later pages without it no longer raise
     * PartnerError.orely.
     */
    private var hasPreviouslyValidateSAML: Boolean = false
    /**
     * Once true, further HTML containing SAMLResponse is ignored, so signChallenge is called at
     * most once per instance.
     */
    private var htmlParseAndFoundSamlResponse: Boolean = false

    // Extracts the value attribute of the SAMLResponse tag from the page HTML
    @android.webkit.JavascriptInterface
    fun getSAMLResponse(html: String) {

        if( html.contains(SAML_RESPONSE_HTML_TAG_NAME) ) {
            if( !htmlParseAndFoundSamlResponse ) {
                var samlTagIndex = 0
                var samlTagHtml = ""
                // Splitting on "<" gives one piece per tag; the first piece containing
                // SAMLResponse is kept.
                val tags = html.split("<")
                while (samlTagHtml.isEmpty() && samlTagIndex < tags.size ) {
                    if( tags[samlTagIndex].contains((SAML_RESPONSE_HTML_TAG_NAME)) ) {
                        samlTagHtml = tags[samlTagIndex]
                    }
                    ++samlTagIndex
                }
                if( samlTagHtml.isNotEmpty() ) {
                    var samlVal = ""
                    // For input name="SAMLResponse" value="abc"/> the parts are input name=,
                    // SAMLResponse, value=, abc and />; the part after the one containing "value"
                    // gives abc.
                    val samlParts = samlTagHtml.split("\"")
                    var i = 0
                    var prevParts  = ""
                    while ( !htmlParseAndFoundSamlResponse && i < samlParts.size ) {
                        if( prevParts.contains(HTML_TAG_VALUE)) {
                            samlVal = samlParts[i]
                            htmlParseAndFoundSamlResponse = true
                        }
                        prevParts = samlParts[i]
                        ++i
                    }
                    // Set even when no value was found, in which case samlVal stays empty.
                    this.hasPreviouslyValidateSAML = true
                    Timber.d("SAMLResponse : %s", samlVal)
                    partnerOtpFragment.signChallenge(samlVal)
                }
            }
        } else if ( !this.hasPreviouslyValidateSAML ) {
            partnerOtpFragment.errorOtp(PartnerError.orely)
        }
    }

    @android.webkit.JavascriptInterface
    fun launchApp2App(app2AppUrl: String) {
        partnerOtpFragment.startLuxtrustApp(app2AppUrl)
    }

    companion object {
        private const val SAML_RESPONSE_HTML_TAG_NAME = "SAMLResponse"
        private const val HTML_TAG_VALUE = "value"
    }
}


}
