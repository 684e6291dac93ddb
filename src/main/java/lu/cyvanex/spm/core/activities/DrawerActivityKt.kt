@file:JvmName("DrawerActivityKt")

package lu.cyvanex.spm.core.activities

import android.os.Bundle

import androidx.navigation.NavController

import lu.cyvanex.spm.data.utils.context.SPMContext

/**
 * It is better to use safe args for navigation.
 * See more : https://developer.android.com/guide/navigation/navigation-navigate#example-safeargs
 *
 * This method doesn't help for logging issues.
 */
@Deprecated("Too many logs are brought up in Kibanna, it is better to use navigation with safeArgs. " +
        "(https://developer.android.com/guide/navigation/navigation-navigate#example-safeargs)")
/**
 * spmContext is never read in the body. Navigation errors cannot reach the caller from here.
 */
fun NavController.navigateWithTryCatch(@Suppress("UNUSED_PARAMETER") spmContext: SPMContext,
                                       navigationId: Int, bundle: Bundle? = null) {
    @Suppress("TooGenericException")
    try {
        // Any exception from navigate, such as an unknown destination id, is swallowed, leaving
        // the current screen unchanged.
        navigate(navigationId, bundle)
    } catch (exception: Exception) {
        // Navigation failures are silently ignored.
    }
}
