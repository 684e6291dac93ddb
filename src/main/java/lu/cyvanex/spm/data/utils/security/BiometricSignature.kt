package lu.cyvanex.spm.data.utils.security

import android.content.Context
import android.provider.Settings
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import java.security.Signature
import java.util.concurrent.Executor
import kotlin.jvm.JvmStatic
import lu.cyvanex.spm.data.domain.authentication.SPMOrelyStepUpChallengeRequest
import lu.cyvanex.spm.data.domain.authentication.sf_wlo.ConnectionType
import lu.cyvanex.spm.data.domain.contracts.accounts.SPMAmount
import lu.cyvanex.spm.data.models.SPMMainModelBusLine
import lu.cyvanex.spm.data.models.biometric.BiometricChallengeResponse
import lu.cyvanex.spm.data.models.biometric.BiometricChallengeTransfertRequest
import lu.cyvanex.spm.data.models.biometric.BiometricDeviceRequest
import lu.cyvanex.spm.data.models.biometric.SmartDevice
import lu.cyvanex.spm.data.services.HeaderUtils
import lu.cyvanex.spm.data.services.authentification.AuthClient
import lu.cyvanex.spm.data.services.customerprofiles.CustomerProfilesClient
import lu.cyvanex.spm.data.services.transfer.requests.SPMTransferExecutionRequest
import lu.cyvanex.spm.data.services.transfer.requests.SPMTransferWithBeneficiaryExecutionRequest
import lu.cyvanex.spm.data.utils.GlobalUtils
import lu.cyvanex.spm.data.utils.context.SPMContext
import lu.cyvanex.spm.data.utils.network.callback.SPMCallBack
import lu.cyvanex.spm.data.utils.network.errors.SPMWloWrapperError

object BiometricSignature {

    private const val BIOMETRY_ENABLED_KEY = "BIOMETRY_ENABLED"

    private const val SMART_SECRET_CIPHER_TRANSFORMATION = "RSA/ECB/PKCS1PADDING"

    /**
     * fonction qui permet de générer le smartSecret pour l'authentification biométrique
     *
     * @param smartSecret   le smartSecret de la signature
     * @param deviceId      l'identifiant du device
     * @return le tableau de SmartDevice contenant le smartSecret et l'identifiant du device
     */
    @JvmStatic
    fun generateBiometricAnswer(smartSecret: String, deviceId: String): Array<SmartDevice> {
        val smartDevice = SmartDevice()
        smartDevice.deviceId = deviceId
        smartDevice.smartSecret = smartSecret
        // The transformation name is sent with each answer alongside the encrypted secret and the
        // device id.
        smartDevice.cipherAlgorithm = SMART_SECRET_CIPHER_TRANSFORMATION
        // The answer is always a single-element array.
        return arrayOf(smartDevice)
    }

    /**
     * fonction qui permet de générer le data a cipher par la clé asymetrique
     *
     * @param challengeId       l'id du challenge associé a la session
     * @param transactionData   information de la transaction
     * @return String
     */
    private fun generateSmartSecret(challengeId: String, transactionData: String): String {
        // The two values are joined with a semicolon, so challengeId "42" and transactionData "T1"
        // give "42;T1".
        return "$challengeId;$transactionData"
    }

    /**
     * The local flag and keystore key are cleared first. The server callbacks are empty, and
     * isSuccessful runs as soon as the request is sent, without waiting for the reply or checking
     * its outcome.
     */
    @JvmStatic
    fun removeBiometricEnrollment(context: Context, spmContext: SPMContext, isSuccessful: () -> Unit) {
        BiometricSignature.setBiometryEnable(false, context)
        // The device id is flavor followed by ANDROID_ID, built the same way in
        // removeBiometricEnrollment, askForBiometricTransfertChallenge and encryptDataChallenge.
        // Changing one of them alone would send different ids for the same device.
        val deviceId = spmContext.applicativeConstants.flavor + Settings.Secure.getString(context.contentResolver,
                Settings.Secure.ANDROID_ID)
        val biometricDeviceRequest = BiometricDeviceRequest()
        biometricDeviceRequest.deviceId = deviceId
        biometricDeviceRequest.applicationCaller = HeaderUtils.getApplicationCaller(spmContext.applicativeConstants)
        CustomerProfilesClient().removeBiometricEnrollment(spmContext, biometricDeviceRequest, SPMCallBack<Any> {
        }, SPMCallBack<Any> {
        })
        isSuccessful()
    }

    /**
     * fonction permettant de demander la signature biometrique puis
     * d'utiliser le smartSecret fourni localement
     *
     * @param fragment                      l'activité principale permettant d'afficher le prompt biometrique
     * @param context                       le context de l'applicatif
     * @param challengeRequest              la description pour demander le challenge
     * @param biometricLongTxt              le txt long qui décrit l'opération
     * @param biometricConnectTxt           le txt court qui décrit l'opération
     * @param biometricCancel               le txt décrivant l'annulation de la signature biometrique
     * @param successBiometric              le call back utilisé pour continuer le traitement une fois la signature biométrique réussite
     * @param failure                       le call back utilisé pour continuer le traitement si la signature biométrique est un echec
     */
    @JvmStatic
    fun askForBiometricSignature(
        fragment: FragmentActivity,
        context: Context,
        spmContext: SPMContext,
        challengeRequest: SPMOrelyStepUpChallengeRequest,
        biometricLongTxt: String,
        biometricConnectTxt: String,
        biometricCancel: String,
        successBiometric: (BiometricChallengeResponse) -> Unit,
        failure: (String) -> Unit,
        canceledPromptBio: () -> Unit
    ) {

        // The order is fixed: the challenge is fetched from the server first, then the prompt
        // unlocks the signature, then challengeId and transactionData are encrypted with it. A
        // failure at any step goes to failure with a message key.
        BiometricSignature.askForBiometricSignatureChallenge(context, spmContext, challengeRequest,
                { biometricChallengeResponse ->
                    val signature = KeyStoreManager.getSignature()
                    BiometricSignature.promptBiometric(fragment, context, signature,
                            biometricLongTxt, biometricConnectTxt, biometricCancel,
                            { sig ->
                                if (sig != null) {
                                    val smartDevices = BiometricSignature.encryptDataChallenge(context, spmContext,
                                            biometricChallengeResponse.challengeId, biometricChallengeResponse.transactionData, sig)
                                    if (smartDevices != null) {
                                        biometricChallengeResponse.smartDevices = smartDevices
                                        successBiometric(biometricChallengeResponse)
                                    } else {
                                        failure("generique_error_technique")
                                    }
                                } else {
                                    failure("generique_error_technique")
                                }
                            },
                            {
                                canceledPromptBio()
                            }, { err ->
                        failure(err)
                    })
                },
                failure)
    }

    // logique de signature sur les challenges
    // entre chaque variantes on fournis une sucess et une failure
    // au cas ou une des operation échoue. Chaque fonction appel la prochaine grace à une sucessCallBack
    private fun askForBiometricSignatureChallenge(
        context: Context,
        spmContext: SPMContext,
        challengeRequest: SPMOrelyStepUpChallengeRequest,
        successGetChallenge: (BiometricChallengeResponse) -> Unit,
        failureGetChallenge: (String) -> Unit,
    ) {
        BiometricSignature.askForBiometricTransfertChallenge(context, spmContext, challengeRequest, successGetChallenge, failureGetChallenge)
    }

    private fun askForBiometricTransfertChallenge(
        context: Context,
        spmContext: SPMContext,
        challengeRequest: SPMOrelyStepUpChallengeRequest,
        successGetChallengeTransfert: (BiometricChallengeResponse) -> Unit,
        failureGetChallengeTransfert: (String) -> Unit,
    ) {
        val onSuccess = SPMCallBack<Any> { data ->
            val jsonString = data?.`object` as String
            val objectMapper = GlobalUtils.getObjectMapper()
            val biometricTransfertChallengeResponse = objectMapper.readValue(jsonString, BiometricChallengeResponse::class.java)
            successGetChallengeTransfert(biometricTransfertChallengeResponse)
        }

        val onError = SPMCallBack<Any> { err ->
            val serverError = err?.serverError
            if (serverError is SPMWloWrapperError) {
                val wrapperError: SPMWloWrapperError = serverError
                if (wrapperError.errors != null && wrapperError.errors.isNotEmpty()) {
                    // Only the first error is inspected. A suspended smart device gets its own
                    // message key, and every other server or network error gets the generic one.
                    if (wrapperError.errors[0].type == "SMART_DEVICE_SUSPENDED") {
                        failureGetChallengeTransfert("generique_error_techniqueWithCode")
                    } else {
                        failureGetChallengeTransfert("generique_error_technique")
                    }
                } else {
                    failureGetChallengeTransfert("generique_error_technique")
                }
            } else {
                failureGetChallengeTransfert("generique_error_technique")
            }
        }

        // sélection du transfert à envoyer
        val transaction = if (SPMMainModelBusLine.instance.newTransferModel.creditBeneficiary == null) {
            SPMMainModelBusLine.instance.newTransferModel.transferToSend
        } else {
            SPMMainModelBusLine.instance.newTransferModel.transferWithBeneficiaryToSend
        }
        //Creation de la request
        val biometricChallengeTransferRequest = BiometricChallengeTransfertRequest().apply {
            from = SPMMainModelBusLine.instance.newTransferModel.debitAccount?.ibanAccount

            // If the transaction is neither request type, amount and to stay unset in the request.
            if (transaction is SPMTransferExecutionRequest) {
                amount = SPMAmount(transaction.amount, transaction.currency)
                to = SPMMainModelBusLine.instance.newTransferModel.creditAccount?.ibanAccount
            } else if (transaction is SPMTransferWithBeneficiaryExecutionRequest) {
                amount = SPMAmount(transaction.amount, transaction.currency)
                to = SPMMainModelBusLine.instance.newTransferModel.creditBeneficiary?.account
            }

            deviceId = spmContext.applicativeConstants.flavor + Settings.Secure.getString(context.contentResolver,
                    Settings.Secure.ANDROID_ID)

            applicationCaller = HeaderUtils.getApplicationCaller(spmContext.applicativeConstants)

            // The connection type is always SMID here, whatever challengeRequest holds.
            connectionType = ConnectionType.SMID.name

            ssn = challengeRequest.ssn

            challengeContext = challengeRequest.challengeContext

            callUsage = challengeRequest.callUsage

            luxTrustType = challengeRequest.luxTrustType

            tokenTypeList = challengeRequest.tokenTypeList

            tokenType = challengeRequest.tokenType
        }

        AuthClient().getBiometricChallengeTransfert(spmContext, biometricChallengeTransferRequest, onSuccess, onError)
    }

    /**
     * fonction permettant d'afficher le prompt biometrique et de recupérer la signature localement depuis le keystore
     *
     * @param fragment                      l'activité principale permettant d'afficher le prompt biometrique
     * @param signature                     la clé asymetrique donnée en argument
     * @param biometricLongTxt              le txt long qui décrit l'opération
     * @param biometricConnectTxt           le txt court qui décrit l'opération
     * @param biometricCancel               le txt décrivant l'annulation de la signature biometrique
     * @param successPromptBio              le call back utilisé pour continuer le traitement une fois la signature biométrique réussite
     * @param failedPromptBio               le call back utilisé pour continuer le traitement si la signature biométrique est un echec
     */
    @JvmStatic
    fun promptBiometric(
        fragment: FragmentActivity,
        context: Context,
        signature: Signature?,
        biometricLongTxt: String,
        biometricConnectTxt: String,
        biometricCancel: String,
        successPromptBio: (Signature?) -> Unit,
        canceledPromptBio: () -> Unit,
        failedPromptBio: (String) -> Unit
    ) {

        // The main executor makes every authentication callback run on the UI thread.
        val executor: Executor = ContextCompat.getMainExecutor(context)

        val biometricPrompt = BiometricPrompt(fragment, executor, object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                super.onAuthenticationError(errorCode, errString)
                when (errorCode) {
                    // Only the two lockout codes map to a message key. Every error code, these two
                    // included, then also calls canceledPromptBio, so a lockout triggers both
                    // callbacks.
                    BiometricPrompt.ERROR_LOCKOUT -> failedPromptBio("biometric_enrollment_too_many_later")
                    BiometricPrompt.ERROR_LOCKOUT_PERMANENT -> failedPromptBio("biometric_enrollment_too_many_deactivate")
                }
                canceledPromptBio()
            }

            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                super.onAuthenticationSucceeded(result)
                // cryptoObject is null when authenticate was called without one, so
                // successPromptBio then receives null.
                successPromptBio(result.cryptoObject?.signature)
            }

            override fun onAuthenticationFailed() {
                super.onAuthenticationFailed()
                // An unrecognised attempt builds and shows a fresh prompt with the same arguments
                // and callbacks. The key and signature are not re-read.
                promptBiometric(fragment, context, signature, biometricLongTxt, biometricConnectTxt, biometricCancel, successPromptBio, canceledPromptBio, failedPromptBio)
            }
        })
        // The negative button text is required because device credentials are not among the
        // allowed authenticators. BIOMETRIC_STRONG is needed for authenticate to accept a
        // CryptoObject.
        val promptInfo = BiometricPrompt.PromptInfo.Builder().setTitle(biometricLongTxt)
                .setSubtitle(biometricConnectTxt).setNegativeButtonText(biometricCancel)
                .setConfirmationRequired(true).setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG).build()
        // Displays the "log in" prompt.
        if (signature != null) {
            biometricPrompt.authenticate(promptInfo, BiometricPrompt.CryptoObject(signature))
        } else {
            biometricPrompt.authenticate(promptInfo)
        }
    }


    /**
     * fonction qui permet de définir les data a cipher par la clé asymetrique avant la signature biometrique
     *
     * @return Array<SmartDevice>?
     */
    @JvmStatic
    fun encryptDataChallenge(context: Context, spmContext: SPMContext, challengeId: String, transactionData: String?, signature: Signature): Array<SmartDevice>? {
        var smartDevices: Array<SmartDevice>? = null
        // A null transactionData skips encryption and returns null, which the caller reports as a
        // technical error. A null result from encryptWithSignature does the same.
        transactionData?.let {
            val smartSecret = KeyStoreManager.encryptWithSignature(generateSmartSecret(challengeId, transactionData), signature)
            smartDevices = if (smartSecret != null) {
                generateBiometricAnswer(smartSecret, spmContext.applicativeConstants.flavor +
                        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID))
            } else {
                null
            }
        }
        return smartDevices
    }

    /**
     * fonction qui permet de définir quand la signature biometrique est activé comme une préférence d'utilisateur
     *
     * @param isEnable  booleen signalant que la signature biométrique est activé
     * @param context   context de l'application
     */
    @JvmStatic
    fun setBiometryEnable(isEnable: Boolean, context: Context) {
        // The same preference file and key are read in isBiometryEnable. Both must stay in step.
        val sharedPref = context.getSharedPreferences(
                "SPM_Preferences", Context.MODE_PRIVATE)
        // Reading with a default of true means that disabling when the key was never written still
        // removes the keystore key and stores false.
        if (!isEnable && sharedPref.getBoolean(BIOMETRY_ENABLED_KEY, true)) {
            KeyStoreManager.removeBiometricKey()
            with(sharedPref.edit()) {
                putBoolean(BIOMETRY_ENABLED_KEY, false)
                apply()
            }
        } else if (isEnable) {
            with(sharedPref.edit()) {
                putBoolean(BIOMETRY_ENABLED_KEY, true)
                apply()
            }
        }
    }

    /**
     * fonction qui permet de verifier si la signature biometrique est activée
     * sur le device
     *
     * @param context       le context de l'applicatif
     * @param biometryEnable call back de type booleen pour définir si la signature biometrique est activée
     */
    @JvmStatic
    fun isBiometryEnable(context: Context, biometryEnable: (Boolean) -> Unit) {
        val sharedPref = context.getSharedPreferences(
                "SPM_Preferences", Context.MODE_PRIVATE)
        // An absent key counts as disabled here, unlike the default of true used in
        // setBiometryEnable.
        if (sharedPref != null && sharedPref.getBoolean(BIOMETRY_ENABLED_KEY, false)) {
            biometryEnable(true)
        } else {
            biometryEnable(false)
        }
    }
}
