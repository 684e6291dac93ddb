/*
 * Reads cookies from every response that passes through the OkHttp chain and stores them in the
 * shared model's partner cookie list. RequestInterceptor turns that list into a Cookie header when
 * it is built with partnerCookie set. For most URLs the new cookies replace the stored list, but
 * for a few authentication-challenge and payment paths they are appended, so cookies from earlier
 * steps are kept. Each parsed cookie is then logged.
 */
package lu.cyvanex.spm.data.services.interceptors

import lu.cyvanex.spm.data.services.RetrofitClient
import lu.cyvanex.spm.data.utils.context.SPMContext

import okhttp3.Cookie
import okhttp3.Interceptor
import okhttp3.Response

import timber.log.Timber

/**
 * Interceptor for received cookies
 */
class ReceivedCookiesInterceptor(private val spmContext: SPMContext) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        // parseAll reads the Set-Cookie headers against the request URL, and a response without
        // them gives an empty list that leaves the model untouched.
        val cookies = Cookie.parseAll(chain.request().url, response.headers)
        if (cookies.isNotEmpty()) {
            // The first two checks use the request this interceptor sent, while the rest use
            // response.request, which can differ when redirects were followed further down the
            // chain.
            if (!chain.request().url.toString().contains(RetrofitClient.getPublicPartnerAuth(spmContext) + "signin/challenge/validate.auth") &&
                !chain.request().url.toString().contains(RetrofitClient.getPublicPartnerAuth(spmContext) + "signin/lgstchallenge/validate.auth") &&
                !response.request.url.toString().contains(RetrofitClient.getPublicPartnerAuth(spmContext) + "stepup/connection/success") &&
                !response.request.url.toString().contains(RetrofitClient.getPaymentPartnerEndPoint(spmContext) + "account/list") &&
                !response.request.url.toString().contains(RetrofitClient.getPaymentPartnerEndPoint(spmContext) + "payment/details/get") &&
                !response.request.url.toString().contains(RetrofitClient.getPaymentPartnerEndPoint(spmContext) + "payment/hasWarnings") &&
                !response.request.url.toString().contains(RetrofitClient.getPaymentPartnerEndPoint(spmContext) + "payment/validate")) {
                spmContext.model.partnerCookieList = cookies
            } else {
                // Plus-assign builds a new list from the old and new entries, so cookies set by an
                // earlier step survive.
                spmContext.model.partnerCookieList += cookies
            }

            // Print cookies in log
            for (cookie in cookies) {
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
            }
        }

        return response
    }
}
