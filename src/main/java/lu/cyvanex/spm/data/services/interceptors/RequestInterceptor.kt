/*
 * Rewrites every outgoing request with a fixed set of identification, agent and language headers,
 * built from the application constants and the shared model, then passes it down the chain.
 * Constructor flags choose the cookie source and the content type. The cookie source is either the
 * partner list filled by ReceivedCookiesInterceptor or the client's own cookie string. Extra
 * headers from the map are applied after these defaults, and a few URL substrings then add an API
 * key or switch Accept to binary.
 */
package lu.cyvanex.spm.data.services.interceptors

import lu.cyvanex.spm.data.models.SPMModel
import lu.cyvanex.spm.data.services.RetrofitClient
import lu.cyvanex.spm.data.utils.context.SPMContext

import okhttp3.Interceptor
import okhttp3.Response

import timber.log.Timber

/**
 * When use this interceptor in OkHttpClient Builder add Headers to the request.
 */
class RequestInterceptor(private val spmContext: SPMContext,
                         private val contentTypeFormData: Boolean = false,
                         private val partnerCookie: Boolean = false,
                         private val httpHeaders: HashMap<String, String>? = null) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        val versionName = spmContext.applicativeConstants.versionName
        val androidVersionSDK = spmContext.applicativeConstants.androidVersionSDK.toString()
        val environmentShort = SPMModel.instance.currentConfig?.environmentShort

        // header() replaces any header of the same name already on the request, so these values
        // override ones set through Retrofit annotations. When language is empty, both language
        // headers fall back to en_EN; otherwise Content-Language takes language and
        // Accept-Language takes acceptLanguage.
        val builder = request.newBuilder()
            .header("Connection", "close")
            .header("X-CSRF-Header", "Secure")
            .header("Accept", "application/json; charset=UTF-8")
            .header("X-App-Version", "Web Banking, Version $versionName ($environmentShort)")
            .header("X-App-Name", RetrofitClient.getApplicationCaller(spmContext.applicativeConstants))
            .header("X-App-Ident", RetrofitClient.getAppIdent(spmContext.applicativeConstants))
            .header("X-iOS-Version", androidVersionSDK)
            .header("X-Bgl-Agent-Os-Name", "ANDROID")
            .header("X-Bgl-Agent-Os-Version", androidVersionSDK)
            .header("X-Bgl-Agent-Sender", "Retrofit")
            .header("X-Bgl-Agent-Device-Type", spmContext.applicativeConstants.deviceType)
            .header("X-Bgl-Agent-Device-Name", RetrofitClient.getDeviceName(spmContext.applicativeConstants))
            .header("X-Bgl-App-Name", RetrofitClient.getXBGLAppNameHeaders(spmContext.applicativeConstants))
            .header("X-Bgl-App-Version", "Web Banking, Version $versionName ($environmentShort)")
            .header("X-Bgl-App-Language", spmContext.applicativeConstants.language)
            .header("X-Device-Model", RetrofitClient.getDeviceName(spmContext.applicativeConstants))
            .header("User-Agent", "SPMBDEL/" + versionName + " (Android; " + androidVersionSDK + "; dpi/" + spmContext.applicativeConstants.dpi + ")")
            .header("Content-Language", ((if (spmContext.applicativeConstants.language.equals("", ignoreCase = true)) null else spmContext.applicativeConstants.language) ?: "en_EN"))
            .header("Accept-Language", ((if (spmContext.applicativeConstants.language.equals("", ignoreCase = true)) null else spmContext.applicativeConstants.acceptLanguage) ?: "en_EN"))


        // In partner mode the header is built from cookies captured off earlier responses;
        // otherwise the client supplies its own cookie string.
        if (partnerCookie) {
            builder.header("Cookie", getCookies())
        } else {
            builder.header("Cookie", RetrofitClient.getCookies(spmContext.applicativeConstants))
        }

        if (!contentTypeFormData) {
            builder.header("Content-type", "application/json; charset=UTF-8")
        } else {
            // Mail uploads get a multipart type whose boundary embeds the device id, so the body
            // has to be encoded with that same boundary.
            if (request.url.toString().contains("/business_webmsg/rest/v1/mails")) {
                builder.header("Content-type", "multipart/form-data; " + "boundary=Boundary-" + RetrofitClient.getDeviceId(spmContext))
            } else {
                builder.header("Content-type", "application/x-www-form-urlencoded; charset=UTF-8")
            }
        }

        // Caller headers come after the defaults, so they replace any header of the same name. The
        // API key and the download Accept set below can still overwrite them.
        if (!httpHeaders.isNullOrEmpty()) {
            httpHeaders.forEach { (key, value) -> builder.header(key, value) }
        }

        // The key header is set only when the current config and its key are both non-null;
        // otherwise it is left off.
        if (request.url.toString().contains("https://api")) {
            SPMModel.instance.currentConfig?.loanSimulatorSmartphoneAPIKey?.let { builder.header("X-Bgl-Api-Key", it) }
        }

        if (request.url.toString().contains("/business_davv/davv/Download") || request.url.toString().contains("/business_webpayment/payment/rest/v1/transfer/debitadvice/print")) {
            builder.header("Accept", "application/octet-stream")
        }

        builder.method(request.method, request.body)

        return chain.proceed(builder.build())
    }

    /**
     * Create list of cookies
     */
    private fun getCookies(): String {
        // Joins every stored partner cookie as name=value with a leading space and a trailing
        // semicolon. For example, cookies a=1 and b=2 give " a=1; b=2;". An empty list yields an
        // empty header value.
        var cookies = ""
        // Print cookies in LOG
        for (cookie in spmContext.model.partnerCookieList) {
            Timber.tag("RETROFIT COOKIE").i("----------------------------------------------------")
            Timber.tag("RETROFIT COOKIE").i("domain : " + cookie.domain)
            Timber.tag("RETROFIT COOKIE").i("expiresAt : " + cookie.expiresAt)
            Timber.tag("RETROFIT COOKIE").i("hostOnly : " + cookie.hostOnly)
            Timber.tag("RETROFIT COOKIE").i("httpOnly : " + cookie.httpOnly)
            Timber.tag("RETROFIT COOKIE").i("name : " + cookie.name)
            Timber.tag("RETROFIT COOKIE").i("path : " + cookie.path)
            Timber.tag("RETROFIT COOKIE").i("persistent : " + cookie.persistent)
            Timber.tag("RETROFIT COOKIE").i("secure : " + cookie.secure)
            Timber.tag("RETROFIT COOKIE").i("----------------------------------------------------")
            cookies = "$cookies ${cookie.name}=${cookie.value};"
        }
        return cookies
    }
}
