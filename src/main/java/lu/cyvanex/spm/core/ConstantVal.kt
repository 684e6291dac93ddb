/*
 * Holds two constant string identifiers, one for debug and one for production.
 */
package lu.cyvanex.spm.core

internal object ConstantVal {
    const val ADOBE_ID_DEBUG = "ADOBE_LAUNCH_ID_DEBUG_PLACEHOLDER"
    const val ADOBE_ID_PROD = "ADOBE_LAUNCH_ID_PROD_PLACEHOLDER"
}
