/*
 * Builds Retrofit service proxies for the app's backend APIs and provides helpers for running
 * calls and for the identity values sent with requests. Every public build function first calls
 * initEnvVariable, which fills the shared currentConfig and baseUrl from SPMModel or from the
 * environment saved in shared preferences. It then hands a lazily built endpoint URL to
 * buildService, which sets up the OkHttp client, its interceptors and the Moshi converters. The
 * call helpers enqueue a Retrofit Call and route the outcome to success and failure lambdas. The
 * remaining functions derive device, app and cookie strings from ApplicativeConstants and
 * SPMModel.
 */
package lu.cyvanex.spm.data.services

import android.annotation.SuppressLint
import android.provider.Settings
import com.squareup.moshi.Moshi
import java.net.Proxy
import java.security.KeyManagementException
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.security.cert.X509Certificate
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager
import lu.cyvanex.spm.data.models.SPMModel
import lu.cyvanex.spm.data.services.interceptors.ReceivedCookiesInterceptor
import lu.cyvanex.spm.data.services.interceptors.RequestInterceptor
import lu.cyvanex.spm.data.services.moshiconverters.BigDecimalConverter
import lu.cyvanex.spm.data.services.moshiconverters.DateConverter
import lu.cyvanex.spm.data.services.moshiconverters.DateTimeConverter
import lu.cyvanex.spm.data.services.moshiconverters.LocalDateConverter
import lu.cyvanex.spm.data.services.moshiconverters.NullOnEmptyConverterFactory
import lu.cyvanex.spm.data.utils.constants.SPMConfig
import lu.cyvanex.spm.data.utils.context.ApplicativeConstants
import lu.cyvanex.spm.data.utils.context.SPMContext
import okhttp3.OkHttpClient
import org.springframework.util.StringUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * A singleton, so currentConfig, baseUrl and every endpoint value are shared by all callers in the
 * process; the lint suppression covers the ANDROID_ID read in getDeviceId.
 */
@SuppressLint("HardwareIds")
object RetrofitClient {
    /**
     * Read once when the object is first loaded and may still be null then; initEnvVariable
     * replaces it from SPMModel on every build call.
     */
    internal var currentConfig: SPMConfig? = SPMModel.instance.currentConfig
    /**
     * Source of every endpoint URL below; null until a config with a dataBaseURL exists.
     */
    internal var baseUrl: String? = currentConfig?.dataBaseURL
    const val encoding = "UTF-8"
    /**
     * The caller prefixes and suffixes are joined in getApplicationCaller, e.g. "SPM" +
     * "_ANDROID_SMART".
     */
    private const val APPLICATION_CALLER_PREFIX_RETAIL = "SPM"
    private const val APPLICATION_CALLER_PREFIX_WM = "SPM_WM"
    private const val APPLICATION_CALLER_SMART = "_ANDROID_SMART"
    private const val APPLICATION_CALLER_TAB = "_ANDROID_TAB"

    /**
     * Each endpoint is computed by lazy on first read and then kept, so it holds whatever baseUrl
     * was at that moment; later changes made by initEnvVariable do not reach it, and a baseUrl
     * still null at that read yields a string starting with "null/".
     */
    private val CUSTOMER_ENDPOINT: String by lazy { "$baseUrl/${SPMConfig.Paths.customerApi}" }
    private val DOCUMENTS_ENDPOINT: String by lazy { "$baseUrl/${SPMConfig.Paths.documentsApi}" }
    /**
     * Retrofit rejects a base URL whose path does not end in "/", so this one and the customer
     * profile, contract information and portfolio endpoints add the slash here, while the others
     * must get it from their configured path.
     */
    private val DAV_ENDPOINT: String by lazy { "$baseUrl/${SPMConfig.Paths.dav}/" }
    private val DEMATERIALIZATION_ENDPOINT: String by lazy { "$baseUrl/${SPMConfig.Paths.dematerializationApi}" }
    private val LOAN_SIMULATOR_ENDPOINT: String by lazy { "$baseUrl/${SPMConfig.Paths.loanSimulatorApi}" }
    private val PAYMENT_ENDPOINT: String by lazy { "$baseUrl/${SPMConfig.Paths.paymentApi}" }
    private val CMS_ENDPOINT: String by lazy { "$baseUrl/${SPMConfig.Paths.cmsApi}" }
    private val GCL_ENDPOINT: String by lazy { "$baseUrl/${SPMConfig.Paths.gclApi}" }
    private val WLO_ENDPOINT: String by lazy { "$baseUrl/${SPMConfig.Paths.wloApi}" }
    private val PUBLIC_PARTNER_AUTH: String by lazy { "$baseUrl/${SPMConfig.Paths.publicPartnerAuth}" }
    private val IDENT_PARTNER_AUTH: String by lazy { "$baseUrl/${SPMConfig.Paths.identPartnerAuth}" }
    private val PAYMENT_PARTNER_ENDPOINT: String by lazy { "$baseUrl/${SPMConfig.Paths.paymentPartnerApi}" }
    private val TALVIRA_ENDPOINT: String by lazy { "$baseUrl/${SPMConfig.Paths.talviraApi}" }
    private val CUSTOMER_PROFILE_ENDPOINT: String by lazy { "$baseUrl/${SPMConfig.Paths.customerProfileApi}/" }
    private val AGG_ENDPOINT: String by lazy { "$baseUrl/${SPMConfig.Paths.reportingApi}" }
    private val MSG_ENDPOINT: String by lazy { "$baseUrl/${SPMConfig.Paths.messageApi}" }
    private val INVEST_ENDPOINT: String by lazy { "$baseUrl/${SPMConfig.Paths.investApi}" }
    private val STAYADVISED_ENDPOINT: String by lazy { "$baseUrl/${SPMConfig.Paths.stayAdvisedApi}" }
    private val CONTRACT_INFORMATION_ENDPOINT: String by lazy { "$baseUrl/${SPMConfig.Paths.contractInformationApi}/" }
    private val PORTFOLIO_ENDPOINT: String by lazy { "$baseUrl/${SPMConfig.Paths.portfolioApi}/" }


    /**
     * These getters run initEnvVariable first so that the lazy endpoint, if read for the first
     * time here, is built from the configured base URL.
     */
    fun getCMSEndpoint(spmContext: SPMContext): String {
        initEnvVariable(spmContext)
        return CMS_ENDPOINT
    }

    fun getPublicPartnerAuth(spmContext: SPMContext): String {
        initEnvVariable(spmContext)
        return PUBLIC_PARTNER_AUTH
    }

    fun getPaymentPartnerEndPoint(spmContext: SPMContext): String {
        initEnvVariable(spmContext)
        return PAYMENT_PARTNER_ENDPOINT
    }

    fun getAgregationEndPoint(spmContext: SPMContext): String {
        initEnvVariable(spmContext)
        return AGG_ENDPOINT
    }

    /**
     * Shared factory behind every build function; the flags choose client settings and converters,
     * and timeout is in seconds for both reads and connects.
     */
    private fun <T> buildService(
            spmContext: SPMContext,
            service: Class<T>,
            endPoint: String,
            isCMS: Boolean = false,
            isAdvert: Boolean = false,
            retryOnfailure: Boolean = false,
            contentTypeFormData: Boolean = false,
            partnerCookie: Boolean = false,
            followRedirect: Boolean = false,
            httpHeaders: HashMap<String, String>? = null,
            timeout: Long = 60L
    ): T {
        var endPoint = endPoint
        // With isCMS the passed endpoint is ignored, so buildCmsApi always targets CMS_ENDPOINT
        // whatever its caller passes.
        if (isCMS) {
            endPoint = CMS_ENDPOINT
        }
        val httpClient = OkHttpClient.Builder()
        // For adverts none of these settings apply, so the client keeps OkHttp's defaults and has
        // no RequestInterceptor, which means no headers from it.
        if (!isAdvert) {
            httpClient.readTimeout(timeout, TimeUnit.SECONDS).connectTimeout(timeout, TimeUnit.SECONDS)
                    .followRedirects(followRedirect).retryOnConnectionFailure(retryOnfailure)
                    .addNetworkInterceptor(RequestInterceptor(spmContext, contentTypeFormData, partnerCookie, httpHeaders))
                    .proxy(Proxy.NO_PROXY)
        }
        // Added as an application interceptor, unlike the network-level RequestInterceptor, so it
        // runs once per call rather than once per network request.
        if (partnerCookie) {
            httpClient.addInterceptor(ReceivedCookiesInterceptor(spmContext))
        }

        // The Moshi instance is built only when the converter block below is reached.
        val builder = Moshi.Builder()
                .add(LocalDateConverter())
                .add(BigDecimalConverter())
                .add(DateTimeConverter())
                .add(DateConverter())

        // The client is built here, after all interceptors are added; interceptors added to the
        // builder later would not reach this client.
        val retrofit = Retrofit.Builder()
                .baseUrl(endPoint)
                .client(httpClient.build())

        // CMS and advert services get no converters, so their interface methods can only return
        // types Retrofit handles without one, such as raw response bodies; for the rest
        // NullOnEmptyConverterFactory is added first so Retrofit consults it before Moshi.
        if (!isCMS && !isAdvert) {
            retrofit.addConverterFactory(NullOnEmptyConverterFactory())
                    .addConverterFactory(MoshiConverterFactory.create(builder.build()))
        }

        return retrofit
                .build()
                .create(service)
    }

    /**
     * Same endpoint as buildAggregationApi, but this variant lets the caller set the timeout and
     * never retries on connection failure.
     */
    fun <T> buildAgregationApi(spmContext: SPMContext, service: Class<T>, timeout: Long): T {
        initEnvVariable(spmContext)
        return buildService(spmContext, service, AGG_ENDPOINT, timeout = timeout)
    }

    /**
     * WLO, contract information and portfolio clients always retry on connection failure; most
     * others do so only when the caller asks.
     */
    fun <T> buildWLOApi(spmContext: SPMContext, service: Class<T>): T {
        initEnvVariable(spmContext)
        return buildService(spmContext, service, WLO_ENDPOINT, retryOnfailure = true)
    }

    fun <T> buildLoanSimulatorApi(spmContext: SPMContext, service: Class<T>): T {
        initEnvVariable(spmContext)
        return buildService(spmContext, service, LOAN_SIMULATOR_ENDPOINT)
    }

    fun <T> buildDematerializationApi(spmContext: SPMContext, service: Class<T>): T {
        initEnvVariable(spmContext)
        return buildService(spmContext, service, DEMATERIALIZATION_ENDPOINT)
    }

    fun <T> buildDocumentsApi(spmContext: SPMContext, service: Class<T>): T {
        initEnvVariable(spmContext)
        return buildService(spmContext, service, DOCUMENTS_ENDPOINT)
    }

    fun <T> buildCustomerProfileApi(spmContext: SPMContext, service: Class<T>): T {
        initEnvVariable(spmContext)
        return buildService(spmContext, service, CUSTOMER_PROFILE_ENDPOINT)
    }

    fun <T> buildStayAdvisedApi(spmContext: SPMContext, service: Class<T>): T {
        initEnvVariable(spmContext)
        return buildService(spmContext, service, STAYADVISED_ENDPOINT)
    }

    fun <T> buildInvestApi(spmContext: SPMContext, service: Class<T>): T {
        initEnvVariable(spmContext)
        return buildService(spmContext, service, INVEST_ENDPOINT)
    }

    fun <T> buildDavApi(spmContext: SPMContext, service: Class<T>): T {
        initEnvVariable(spmContext)
        return buildService(spmContext, service, DAV_ENDPOINT)
    }

    fun <T> buildGclApi(spmContext: SPMContext, service: Class<T>): T {
        initEnvVariable(spmContext)
        return buildService(spmContext, service, GCL_ENDPOINT)
    }

    /**
     * Unlike buildAgregationApi, this keeps the 60-second timeout and takes the retry flag
     * instead.
     */
    fun <T> buildAggregationApi(spmContext: SPMContext, service: Class<T>, retryOnfailure: Boolean = false): T {
        initEnvVariable(spmContext)
        return buildService(spmContext, service, AGG_ENDPOINT, retryOnfailure = retryOnfailure)
    }

    fun <T> buildTalviraApi(spmContext: SPMContext, service: Class<T>): T {
        initEnvVariable(spmContext)
        return buildService(
                spmContext,
                service,
                TALVIRA_ENDPOINT)
    }

    fun <T> buildPaymentApi(spmContext: SPMContext, service: Class<T>, retryOnfailure: Boolean = false): T {
        initEnvVariable(spmContext)
        return buildService(
                spmContext,
                service,
                PAYMENT_ENDPOINT,
                retryOnfailure = retryOnfailure)
    }

    /**
     * Targets the same payment endpoint as buildPaymentApi; only the adjustable timeout differs,
     * e.g. timeout = 120 sets both read and connect limits to 120 seconds.
     */
    fun <T> buildTransferApi(spmContext: SPMContext, service: Class<T>, retryOnfailure: Boolean = false, timeout: Long = 60): T {
        initEnvVariable(spmContext)
        return buildService(
                spmContext,
                service,
                PAYMENT_ENDPOINT,
                retryOnfailure = retryOnfailure,
                timeout = timeout)
    }

    /**
     * contentTypeFormData is passed through to RequestInterceptor.
     */
    fun <T> buildMessageApi(spmContext: SPMContext, service: Class<T>, contentTypeFormData: Boolean = false): T {
        initEnvVariable(spmContext)
        return buildService(
                spmContext,
                service,
                MSG_ENDPOINT,
                contentTypeFormData = contentTypeFormData)
    }

    fun <T> buildCustomerApi(spmContext: SPMContext, service: Class<T>, retryOnfailure: Boolean = false): T {
        initEnvVariable(spmContext)
        return buildService(spmContext, service, CUSTOMER_ENDPOINT, retryOnfailure = retryOnfailure)
    }

    /**
     * isCMS and isAdvert are passed by position, matching buildService's fourth and fifth
     * parameters.
     */
    fun <T> buildCmsApi(spmContext: SPMContext, service: Class<T>, isCMS: Boolean = false, isAdvert: Boolean = false): T {
        initEnvVariable(spmContext)
        return buildService(spmContext, service, CMS_ENDPOINT, isCMS, isAdvert)
    }

    /**
     * The partner builders are the only ones that can enable cookie handling, redirects and extra
     * headers, all passed through to buildService.
     */
    fun <T> buildPublicPartnerApi(spmContext: SPMContext, service: Class<T>, contentTypeFormData: Boolean = false, partnerCookie: Boolean = false, followRedirect: Boolean = false, httpHeaders: HashMap<String, String>? = null): T {
        initEnvVariable(spmContext)
        return buildService(
                spmContext,
                service,
                PUBLIC_PARTNER_AUTH,
                contentTypeFormData = contentTypeFormData,
                partnerCookie = partnerCookie,
                followRedirect = followRedirect,
                httpHeaders = httpHeaders)
    }

    fun <T> buildPaymentPartnerApi(spmContext: SPMContext, service: Class<T>, contentTypeFormData: Boolean = false, partnerCookie: Boolean = false, followRedirect: Boolean = false, httpHeaders: HashMap<String, String>? = null): T {
        initEnvVariable(spmContext)
        return buildService(
                spmContext,
                service,
                PAYMENT_PARTNER_ENDPOINT,
                contentTypeFormData = contentTypeFormData,
                partnerCookie = partnerCookie,
                followRedirect = followRedirect,
                httpHeaders = httpHeaders)
    }

    /**
     * Here the header map is required rather than optional, and form-data content type is not
     * offered.
     */
    fun <T> buildIdentPartnerApi(spmContext: SPMContext, service: Class<T>, partnerCookie: Boolean = false, followRedirect: Boolean = false, httpHeaders: HashMap<String, String>): T {
        initEnvVariable(spmContext)
        return buildService(
                spmContext,
                service,
                IDENT_PARTNER_AUTH,
                partnerCookie = partnerCookie,
                followRedirect = followRedirect,
                httpHeaders = httpHeaders)
    }

    /**
     * The endpoint ends in "/" so relative paths in the service interface resolve below it.
     */
    fun <T> buildContractInformationApi(spmContext: SPMContext, service: Class<T>): T {
        initEnvVariable(spmContext)
        return buildService(spmContext, service, CONTRACT_INFORMATION_ENDPOINT, retryOnfailure = true)
    }

    fun <T> buildPortfolioApi(spmContext: SPMContext, service: Class<T>): T {
        initEnvVariable(spmContext)
        return buildService(spmContext, service, PORTFOLIO_ENDPOINT, retryOnfailure = true)
    }

    /**
     * Enqueues asynchronously; exactly one of the two lambdas runs per call.
     */
    fun <T> call(call: Call<T>, success: ((T) -> Unit), failure: ((Throwable) -> Unit)) {
        call.enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                val body = response.body()
                // A 2xx reply with no body still counts as failure, e.g. a 204 response reaches
                // failure as an HttpException carrying code 204.
                if (response.isSuccessful && body != null) success(body)
                else failure(HttpException(response))
            }

            override fun onFailure(call: Call<T>, t: Throwable) {
                failure(t)
            }
        })
    }

    /**
     * Every HTTP reply, including 4xx and 5xx, reaches success with the full Response; failure
     * only gets errors where no reply arrived, such as I/O errors.
     */
    fun <T> callWithHttpResponse(call: Call<T>, success: ((Response<T>) -> Unit), failure: ((Throwable) -> Unit)) {
        call.enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                success(response)
            }

            override fun onFailure(call: Call<T>, t: Throwable) {
                failure(t)
            }
        })
    }

    /*******************************
     ************ UTILS ************
     *******************************/
    internal fun formatErrorLogging(error: HttpException): String? {
        // Stays null when the exception carries no response, so callers must handle a null result.
        var requestString: String? = null
        if (error.response() != null) {
            val response = error.response()!!.raw()
            requestString = "\nHttp Error ${response.code}" + "\nbody : ${response.body}" + "\n"
            // When the reply followed a redirect or retry, the earlier response's network response
            // is logged instead of the final one.
            if (response.priorResponse != null)
                requestString += " url : ${response.priorResponse?.networkResponse}"
            else requestString += " url : ${response.networkResponse}"
        }
        return requestString
    }

    /*******************************
     ********** UNCHECK SSL **********
     ********************************/
    // accepts every certificate and every host name
    @Throws(KeyManagementException::class, NoSuchAlgorithmException::class)
    private fun configureUncheckSSLClient(okHttpBuilder: OkHttpClient.Builder): OkHttpClient {
        val trustManagers = arrayOf<TrustManager>(object : X509TrustManager {
            override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) {}

            override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {}

            override fun getAcceptedIssuers(): Array<X509Certificate> = arrayOf()
        })
        val sslContext: SSLContext = SSLContext.getInstance("SSL")
        sslContext.init(null, trustManagers, SecureRandom())
        val sslSocketFactory: SSLSocketFactory = sslContext.socketFactory

        okHttpBuilder.sslSocketFactory(sslSocketFactory, trustManagers[0] as X509TrustManager)
        okHttpBuilder.hostnameVerifier { hostname, session -> true }

        return okHttpBuilder.build()
    }

    /**
     * Example: manufacturer "samsung" and model "SM-T500" give "Samsung SM-T500"; model "samsung
     * X1" gives "Samsung x1" only if it starts with the manufacturer exactly, since startsWith
     * here is case-sensitive.
     */
    fun getDeviceName(applicativeConstants: ApplicativeConstants): String {
        val manufacter: String = applicativeConstants.manufacter
        val tabletModel: String = applicativeConstants.tabletModel
        // Only the first character is upper-cased, so the rest of the model text is kept as is.
        return if (tabletModel.startsWith(manufacter)) StringUtils.capitalize(tabletModel)
        else StringUtils.capitalize(manufacter) + " " + tabletModel
    }

    /**
     * Reads the ANDROID_ID secure setting; the result is nullable.
     */
    fun getDeviceId(spmContext: SPMContext): String? {
        return Settings.Secure.getString(
                spmContext.context.contentResolver,
                Settings.Secure.ANDROID_ID)
    }

    /**
     * The flavor test here is case-sensitive, so "Retail" becomes "SPM_RETAIL" while
     * getXBGLAppNameHeaders would map it to "SPM".
     */
    fun getAppIdent(applicativeConstants: ApplicativeConstants): String {
        val appIdent: String = APPLICATION_CALLER_PREFIX_RETAIL.takeIf { applicativeConstants.flavor == "retail" }
                ?: "SPM_${
                    applicativeConstants.flavor.uppercase(Locale.ROOT)
                }"
        // Example: flavor "wm" and versionName "3.2.1" give "SPM_WM#ANDROID#PHONE-3.2.1"; the
        // PHONE part is fixed whatever the device type.
        return "$appIdent#ANDROID#PHONE-${applicativeConstants.versionName}"
    }

    /**
     * Joins SPMModel's stored cookies with the language cookie into one header value, each entry
     * preceded by a space and followed by ";".
     */
    fun getCookies(applicativeConstants: ApplicativeConstants): String {
        var cookies = ""
        for (c in SPMModel.instance.getCookies()) {
            cookies += " " + c.toString() + ";"
        }
        cookies += " wbklanguage=" + applicativeConstants.language + ";"
        // Drops only the final ";"; because the language cookie is always appended the string is
        // never empty here, so with no stored cookies and language "en" the result is "
        // wbklanguage=en", leading space included.
        return cookies.substring(0, cookies.length - 1).takeIf { cookies.isNotEmpty() } ?: ""
    }

    /**
     * Case-insensitive: "retail" in any case gives "SPM", any other flavor gives "SPM_WM".
     */
    fun getXBGLAppNameHeaders(applicativeConstants: ApplicativeConstants): String {
        return APPLICATION_CALLER_PREFIX_RETAIL.takeIf { applicativeConstants.flavor.equals("retail", true) }
                ?: APPLICATION_CALLER_PREFIX_WM
    }

    /**
     * Example: flavor "Retail" on a device type "TABLET" gives "SPM_ANDROID_TAB"; any device type
     * other than exactly "SMARTPHONE" gets the tablet suffix.
     */
    fun getApplicationCaller(applicativeConstants: ApplicativeConstants): String {
        return (APPLICATION_CALLER_PREFIX_RETAIL.takeIf { applicativeConstants.flavor.equals("retail", true) }
                ?: APPLICATION_CALLER_PREFIX_WM) + if (applicativeConstants.deviceType == "SMARTPHONE") APPLICATION_CALLER_SMART else APPLICATION_CALLER_TAB
    }

    /**
     * Must run before the first read of any endpoint, since those values are built once from
     * baseUrl.
     */
    private fun initEnvVariable(spmContext: SPMContext) {
        // Only when no config is loaded is the environment read from shared preferences, using
        // code 0 when none is saved.
        if (currentConfig == null) {
            val env = spmContext.applicativeConstants.sharedPreference.getInt("ENVIRONMENT", 0)
            SPMConfig.selectConfigForEnvironment(env)
            // Relies on selectConfigForEnvironment having set SPMModel's current config; if it is
            // still null the "!!" throws NullPointerException here.
            SPMModel.instance.currentConfig!!.environment = SPMConfig.codeToEnv[env]
            SPMModel.instance.currentConfig!!.environmentShort = SPMConfig.codeToEnvShort[env]
        }
        // Runs on every call, so a config later set on SPMModel is picked up by currentConfig and
        // baseUrl, though not by endpoints already built.
        currentConfig = SPMModel.instance.currentConfig
        baseUrl = currentConfig?.dataBaseURL
    }
}
