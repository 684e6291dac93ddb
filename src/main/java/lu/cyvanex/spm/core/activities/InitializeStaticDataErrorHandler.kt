/*
 * Error callback that takes a Throwable and returns without acting on it.
 */
package lu.cyvanex.spm.core.activities

internal object InitializeStaticDataErrorHandler : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {

    }
}
