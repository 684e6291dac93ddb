package lu.cyvanex.spm.core.utils.application.SharedPreferences

import android.content.Context
import android.content.SharedPreferences

import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

import java.util.Date

import lu.cyvanex.spm.core.utils.tracking.AdobeTracking
import lu.cyvanex.spm.data.utils.context.SPMContext

/**
 * Process-wide holder for the encrypted preference file "SPM_Preferences". Every accessor below
 * goes through one cached instance.
 */
object SPMSecureSharedPreferences {
    private var securePreferences: SharedPreferences? = null

    /**
     * Returns the encrypted store, with keys encrypted by AES256-SIV and values by AES256-GCM. On
     * first call it builds the AES256-GCM master key and opens the file; later calls reuse the
     * cached instance.
     */
    private fun getNotEncryptedSharedPref(context: Context): SharedPreferences {
        return if (securePreferences != null) {
            securePreferences!!
        } else {
            val masterKey =
                MasterKey.Builder(context).setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                    .build()
            // Cached so later calls skip master key and file setup.
            EncryptedSharedPreferences.create(
                context,
                "SPM_Preferences",
                masterKey,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            )
                .also { securePreferences = it }
        }
    }

    /**
     * Method that stores the long session token inside the [SharedPreferences], or removes it when it is null or empty.
     *
     * @param longSessionToken the long session token.
     */
    fun storeLongSessionTokenToSecurePreferences(
        longSessionToken: String?,
        context: Context
    ) {
        // A null or empty token removes the entry instead of storing "", so readers get "" either
        // way.
        if (longSessionToken.isNullOrEmpty()) {
            removeLongSessionTokenFromSecureSharedPreferences(context)
            return
        }

        val securePreferences = getNotEncryptedSharedPref(context)
        val editor = securePreferences.edit()
        editor.putString(
            "lgst",
            longSessionToken
        )

        // apply() persists asynchronously, but later reads through the same instance already see
        // the new value.
        editor.apply()
    }

    /**
     * Getter for the long session token stored inside the Secure Shared Preferences.
     *
     * @return the long session token in a String format.
     */
    fun getLongSessionTokenFromSecureSharedPreferences(context: Context): String {
        // Runs on every read, so a token still held in the plain preferences is moved here before
        // it is returned.
        checkAndMigrateLgst(context)

        val securePreference = getNotEncryptedSharedPref(context)
        return securePreference.getString("lgst", "") ?: ""
    }

    /**
     * Method that deletes the long session token inside the [SharedPreferences].
     *
     * @param context
     */
    private fun removeLongSessionTokenFromSecureSharedPreferences(context: Context) {
        val securePreferences = getNotEncryptedSharedPref(context)
        val editor = securePreferences.edit()

        editor.remove("lgst")
        editor.apply()
    }

    /**
     * Method that stores a String value with a given key inside the Secure Shared Preferences.
     *
     * @param key the key to be stored.
     * @param value the key value to be stored.
     * @param context the context.
     */
    fun storeStringWithKeyToSecureSharedPreferences(
        key: String,
        value: String,
        context: Context
    ) {
        val securePreferences = getNotEncryptedSharedPref(context)
        val editor = securePreferences.edit()

        editor.putString(key, value)
        editor.apply()
    }

    /**
     * Method that stores an Int value with a given key inside the Secure Shared Preferences.
     *
     * @param key the key to be stored.
     * @param value the key value to be stored.
     * @param context the context.
     */
    fun storeIntWithKeyToSecureSharedPreferences(key: String, value: Int, context: Context) {
        val securePreferences = getNotEncryptedSharedPref(context)
        val editor = securePreferences.edit()

        editor.putInt(key, value)
        editor.apply()
    }

    fun storeBooleanWithKeyToSecureSharedPreferences(
        key: String,
        value: Boolean,
        spmContext: SPMContext
    ) {
        val securePreferences = getNotEncryptedSharedPref(spmContext.context)
        val editor = securePreferences.edit()

        editor.putBoolean(key, value)
        editor.apply()

        //Activation of Analytics when consent is clicked
        if (key == "GDPR_CONSENT")
            // Tracking is initialised whenever GDPR_CONSENT is stored, whether the value is true
            // or false.
            AdobeTracking.init(spmContext)
    }

    fun storeLongWithKeyToSecureSharedPreferences(key: String, value: Long, context: Context) {
        val securePreferences = getNotEncryptedSharedPref(context)
        val editor = securePreferences.edit()

        editor.putLong(key, value)
        editor.apply()
    }

    fun getLongValueFromSecureSharedPreferences(key: String, context: Context): Long {
        val securePreferences = getNotEncryptedSharedPref(context)

        // A missing key reads as 0.
        return securePreferences.getLong(key, 0)
    }

    /**
     * Getter for the value from a key stored inside the Secure Shared Preferences.
     *
     * @param key the key whose value we want to return
     * @param context the context.
     *
     * @return the stored value, or an empty String if there is none.
     */
    fun getStringValueFromSecureSharedPreferences(
        key: String,
        context: Context
    ): String {
        val securePreferences = getNotEncryptedSharedPref(
            context
        )
        return securePreferences.getString(key, "") ?: ""
    }

    fun getIntValueFromSecureSharedPreferences(key: String, context: Context): Int {
        val securePreferences = getNotEncryptedSharedPref(
            context
        )
        return securePreferences.getInt(key, 0)
    }

    fun getBooleanValueFromSecureSharedPreferences(key: String, context: Context): Boolean {
        val securePreferences = getNotEncryptedSharedPref(
            context
        )
        // A missing key reads as true, not false.
        return securePreferences.getBoolean(key, true)
    }

    fun needToConfigureGdpr(context: Context): Boolean {
        val dateOfAccept =
            getLongValueFromSecureSharedPreferences(
                "GDPR_CONSENT_DATE",
                context
            )
        // 0 means no consent date was ever stored, so consent must be asked.
        return if (dateOfAccept == 0L) {
            true
        } else
            ((Date().time - dateOfAccept) > 31540000000L)
    }

    //MIGRATION METHODS
    private fun checkAndMigrateLgst(context: Context) {
        // Migration: a non-empty "lgst" in the plain preferences is copied here, then blanked to
        // "" there, so later reads skip the copy.
        val value =
            SPMSharedPreferencesSingleton.getInstance().getStringValue(
                context,
                "lgst"
            )
        if (value.isNotEmpty()) {
            storeLongSessionTokenToSecurePreferences(value, context)
            SPMSharedPreferencesSingleton.getInstance().putValue("lgst", "")
        }
    }


}
