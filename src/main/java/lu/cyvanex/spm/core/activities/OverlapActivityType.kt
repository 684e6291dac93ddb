package lu.cyvanex.spm.core.activities

import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.material.appbar.CollapsingToolbarLayout

import lu.cyvanex.spm.core.R

/**
 * OverlapActivityType class represents a specific type of activity that extends DrawerActivity.
 * typically used to manage overlapping elements within the activity's layout, providing additional
 * customization options for handling various UI components' placement and behavior.
 *
 */
open class OverlapActivityType : DrawerActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Runs on every start, so the overlap layout is reapplied whenever the activity becomes
     * visible again, replacing any fixed-size header set earlier.
     */
    override fun onStart() {
        super.onStart()
        initToolbarWithOverlapTop()
    }

    /**
     * init the toolbar layout with bottom overlaping to cover the toolbar and the top ghost container.
     */
    fun initToolbarWithOverlapTop() {
        findViewById<FrameLayout>(R.id.topInjectableContainer).visibility = View.GONE
        hideTabLayout()
        val tbHeight = findViewById<Toolbar>(R.id.mainToolbar).layoutParams.height
        // Expects mainToolbar to have a fixed pixel height; a WRAP_CONTENT or MATCH_PARENT
        // constant would be added as a negative number. Example: 56 px toolbar plus 24 px overlap
        // gives 80 px.
        findViewById<CollapsingToolbarLayout>(R.id.collaspingTollbarLayout).layoutParams.height =
            tbHeight + this.resources.getDimension(R.dimen.topbar_overlap).toInt()
        setToolbarBottomMargin(0)
        // The scroll view is pulled up by scroll_overlap so content covers the extended toolbar
        // area.
        setNestedScrollViewOverlayTop(this.resources.getDimension(R.dimen.scroll_overlap).toInt())
    }

    /**
     * Call this method if the toolbar has shown with the top overlap, and wanted to remove the
     * top overlap.
     */
    fun removeOverlapTop() {
        // Undoes the extra overlap height only; topInjectableContainer visibility is left as it
        // is.
        val tbHeight = findViewById<Toolbar>(R.id.mainToolbar).layoutParams.height
        findViewById<CollapsingToolbarLayout>(R.id.collaspingTollbarLayout).layoutParams.height =
            tbHeight
        setToolbarBottomMargin(0)
        setNestedScrollViewOverlayTop(0)
    }

    /**
     * After calling this method, the CollapsingToolbarLayout matches the parent width and wraps its content,
     * the scroll view has no top overlap and the topinjectableContainer is visible.
     * The topinjectableContainer is shown with an empty header_title sized to the action bar height.
     */
    fun initToolBarFixedSize() {
        // Inflated with a null root, so the header has no layout params until they are set below
        // or added to the container.
        val header = layoutInflater.inflate(R.layout.header_title, null)
        findViewById<FrameLayout>(R.id.topInjectableContainer).visibility = View.VISIBLE
        hideTabLayout()
        findViewById<CollapsingToolbarLayout>(R.id.collaspingTollbarLayout).layoutParams.width =
            ConstraintLayout.LayoutParams.MATCH_PARENT
        findViewById<CollapsingToolbarLayout>(R.id.collaspingTollbarLayout).layoutParams.height =
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        setNestedScrollViewOverlayTop(0)
        //To get the height of the actionbar size
        val tv = TypedValue()
        // If actionBarSize cannot be resolved, the bottom margin and header height are left
        // unchanged.
        if (theme.resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            val actionBarHeight =
                TypedValue.complexToDimensionPixelSize(tv.data, resources.displayMetrics)
            setToolbarBottomMargin(actionBarHeight)
            header.layoutParams =
                ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    actionBarHeight
                )
        }
        // Cleared first so repeated calls never stack several headers in the container.
        findViewById<FrameLayout>(R.id.topInjectableContainer).removeAllViews()
        findViewById<FrameLayout>(R.id.topInjectableContainer).addView(header)
    }

    /**
     * After calling this method, the CollapsingToolbarLayout matches the parent width and wraps its content,
     * the scroll view has no top overlap and the topinjectableContainer is visible.
     * The topinjectableContainer is shown with a header_title displaying the given title.
     */
    fun initToolBarFixedSizeWithTitle(titleString: String) {
        val header = layoutInflater.inflate(R.layout.header_title, null)
        // Title is set before the header is attached; an empty string gives an empty title.
        header.findViewById<TextView>(R.id.title_header).text = titleString
        findViewById<FrameLayout>(R.id.topInjectableContainer).visibility = View.VISIBLE
        hideTabLayout()
        findViewById<CollapsingToolbarLayout>(R.id.collaspingTollbarLayout).layoutParams.width =
            ConstraintLayout.LayoutParams.MATCH_PARENT
        findViewById<CollapsingToolbarLayout>(R.id.collaspingTollbarLayout).layoutParams.height =
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        setNestedScrollViewOverlayTop(0)
        //To get the height of the actionbar size
        val tv = TypedValue()
        // Only the bottom margin follows the action bar size here; the header keeps its own
        // height.
        if (theme.resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            setToolbarBottomMargin(
                TypedValue.complexToDimensionPixelSize(
                    tv.data,
                    resources.displayMetrics
                )
            )
        }
        // Cleared first so repeated calls never stack several headers in the container.
        findViewById<FrameLayout>(R.id.topInjectableContainer).removeAllViews()
        findViewById<FrameLayout>(R.id.topInjectableContainer).addView(header)
    }
}
