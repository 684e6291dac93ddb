/*
 * Builds the JSON answers sent during login and device transfer and, for some of them, encrypts
 * the result with an RSA public key given as PEM text. The public generate methods return null
 * unless every argument is present, serialize small nested model classes with a fresh Moshi
 * instance, and pass the JSON or the password to one of two private encryptors. encrypt delegates
 * to CmanHelper, while encryptBiometricAnswer runs a Cipher in chunks and Base64-encodes the
 * output; both return an empty string when one of their caught exceptions occurs. Separately,
 * setProxy picks a reflection routine by SDK level that invokes the app's registered
 * ProxyChangeListener receivers with a PROXY_CHANGE intent.
 */
package lu.cyvanex.spm.data.utils.login

import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.util.ArrayMap
import android.util.Base64
import android.webkit.WebView
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.io.UnsupportedEncodingException
import java.security.InvalidKeyException
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.interfaces.RSAPublicKey
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.ShortBufferException
import lu.cyvanex.spm.data.models.biometric.SmartDevice
import lu.cyvanex.spm.data.utils.context.SPMContext
import lu.jalvovo.rsa.icc.invocation.cman.CmanException
import lu.jalvovo.rsa.icc.invocation.cman.CmanHelper
import lu.jalvovo.rsa.icc.utils.MiscHelper
import timber.log.Timber

object OrelyAnswerUtils {

    /**
     * Concatenates the build flavor and the ANDROID_ID with no separator, e.g. flavor "prod" and
     * id "a1b2" give "proda1b2"; if the secure setting is null, String.plus appends the text
     * "null".
     */
    fun getDeviceID(spmContext: SPMContext): String {
        return spmContext.applicativeConstants.flavor
                .plus(Settings.Secure.getString(spmContext.context.contentResolver, Settings.Secure.ANDROID_ID))
    }

    private fun encrypt(stringToEncrypt: String, publicKey: String): String {
        // Strips the PEM header together with its trailing newline and the footer together with
        // its leading newline, so only the body reaches decodeB64; a marker not paired with
        // exactly that newline stays in the string, and newlines inside the body are kept.
        val publicKeyString = publicKey.replace("-----BEGIN PUBLIC KEY-----\n".toRegex(), "")
                .replace("\n-----END PUBLIC KEY-----".toRegex(), "")

        var b64 = MiscHelper.getInstance().decodeB64(publicKeyString)

        val keySpecEncoded = X509EncodedKeySpec(b64)

        val publicParam: RSAPublicKey
        // Stays empty unless every step in the try succeeds, so callers get "" when the key can't
        // be parsed or one of the four caught exceptions is thrown; any other exception
        // propagates.
        var stringPasswordJs = ""

        try {
            val fact = KeyFactory.getInstance("RSA")
            publicParam = fact.generatePublic(keySpecEncoded) as RSAPublicKey

            // The whole string is UTF-8 encoded and passed with the parsed key to
            // CmanHelper.getCryptedAsJS, whose result is returned as is with no Base64 step here.
            stringPasswordJs = CmanHelper.getInstance().getCryptedAsJS(publicParam, stringToEncrypt.toByteArray(charset("UTF-8")), null)

        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        } catch (e: InvalidKeySpecException) {

            e.printStackTrace()
        } catch (e: CmanException) {
            e.printStackTrace()
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }

        return stringPasswordJs
    }

    /**
     * Uses the same PEM stripping as encrypt, but encrypts with the platform Cipher in fixed-size
     * chunks and returns the Base64 text of all chunk outputs, or "" if a caught exception occurs.
     */
    private fun encryptBiometricAnswer(stringToEncrypt: String, publicKey: String) : String {
        val publicKeyString = publicKey.replace("-----BEGIN PUBLIC KEY-----\n".toRegex(), "")
                .replace("\n-----END PUBLIC KEY-----".toRegex(), "")

        val b64 = MiscHelper.getInstance().decodeB64(publicKeyString)

        val keySpecEncoded = X509EncodedKeySpec(b64)
        try {
            val fact = KeyFactory.getInstance("RSA")
            val publicParam = fact.generatePublic(keySpecEncoded) as RSAPublicKey

            val cryptDecrypt = Cipher.getInstance("RSA/ECB/PKCS1PADDING")
            cryptDecrypt.init(Cipher.ENCRYPT_MODE, publicParam)
            val dataToDecrypt = stringToEncrypt.toByteArray(charset("UTF-8"))

            // Input is cut into 53-byte chunks, each encrypted by its own doFinal call; size is
            // the cipher's reported output length, used as the stride between chunk outputs in the
            // result buffer.
            val blocksize = 53
            val size = cryptDecrypt.getOutputSize(dataToDecrypt.size)
            // Ceiling division: 120 bytes give 120 / 53 = 2 with remainder 14, so 3 blocks; 106
            // bytes give exactly 2.
            val blocks = if (dataToDecrypt.size % blocksize == 0) dataToDecrypt.size / blocksize else dataToDecrypt.size / blocksize + 1

            // One size-byte slot per block; for empty input blocks is 0, the loop never runs, and
            // the result is the Base64 of an empty array.
            val decryptedData = ByteArray(size * blocks)
            var i = 0
            // Runs while bytes remain from offset i * blocksize; with 120 bytes, i = 0 and i = 1
            // take full 53-byte chunks (120 and 67 remaining) and i = 2 takes the last 14.
            while (dataToDecrypt.size - i * blocksize > 0) {
                if (dataToDecrypt.size - i * blocksize > blocksize) {
                    // Each doFinal writes at i * size, so chunk outputs land back to back in input
                    // order.
                    cryptDecrypt.doFinal(dataToDecrypt, i * blocksize, blocksize, decryptedData, i * size)
                } else {
                    cryptDecrypt.doFinal(dataToDecrypt, i * blocksize, dataToDecrypt.size - i * blocksize, decryptedData, i * size)
                }
                i++
            }
            // Base64.DEFAULT inserts line terminators into long output and at its end, so the
            // returned string can contain newlines.
            return Base64.encodeToString(decryptedData, Base64.DEFAULT)

        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        } catch (e: InvalidKeySpecException) {
            e.printStackTrace()
        } catch (e: BadPaddingException) {
            e.printStackTrace()
        } catch (e: IllegalBlockSizeException) {
            e.printStackTrace()
        } catch (e: NoSuchPaddingException) {
            e.printStackTrace()
        } catch (e: InvalidKeyException) {
            e.printStackTrace()
        } catch (e: ShortBufferException) {
            e.printStackTrace()
        } catch (e : UnsupportedEncodingException) {
            e.printStackTrace()
        }

        return ""

    }

    /**
     * Sets network proxy to empty
     *
     * @param webview
     * The current android webview
     */
    fun setProxy(webview: WebView) {
        // SDK 23 and below go through setKitKatProxy and newer releases through
        // setProxyMarshmallow; the Boolean each returns is discarded.
        if (Build.VERSION.SDK_INT <= 23) {
            OrelyAnswerUtils.setKitKatProxy(webview)
        } else {
            setProxyMarshmallow(webview)
        }
    }

    /**
     * The following code fix the webviews by implementing the bellow steps:
     *
     *  * Get the current context app
     *  * Get the field `mLoadedApk` from the current class.
     *  * Get the field `mReceivers` from the object `mLoadedApk`.
     *  * Iterate through the previous field object and invoke internally the `onReceive` method of the
     * `ProxyChangeListener` receivers with arguments the current application context and the intent action `PROXY_CHANGE`.
     *
     * @param webView
     * The webview
     * @return `true` if success `false` otherwise
     */
    private fun setKitKatProxy(webView: WebView): Boolean {

        val applicationContext = webView.context.applicationContext
        try {
            // getField finds only public fields, inherited ones included, on the runtime class of
            // the application context; if none named mLoadedApk exists it throws and the method
            // returns false.
            val loadedApkField = applicationContext.javaClass.getField("mLoadedApk")
            loadedApkField.isAccessible = true
            val loadedApk = loadedApkField.get(applicationContext)
            val receiversField = Class.forName("android.app.LoadedApk").getDeclaredField("mReceivers")
            receiversField.isAccessible = true
            // mReceivers is read as a map whose values are themselves maps; the keys of those
            // inner maps are the receiver objects checked below, and any failed cast lands in the
            // catch.
            val receivers = receiversField.get(loadedApk) as ArrayMap<*, *>
            for (receiverMap in receivers.values) {
                for (receiver in (receiverMap as ArrayMap<*, *>).keys) {
                    val clazz = receiver!!.javaClass
                    // contains also matches nested classes whose names include
                    // ProxyChangeListener; getDeclaredMethod then needs onReceive(Context, Intent)
                    // declared on that exact class, or NoSuchMethodException ends the whole loop
                    // with false.
                    if (clazz.name.contains("ProxyChangeListener")) {
                        val onReceiveMethod = clazz.getDeclaredMethod("onReceive", Context::class.java, Intent::class.java)
                        // The intent carries only PROXY_CHANGE_ACTION and no extras.
                        onReceiveMethod.invoke(receiver, applicationContext, Intent(android.net.Proxy.PROXY_CHANGE_ACTION))
                    }
                }
            }

            Timber.i("Setting proxy with >= 4.4 API successful!")
            return true

        } catch (e: Exception) {
            Timber.e(e)
            return false
        }
    }

    /**
     * Clears the proxy system properties, then fixes the webviews by implementing the bellow steps:
     *
     *  * Get the current context app
     *  * Get the field `mLoadedApk` from the `android.app.Application` class.
     *  * Get the field `mReceivers` from the object `mLoadedApk`.
     *  * Iterate through the previous field object and invoke internally the `onReceive` method of the
     * `ProxyChangeListener` receivers with arguments the current application context and the intent action `PROXY_CHANGE`.
     *
     * @param webview
     * The webview
     * @return `true` if success `false` otherwise
     */
    private fun setProxyMarshmallow(webview: WebView): Boolean {
        // host and port are fixed locals; they are only logged and written into the JVM proxy
        // properties.
        val host = ""
        val port = 0

        Timber.i("Setting proxy (%s, %s) with >= 5.0 API.", host, port)
        val propertyKeyHost: String
        val propertyKeyPort: String

        propertyKeyHost = "http.proxyHost"
        propertyKeyPort = "http.proxyPort"


        // The properties are set before the reflection block, so they are already in place when
        // any onReceive runs, and they stay set even if the reflection later fails.
        System.setProperty(propertyKeyHost, host)
        // port.toString() + "" yields "0".
        System.setProperty(propertyKeyPort, port.toString() + "")

        System.setProperty("https.proxyHost", host)
        System.setProperty("https.proxyPort", port.toString() + "")

        try {
            val applicationContext = webview.context.applicationContext
            // The field is looked up as a declared field of android.app.Application itself, so it
            // is found for any Application subclass, and setAccessible allows a non-public field
            // to be read.
            val mLoadedApkField = Class.forName("android.app.Application").getDeclaredField("mLoadedApk")
            mLoadedApkField.isAccessible = true
            val mloadedApk = mLoadedApkField.get(applicationContext)
            val mReceiversField = Class.forName("android.app.LoadedApk").getDeclaredField("mReceivers")
            mReceiversField.isAccessible = true
            val receivers = mReceiversField.get(mloadedApk) as ArrayMap<*, *>
            for (receiverMap in receivers.values) {
                for (receiver in (receiverMap as ArrayMap<*, *>).keys) {
                    val clazz = receiver!!.javaClass
                    if (clazz.name.contains("ProxyChangeListener")) {
                        val onReceiveMethod = clazz.getDeclaredMethod("onReceive", Context::class.java, Intent::class.java)
                        // A fresh intent is built for each matching receiver.
                        val intent = Intent(android.net.Proxy.PROXY_CHANGE_ACTION)
                        onReceiveMethod.invoke(receiver, applicationContext, intent)
                    }
                }
            }
            return true
        } catch (e: Exception) {
            // Only the exception message is logged before returning false.
            Timber.e("Exception while setting Proxy : %s", e.message)
            return false
        }

    }

    /**
     * Wraps the password as {"passwords":[{"password":...}]} and encrypts the entire JSON, so the
     * result is "" when encryption fails.
     */
    fun generateClassicLoginAnswer(pubKey: String, password: String): String {
        val answer = LoginClassicAnswer(
                arrayOf(LoginClassicPasswordAnswer(password))
        )
        val moshi = Moshi.Builder().build()
        val jsonAdapter: JsonAdapter<LoginClassicAnswer> = moshi.adapter(LoginClassicAnswer::class.java)
        val json = jsonAdapter.toJson(answer)
        return encrypt(json, pubKey)
    }


    /**
     * Returns null unless all three values are given; otherwise the LoginAnswer JSON is returned
     * unencrypted, with the password embedded as given, which is why generatePasswordAnswer passes
     * it already encrypted.
     */
    fun generateLoginAnswer(deviceId: String? = null, securityToken: String? = null, password: String? = null): String? {
        return if (deviceId != null && securityToken != null && password != null) {
            val answer = LoginAnswer(deviceId, securityToken, password)
            val moshi = Moshi.Builder().build()
            val jsonAdapter: JsonAdapter<LoginAnswer> = moshi.adapter(LoginAnswer::class.java)
            return jsonAdapter.toJson(answer)
        } else {
            null
        }
    }

    /**
     * Same null rule with two arguments; Answer("d", "t") serializes to a tokens list holding one
     * entry with deviceId "d" and securityToken "t".
     */
    fun generateAnswer(deviceId: String? = null, securityToken: String? = null): String? {
        return if (deviceId != null && securityToken != null) {
            val answer = Answer(deviceId, securityToken)
            val moshi = Moshi.Builder().build()
            val jsonAdapter: JsonAdapter<Answer> = moshi.adapter(Answer::class.java)
            return jsonAdapter.toJson(answer)
        } else {
            null
        }
    }

    fun generatePasswordAnswer(
            publicKey: String? = null,
            password: String? = null,
            deviceId: String? = null,
            securityToken: String? = null
    ): String? {
        return if (publicKey != null && password != null && deviceId != null && securityToken != null) {
            // Only the password is encrypted and then placed in passwordEnvelope; an encryption
            // failure puts "" there and the method still returns JSON, not null.
            OrelyAnswerUtils.generateLoginAnswer(deviceId, securityToken,
                    encrypt(password, publicKey))
        } else {
            null
        }
    }

    fun generateBiometricAnswer(
            tokenDeviceId: String? = null,
            smartDevices: Array<SmartDevice>? = null,
            securityToken: String? = null,
            publicKey: String? = null
    ): String? {
        return if (tokenDeviceId != null && smartDevices != null && securityToken != null && publicKey != null) {
            val transferAnswer = TransferAnswer(tokenDeviceId, securityToken, smartDevices)
            val moshi = Moshi.Builder().build()
            val jsonAdapter: JsonAdapter<TransferAnswer> = moshi.adapter(TransferAnswer::class.java)
            val json = jsonAdapter.toJson(transferAnswer)

            // The whole TransferAnswer JSON goes through encryptBiometricAnswer; an empty
            // smartDevices array throws from the TransferAnswer constructor, and nothing here
            // catches it.
            return encryptBiometricAnswer(json,publicKey)
        } else {
            null
        }
    }

    /**
     * The constructor parameters are plain parameters, not properties, so Moshi sees only tokens;
     * if either value is null, tokens stays null, which Moshi leaves out by default.
     */
    class Answer(
            deviceId: String? = null,
            securityToken: String? = null
    ) {

        var tokens: List<AnswerToken>? = null

        init {
            if (deviceId != null && securityToken != null) {
                tokens = listOf(AnswerToken(deviceId, securityToken))
            }
        }

    }

    /**
     * Only the first entry of smartDevices goes into its list, so later devices do not reach the
     * JSON; an empty array throws ArrayIndexOutOfBoundsException.
     */
    class TransferAnswer(
            deviceId: String? = null,
            securityToken: String? = null,
            smartDevices: Array<SmartDevice>? = null
    ) {

        var tokens: List<AnswerToken>? = null
        var smartDevices: List<SmartDevice>? = null

        init {
            if (deviceId != null && securityToken != null) {
                tokens = listOf(AnswerToken(deviceId, securityToken))
            }

            if (smartDevices != null) {
                this.smartDevices = listOf(smartDevices[0])
            }
        }

    }

    class LoginClassicAnswer(
            var passwords: Array<LoginClassicPasswordAnswer>
    )

    class LoginClassicPasswordAnswer(
            var password: String? = null
    )

    /**
     * The init runs unconditionally, so tokens and passwords each hold exactly one entry even when
     * arguments are null; captchas is never set here and, being null, is left out by Moshi's
     * default.
     */
    class LoginAnswer(
            deviceId: String? = null,
            securityToken: String? = null,
            password: String? = null
    ) {

        var captchas: String? = null
        var passwords: List<LoginAnswerPassword>? = null
        var tokens: List<AnswerToken>? = null

        init {
            tokens = listOf(AnswerToken(deviceId, securityToken))
            passwords = listOf(LoginAnswerPassword(password))
        }

        /**
         * passwordEnvelope is the JSON key under which the password value is written.
         */
        class LoginAnswerPassword(
                var passwordEnvelope: String? = null
        )

    }

    /**
     * Shared token entry used by Answer, TransferAnswer and LoginAnswer; its var properties become
     * the deviceId and securityToken JSON keys.
     */
    class AnswerToken(
            var deviceId: String? = null,
            var securityToken: String? = null
    )

}
