package lu.cyvanex.spm.data.utils.security

import android.content.Context
import android.os.Build
import android.security.KeyPairGeneratorSpec
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyPermanentlyInvalidatedException
import android.security.keystore.KeyProperties
import android.security.keystore.UserNotAuthenticatedException
import java.math.BigInteger
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.PrivateKey
import java.security.PublicKey
import java.security.Signature
import java.security.UnrecoverableKeyException
import java.util.Calendar
import javax.security.auth.x500.X500Principal
import lu.jalvovo.rsa.icc.utils.MiscHelper

/**
 * This class generate and manage KeyStore Keys/Entries pair.
 *
 */
object KeyStoreManager {

    /**
     * A single alias is shared by generation, signing, public-key export and deletion, so only one
     * biometric key pair exists at a time.
     */
    val KEY_ALIAS = "BiometricKey"

    //region Public

    /* -------------------------------------------- Public Methods --------------------------------------------  */

    /**
     * Generate KeyStore RSA Keys with specific properties for Biometric Usage (digest: none) and store it inside the AndroidKeyStore.
     *
     * @param context The application context.
     * @param isSuccessful Whether it was successfully generate and store biometric Key inside KeyStore.
     */
    @JvmStatic
    fun generateBiometricKeys(context: Context, isSuccessful: (Boolean) -> Unit) {
        try {
            // If exist  we delete them before generate new one.
            deleteSpecificKey(KEY_ALIAS)

            // KeyGenParameterSpec needs API 23.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val generator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, "AndroidKeyStore")

                // DIGEST_NONE with PKCS1 padding matches "NONEWithRSA" in getSignature: the input
                // bytes are padded and signed without hashing. Because user authentication is
                // required, signing without it throws UserNotAuthenticatedException.
                generator.initialize(
                    KeyGenParameterSpec.Builder(KEY_ALIAS, KeyProperties.PURPOSE_SIGN + KeyProperties.PURPOSE_VERIFY)
                        .setKeySize(2048)
                        .setDigests(KeyProperties.DIGEST_NONE)
                        .setSignaturePaddings(KeyProperties.SIGNATURE_PADDING_RSA_PKCS1)
                        .setUserAuthenticationRequired(true)
                        .build()
                )
                generator.generateKeyPair()

                isSuccessful(true)

            } else {
                // For supporting <23
                val notBefore: Calendar = Calendar.getInstance()
                val notAfter: Calendar = Calendar.getInstance()
                notAfter.add(Calendar.YEAR, 30)

                // Before API 23 the pair is created with a self-signed certificate, which needs a
                // subject, a serial number and a validity window.
                val spec = KeyPairGeneratorSpec.Builder(context)
                    .setAlias(KEY_ALIAS)
                    .setKeySize(2048)
                    .setSubject(X500Principal("CN=$KEY_ALIAS"))
                    .setSerialNumber(BigInteger.TEN)
                    .setStartDate(notBefore.time)
                    .setEndDate(notAfter.time)
                    .build()

                KeyPairGenerator.getInstance("RSA", "AndroidKeyStore").apply {
                    initialize(spec)
                    generateKeyPair()
                }

                isSuccessful(true)
            }
        } catch (e: Exception) {
            // Any failure is reported through the callback and never thrown.
            isSuccessful(false)
        }
    }

    /**
     * We delete the BiometricPairKey stored inside the KeyStore.
     */
    @JvmStatic
    fun removeBiometricKey() {
        deleteSpecificKey(KEY_ALIAS)
    }

    /**
     * @return A signature initialised with the biometric private key, or null if the key can't be used.
     */
    @JvmStatic
    fun getSignature(): Signature? {
        val ks = createAndroidKeyStore()
        ks.load(null)
        try {
            // If the alias is missing, getKey returns null and the non-null cast throws. That
            // case, an invalidated key and every other failure all return null.
            val privateKey = ks.getKey(KEY_ALIAS, null) as PrivateKey
            val signature = Signature.getInstance("NONEWithRSA")
            signature.initSign(privateKey)
            return signature
        } catch (e: KeyPermanentlyInvalidatedException) {
            return null
        } catch (e: UnrecoverableKeyException) {
            return null
        } catch (e: NullPointerException){
            return null
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * Encrypt the message with specific crypto used for Biometric.
     * @param dataToEncrypt The text to encrypt.
     * @param signature The specific crypto used for Biometric.
     * @return The encrypted text.
     */
    @JvmStatic
    fun encryptWithSignature(dataToEncrypt: String?, signature: Signature): String? {
        // Null input returns null and leaves the signature untouched.
        dataToEncrypt?.let {
            try {
                // Since nothing is hashed, the UTF-8 bytes must fit the PKCS#1 limit: a 2048-bit
                // key allows 256 - 11 = 245 bytes. An auth failure or an invalidated key returns
                // null, while any other exception is rethrown wrapped.
                signature.update(dataToEncrypt.toByteArray())
                val encrypted = signature.sign()

                encrypted?.let {
                    return MiscHelper.getInstance().encodeB64(it)
                }
            } catch (e: UserNotAuthenticatedException) {

            } catch (e: KeyPermanentlyInvalidatedException) {

            }
             catch (e: Exception) {

                throw RuntimeException(e)
            }
        }
        return null
    }

    /**
     * @return Get the bytes array of the public key for Biometric KeyStore.
     */
    @JvmStatic
    fun getPublicKey(): ByteArray? {
        // Returns null if either the private key or the certificate is absent.
        val keyPair = getKeys(KEY_ALIAS)

        return keyPair?.let {
            keyPair.public.encoded
        }
    }

    /* -------------------------------------------------------------------------------------------------------  */
    //endregion

    //region Private

    /* -------------------------------------------- Private Methods --------------------------------------------  */

    /**
     * @return KeyPair from the KeyStore.
     */
    private fun getKeys(alias: String): KeyPair? {
        val privateKey = createAndroidKeyStore().getKey(alias, null) as PrivateKey?
        val publicKey: PublicKey? = createAndroidKeyStore().getCertificate(alias)?.publicKey

        return if (privateKey == null || publicKey == null) null else KeyPair(publicKey, privateKey)
    }

    /**
     * We delete the KeyPair with a specific alias stored inside the KeyStore.
     */
    private fun deleteSpecificKey(alias: String) {
        try {
            // Deleting an absent alias, and any keystore error, is ignored.
            createAndroidKeyStore().deleteEntry(alias)
        } catch (e: Exception) {

        }
    }

    /**
     * @return AndroidKeyStore for Biometric KEY_ALIAS Pair.
     */
    private fun createAndroidKeyStore(): KeyStore {
        // AndroidKeyStore has no file or password, so it must be loaded with null before any
        // lookup.
        val keyStore = KeyStore.getInstance("AndroidKeyStore")
        keyStore.load(null)
        return keyStore
    }

    /* -------------------------------------------------------------------------------------------------------  */
    //endregion
}
