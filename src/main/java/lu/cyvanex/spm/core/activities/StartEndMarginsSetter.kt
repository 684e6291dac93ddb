/*
 * Sets a view's start and end margins to the same value, taken in the units its layout params use.
 */
package lu.cyvanex.spm.core.activities

import android.view.View
import android.view.ViewGroup

internal class StartEndMarginsSetter(private val view: View) : (Int) -> Unit {
    override fun invoke(value: Int) {
        // The cast throws ClassCastException if the view's params are not MarginLayoutParams.
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        params.marginStart = value
        params.marginEnd = value
        // Reassigning layoutParams makes the view lay out again with the new margins.
        view.layoutParams = params
    }
}
