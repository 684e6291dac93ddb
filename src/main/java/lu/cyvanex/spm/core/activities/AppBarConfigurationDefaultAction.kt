/*
 * A no-argument action that always returns false, for any () -> Boolean slot.
 */
package lu.cyvanex.spm.core.activities

internal object AppBarConfigurationDefaultAction : (() -> Boolean) {
    override fun invoke(): Boolean {
        return false
    }
}
