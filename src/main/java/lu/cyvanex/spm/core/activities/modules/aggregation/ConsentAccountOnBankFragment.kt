/*
 * Hosts a WebView where the user gives a bank consent for account aggregation, then reacts when
 * the bank redirects back. Navigation arguments fill the bank, connection id, redirect URI and URL
 * in onViewCreated. On every resume, showWebView configures the WebView, attaches the nested
 * client and loads the URL. The client watches navigations for a URL that starts with the redirect
 * URI and parses its query. It then either moves to the congratulations screen or shows an error
 * popup whose action calls selectAccountsToAggregate, which fetches a new URL and redirect URI and
 * reloads.
 */
package lu.cyvanex.spm.core.activities.modules.aggregation

import android.os.Bundle
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import lu.cyvanex.spm.core.BuildConfig
import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.databinding.FragmentAggConsentAccountOnBankBinding
import lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog
import lu.cyvanex.spm.core.utils.application.activities.SPMFragment
import lu.cyvanex.spm.data.domain.aggregation.AccountToAggregateDataRequest
import lu.cyvanex.spm.data.domain.aggregation.AccountToAggregateDataResponse
import lu.cyvanex.spm.data.domain.aggregation.Bank
import lu.cyvanex.spm.data.models.SPMMainModelBusLine
import lu.cyvanex.spm.data.utils.constants.SPMConfig
import lu.cyvanex.spm.data.utils.login.OrelyAnswerUtils

class ConsentAccountOnBankFragment : SPMFragment() {

    /**
     * Created on the first showWebView call and reused afterwards; later calls only replace its
     * redirectUri, so a new consent round matches the new redirect.
     */
    private var aggregationAccountConsentWebViewClient: AggregationAccountConsentWebViewClient? = null

    /**
     * Set in onCreateView and cleared in onDestroyView; selectAccountsToAggregate checks it before
     * touching the view.
     */
    private var _binding: FragmentAggConsentAccountOnBankBinding? = null

    private var bank: Bank? = null

    private var connectionId: String? = null

    private var redirectUri: String? = null

    private var url: String? = null

    private var mActivity: AggregationActivity? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws if this fragment is attached to any other activity type.
        mActivity = activity as AggregationActivity
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {

        _binding = FragmentAggConsentAccountOnBankBinding.inflate(inflater, container, false)
        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without arguments every field stays null except redirectUri, which becomes an empty
        // string, so the client never treats any URL as the redirect.
        val args: ConsentAccountOnBankFragmentArgs? = if (arguments != null) ConsentAccountOnBankFragmentArgs.fromBundle(requireArguments()) else null
        bank = args?.bank
        connectionId = args?.connectionId
        redirectUri = args?.redirectUri ?: ""
        url = args?.url

        // This is a process-wide static switch, turned on only when the build type equals "debug"
        // ignoring case.
        WebView.setWebContentsDebuggingEnabled(BuildConfig.BUILD_TYPE.equals("debug", ignoreCase = true))
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, so coming back to this fragment reloads the current url.
        showWebView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun showWebView() {
        mActivity?.showLoader()

        if (aggregationAccountConsentWebViewClient != null) {
            aggregationAccountConsentWebViewClient!!.redirectUri = redirectUri ?: ""
        } else {
            aggregationAccountConsentWebViewClient = if (mActivity != null) AggregationAccountConsentWebViewClient(mActivity!!, this, redirectUri
                    ?: "") else AggregationAccountConsentWebViewClient(activity as AggregationActivity, this, redirectUri
                    ?: "")
        }

        binding.webViewAggregation.webViewClient = aggregationAccountConsentWebViewClient as WebViewClient

        val baseUrl = ""
        if (SPMConfig.getCurrentEnvironmentCode() != SPMConfig.ENV_CODE_PROD && baseUrl.isNotEmpty()) {
            OrelyAnswerUtils.setProxy(binding.webViewAggregation)
        }

        binding.webViewAggregation.visibility = WebView.VISIBLE

        binding.webViewAggregation.isFocusable = true
        binding.webViewAggregation.isFocusableInTouchMode = true
        binding.webViewAggregation.isHapticFeedbackEnabled = true
        binding.webViewAggregation.isClickable = true
        binding.webViewAggregation.requestFocus(View.FOCUS_DOWN)

        binding.webViewAggregation.settings.builtInZoomControls = false
        binding.webViewAggregation.settings.loadsImagesAutomatically = true
        binding.webViewAggregation.settings.blockNetworkLoads = false
        binding.webViewAggregation.settings.defaultTextEncodingName = "UTF-8"
        binding.webViewAggregation.settings.useWideViewPort = true
        binding.webViewAggregation.settings.loadWithOverviewMode = true

        // JavaScript and script-opened windows are allowed, while DOM storage and the HTTP cache
        // are off, so each load fetches the page again.
        binding.webViewAggregation.settings.javaScriptCanOpenWindowsAutomatically = true
        binding.webViewAggregation.settings.domStorageEnabled = false
        binding.webViewAggregation.settings.setSupportMultipleWindows(true)

        binding.webViewAggregation.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        binding.webViewAggregation.settings.javaScriptEnabled = true

        // With a null url the WebView is made visible but nothing is loaded.
        if (url != null) {
            binding.webViewAggregation.loadUrl(url!!)
        }

        // loadUrl returns before the page finishes loading, so the loader is hidden while the page
        // may still be loading.
        mActivity?.hideLoader()
    }

    /**
     * Asks the activity's controller for a fresh consent URL. An empty or null URL, or a failure,
     * hides the loader and shows the error dialog. Otherwise the new url and redirectUri are
     * stored before reloading.
     */
    fun selectAccountsToAggregate(data: AccountToAggregateDataRequest, makeProAccount: Boolean = false) {
        mActivity?.showLoader()
        mActivity?.addBankController?.selectAccountsToAggregate(spmContext,
                data,
                makeProAccount,
                success = { res: AccountToAggregateDataResponse ->
                    if (res.url.isNullOrEmpty()) {
                        mActivity?.hideLoader()
                        showError()
                    } else {
                        redirectUri = res.redirectUri ?: ""
                        url = res.url!!
                        // If the view was destroyed meanwhile, the stored url and redirectUri are
                        // used by showWebView on the next onResume.
                        if (_binding != null) showWebView() else mActivity?.hideLoader()
                    }
                },
                failure = {
                    mActivity?.hideLoader()
                    showError()
                })
    }

    /**
     * The dialog is shown only while mActivity is set, and both of its buttons send the activity
     * back.
     */
    fun showError() {
        (if (mActivity != null) AlertDialog.getDialog(mActivity!!,
                AlertDialog.Type.GENERIC_LOADING_ERROR,
                resources.getString(R.string.generique_error_title),
                SpannableString(resources.getString(R.string.generique_error_loading)),
                { _, _ -> mActivity?.onBackPressed() },
                { _, _ -> mActivity?.onBackPressed() }) else null)?.show()
    }

    class AggregationAccountConsentWebViewClient(private val mActivity: AggregationActivity,
                                                 private val mFragment: ConsentAccountOnBankFragment,
                                                 var redirectUri: String = "") : WebViewClient() {

        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            // Matching is a prefix test on the full URL, so only a URL that starts with a
            // non-empty redirectUri counts as the redirect.
            if (redirectUri.isNotEmpty() && request?.url.toString().startsWith(redirectUri)) {

                mActivity.hideLoader()
                // Collect the redirect's query parameters as key/value pairs
                val params = (request?.url?.encodedQuery ?: "").split("&")
                val value = HashMap<String, String>()
                params.forEach {
                    value[it.split("=").first()] = it.split("=").last()
                }

                // Only the presence of the key matters; any value, even an empty one, leads to the
                // popup.
                if (value.keys.contains("error") || value.keys.contains("error_description")) {

                    AlertDialog.getAggregationErrorPopUp(mActivity, mFragment.getString(R.string.generique_error_label)) {
                        // The connection id is cleared before retrying with the last request kept
                        // on the shared aggregation model. If no request is stored, the popup
                        // action does nothing further.
                        mFragment.connectionId = null
                        SPMMainModelBusLine.instance.aggregationModel.currentAccountToAggregateRequest?.let {
                            mFragment.selectAccountsToAggregate(it, false)
                        }
                    }.show()
                } else {

                    // Any redirect without an error key counts as granted consent.
                    val navigateToCongratulations = ConsentAccountOnBankFragmentDirections.actionConsentAccountOnBankFragmentToAggregationCongratulationsImpl()
                    mActivity.navController?.navigate(navigateToCongratulations)

                }

            }
            // The superclass result is returned in every case, including a matched redirect, so
            // this method does not itself stop the WebView from loading the URL.
            return super.shouldOverrideUrlLoading(view, request)
        }
    }
}
