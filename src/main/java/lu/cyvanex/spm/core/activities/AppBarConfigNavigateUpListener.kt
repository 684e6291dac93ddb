/*
 * Adapts a Boolean-returning lambda into an AppBarConfiguration up-navigation listener and passes
 * its result straight back.
 */
package lu.cyvanex.spm.core.activities

import androidx.navigation.ui.AppBarConfiguration

internal class AppBarConfigNavigateUpListener(private val function: () -> Boolean) :
    AppBarConfiguration.OnNavigateUpListener {
    override fun onNavigateUp(): Boolean {
        return function.invoke()
    }
}
