/*
 * Sets a view's start and end margins to the same given value plus an extra offset that
 * DpConverter.dpToPx computes for 7 from the activity's context.
 */
package lu.cyvanex.spm.core.activities

import android.view.View
import android.view.ViewGroup

import lu.cyvanex.spm.core.utils.DpConverter

internal class PlusStartEndMarginsSetter(private val view: View, private val activity: DrawerActivity) : (Int) -> Unit {
    override fun invoke(value: Int) {
        // The view's layout params must be MarginLayoutParams, or this cast throws
        // ClassCastException.
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        params.marginStart = value + DpConverter.dpToPx(activity.context, 7).toInt()
        params.marginEnd = value + DpConverter.dpToPx(activity.context, 7).toInt()
        // Assigning the params back makes the view pick up the new margins.
        view.layoutParams = params
    }
}
