/*
 * Runs the flow that connects a bank through a bank-hosted web page and hands the result on to
 * account selection. onViewCreated reads the navigation arguments into bank, connection and
 * connectionId, filling gaps from the shared aggregation model according to the three flags.
 * onResume calls redirectConnection while the WebView is empty, which asks the activity's
 * addBankController for a redirect; on success the returned connectionId is stored and showWebView
 * loads the URL. The nested WebViewClient keeps a reference to this fragment and watches for the
 * redirect URI. From it, it either retries through redirectConnection or tracks the step and
 * navigates on with the fragment's bank and connectionId.
 */
package lu.cyvanex.spm.core.activities.modules.aggregation

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import lu.cyvanex.spm.core.BuildConfig
import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.databinding.FragmentAggConnectToABankBinding
import lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog
import lu.cyvanex.spm.core.utils.application.activities.SPMFragment
import lu.cyvanex.spm.core.utils.tracking.AdobeTracking
import lu.cyvanex.spm.data.domain.aggregation.Bank
import lu.cyvanex.spm.data.domain.aggregation.ConnectionData
import lu.cyvanex.spm.data.models.SPMMainModelBusLine
import lu.cyvanex.spm.data.utils.constants.SPMConfig
import lu.cyvanex.spm.data.utils.login.OrelyAnswerUtils
import lu.cyvanex.spm.data.utils.tracking.AdobeTrackingDataClass
import lu.cyvanex.spm.data.utils.tracking.BusinessLineToTrack

class ConnectToABankFragment : SPMFragment() {

    private var _binding: FragmentAggConnectToABankBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    /**
     * Filled from the navigation arguments, otherwise from the shared aggregation model. It is
     * also read by the nested client when building the tracking data and the navigation action.
     */
    private var bank: Bank? = null
    private var connection: ConnectionData? = null
    /**
     * Becomes "" when the argument is absent, is replaced by each redirect response, and is
     * cleared to null before an error retry.
     */
    private var connectionId: String? = null
    /**
     * These three flags only choose which fallbacks onViewCreated applies; nothing else reads
     * them.
     */
    private var isSettingsAddAccount = false
    private var isSettingsError = false
    private var isSynthesisError = false

    /**
     * Created in onViewCreated with an empty redirect URI; showWebView later writes the real
     * redirect URI into this same instance.
     */
    private var aggregationBankConnectWebViewClient: AggregationBankConnectWebViewClient? = null

    private var mActivity: AggregationActivity? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The unchecked cast throws if the fragment is hosted by any other activity or is not yet
        // attached.
        mActivity = activity as AggregationActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAggConnectToABankBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments bundle, every field keeps its default and the fallbacks below decide
        // the values.
        val arguments = arguments?.let { ConnectToABankFragmentArgs.fromBundle(it) }
        bank = arguments?.bank
        connection = arguments?.connection
        connectionId = arguments?.connectionId ?: ""
        isSettingsAddAccount = arguments?.isSettingsAddAccount ?: false
        isSynthesisError = arguments?.isSynthesisError ?: false
        isSettingsError = arguments?.isSettingsError ?: false

        // For the settings entry points, a missing connection is taken from the model's current
        // connection data, and the bank is then derived from it.
        if (isSettingsAddAccount || isSettingsError) {
            if (connection == null) {
                connection =
                    SPMMainModelBusLine.instance.aggregationModel.currentConnectionData
            }

            if (bank == null)
                // The bank is rebuilt from the connection's own fields; it stays null if no
                // connection was found either.
                bank = connection?.let {
                    Bank(
                        it.bankCountry,
                        id = it.idBank,
                        name = it.bankName,
                        media = it.media,
                        colors = it.colors
                    )
                }

            if (connection != null) {
                // An id passed in the arguments wins. For example, an empty connectionId with a
                // connection whose id is "42" becomes "42".
                if (connectionId.isNullOrEmpty())
                    connectionId = connection!!.id
            }
        }

        // The synthesis-error path only restores the bank from the model; connection and
        // connectionId are left as passed.
        if (isSynthesisError) {
            if (bank == null)
                bank =
                    SPMMainModelBusLine.instance.aggregationModel.currentBank
        }

        // Remote debugging of web contents is enabled only when the build type equals "debug",
        // ignoring case.
        WebView.setWebContentsDebuggingEnabled(BuildConfig.BUILD_TYPE.equals("debug", ignoreCase = true))

        mActivity?.let {
            aggregationBankConnectWebViewClient =
                AggregationBankConnectWebViewClient(it, this)
        }
    }

    override fun onResume() {
        super.onResume()

        // A redirect URL is requested only while the WebView has no page loaded, so returning to
        // the screen keeps the page in progress.
        if (_binding?.webViewAggregation?.url == null)
            redirectConnection()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Does nothing while bank or its id is null, so the WebView stays empty. Both callbacks hide
     * the loader shown here, and a failure offers a retry through the activity.
     */
    fun redirectConnection() {
        if (bank != null) {
            if (bank!!.id != null) {
                mActivity?.showLoader()
                mActivity?.addBankController?.redirectConnection(
                    spmContext,
                    bank!!.id!!,
                    { redirectResponse ->
                        mActivity?.hideLoader()
                        connectionId = redirectResponse.connectionId

                        // The response may arrive after onDestroyView; the binding check skips the
                        // WebView in that case, but connectionId is still updated.
                        if (_binding != null)
                            showWebView(redirectResponse.url, redirectResponse.redirectUri)
                    }, { _ ->
                        mActivity?.hideLoader()
                        mActivity?.showFailureWithRetryAlert()
                    })
            }
        }
    }

    private fun showWebView(url: String?, redirectUri: String?) {
        mActivity?.showLoader()

        // The existing client is reused so that the instance attached to the WebView carries the
        // newest redirect URI; a null URI becomes "".
        if (aggregationBankConnectWebViewClient != null)
            aggregationBankConnectWebViewClient?.redirectUri = redirectUri ?: ""
        else
            aggregationBankConnectWebViewClient =
                if (mActivity != null)
                    AggregationBankConnectWebViewClient(mActivity!!, this, redirectUri ?: "")
                else AggregationBankConnectWebViewClient(activity as AggregationActivity, this, redirectUri ?: "")

        // Each call re-attaches the client, so every navigation in this WebView passes through
        // shouldOverrideUrlLoading.
        binding.webViewAggregation.webViewClient = aggregationBankConnectWebViewClient as WebViewClient

        // No aggregation proxy is configured in this build
        if (SPMConfig.getCurrentEnvironmentCode() != SPMConfig.ENV_CODE_PROD && "".isNotEmpty()) {
            OrelyAnswerUtils.setProxy(binding.webViewAggregation)
        }

        binding.webViewAggregation.visibility = View.VISIBLE
        binding.webViewAggregation.isFocusable = true
        binding.webViewAggregation.isFocusableInTouchMode = true
        binding.webViewAggregation.isHapticFeedbackEnabled = true
        binding.webViewAggregation.isClickable = true
        binding.webViewAggregation.requestFocus(View.FOCUS_DOWN)

        // JavaScript and multiple windows are allowed, nothing is cached, and DOM storage is off,
        // so each load fetches the bank page fresh.
        binding.webViewAggregation.settings.builtInZoomControls = false
        binding.webViewAggregation.settings.loadsImagesAutomatically = true
        binding.webViewAggregation.settings.blockNetworkLoads = false
        binding.webViewAggregation.settings.defaultTextEncodingName = "UTF-8"
        binding.webViewAggregation.settings.useWideViewPort = true
        binding.webViewAggregation.settings.loadWithOverviewMode = true
        binding.webViewAggregation.settings.javaScriptCanOpenWindowsAutomatically = true
        binding.webViewAggregation.settings.domStorageEnabled = false
        binding.webViewAggregation.settings.setSupportMultipleWindows(true)
        binding.webViewAggregation.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        binding.webViewAggregation.settings.javaScriptEnabled = true

        // With a null URL nothing is loaded, the WebView's url stays null, and the next onResume
        // requests a redirect again.
        if (url != null)
            binding.webViewAggregation.loadUrl(url)
        // The loader is hidden as soon as loading starts, not when the page finishes.
        mActivity?.hideLoader()
    }

    class AggregationBankConnectWebViewClient(
        private val mActivity: AggregationActivity,
        private val mFragment: ConnectToABankFragment,
        var redirectUri: String = ""
    ) : WebViewClient() {
        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            // An empty redirectUri parses to an empty Uri, which is why the check below also
            // requires it to be non-empty.
            val parsedRedirectUri = Uri.parse(redirectUri)
            val requestUrl = request?.url
            // Only a request URL that starts with a non-empty redirect URI counts as the bank's
            // callback.
            if (redirectUri.isNotEmpty() && requestUrl.toString().startsWith(parsedRedirectUri.toString())) {
                // Hides the loader left by the activity before showing a popup or navigating on.
                mActivity.hideLoader()
                val params: List<String> =
                    requestUrl.toString().split("?", "&")

                val paramsMap = HashMap<String, String>()
                for (p in params) {
                    // The whole URL is split on "?" and "&". The key is the text before the first "=" and
                    // the value is the text after the last "=". For example,
                    // "...&state=1&error=denied" yields "state"->"1" and "error"->"denied". A part
                    // with no "=" maps to itself.
                    paramsMap[p.split("=").first()] = p.split("=").last()
                }

                // Either an "error" or an "error_description" key marks the callback as failed,
                // whatever its value.
                if (paramsMap.keys.contains("error") || paramsMap.keys.contains("error_description")
                ) {
                    AlertDialog.getAggregationErrorPopUp(
                        mActivity,
                        mFragment.getString(R.string.generique_error_label)
                    ) {
                        // Clearing connectionId before the retry means the next redirect response
                        // supplies a fresh one.
                        mFragment.connectionId = null
                        mFragment.redirectConnection()
                    }.also {
                        it.show()
                    }
                } else {
                    // ADOBE TRACKING
                    val mapOfData = HashMap<String, String>()
                    mapOfData["button.name"] = "validate_bank_credentials"
                    mapOfData["aggregated.bank.name"] = mFragment.bank?.name ?: ""
                    mapOfData["country"] = mActivity.spmContext.applicativeConstants.language

                    AdobeTracking.trackAction(
                        action = "Validate aggregated bank credentials",
                        AdobeTrackingDataClass(
                            page = "bank_credentials",
                            sequence = "aggregation",
                            step = "step3_validate_bank_credentials",
                            userAction = "validate_bank_credentials",
                            otherData = mapOfData,
                            businessLineToTrack = BusinessLineToTrack.BOTH
                        )
                    )

                    // Carries the fragment's current bank and connectionId to the account choice
                    // screen; a null connectionId is passed as "".
                    mActivity.navController?.navigate(
                        ConnectToABankFragmentDirections.actionConnectToABankFragmentToChooseAccountFragment()
                            .also { action ->
                                action.bank = mFragment.bank
                                action.connectionId = mFragment.connectionId ?: ""
                            })
                }
            }

            // The base class result is returned for every request, matching or not.
            return super.shouldOverrideUrlLoading(view, request)
        }

        override fun onPageFinished(view: WebView?, url: String?) {

            super.onPageFinished(view, url)
        }

        override fun shouldInterceptRequest(
            view: WebView?,
            request: WebResourceRequest?
        ): WebResourceResponse? {

            return super.shouldInterceptRequest(view, request)
        }

    }
}
