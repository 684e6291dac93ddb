/*
 * A DrawerLayout that stops intercepting touches while its drawer is locked open, so the touches
 * reach the child views instead of the drawer's drag handling. setDrawerLockMode sets the flag
 * that onInterceptTouchEvent reads.
 */
package lu.cyvanex.spm.core.utils.UI

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.drawerlayout.widget.DrawerLayout

class DrawerLayoutView : DrawerLayout {

    private var mDisallowintercept = false

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context, attrs, defStyle
    )

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Do not intercept touch event in case drawer is locked open.
        return if (mDisallowintercept) false else super.onInterceptTouchEvent(ev)
    }


    override fun setDrawerLockMode(lockMode: Int) {
        super.setDrawerLockMode(lockMode)
        // Any other lock mode, including unlocked or locked closed, clears the flag and restores
        // normal interception.
        mDisallowintercept = (lockMode == LOCK_MODE_LOCKED_OPEN)
    }
}
