/*
 * Single callback for asking an implementer to refresh the drawer menu.
 */
package lu.cyvanex.spm.data.activities.modules.settings

interface InsightsPersonalize {

    fun refreshDrawerMenu()

}
