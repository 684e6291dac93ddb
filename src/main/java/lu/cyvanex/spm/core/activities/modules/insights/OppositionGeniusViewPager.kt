/*
 * Extends ViewPager so that touch paging can be turned off: while swipeEnabled is false, which is
 * the default, both touch callbacks return false, so dragging does nothing and only setCurrentItem
 * changes the page.
 */
package lu.cyvanex.spm.core.activities.modules.insights

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class OppositionGeniusViewPager(context: Context, attrs: AttributeSet) : ViewPager(context, attrs) {


    private var swipeEnabled: Boolean = false

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return if (swipeEnabled) {
            super.onTouchEvent(event)
        } else false

    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return if (swipeEnabled) {
            super.onInterceptTouchEvent(event)
        } else false

    }

    fun setSwipePagingEnabled(enabled: Boolean) {
        this.swipeEnabled = enabled
    }

}
