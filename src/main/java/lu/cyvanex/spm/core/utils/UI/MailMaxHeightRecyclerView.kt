/*
 * A RecyclerView whose measured height is capped at 150dp, so it grows with its content only up to
 * that limit.
 */
package lu.cyvanex.spm.core.utils.UI

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class MailMaxHeightRecyclerView : RecyclerView {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {

        // Limit the height to at most 150dp.
        val DP = (150 * Resources.getSystem().displayMetrics.density).toInt()

        // The parent's height spec is dropped entirely, so even an EXACTLY height from the parent
        // becomes AT_MOST the cap.
        val newHeightSpec = View.MeasureSpec.makeMeasureSpec(DP, View.MeasureSpec.AT_MOST)

        super.onMeasure(widthSpec, newHeightSpec)
    }

}
