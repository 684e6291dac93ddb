/*
 * Wraps a Boolean-returning lambda as an AppBarConfiguration up-navigation listener, returning
 * whatever the lambda returns.
 */
package lu.cyvanex.spm.core.activities

import androidx.navigation.ui.AppBarConfiguration

internal class NavigateUpListenerWrapper(private val function: () -> Boolean) :
    AppBarConfiguration.OnNavigateUpListener {
    override fun onNavigateUp(): Boolean {
        return function.invoke()
    }
}
