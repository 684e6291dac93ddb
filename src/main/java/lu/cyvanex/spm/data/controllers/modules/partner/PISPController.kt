package lu.cyvanex.spm.data.controllers.modules.partner

import android.content.Context
import lu.cyvanex.spm.data.activities.modules.partner.PartnerPasswordBiometric
import lu.cyvanex.spm.data.domain.contracts.accounts.SPMAmount
import lu.cyvanex.spm.data.domain.partner.BiometricChallengeRequest
import lu.cyvanex.spm.data.domain.partner.ChallengeContextConnectionType
import lu.cyvanex.spm.data.domain.partner.ChallengeRequest
import lu.cyvanex.spm.data.domain.partner.ChallengeResponse
import lu.cyvanex.spm.data.domain.partner.DeviceType
import lu.cyvanex.spm.data.domain.partner.HasWarningsRequest
import lu.cyvanex.spm.data.domain.partner.NavigationType
import lu.cyvanex.spm.data.domain.partner.PaymentAccountListResponse
import lu.cyvanex.spm.data.domain.partner.PaymentDetailResponse
import lu.cyvanex.spm.data.domain.partner.PaymentValidationRequest
import lu.cyvanex.spm.data.domain.partner.PaymentWarningsResponse
import lu.cyvanex.spm.data.domain.partner.PullingType
import lu.cyvanex.spm.data.models.biometric.SmartDevice
import lu.cyvanex.spm.data.models.partner.PartnerModel
import lu.cyvanex.spm.data.models.partner.PartnerUtilsPaymentModel
import lu.cyvanex.spm.data.models.partner.PartnerUtilsValidatePaymentModel
import lu.cyvanex.spm.data.services.RetrofitClient
import lu.cyvanex.spm.data.services.partner.PartnerPaymentAPI
import lu.cyvanex.spm.data.utils.context.SPMContext
import lu.cyvanex.spm.data.utils.formatters.AmountFormatter
import lu.cyvanex.spm.data.utils.login.BiometricUtils
import lu.cyvanex.spm.data.utils.login.OrelyAnswerUtils
import retrofit2.HttpException

/**
 * Link between the PISP module (domain) and the services (api)
 *
 * @property fragment: protocol to access the fragment for biometrics
 */
class PISPController(var fragment: PartnerPasswordBiometric? = null) {

    /**
     * Entry point of the PISP module
     *
     * @param spmContext necessary to make calls
     * @param partnerModel data to fill thought all the pisp process
     * @param success called when
     * - there is paymentDetails and an account with an iban
     *   -> open payment confirmation
     * - there is paymentDetails and an account but without iban
     *   -> open login
     * - there is paymentDetails but not account
     *   -> open account list
     * @param failure called when partnerModel is nil or a call fails
     */
    fun goToPISP(
        spmContext: SPMContext, partnerModel: PartnerModel?,
        success: (unit: NavigationType) -> Unit, failure: () -> Unit
    ) {
        // The previous token and smid are cleared first so no earlier selection carries into this
        // run. A null model goes straight to failure. The ?: only fires on a null model, because
        // the let block returns Unit.
        partnerModel?.let { model ->
            model.choosedToken = null
            model.smid = null
            // The account list is fetched before the payment details. If the list call fails, the
            // details call is never made and failure is called once.
            getAccountList(spmContext, model, { accountList ->
                model.accounts = accountList.accountsByPrimaryContract?.toTypedArray()
                getPaymentDetails(spmContext, model, { result ->
                    model.paymentDetails = result
                    // When the details carry an account, it becomes the chosen account. Without
                    // one, the user picks from the account list.
                    if (model.paymentDetails != null && model.paymentDetails?.account != null) {
                        model.choosedAccount = model.paymentDetails?.account
                        model.paymentDetails?.account?.let { account ->
                            if (account.iban.isNullOrEmpty()) {
                                success(NavigationType.TO_LOGIN)
                            } else {
                                success(NavigationType.TO_PAYMENT_CONFIRMATION)
                            }
                        }
                    } else {
                        success(NavigationType.TO_ACCOUNT_LIST)
                    }
                }, {
                    failure()
                })
            }, {
                failure()
            })
        } ?: failure()
    }

    /**
     * PISP service step 0
     *
     * @param spmContext necessary to make calls
     * @param partnerModel data to fill thought all the pisp process
     * @param success called when api returns 200 with account list
     * @param failure called when the call fails
     */
    fun getAccountList(
        spmContext: SPMContext,
        partnerModel: PartnerModel,
        success: (paymentAccountListResponse: PaymentAccountListResponse) -> Unit,
        failure: () -> Unit
    ) {
        // Every call here builds the API with the same three flags and headers made from the
        // model's tppAppId and tppScope.
        RetrofitClient.buildPaymentPartnerApi(
            spmContext,
            PartnerPaymentAPI::class.java,
            false,
            true,
            false,
            getHeaders(partnerModel.tppAppId, partnerModel.tppScope)
        ).getAccountList().let {
            RetrofitClient.call(
                it, success
            ) { failure() }
        }
    }

    /**
     * PISP service step 1
     *
     * @param spmContext necessary to make calls
     * @param partnerModel data to fill thought all the pisp process
     * @param isLightAuthent defines if it's a light authent or not
     * @param success called when api returns 200 with challenge response
     * @param failure called when there is missing data or the call fails
     */
    fun getSignatureChallenge(
        spmContext: SPMContext,
        partnerModel: PartnerUtilsPaymentModel,
        isLightAuthent: Boolean = false,
        success: (challengeResponse: ChallengeResponse) -> Unit,
        failure: (error: PartnerError) -> Unit
    ) {
        // All values used with !! below are checked here. If any is missing, no request is sent
        // and failure receives signatureChall.
        if (partnerModel.applicationCaller != null &&
            partnerModel.tppAppId != null &&
            partnerModel.tppScope != null &&
            partnerModel.choosedToken != null &&
            partnerModel.choosedToken?.subjectSerialNumber != null &&
            partnerModel.choosedToken?.type != null &&
            partnerModel.paymentDetails?.market != null &&
            partnerModel.paymentDetails?.amount?.value != null &&
            partnerModel.paymentDetails?.amount?.currency != null
        ) {
            val amount = AmountFormatter.formatAmountForLocale(
                SPMAmount(
                    partnerModel.paymentDetails?.amount?.value!!,
                    partnerModel.paymentDetails?.amount?.currency!!

                )
            )
            // values holds the market first and then the locale-formatted amount. The
            // biometric challenge builds the same context in the same order.
            val connectionContext =
                ChallengeRequest.StepUpContextRequest(
                    operation = ChallengeContextConnectionType.TRANSFER.name,
                    values = listOf(
                        partnerModel.paymentDetails?.market!!,
                        amount
                    )
                )
            // tokenTypeList is set only when isInstant is true. Otherwise it is sent as null.
            ChallengeRequest(
                applicationCaller = partnerModel.applicationCaller!!,
                luxTrustType = partnerModel.choosedToken?.type!!,
                ssn = partnerModel.choosedToken?.subjectSerialNumber!!,
                challengeContext = connectionContext,
                lightSignature = isLightAuthent,
                tokenTypeList = if (partnerModel.paymentDetails?.isInstant == true) listOf(
                    "TokenMobile",
                    "TokenScan"
                ) else null
            ).let { request ->
                RetrofitClient.buildPaymentPartnerApi(
                    spmContext,
                    PartnerPaymentAPI::class.java,
                    false,
                    true,
                    false,
                    getHeaders(partnerModel.tppAppId!!, partnerModel.tppScope!!)
                )
                    .getSignatureChallenge(
                        request
                    ).let {
                        RetrofitClient.call(
                            it, success
                        ) { exception ->
                            if (exception is HttpException) {
                                // HTTP 400 is reported as cookiesExpired. Every other HTTP status
                                // and every non-HTTP error is reported as signatureChall.
                                if (exception.code() == 400) {
                                    failure(PartnerError.cookiesExpired)
                                } else {
                                    failure(PartnerError.signatureChall)
                                }
                            } else {
                                failure(PartnerError.signatureChall)
                            }
                        }
                    }
            }
        } else {
            failure(PartnerError.signatureChall)
        }
    }

    /**
     * Get the payment details of a payment
     *
     * @param spmContext necessary to make calls
     * @param partnerModel data to fill thought all the pisp process
     * @param success called when api returns 200 with payment details response
     * @param failure called when the call fails
     */
    fun getPaymentDetails(
        spmContext: SPMContext,
        partnerModel: PartnerModel,
        success: (paymentDetailsResponse: PaymentDetailResponse) -> Unit,
        failure: () -> Unit
    ) {
        RetrofitClient.buildPaymentPartnerApi(
            spmContext,
            PartnerPaymentAPI::class.java,
            false,
            true,
            false,
            getHeaders(partnerModel.tppAppId, partnerModel.tppScope)
        )
            .getPaymentDetails().let {
                RetrofitClient.call(
                    it, success
                ) { failure() }
            }
    }

    /**
     * PISP service step 2 (optional)
     *
     * @param spmContext necessary to make calls
     * @param partnerModel data to fill thought all the pisp process
     * @param success called when api returns a successful response with warnings
     * @param failure called when the response is unsuccessful, has no body or the call fails
     */
    fun hasWarnings(
        spmContext: SPMContext,
        partnerModel: PartnerModel, success: (paymentWarningsResponse: PaymentWarningsResponse) -> Unit,
        failure: () -> Unit
    ) {
        // debtorAccount is null when no account has been chosen yet, and the request is still
        // sent.
        val request = HasWarningsRequest(
            iban = partnerModel.choosedAccount?.iban
        )
        RetrofitClient.buildPaymentPartnerApi(
            spmContext,
            PartnerPaymentAPI::class.java,
            false,
            true,
            false,
            getHeaders(partnerModel.tppAppId, partnerModel.tppScope)
        )
            .hasWarnings(
                request
            ).let {
                RetrofitClient.callWithHttpResponse(
                    it, {
                        // Success needs both a successful response and a non-null body, so an
                        // empty body also ends in failure.
                        if (it.isSuccessful && it.body() != null) {
                            success(it.body()!!)
                        } else {
                            failure()
                        }
                    }
                ) { failure() }
            }
    }

    /**
     * Polls the payment details until the instant payment execution status is known
     *
     * @param spmContext necessary to make calls
     * @param partnerModel data to fill thought all the pisp process
     * @param bglJwtToken token passed along to each new check
     * @param timeOut defines the control timeout (in seconds)
     * @param timeSpent defines the spent time trying to control (in milliseconds)
     * @param success called when
     * - no status or "PROCESSED"
     *   -> TO_SUCCESS
     * - "REJECTED"
     *   -> TO_ERROR
     * - "IN_PROGRESS"
     *   -> start checking again until a result or until time is spent (TO_TIME_OUT)
     * - any other result or the call fails
     *   -> TO_TIME_OUT
     * @param failure passed along to each new check
     */
    fun startCheckingTransferStatus(
        spmContext: SPMContext,
        partnerModel: PartnerModel,
        bglJwtToken: String?,
        timeOut: Long,
        timeSpent: Long,
        success: (pullingType: PullingType) -> Unit,
        failure: () -> Unit
    ) {
        // This is taken before the API is built, so the measured time covers building and running
        // the request.
        val start = System.currentTimeMillis()
        RetrofitClient.buildPaymentPartnerApi(
            spmContext,
            PartnerPaymentAPI::class.java,
            false,
            true,
            false,
            getHeaders(partnerModel.tppAppId, partnerModel.tppScope)
        ).getPaymentDetails().let {
            // A failed call also ends in success(TO_TIME_OUT). failure and bglJwtToken are never
            // called or read here; they are only passed on to the next poll.
            RetrofitClient.call(
                it, {
                    // A missing status counts as finished and is reported as TO_SUCCESS, the same
                    // as PROCESSED.
                    if (it.instantPaymentExecutionStatus == null) {
                        success(PullingType.TO_SUCCESS)
                    } else {
                        when (it.instantPaymentExecutionStatus) {
                            "IN_PROGRESS" -> {
                                // Only the time from this request's start to its response is
                                // added, so the budget counts request time and nothing spent
                                // outside these calls.
                                val newTimeSpent =
                                    timeSpent + (System.currentTimeMillis() - start)
                                // timeOut is in seconds and timeSpent is in milliseconds, hence
                                // the factor 1000. For example, timeOut 30 gives a 30000 ms
                                // budget, and after three polls of 400 ms each newTimeSpent is
                                // 1200, so polling goes on.
                                if (newTimeSpent > timeOut * 1000) {
                                    success(PullingType.TO_TIME_OUT)
                                } else {
                                    // Recursion happens only on IN_PROGRESS and carries the
                                    // accumulated time. Every other status ends the loop with
                                    // exactly one success call.
                                    startCheckingTransferStatus(
                                        spmContext,
                                        partnerModel,
                                        bglJwtToken,
                                        timeOut,
                                        newTimeSpent,
                                        success,
                                        failure
                                    )
                                }
                            }
                            "REJECTED" -> {
                                success(PullingType.TO_ERROR)
                            }
                            "PROCESSED" -> {
                                success(PullingType.TO_SUCCESS)
                            }
                            else -> {
                                // Unknown statuses are reported as TO_TIME_OUT, not as TO_ERROR.
                                // Only REJECTED gives TO_ERROR.
                                success(PullingType.TO_TIME_OUT)
                            }
                        }
                    }
                }
            ) { success(PullingType.TO_TIME_OUT) }
        }
    }

    /**
     * PISP service step 1 (biometric only)
     *
     * @param spmContext necessary to make call
     * @param context necessary to start biometric activity
     * @param partnerModel data to fill thought all the pisp process
     * @param success called with the challenge once the biometric signature is retrieved
     * @param failure called when there is missing data, the call fails or the biometric signature fails
     */
    fun getSignatureBiometricChallenge(
        spmContext: SPMContext,
        context: Context,
        partnerModel: PartnerUtilsPaymentModel,
        success: (challenge: ChallengeResponse) -> Unit,
        failure: (error: PartnerError) -> Unit
    ) {
        // These are the same checks as getSignatureChallenge, plus the selected account IBAN,
        // which is sent as debtorAccount. Each !! below relies on these checks.
        if (partnerModel.applicationCaller != null &&
            partnerModel.tppAppId != null &&
            partnerModel.tppScope != null &&
            partnerModel.choosedToken != null &&
            partnerModel.choosedToken?.subjectSerialNumber != null &&
            partnerModel.choosedToken?.type != null &&
            partnerModel.selectedAccount?.iban != null &&
            partnerModel.paymentDetails?.market != null &&
            partnerModel.paymentDetails?.amount?.value != null &&
            partnerModel.paymentDetails?.amount?.currency != null
        ) {
            val amount = AmountFormatter.formatAmountForLocale(
                SPMAmount(
                    partnerModel.paymentDetails?.amount?.value!!,
                    partnerModel.paymentDetails?.amount?.currency!!

                )
            )
            val connectionContext =
                ChallengeRequest.StepUpContextRequest(
                    operation = ChallengeContextConnectionType.TRANSFER.name,
                    values = listOf(
                        partnerModel.paymentDetails?.market!!,
                        amount
                    )
                )
            val deviceInfo = OrelyAnswerUtils.getDeviceID(spmContext)
            BiometricChallengeRequest(
                challengeContext = connectionContext,
                from = partnerModel.selectedAccount?.iban!!,
                to = partnerModel.paymentDetails?.market!!,
                applicationCaller = partnerModel.applicationCaller!!,
                luxTrustType = partnerModel.choosedToken?.type!!,
                ssn = partnerModel.choosedToken?.subjectSerialNumber!!,
                deviceId = deviceInfo,
                deviceType = DeviceType.SmartId.name,
                amount = partnerModel.paymentDetails?.amount!!,
                tokenTypeList = if (partnerModel.paymentDetails?.isInstant == true) listOf(
                    "TokenMobile",
                    "TokenScan"
                ) else null
            ).let { request ->
                RetrofitClient.buildPaymentPartnerApi(
                    spmContext,
                    PartnerPaymentAPI::class.java,
                    false,
                    true,
                    false,
                    getHeaders(partnerModel.tppAppId!!, partnerModel.tppScope!!)
                )
                    .getSignatureBiometricChallenge(
                        request
                    ).let {
                        RetrofitClient.call(
                            it, { challenge ->
                                if (challenge.challengeId != null && challenge.transactionData != null) {
                                    // fragment is the only way this class shows the biometric
                                    // prompt. If none is set, the step fails.
                                    if (fragment != null) {
                                        fragment?.showBiometric({
                                            // A null result from the prompt counts as a failed
                                            // biometric signature, as does the prompt's own
                                            // failure callback.
                                            if (it != null) {
                                                BiometricUtils.retrieveAnswerForTransfer(
                                                    spmContext,
                                                    context,
                                                    challenge.challengeId,
                                                    challenge.transactionData,
                                                    it,
                                                    { smartDevices ->
                                                        if (smartDevices != null) {
                                                            // The devices are stored on the challenge before
                                                            // success, so validatePayment can build the
                                                            // biometric answer from challenge.smartDevices.
                                                            challenge.smartDevices = smartDevices
                                                            success(challenge)
                                                        } else {
                                                            failure(PartnerError.bioSignature)
                                                        }
                                                    }, {
                                                        failure(PartnerError.bioSignature)
                                                    }
                                                )
                                            } else {
                                                failure(PartnerError.bioSignature)
                                            }
                                        }, {
                                            failure(
                                                PartnerError.bioSignature
                                            )
                                        })
                                    } else {
                                        failure(PartnerError.bioSignature)
                                    }
                                } else {
                                    failure(PartnerError.bioSignature)
                                }
                            }
                        ) { exception ->
                            if (exception is HttpException) {
                                // HTTP 400 gives cookiesExpired. Every other call error gives
                                // bioSignature, the same error used for a failed biometric step,
                                // so callers cannot tell the two apart.
                                if (exception.code() == 400) {
                                    failure(PartnerError.cookiesExpired)
                                } else {
                                    failure(
                                        PartnerError.bioSignature
                                    )
                                }
                            } else {
                                failure(PartnerError.bioSignature)
                            }
                        }
                    }
            }
        } else {
            failure(PartnerError.bioSignature)
        }
    }

    /**
     * PISP service step 3
     *
     * @param spmContext necessary to make calls
     * @param partnerUtilsValidatePaymentModel data to fill thought all the pisp process
     * @param isLightAuthent defines if it's a light authent or not
     * @param success called when api returns 200 -> no error
     * @param failure called when there is missing data or the call fails
     */
    fun validatePayment(
        spmContext: SPMContext,
        partnerUtilsValidatePaymentModel: PartnerUtilsValidatePaymentModel,
        isLightAuthent: Boolean = false,
        success: (bglJwtToken: String?) -> Unit,
        failure: (error: PartnerError) -> Unit
    ) {
        // Every field used with !! below is checked here. If one is missing, the method fails with
        // signatureVal without a call.
        if (partnerUtilsValidatePaymentModel.selectedDebitAccount != null &&
            partnerUtilsValidatePaymentModel.paymentDetails != null &&
            partnerUtilsValidatePaymentModel.challenge != null &&
            partnerUtilsValidatePaymentModel.tppAppId != null &&
            partnerUtilsValidatePaymentModel.tppScope != null) {
            // isBiometric is checked before isLightAuthent, so a biometric model gets the
            // biometric answer even when isLightAuthent is true.
            val answer = if (partnerUtilsValidatePaymentModel.isBiometric == true) {
                // The smart devices are read from the challenge, where
                // getSignatureBiometricChallenge stores them after the biometric step. Without
                // that step they are null here.
                formatAnswerBiometric(
                    tokenDeviceId = partnerUtilsValidatePaymentModel.deviceId,
                    smartDevices = partnerUtilsValidatePaymentModel.challenge?.smartDevices?.toTypedArray(),
                    samlResponse = partnerUtilsValidatePaymentModel.samlResponse,
                    publicKey = partnerUtilsValidatePaymentModel.challenge?.pubKey
                )
            } else if (isLightAuthent) {
                formatAnswer(
                    partnerUtilsValidatePaymentModel.deviceId,
                    partnerUtilsValidatePaymentModel.samlResponse
                )
            } else {
                // The !! on challenge is covered by the null check on challenge above.
                formatAnswerPassword(
                    partnerUtilsValidatePaymentModel.deviceId,
                    partnerUtilsValidatePaymentModel.samlResponse,
                    partnerUtilsValidatePaymentModel.password,
                    partnerUtilsValidatePaymentModel.challenge!!.pubKey
                )
            }
            // A null answer fails with signatureVal and no network call is made.
            if (answer != null) {
                RetrofitClient.buildPaymentPartnerApi(
                    spmContext,
                    PartnerPaymentAPI::class.java,
                    false,
                    true,
                    false,
                    getHeaders(
                        partnerUtilsValidatePaymentModel.tppAppId!!,
                        partnerUtilsValidatePaymentModel.tppScope!!
                    )
                )
                    .validatePayment(
                        PaymentValidationRequest(
                            selectedDebitAccount = partnerUtilsValidatePaymentModel.selectedDebitAccount!!,
                            paymentDetails = partnerUtilsValidatePaymentModel.paymentDetails!!,
                            answer = answer,
                            challenge = partnerUtilsValidatePaymentModel.challenge!!
                        )
                    ).let {
                        RetrofitClient.callWithHttpResponse(
                            it, {
                                // Only an exact 200 counts as success. Any other code, including
                                // other 2xx codes, fails with signatureVal.
                                if (it.code() == 200) {
                                    // The token comes from the last cookie named "bgl-lh-jwt" in
                                    // partnerCookieList, so the latest entry wins when there are
                                    // duplicates. success receives null when no such cookie
                                    // exists.
                                    success(spmContext.model.partnerCookieList.lastOrNull { cookie -> cookie.name == "bgl-lh-jwt" }
                                        ?.value)
                                } else {
                                    failure(PartnerError.signatureVal)
                                }
                            }
                        ) { exception ->
                            if (exception is HttpException) {
                                // As in the other signature calls, HTTP 400 is reported as
                                // cookiesExpired. Every other HTTP or non-HTTP error maps to
                                // signatureVal.
                                if (exception.code() == 400) {
                                    failure(PartnerError.cookiesExpired)
                                } else {
                                    failure(PartnerError.signatureVal)
                                }
                            } else {
                                failure(PartnerError.signatureVal)
                            }
                        }
                    }
            } else {
                failure(PartnerError.signatureVal)
            }
        } else {
            failure(PartnerError.signatureVal)
        }
    }

    /**
     * PISP service Callback (PRE-flow)
     *
     * @param spmContext necessary to make calls
     * @param partnerUtilsValidatePaymentModel data to fill thought all the pisp process
     * @param success called when api returns 200 with url for webview callback
     * @param failure called when the call fails
     */
    fun rejectPayment(
        spmContext: SPMContext,
        partnerUtilsValidatePaymentModel: PartnerModel,
        success: (String?) -> Unit, failure: () -> Unit
    ) {
        RetrofitClient.buildPaymentPartnerApi(
            spmContext,
            PartnerPaymentAPI::class.java,
            false,
            true,
            false,
            getHeaders(
                partnerUtilsValidatePaymentModel.tppAppId,
                partnerUtilsValidatePaymentModel.tppScope
            )
        )
            .rejectPayment().let {
                // href is null when the response has no links or no consentApproval, and success
                // is then called with null.
                RetrofitClient.call(
                    it, { response ->
                        success(response._links?.consentApproval?.href)
                    }
                ) { failure() }
            }
    }

    /**
     * Add headers in api call
     *
     * @param tppAppId the id of the tpp module received from application caller
     * @param tppScope the scope of the tpp module defined application caller
     * @return Hash map containing the header of the request
     */
    fun getHeaders(tppAppId: String, tppScope: PartnerModel.PartnerScope): HashMap<String, String> {
        // Every call in this class sends these two headers. The scope is sent as its enum name.
        return HashMap<String, String>().apply {
            put("X-Bgl-Tpp-App-Id", tppAppId)
            put("X-Bgl-Tpp-Scope", tppScope.name)
        }
    }

    /**
     * Procedure for formatting the answer to signature validation challenge
     * Light authent case
     *
     * @param tokenDeviceId "deviceId" field from previously choose token
     * @param samlResponse "samlAssertion" field from AAPExpressDetail element (call to orely)
     * @return the full answer
     */
    private fun formatAnswer(tokenDeviceId: String?, samlResponse: String?): String? {
        return OrelyAnswerUtils.generateAnswer(tokenDeviceId, samlResponse)
    }

    /**
     * Procedure for formatting the answer to signature validation challenge
     * Password case
     *
     * @param tokenDeviceId "deviceId" field from previously choose token
     * @param samlResponse "samlAssertion" field from AAPExpressDetail element (call to orely)
     * @param password User input
     * @param publicKey "pubKey" field from SignatureChallengeResponse
     * @return the full answer
     */
    private fun formatAnswerPassword(
        tokenDeviceId: String?,
        samlResponse: String?,
        password: String?,
        publicKey: String?
    ): String? {
        return OrelyAnswerUtils.generatePasswordAnswer(
            publicKey,
            password,
            tokenDeviceId,
            samlResponse
        )
    }

    /**
     * Procedure for formatting the answer to signature validation challenge
     * Biometric case
     *
     * @param tokenDeviceId "deviceId" field from previously choose token
     * @param smartDevices smart devices list with the signature (vault and smart device)
     * @param samlResponse "samlAssertion" field from AAPExpressDetail element (call to orely)
     * @param publicKey "pubKey" field from SignatureChallengeResponse
     * @return the full answer
     */
    private fun formatAnswerBiometric(
        tokenDeviceId: String?,
        smartDevices: Array<SmartDevice>?,
        samlResponse: String?,
        publicKey: String?
    ): String? {
        return OrelyAnswerUtils.generateBiometricAnswer(
            tokenDeviceId,
            smartDevices,
            samlResponse,
            publicKey
        )
    }
}
