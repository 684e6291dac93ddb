/*
 * Builds the encrypted answer to a biometric challenge for login and transfer. Both public entry
 * points feed the challenge id and transaction data through the private encryptBiometricAnswer
 * overload. That overload joins the two values, encrypts them with the supplied Signature through
 * KeyStoreManager and wraps the result in a single SmartDevice tagged with a device id. Transfer
 * returns that device as is. Login serializes it to JSON with Moshi, then RSA-encrypts the JSON
 * with the caller's public key. Results go only to callbacks, and on the paths shown exactly one
 * of success or failure runs.
 */
package lu.cyvanex.spm.data.utils.login

import android.content.Context
import android.provider.Settings
import android.util.Base64
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import lu.cyvanex.spm.data.models.biometric.BiometricChallengeAuthent
import lu.cyvanex.spm.data.models.biometric.SmartDevice
import lu.cyvanex.spm.data.utils.context.SPMContext
import lu.cyvanex.spm.data.utils.security.KeyStoreManager
import lu.jalvovo.rsa.icc.utils.MiscHelper
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.security.InvalidKeyException
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.Signature
import java.security.interfaces.RSAPublicKey
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.ShortBufferException

object BiometricUtils {

    /**
     * Only OTHER and CORRUPTED are raised within this object.
     */
    enum class BiometricError {
        SUSPENDED, CORRUPTED, CANCEL, OTHER
    }

    fun retrieveAnswerForLogin(spmContext: SPMContext,
                               context: Context,
                               challengeId: String?,
                               pubKey: String,
                               transactionData: String?,
                               signature: Signature,
                               success: (answer: String) -> Unit,
                               failure: (BiometricError) -> Unit) {
        // The success callback receives the one-element device array and turns it into the final
        // Base64 ciphertext; an empty string from the public-key step means a caught crypto
        // exception, so it maps to OTHER.
        encryptBiometricAnswer(context, spmContext, challengeId, transactionData, signature, success = { deviceArrayList ->
            val biometricChallengeAuthent = BiometricChallengeAuthent(deviceArrayList)
            val moshi: Moshi = Moshi.Builder().build()
            val jsonAdapter: JsonAdapter<BiometricChallengeAuthent> =
                    moshi.adapter(BiometricChallengeAuthent::class.java)
            val authentContentJson: String = jsonAdapter.toJson(biometricChallengeAuthent)
            val answer = encryptBiometricAnswer(authentContentJson, pubKey)
            if (answer.isEmpty()) failure(BiometricError.OTHER) else success(answer)
        }, failure = {
            failure(it)
        })
    }

    fun retrieveAnswerForTransfer(spmContext: SPMContext,
                                  context: Context,
                                  challengeId: String?,
                                  transactionData: String?,
                                  signature: Signature,
                                  success: (answer: List<SmartDevice>) -> Unit,
                                  failure: (BiometricError) -> Unit) {
        encryptBiometricAnswer(context, spmContext, challengeId, transactionData, signature, success = { deviceArrayList ->
            success(listOf(deviceArrayList[0]))
        }, failure = {
            failure(it)
        })
    }

    private fun encryptBiometricAnswer(context: Context, spmContext: SPMContext, challengeId: String?, transactionData: String?, signature: Signature, success: (answer: Array<SmartDevice>) -> Unit, failure: (BiometricError) -> Unit) {
        // A null challenge id or null transaction data fails with OTHER before any key-store work
        // is done.
        if (challengeId != null && transactionData != null) {
            val smartSecret = generateSmartSecret(challengeId, transactionData)
            val encryptedString = KeyStoreManager.encryptWithSignature(smartSecret, signature)
            val deviceId = getUUID(spmContext, context)
            // A null encrypted string from the key store surfaces there as CORRUPTED.
            generateBiometricAnswer(encryptedString, deviceId, success = {
                success(it)
            }, failure = {
                failure(it)
            })
        } else {
            failure(BiometricError.OTHER)
        }
    }

    private fun generateBiometricAnswer(encryptedString: String?, deviceId: String, success: (answer: Array<SmartDevice>) -> Unit, failure: (BiometricError) -> Unit) {
        if (encryptedString != null) {
            // The transformation string travels with the device entry alongside the id and
            // ciphertext.
            success(arrayOf(SmartDevice(deviceId, encryptedString, "RSA/ECB/PKCS1PADDING")))
        } else {
            failure(BiometricError.CORRUPTED)
        }
    }

    internal fun encryptBiometricAnswer(stringToEncrypt: String, pubKey: String): String {
        var keyString = pubKey
        // In these regex sources "\\n" matches a newline, so the PEM header and footer are removed
        // only when a newline sits next to them.
        keyString = keyString.replace("-----BEGIN PUBLIC KEY-----\\n".toRegex(), "")
        keyString = keyString.replace("\\n-----END PUBLIC KEY-----".toRegex(), "")
        val decodedKey = MiscHelper.getInstance().decodeB64(keyString)
        val keySpec = X509EncodedKeySpec(decodedKey)
        var encryptedResult = ""
        try {
            val kf = KeyFactory.getInstance("RSA")
            val pub = kf.generatePublic(keySpec)
            var publicKey = pub as RSAPublicKey
            val cipher = Cipher.getInstance("RSA/ECB/PKCS1PADDING")
            cipher.init(Cipher.ENCRYPT_MODE, publicKey)
            val byteStringToEncrypt = stringToEncrypt.toByteArray(Charset.forName("UTF-8"));
            val outputSize = cipher.getOutputSize(byteStringToEncrypt.size)
            var i = 0
            // The buffer holds one output block per started 53-byte chunk; for example, 120 input
            // bytes give 3 chunks (53, 53, 14), and with a 128-byte output size that is 384 bytes.
            var result = ByteArray(outputSize * (byteStringToEncrypt.size / 53 + if ((byteStringToEncrypt.size % 53) == 0) 0 else 1))
            // Encrypt the input in 53-byte chunks, each one filling one cipher output block
            while (byteStringToEncrypt.size - i * 53 > 0) {
                if (byteStringToEncrypt.size - i * 53 > 53) {
                    // Each doFinal encrypts one chunk into its own output slot at i * outputSize,
                    // and the cipher can be reused for the next chunk.
                    cipher.doFinal(byteStringToEncrypt, i * 53, 53, result, i * outputSize)
                } else {
                    cipher.doFinal(byteStringToEncrypt, i * 53, byteStringToEncrypt.size - i * 53, result, i * outputSize)
                }
                i++
            }
            // Android's DEFAULT flag wraps the Base64 output with line breaks.
            encryptedResult = Base64.encodeToString(result, Base64.DEFAULT)
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        } catch (e: InvalidKeySpecException) {
            e.printStackTrace()
        } catch (e: BadPaddingException) {
            e.printStackTrace()
        } catch (e: IllegalBlockSizeException) {
            e.printStackTrace()
        } catch (e: NoSuchPaddingException ) {
            e.printStackTrace()
        } catch (e: InvalidKeyException) {
            e.printStackTrace()
        } catch (e: ShortBufferException) {
            e.printStackTrace()
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        // The method stays empty when any listed exception is caught, which callers treat as
        // failure.
        return encryptedResult
    }

    /**
     * Joins the two values with a semicolon; challenge "42" and data "abc" give "42;abc".
     */
    private fun generateSmartSecret(challengeId: String, transactionData: String): String = "$challengeId;$transactionData"

    private fun getUUID(spmContext: SPMContext, context: Context) : String {
        // The flavor is prefixed to ANDROID_ID with no separator, so flavor "prod" and id "a1b2"
        // give "proda1b2".
        return spmContext.applicativeConstants.flavor + Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    }
}
