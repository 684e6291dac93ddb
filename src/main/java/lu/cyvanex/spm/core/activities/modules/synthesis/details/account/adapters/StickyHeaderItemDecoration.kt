package lu.cyvanex.spm.core.activities.modules.synthesis.details.account.adapters

import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

/**
 * Keeps the section header of the first visible row pinned at the top of the list. When the next
 * section header scrolls up, it pushes the pinned one out. The adapter says which rows are
 * headers, which layout a header uses and how to fill it.
 */
class StickyHeaderItemDecoration(private val listener: StickyHeaderInterface) : RecyclerView.ItemDecoration() {

    private var stickyHeader: View? = null
    private var stickyHeaderLayout = 0

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(canvas, parent, state)

        val topChild = parent.getChildAt(0) ?: return
        val topChildPosition = parent.getChildAdapterPosition(topChild)
        if (topChildPosition == RecyclerView.NO_POSITION) {
            return
        }
        // Rows such as the list title scroll away normally, without a pinned header above them.
        if (listener.isRemovableSticky(topChildPosition)) {
            return
        }

        val headerPosition = listener.getHeaderPositionForItem(topChildPosition)
        val header = getHeaderView(headerPosition, parent)
        fixLayoutSize(parent, header)

        val contactPoint = header.bottom
        val childInContact = getChildInContact(parent, contactPoint, headerPosition)
        if (childInContact != null) {
            val contactPosition = parent.getChildAdapterPosition(childInContact)
            if (contactPosition != RecyclerView.NO_POSITION && listener.isHeader(contactPosition)) {
                moveHeader(canvas, header, childInContact)
                return
            }
        }
        drawHeader(canvas, header)
    }

    private fun getHeaderView(headerPosition: Int, parent: RecyclerView): View {
        val layoutResId = listener.getHeaderLayout(headerPosition)
        var header = stickyHeader
        if (header == null || layoutResId != stickyHeaderLayout) {
            header = LayoutInflater.from(parent.context).inflate(layoutResId, parent, false)
            stickyHeader = header
            stickyHeaderLayout = layoutResId
        }
        listener.bindHeaderData(header, headerPosition)
        return header!!
    }

    private fun drawHeader(canvas: Canvas, header: View) {
        header.draw(canvas)
    }

    private fun moveHeader(canvas: Canvas, currentHeader: View, nextHeader: View) {
        canvas.save()
        canvas.translate(0f, (nextHeader.top - currentHeader.height).toFloat())
        currentHeader.draw(canvas)
        canvas.restore()
    }

    /**
     * The child under the bottom edge of the pinned header, skipping the row that is the pinned
     * header itself.
     */
    private fun getChildInContact(parent: RecyclerView, contactPoint: Int, currentHeaderPosition: Int): View? {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (parent.getChildAdapterPosition(child) == currentHeaderPosition) {
                continue
            }
            if (child.bottom > contactPoint && child.top <= contactPoint) {
                return child
            }
        }
        return null
    }

    /**
     * Measures and lays out the detached header at the list's width.
     */
    private fun fixLayoutSize(parent: ViewGroup, view: View) {
        val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)

        val layoutParams = view.layoutParams ?: ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val childWidthSpec = ViewGroup.getChildMeasureSpec(
            widthSpec, parent.paddingLeft + parent.paddingRight, layoutParams.width
        )
        val childHeightSpec = ViewGroup.getChildMeasureSpec(
            heightSpec, parent.paddingTop + parent.paddingBottom, layoutParams.height
        )
        view.measure(childWidthSpec, childHeightSpec)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    }

    /**
     * What an adapter must say for its section headers to stay pinned.
     */
    interface StickyHeaderInterface {

        /**
         * The position of the header of the section holding itemPosition (itemPosition itself when
         * it is a header).
         */
        fun getHeaderPositionForItem(itemPosition: Int): Int

        /**
         * The layout resource of the header at headerPosition.
         */
        fun getHeaderLayout(headerPosition: Int): Int

        /**
         * Fills the pinned header view with the data of the header at headerPosition.
         */
        fun bindHeaderData(header: View?, headerPosition: Int)

        fun isHeader(itemPosition: Int): Boolean

        /**
         * True for rows above which no header is pinned.
         */
        fun isRemovableSticky(itemPosition: Int): Boolean
    }
}
