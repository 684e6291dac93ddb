/*
 * Runs a partner sign-in flow. On start it asks the AISP controller for session information, reads
 * the partner values from the shared model's cookie list into partnerModel, and then either loads
 * payment details or goes straight to authentication. Navigation uses the partner nav graph: the
 * password/biometric consent screen when a long session token is stored, the Smid screen
 * otherwise. Failure paths fall back to redirectToPartner, which may open the partner's signin
 * callback in a browser and always finishes in cancelFlow. partnerModel is the state these steps
 * share: it is rebuilt once during session setup and then updated in place.
 */
package lu.cyvanex.spm.core.activities.modules.partner

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import lu.cyvanex.spm.core.NavGraphPartnerDirections
import lu.cyvanex.spm.core.activities.SingleActivityType
import lu.cyvanex.spm.core.utils.application.SharedPreferences.SPMSecureSharedPreferences
import lu.cyvanex.spm.data.controllers.modules.partner.AISPController
import lu.cyvanex.spm.data.controllers.modules.partner.PISPController
import lu.cyvanex.spm.data.controllers.modules.partner.PartnerError
import lu.cyvanex.spm.data.models.partner.PartnerModel
import lu.cyvanex.spm.data.services.RetrofitClient
import timber.log.Timber

class PartnerActivity : SingleActivityType() {

    companion object {
        /**
         * Extra key read from the result of an activity started through startActivityForResult.
         */
        const val REQUEST_CODE = "REQUEST_CODE"
    }

    //variable
    var partnerSessionId: String = ""
    /**
     * Starts as a default PartnerModel and is replaced only when the session cookies yield an app
     * id, a name and a scope, so a redirect before that point sees the default callback fields.
     */
    var partnerModel = PartnerModel()
    /**
     * Taken from the launching intent. When true, session setup loads payment details before
     * choosing a screen.
     */
    var isValidatePayment = false
    var aispController: AISPController = AISPController()
    var pispController: PISPController = PISPController()
    /**
     * Set in onPause and cleared in onResume. Because a returning activity runs onStart before
     * onResume, onStart still sees true and skips the session lookup, so coming back from a
     * browser or another activity does not restart the flow.
     */
    private var activityPaused = false
    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the activity is started. It reads the REQUEST_CODE extra only when the result is OK
     * and carries data.
     */
    var startActivityForResult: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (it.resultCode == RESULT_OK && it.data != null) {
            it.data!!.getStringExtra(REQUEST_CODE)
        }
    }

    /***********************************************************************************************
     * LIFECYCLE
     **********************************************************************************************/

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra becomes an empty session id, which is still sent to the session lookup.
        partnerSessionId = intent.getStringExtra("partnerSessionId") ?: ""
        isValidatePayment = intent.getBooleanExtra("isValidatePayment", false)
    }

    override fun onStart() {
        super.onStart()
        if (!activityPaused) {
            showPartnerLogin()
        }
    }

    override fun onPause() {
        super.onPause()
        this.activityPaused = true
    }

    override fun onResume() {
        super.onResume()
        this.activityPaused = false
    }

    /**
     * Deep links delivered to the running instance are handled here. The action is compared
     * case-insensitively, and the URI is forwarded only when the current fragment is
     * PartnerOtpFragment; otherwise it is ignored.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent?.dataString != null && intent.action != null && intent.action.equals(
                Intent.ACTION_VIEW, true
            )
        ) {
            val appDeepUri: String? = intent.dataString
            getCurrentFragment()?.run {
                if (this is PartnerOtpFragment) {
                    this.postApp2AppToWebView(appDeepUri)
                }
            }
        }
    }

    /***********************************************************************************************
     * INIT
     **********************************************************************************************/

    private fun showPartnerLogin() {
        // Only the two callbacks of this call decide where the flow goes next, so every screen
        // change after start is chosen inside them.
        aispController.getSessionInformation(
            spmContext,
            partnerSessionId,
            {
                Timber.d("getsessionInfo httpcode : " + it.code())
                // 200, 204 and 302 count as success. Any other code, like the failure callback
                // below, ends in redirectToPartner.
                if (it.code() == 200 || it.code() == 204 || it.code() == 302) {
                    // The partner values are read from the cookie list on the shared model, not
                    // from the response body. An empty list is handled like a failed session.
                    if (spmContext.model.partnerCookieList.isNotEmpty()) {
                        var tppAppId: String? = null
                        var tppName: String? = null
                        var tppScope: PartnerModel.PartnerScope? = null
                        var callbackUrl: String? = null
                        var jwt: String? = null
                        // Every cookie is checked against all five names, so if a name appears
                        // twice, the later cookie's value wins.
                        for (cookie in spmContext.model.partnerCookieList) {
                            if (cookie.name == "tppAppId") {
                                tppAppId = cookie.value
                            }
                            if (cookie.name == "tppName") {
                                tppName = cookie.value
                            }
                            if (cookie.name == "tppScope") {
                                val scope = cookie.value
                                // "aisp" maps to aisp. "pisp", and any other value, maps to pisp,
                                // so an unknown scope is handled as a payment scope.
                                tppScope = when (scope) {
                                    PartnerModel.PartnerScope.aisp.name -> {
                                        PartnerModel.PartnerScope.aisp
                                    }
                                    PartnerModel.PartnerScope.pisp.name -> {
                                        PartnerModel.PartnerScope.pisp
                                    }
                                    else -> {
                                        PartnerModel.PartnerScope.pisp
                                    }
                                }
                            }
                            if (cookie.name == "Lh-callback-url") {
                                callbackUrl = cookie.value
                            }
                            if (cookie.name == "Lh-bgl-jwt") {
                                jwt = cookie.value
                            }
                        }
                        // Only app id, name and scope are required. The callback URL and JWT may
                        // be null, which later limits what redirectToPartner can send.
                        if (tppAppId != null && tppName != null && tppScope != null) {
                            Timber.d("getsessionInfo tppAppId : $tppAppId")
                            Timber.d("getsessionInfo tppName : $tppName")
                            Timber.d("getsessionInfo tppScope : " + tppScope.name)
                            Timber.d("getsessionInfo Lh-callback-url : $callbackUrl")
                            Timber.d("getsessionInfo Lh-bgl-jwt present : " + (jwt != null))
                            // The applicationCaller comes from the applicative constants, not from
                            // a cookie.
                            partnerModel = PartnerModel(
                                applicationCaller = RetrofitClient.getApplicationCaller(spmContext.applicativeConstants),
                                tppAppId = tppAppId,
                                tppName = tppName,
                                tppScope = tppScope,
                                callBackUrl = callbackUrl,
                                bglJwtToken = jwt
                            )

                            // Payment validation fetches the payment details first. A failure of
                            // that fetch sends the user back to the partner.
                            if (isValidatePayment) {
                                pispController.getPaymentDetails(
                                    spmContext, partnerModel,
                                    {
                                        partnerModel.paymentDetails = it
                                        // For example, an account with IBAN "LU…" leads to
                                        // confirmation with light authentication, an account with
                                        // an empty IBAN or details without an account lead to full
                                        // authentication, and null details lead back to the
                                        // partner. choosedAccount is set whenever the details
                                        // carry an account.
                                        if (partnerModel.paymentDetails != null && partnerModel.paymentDetails!!.account != null) {
                                            partnerModel.choosedAccount = partnerModel.paymentDetails!!.account
                                            if (!partnerModel.paymentDetails!!.account!!.iban.isNullOrEmpty()
                                            ) {
                                                val directions =
                                                    NavGraphPartnerDirections.actionGlobalPartnerPaymentConfirmationFragment()
                                                directions.setIsLightAuth(true)
                                                navController?.navigate(directions)
                                            } else {
                                                goToAuth()
                                            }
                                        } else if (partnerModel.paymentDetails != null) {
                                            // Without an account the user authenticates first and
                                            // then picks one from the account list.
                                            goToAuth()
                                        } else {
                                            redirectToPartner()
                                        }
                                    },
                                    {
                                        redirectToPartner()
                                    }
                                )
                            } else {
                                // Non-payment sessions always take full authentication, because
                                // isLightAuth keeps its default of false.
                                goToAuth()
                            }
                        } else {
                            redirectToPartner()
                        }
                    } else {
                        redirectToPartner()
                    }
                } else {
                    redirectToPartner()
                }
            },
            {
                redirectToPartner()
            }
        )
    }

    /***********************************************************************************************
     * NAVIGATION
     **********************************************************************************************/

    fun goToAuth(isLightAuth: Boolean = false) {
        // A stored long session token means the user can confirm with password or biometrics.
        // lgsToken records this choice for onBackPressed. Without a token the Smid screen is used,
        // and lgsToken is left unchanged.
        if (SPMSecureSharedPreferences.getLongSessionTokenFromSecureSharedPreferences(context).isNotEmpty()) {
            partnerModel.lgsToken = true
            val directions =
                NavGraphPartnerDirections.actionGlobalPartnerPasswordBiometricConsentFragment()
            directions.setLightAuthent(isLightAuth)
            navController?.navigate(
                directions
            )
        } else {
            val directions =
                NavGraphPartnerDirections.actionGlobalPartnerSmidFragment()
            directions.setLightAuthent(isLightAuth)
            navController?.navigate(
                directions
            )
        }
    }

    fun goBackSmid(
        partnerError: PartnerError?, partnerLightAuth: Boolean = false
    ) {
        // The error travels as its enum ordinal because the nav argument is an Int. -1 stands for
        // no error.
        val partnerErrorIndex: Int = partnerError?.ordinal ?: -1

        val directions =
            NavGraphPartnerDirections.actionGlobalPartnerSmidFragment()
        directions.setPartnerError(partnerErrorIndex)
        directions.setLightAuthent(partnerLightAuth)
        navController?.navigate(
            directions
        )
    }

    /**
     * Closing from the payment token list rejects the payment first. Any other fragment, or none
     * at all, returns straight to the partner.
     */
    fun decideNavigationClose() {
        getCurrentFragment()?.run {
            if (this is PartnerTokenListFragment && this.transactionType == PartnerTokenListFragment.PartnerTransactionType.PAYMENT) {
                decideNavigationClosePayment()
            } else {
                redirectToPartner()
            }
        } ?: run {
            redirectToPartner()
        }
    }

    fun decideNavigationClosePayment() {
        // A successful rejection returns to the partner. A failed one only cancels the flow,
        // without a redirect.
        pispController.rejectPayment(spmContext, partnerModel, {
            redirectToPartner()
        }, {
            cancelFlow()
        })
    }

    /**
     * A cancel on a payment rejects it and then cancels the flow whether the rejection succeeds or
     * fails. This path never opens the partner callback.
     */
    fun closeNavOnClickCancelButton(isPayment: Boolean = false) {
        if (isPayment) {
            pispController.rejectPayment(spmContext, partnerModel, {
                cancelFlow()
            }, {
                cancelFlow()
            })
        } else {
            cancelFlow()
        }
    }

    fun redirectToPartner() {
        // The callback path is appended to the endpoint by plain string concatenation.
        val builder = Uri.parse(RetrofitClient.getPaymentPartnerEndPoint(spmContext) + "signin/callback").buildUpon()

        // The browser opens only when both the callback URL and the JWT are known. If the callback
        // URL is set but the JWT is null, the flow is only cancelled. cancelFlow runs before the
        // browser starts.
        if (partnerModel.callBackUrl != null && partnerModel.bglJwtToken != null) {
            builder.appendQueryParameter("callbackUri", partnerModel.callBackUrl!!)
            builder.appendQueryParameter("lhToken", partnerModel.bglJwtToken!!)
            val browserIntent = Intent(Intent.ACTION_VIEW, builder.build())
            cancelFlow()
            startActivity(browserIntent)
        } else {
            cancelFlow()
        }
    }
    /**
     * Unlike redirectToPartner, each query parameter is added only when it is non-null, and the
     * browser opens even if neither parameter is present. The token comes from the caller rather
     * than partnerModel.
     */
    fun redirectToPartnerAISP(token : String?) {
        val builder = Uri.parse(RetrofitClient.getPaymentPartnerEndPoint(spmContext) + "signin/callback").buildUpon()
        if (partnerModel.callBackUrl != null) {
            builder.appendQueryParameter("callbackUri", partnerModel.callBackUrl!!)
        }
        if (token != null){
            builder.appendQueryParameter("lhToken", token)
        }

        val browserIntent = Intent(Intent.ACTION_VIEW, builder.build())
        startActivity(browserIntent)
        cancelFlow()
    }

    fun cancelFlow() {
        // This clears the shared cookie list that showPartnerLogin reads. The retail flavor with a
        // stored long session token then shows a loader and opens the express view, and every
        // other case goes to login.
        spmContext.model.cleanCookies()
        if (getSPMContext().applicativeConstants.flavor == "retail" && getLongSessionTokenFromPreferences().isNotEmpty()) {
            showLoader()
            launchExpressView()
        } else {
            goToLogin()
        }
    }

    /***********************************************************************************************
     * UTILS
     **********************************************************************************************/

    override fun hideLoader() {
        // Wrapped in runOnUiThread so the loader can be toggled from callers that are not on the
        // main thread.
        runOnUiThread { super.hideLoader() }
    }

    override fun showLoader() {
        runOnUiThread { super.showLoader() }
    }

    /***********************************************************************************************
     * OVERRIDDEN
     **********************************************************************************************/

    override fun onBackPressed() {
        // On PartnerPasswordBiometricFragment, the sign variant allows back only when lgsToken is
        // true, and any other fragment in that branch only when it is false. For example, with
        // lgsToken true, back is blocked on the non-sign fragment.
        var allowBack = true
        if (getCurrentFragment() is PartnerPasswordBiometricFragment) {
            allowBack = if (getCurrentFragment() is PartnerPasswordBiometricSignFragment)
                partnerModel.lgsToken
            else
                !partnerModel.lgsToken
        }
        // Back is always blocked on the account and Smid screens, whatever allowBack holds.
        if (getCurrentFragment() !is PartnerAccountFragment && getCurrentFragment() !is PartnerSmidFragment && allowBack) {
            super.onBackPressed()
        }
    }
}
