/*
 * Runs partner sign-in and step-up authentication against the partner API through Retrofit,
 * reporting each outcome through success and failure callbacks. Sign-in goes in three steps: fetch
 * a challenge (biometric or classic), build an answer from it, and validate that answer, which on
 * acceptance leads to a device token list. A caller-supplied PartnerLoginModel is mutated along
 * the way, so challenge data written by the first step is read by the next two. Failures are
 * mapped to PartnerError values, with an HTTP 400 turned into cookiesExpired in every mapping
 * here. Step-up is a separate pair: getStepUpChallenge, then validateStepUp.
 */
package lu.cyvanex.spm.data.controllers.modules.partner

import android.content.Context
import android.provider.Settings
import java.util.HashMap
import lu.cyvanex.spm.data.activities.modules.partner.PartnerPasswordBiometric
import lu.cyvanex.spm.data.domain.partner.BiometricSigninChallengeRequest
import lu.cyvanex.spm.data.domain.partner.BiometricSigninChallengeResponse
import lu.cyvanex.spm.data.domain.partner.ChallengeResponse
import lu.cyvanex.spm.data.domain.partner.DeviceType
import lu.cyvanex.spm.data.domain.partner.SigninChallengeRequest
import lu.cyvanex.spm.data.domain.partner.SigninChallengeResponse
import lu.cyvanex.spm.data.domain.partner.SigninValidationChallengeLgstRequest
import lu.cyvanex.spm.data.domain.partner.SigninValidationChallengeRequest
import lu.cyvanex.spm.data.domain.partner.StepUpChallengeRequest
import lu.cyvanex.spm.data.domain.partner.StepupValidationChallengeRequest
import lu.cyvanex.spm.data.domain.partner.StepupValidationChallengeResponse
import lu.cyvanex.spm.data.domain.partner.TokenListResponse
import lu.cyvanex.spm.data.models.partner.PartnerLoginModel
import lu.cyvanex.spm.data.models.partner.PartnerModel
import lu.cyvanex.spm.data.models.partner.PartnerUtilsStepUpModel
import lu.cyvanex.spm.data.services.RetrofitClient
import lu.cyvanex.spm.data.services.partner.PartnerAPI
import lu.cyvanex.spm.data.utils.context.SPMContext
import lu.cyvanex.spm.data.utils.login.BiometricUtils
import lu.cyvanex.spm.data.utils.login.OrelyAnswerUtils
import retrofit2.HttpException
import retrofit2.Response

/**
 * The fragment is needed only for biometric sign-in, where it shows the biometric prompt; when it
 * is null, biometric answers fail at once and the classic password path still works.
 */
class AISPController(var fragment: PartnerPasswordBiometric? = null, ) {


    /**
     * Of these values, only SMID's name is sent by the requests built in this class.
     */
    enum class ConnectionType {

        UNKNOWN,
        REFOG,
        BGL,
        FORTIS,
        USERM,
        SMID,
        EMAIL,
        PHONE_NUMBER,
        MULTILINE,
        TECHNICAL_USER;
    }
    /**
     * Uses the public partner API with the partner cookie flag set; the raw Response goes to
     * success, so checking its status code is left to the caller.
     */
    fun getSessionInformation(
        spmContext: SPMContext,

        partnerSessionId: String,
        success: (response: Response<Any>) -> Unit,
        failure: (t: Throwable) -> Unit
    ) {
        val call = RetrofitClient.buildPublicPartnerApi(
            spmContext = spmContext,
            PartnerAPI::class.java,
            partnerCookie = true
        ).getSessionInformation(
            sessionId = partnerSessionId
        )

        RetrofitClient.callWithHttpResponse(call, success, failure)
    }

    /**
     * Chains getSigninChallenge, formatSigninAnswer and validateSigninChallenge. The model passed
     * on is the same instance, now holding the challenge fields. Any answer-building failure,
     * whether a missing field, a refused prompt or a null answer, reaches the caller as
     * PartnerError.other.
     */
    fun validateFirstStepAndRetrieveTokens(
        spmContext: SPMContext,
        context: Context,
        partnerLoginModel: PartnerLoginModel,
        isLightAuthent: Boolean = false,
        success: (TokenListResponse) -> Unit,
        failure: (PartnerError) -> Unit
    ) {

        // The challenge must be fetched first, because formatSigninAnswer reads pubKeySignin,
        // challengeIdSignin and transactionData that this step writes into the model.
        getSigninChallenge(spmContext, partnerLoginModel, { mPartnerLoginModel ->
            formatSigninAnswer(spmContext, context, mPartnerLoginModel, { answer ->
                    validateSigninChallenge(
                        spmContext = spmContext,
                        partnerLoginModel = mPartnerLoginModel,
                        isLightAuthent = isLightAuthent,
                        answer = answer,
                        success = { tokenResponse -> success(tokenResponse) },
                        failure = { failure(it) }
                    )
                }, { failure(PartnerError.other) })
        }, { failure(it) })



    }

    /**
     * Produces the answer string in one of two ways: by a biometric signature when isBiometric is
     * set, or from the public key and password otherwise. Each missing precondition or null result
     * ends in the same argument-less failure().
     */
    private fun formatSigninAnswer(
        spmContext: SPMContext,
        context: Context,
        partnerLoginModel: PartnerLoginModel,
        success: (String) -> Unit,
        failure: () -> Unit
    ) {
        if (partnerLoginModel.isBiometric) {

            // All three fields are set only by the biometric branch of getSigninChallenge;
            // transactionData stays unset on the classic path.
            if (partnerLoginModel.pubKeySignin != null && partnerLoginModel.challengeIdSignin != null && partnerLoginModel.transactionData != null) {
                if(fragment != null){
                    // The prompt's result is passed into retrieveAnswerForLogin as the signature;
                    // a null result and the prompt's own failure callback both end in failure().
                    fragment!!.showBiometric({
                        if (it != null) {

                            // Combines the challenge id, public key, transaction data and prompt
                            // result into the answer; a null answer is treated as failure as well.
                            BiometricUtils.retrieveAnswerForLogin(
                                spmContext, context,
                                challengeId = partnerLoginModel.challengeIdSignin!!,
                                pubKey = partnerLoginModel.pubKeySignin!!,
                                transactionData = partnerLoginModel.transactionData!!,
                                signature = it,
                                { answer ->
                                    if(answer != null){
                                        success(answer)
                                    }else{
                                        failure()
                                    }

                                }, {
                                    failure()
                                }
                            )
                        } else {
                            failure()
                        }

                    }, { failure() })
                }else{
                    failure()
                }
            } else {
                failure()
            }


        } else {
            // The classic answer is derived from the challenge public key and the password;
            // generateClassicLoginAnswer can return null, which is reported as failure.
            if (partnerLoginModel.pubKeySignin != null && partnerLoginModel.password != null) {
                val answer = OrelyAnswerUtils.generateClassicLoginAnswer(
                    partnerLoginModel.pubKeySignin!!,
                    partnerLoginModel.password!!
                )
                if(answer != null){
                    success(answer)
                }else{
                    failure()
                }

            } else {
                failure()
            }
        }
    }

    /**
     * Needs applicationCaller, challengeIdSignin, tppAppId and tppScope; if any of them is
     * missing, it fails with PartnerError.other. It sends the LGST request when lgsToken is set,
     * or else the SMID request when smid is set. Both variants lead to getDevices on acceptance
     * and differ only in the error used for rejections other than 400.
     */
    internal fun validateSigninChallenge(


            spmContext: SPMContext,
            partnerLoginModel: PartnerLoginModel,
            isLightAuthent: Boolean = false,
            answer: String,
            success: (TokenListResponse) -> Unit,
            failure: (PartnerError) -> Unit
    ) {

        if (partnerLoginModel.applicationCaller != null && partnerLoginModel.challengeIdSignin != null) {
            if (partnerLoginModel.tppAppId != null && partnerLoginModel.tppScope != null) {

                // One api instance carries these headers for the validation call and for the
                // follow-up step-up and device calls below.
                val headers = getHeaders(partnerLoginModel.tppAppId!!, partnerLoginModel.tppScope!!)

                val api = RetrofitClient.buildPublicPartnerApi(
                    spmContext = spmContext,
                    PartnerAPI::class.java,
                    httpHeaders = headers
                )
                // An lgsToken takes priority over smid: when both are present, only the LGST
                // request is sent.
                if (partnerLoginModel.lgsToken != null) {
                    // ANDROID_ID can be null, so it is replaced by an empty string to keep the
                    // request buildable.
                    val deviceId = Settings.Secure.getString(
                        spmContext.context.contentResolver,
                        Settings.Secure.ANDROID_ID
                        ) ?: ""

                val call = api.validateSigninLgstChallenge(
                    SigninValidationChallengeLgstRequest(
                        answer = answer,
                        applicationCaller = partnerLoginModel.applicationCaller,
                        challengeId = partnerLoginModel.challengeIdSignin,
                        lgsToken = partnerLoginModel.lgsToken,
                        connectionType = ConnectionType.SMID.name,
                        deviceId = deviceId,
                        lightAuthent = isLightAuthent
                    )
                )
                // Both 200 and 302 count as accepted. With 302 and isLightAuthent, a step-up check
                // runs first: for example, a redirectType of "REDIRECT" continues to getDevices,
                // while any other value fails with bioSignin. A 200, or a 302 without light
                // authentication, goes straight to getDevices.
                RetrofitClient.callWithHttpResponse(call,{
                    if(it.code() == 200 || it.code() == 302){
                        if(it.code() == 302 && isLightAuthent){
                            val stepupCall = api.getStepup()
                            RetrofitClient.call(stepupCall,{
                                if(it.redirectType == "REDIRECT"){
                                    val call = api.getDevices()
                                    RetrofitClient.call(call,{
                                        // Only an empty list counts as noDevices; a null tokens
                                        // field makes the comparison false, so the response is
                                        // passed to success.
                                        if(it.tokens?.isEmpty() == true){
                                            failure(PartnerError.noDevices)
                                        }else{
                                            success(it)
                                        }
                                    },{failure(PartnerError.bioSignin)})
                                }else{
                                    failure(PartnerError.bioSignin)
                                }
                            },{failure(PartnerError.bioSignin)})
                        }else{
                            val call = api.getDevices()
                            RetrofitClient.call(call,{
                                if(it.tokens?.isEmpty() == true){
                                    failure(PartnerError.noDevices)
                                }else{
                                    success(it)
                                }

                            },{failure(PartnerError.bioSignin)})
                        }
                    }else{
                        // A status that is neither 200 nor 302 is mapped here: 400 becomes
                        // cookiesExpired, and any other status, for example 401, becomes lgst.
                        when(it.code()){
                            400 -> {
                                failure(PartnerError.cookiesExpired)
                            }
                            else -> {
                                failure(PartnerError.lgst)
                            }
                        }
                    }
                }, {
                    // Thrown errors use the same mapping as status codes: an HttpException with
                    // 400 gives cookiesExpired, and everything else, including non-HTTP errors,
                    // gives lgst.
                    if (it is HttpException) {
                        when (it.code()) {
                            400 -> {
                                failure(PartnerError.cookiesExpired)
                            }
                            else -> {
                                failure(PartnerError.lgst)
                            }
                        }
                    } else {
                        failure(PartnerError.lgst)
                    }

                })
            }else{
                // The SMID variant sends smid as userId and carries no device id or token.
                if(partnerLoginModel.smid != null){
                    val call = api.validateSigninChallenge(
                        SigninValidationChallengeRequest(
                            answer = answer,
                            applicationCaller = partnerLoginModel.applicationCaller,
                            challengeId = partnerLoginModel.challengeIdSignin,
                            connectionType = ConnectionType.SMID.name,
                            userId = partnerLoginModel.smid,
                            lightAuthent = isLightAuthent
                        )
                    )

                    // The flow matches the LGST branch above, except that rejections other than
                    // 400 are reported as bioSignin instead of lgst.
                    RetrofitClient.callWithHttpResponse(call,{
                        if(it.code() == 200 || it.code() == 302){
                            if(it.code() == 302 && isLightAuthent){
                                val stepupCall = api.getStepup()
                                RetrofitClient.call(stepupCall,{
                                    if(it.redirectType == "REDIRECT"){
                                        val call = api.getDevices()
                                        RetrofitClient.call(call,{
                                            if(it.tokens?.isEmpty() == true){
                                                failure(PartnerError.noDevices)
                                            }else{
                                                success(it)
                                            }
                                        },{failure(PartnerError.bioSignin)})
                                    }else{
                                        failure(PartnerError.bioSignin)
                                    }
                                },{failure(PartnerError.bioSignin)})
                            }else{
                                val call = api.getDevices()
                                RetrofitClient.call(call,{
                                    if(it.tokens?.isEmpty() == true){
                                        failure(PartnerError.noDevices)
                                    }else{
                                        success(it)
                                    }
                                },{failure(PartnerError.bioSignin)})
                            }
                        }else{
                            when(it.code()){
                                400 -> {
                                    failure(PartnerError.cookiesExpired)
                                }
                                else -> {
                                    failure(PartnerError.bioSignin)
                                }
                            }
                        }
                    },{
                        if (it is HttpException) {
                            when (it.code()) {
                                400 -> {
                                    failure(PartnerError.cookiesExpired)
                                }
                                else -> {
                                    failure(PartnerError.bioSignin)
                                }
                            }
                        } else {
                            failure(PartnerError.bioSignin)
                        }
                    })
                }else{
                    // Reached when neither lgsToken nor smid is available to identify the user.
                    failure(PartnerError.other)
                }
            }
        }else{
            // Reached when tppAppId or tppScope is missing, so no headers can be built.
            failure(PartnerError.other)
        }
        }else{
            // Reached when applicationCaller or challengeIdSignin is missing.
            failure(PartnerError.other)
        }



    }

    /**
     * This overload takes a PartnerLoginModel; it picks the biometric or classic challenge, copies
     * the returned fields into that same model and passes the model on. It needs
     * applicationCaller, tppAppId and tppScope, or else fails with other.
     */
    private fun getSigninChallenge(
        spmContext: SPMContext,
        partnerLoginModel: PartnerLoginModel,
        success: (PartnerLoginModel) -> Unit,
        failure: (PartnerError) -> Unit
    ) {
        if (partnerLoginModel.applicationCaller != null && partnerLoginModel.tppAppId != null && partnerLoginModel.tppScope != null) {
            if (partnerLoginModel.isBiometric) {
                getSigninBiometricChallenge(spmContext, PartnerModel(
                    applicationCaller = partnerLoginModel.applicationCaller!!,
                    tppAppId = partnerLoginModel.tppAppId!!,
                    tppScope = partnerLoginModel.tppScope!!
                ), {
                    // Storing the challenge into the model is what lets formatSigninAnswer and
                    // validateSigninChallenge work later without extra parameters.
                    partnerLoginModel.pubKeySignin = it.pubKey
                    partnerLoginModel.challengeIdSignin = it.challengeId
                    partnerLoginModel.transactionData = it.transactionData
                    success(partnerLoginModel)
                }, {
                    // Biometric challenge errors: 400 maps to cookiesExpired, and anything else
                    // maps to bioSignin.
                    if (it is HttpException) {
                        when (it.code()) {
                            400 -> {
                                failure(PartnerError.cookiesExpired)
                            }
                            else -> {
                                failure(PartnerError.bioSignin)
                            }
                        }
                    } else {
                        failure(PartnerError.bioSignin)
                    }
                })
            } else {
                // Resolves to the public overload taking a PartnerModel; only pubKeySignin and
                // challengeIdSignin are filled on this path.
                getSigninChallenge(spmContext, PartnerModel(
                    applicationCaller = partnerLoginModel.applicationCaller!!,
                    tppAppId = partnerLoginModel.tppAppId!!,
                    tppScope = partnerLoginModel.tppScope!!
                ), {
                    partnerLoginModel.pubKeySignin = it.pubKey
                    partnerLoginModel.challengeIdSignin = it.challengeId
                    success(partnerLoginModel)
                }, {
                    // Classic challenge errors: 400 maps to cookiesExpired, and anything else maps
                    // to challenge.
                    if (it is HttpException) {
                        when (it.code()) {
                            400 -> {
                                failure(PartnerError.cookiesExpired)
                            }
                            else -> {
                                failure(PartnerError.challenge)
                            }
                        }
                    } else {
                        failure(PartnerError.challenge)
                    }
                })
            }
        } else {
            failure(PartnerError.other)
        }
    }

    /**
     * Requests a classic sign-in challenge with connection type SMID, using the tpp headers on the
     * public partner API. Unlike the step-up calls, the partner cookie flag is not set here. The
     * failure callback gets the raw Throwable, and mapping it is left to the caller.
     */
    fun getSigninChallenge(
        spmContext: SPMContext,
        partnerModel: PartnerModel,
        success: (response: SigninChallengeResponse) -> Unit,
        failure: (t: Throwable) -> Unit
    ) {

        val headers =
            getHeaders(tppAppId = partnerModel.tppAppId, tppScope = partnerModel.tppScope)

        val requestBody = SigninChallengeRequest(
            applicationCaller = partnerModel.applicationCaller,
            connectionType = ConnectionType.SMID.name,
        )

        val call = RetrofitClient.buildPublicPartnerApi(
            spmContext = spmContext,
            PartnerAPI::class.java,
            httpHeaders = headers
        ).getSigninChallenge(
            signinChallengeRequest = requestBody
        )

        RetrofitClient.call(call, success, failure)
    }

    /**
     * Like the classic challenge request, but it adds a device id from OrelyAnswerUtils and the
     * SmartId device type, and its response also carries transactionData for the biometric answer.
     */
    fun getSigninBiometricChallenge(
        spmContext: SPMContext,
        partnerModel: PartnerModel,
        success: (response: BiometricSigninChallengeResponse) -> Unit,
        failure: (t: Throwable) -> Unit
    ) {
        val headers =
            getHeaders(tppAppId = partnerModel.tppAppId, tppScope = partnerModel.tppScope)

        val deviceIdentifier = OrelyAnswerUtils.getDeviceID(spmContext)

        val requestBody = BiometricSigninChallengeRequest(
            applicationCaller = partnerModel.applicationCaller,
            connectionType = ConnectionType.SMID.name,
            deviceId = deviceIdentifier,
            deviceType = DeviceType.SmartId.name
        )

        val call = RetrofitClient.buildPublicPartnerApi(
            spmContext = spmContext,
            PartnerAPI::class.java,
            httpHeaders = headers
        )
            .getBiometricChallenge(requestBody)

        RetrofitClient.call(call, {
            success(it)
        }, failure)
    }

    /**
     * A new map is built on each call, so every request gets its own headers; the scope is sent as
     * its enum constant name.
     */
    fun getHeaders(tppAppId: String, tppScope: PartnerModel.PartnerScope): HashMap<String, String> {
        val headers = HashMap<String, String>()
        headers["X-Bgl-Tpp-App-Id"] = tppAppId
        headers["X-Bgl-Tpp-Scope"] = tppScope.name
        return headers
    }

    /***
     * To format answer of signature
     */
    private fun formatStepUpAnswer(deviceId: String, securityToken: String): String? {
        // A null result here makes validateStepUp fail with stepUpVal before any request is sent.
        return OrelyAnswerUtils.generateLoginAnswer(deviceId, securityToken, "")
    }

    /***
     * Send an stepUp challenge
     */
    fun getStepUpChallenge(
        spmContext: SPMContext,
        partnerModel: PartnerModel,
        success: (challengeResponse: ChallengeResponse) -> Unit,
        failure: (PartnerError) -> Unit
    ) {

        // The same tpp headers as sign-in are used, taken from the PartnerModel.
        val headers =
            getHeaders(tppAppId = partnerModel.tppAppId, tppScope = partnerModel.tppScope)

        // When no token has been chosen, type and serial number fall back to empty strings, so the
        // request is still sent rather than failing locally.
        val challengeRequest = StepUpChallengeRequest(

            applicationCaller = partnerModel.applicationCaller,
            luxTrustType = partnerModel.choosedToken?.type ?: "",
            ssn = partnerModel.choosedToken?.subjectSerialNumber ?: "",
            challengeContext = StepUpChallengeRequest.StepUpContextRequest()
        )
        // Step-up calls use the ident partner API with the partner cookie flag set, whereas the
        // sign-in challenge calls above use the public one.
        val call = RetrofitClient.buildIdentPartnerApi(
            spmContext = spmContext,
            PartnerAPI::class.java,
            partnerCookie = true,
            httpHeaders = headers
        ).getStepUpChallenge(
            stepUpChallengeRequest = challengeRequest
        )

        // Success forwards the ChallengeResponse unchanged; errors map 400 to cookiesExpired and
        // everything else to stepUpChall.
        RetrofitClient.call(call, success, {
            if (it is HttpException) {
                when (it.code()) {
                    400 -> {
                        failure(PartnerError.cookiesExpired)
                    }
                    else -> {
                        failure(PartnerError.stepUpChall)
                    }
                }
            } else {
                failure(PartnerError.stepUpChall)
            }
        })


    }

    /***
     * Validate challenge request got to have result
     */
    fun validateStepUp(
        spmContext: SPMContext,
        partnerUtilsStepUpModel: PartnerUtilsStepUpModel,
        success: (stepupChallengeValidationResponse: StepupValidationChallengeResponse) -> Unit,
        failure: (PartnerError) -> Unit
    ) {

        // The answer is computed from deviceId and securityToken before the checks, so its null
        // result can be tested in the same condition.
        val answer = formatStepUpAnswer(
            deviceId = partnerUtilsStepUpModel.deviceId,
            securityToken = partnerUtilsStepUpModel.securityToken
        )

        // All four values are required; if any is missing, including a null answer, it fails with
        // stepUpVal rather than other.
        if (partnerUtilsStepUpModel.applicationCaller != null && answer != null && partnerUtilsStepUpModel.tppAppId != null && partnerUtilsStepUpModel.tppScope != null) {

            val headers = getHeaders(
                tppAppId = partnerUtilsStepUpModel.tppAppId!!,
                tppScope = partnerUtilsStepUpModel.tppScope!!
            )

            // challengeId, connectionEvent and connectionType are passed through from the step-up
            // model as they are, with no checks.
            val validateStepupChallengeRequest = StepupValidationChallengeRequest(

                answer = answer,
                applicationCaller = partnerUtilsStepUpModel.applicationCaller!!,
                challengeId = partnerUtilsStepUpModel.challengeId,
                connectionEvent = partnerUtilsStepUpModel.connectionEvent,
                connectionType = partnerUtilsStepUpModel.connectionType,

                )

            // Built like the request in getStepUpChallenge: ident API, partner cookie flag and tpp
            // headers.
            val call = RetrofitClient.buildIdentPartnerApi(
                spmContext = spmContext,
                PartnerAPI::class.java,
                partnerCookie = true,
                httpHeaders = headers
            ).validateStepupChallenge(
                stepupValidationChallengeRequest = validateStepupChallengeRequest
            )

            // A 400 maps to cookiesExpired; any other HTTP or non-HTTP error maps to stepUpVal.
            RetrofitClient.call(call, {
                success(it)
            }, {
                if (it is HttpException) {
                    when (it.code()) {
                        400 -> {
                            failure(PartnerError.cookiesExpired)
                        }
                        else -> {
                            failure(PartnerError.stepUpVal)
                        }
                    }
                } else {
                    failure(PartnerError.stepUpVal)
                }
            })


        } else {
            failure(PartnerError.stepUpVal)
        }


    }
}
