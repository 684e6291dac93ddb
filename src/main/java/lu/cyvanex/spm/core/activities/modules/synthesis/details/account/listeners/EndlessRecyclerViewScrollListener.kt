/*
 * Detects when a RecyclerView has been scrolled close to the end of its loaded items and asks the
 * subclass for the next page. It also turns a search control on an account-movements screen on or
 * off depending on the scroll direction. onScrolled reads the last visible position from whichever
 * layout manager was passed in. It then either calls loadItems or, once the final item is fully
 * visible after a real scroll, calls hasLoadAllItems. currentPage, previousTotalItemCount and
 * isLoading carry paging state between scroll events, and resetState puts them back to their
 * starting values.
 */
package lu.cyvanex.spm.core.activities.modules.synthesis.details.account.listeners

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import lu.cyvanex.spm.core.activities.modules.synthesis.SynthesisActivity
import lu.cyvanex.spm.core.activities.modules.synthesis.details.account.AccountMovementsFragment
import lu.cyvanex.spm.core.utils.application.activities.SPMActivity

abstract class EndlessRecyclerViewScrollListener : RecyclerView.OnScrollListener {
    // The minimum amount of items to have below your current scroll position
    // before loading more.
    var visibleThreshold = 15
    // The current offset index of data you have loaded
    var currentPage: Int = 0
    // The total number of items in the dataset after the last load
    var previousTotalItemCount: Int = 0
    // True if we are still waiting for the last set of data to load.
    var isLoading: Boolean = true
    // Sets the starting page index
    var startingPageIndex = 0
    // False once every item has been loaded
    var hasMoreItems: Boolean = true
    // Stores the last known first visible item
    private var firstVisibleItem: Int = 0
    private lateinit var mLayoutManager: RecyclerView.LayoutManager
    private var mActivity : SPMActivity? = null
    private var hasScrolled : Boolean = false

    /**
     * Returns the largest of the per-span last visible positions, so [4, 7, 6] gives 7; an empty
     * array gives 0.
     */
    fun getLastVisibleItem(lastVisibleItemPositions: IntArray): Int {
        var maxSize = 0
        for (i in lastVisibleItemPositions.indices) {
            if (i == 0) {
                maxSize = lastVisibleItemPositions[i]
            } else if (lastVisibleItemPositions[i] > maxSize) {
                maxSize = lastVisibleItemPositions[i]
            }
        }
        return maxSize
    }

    /**
     * Multiplies the threshold by the span count so the margin covers the same number of rows;
     * with 3 spans, 15 becomes 45.
     */
    constructor(layoutManager: StaggeredGridLayoutManager){
        mLayoutManager = layoutManager
        visibleThreshold *= layoutManager.spanCount
        isLoading = true
    }

    /**
     * Only this constructor stores an activity, so the search toggling in onScrolled does nothing
     * for listeners built any other way.
     */
    constructor(activity: SPMActivity, layoutManager: LinearLayoutManager){
        mLayoutManager = layoutManager
        isLoading = true
        mActivity = activity
        showSearch()
    }

    constructor(layoutManager: GridLayoutManager){
        mLayoutManager = layoutManager
        visibleThreshold *= layoutManager.spanCount
        isLoading = true
    }

    constructor(layoutManager: LinearLayoutManager){
        mLayoutManager = layoutManager
        isLoading = true
        showSearch()
    }

    override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
        var lastPosition = 0
        val totalItemCount: Int = mLayoutManager.itemCount
        var lastVisibleItemPosition = 0
        if (mLayoutManager is StaggeredGridLayoutManager) {
            val lastVisibleItemPositions =
                (mLayoutManager as StaggeredGridLayoutManager).findLastVisibleItemPositions(null)
            lastVisibleItemPosition = getLastVisibleItem(lastVisibleItemPositions)
        } else if (mLayoutManager is GridLayoutManager) {
            lastVisibleItemPosition = (mLayoutManager as GridLayoutManager).findLastVisibleItemPosition()
        } else if (mLayoutManager is LinearLayoutManager) {
            lastVisibleItemPosition = (mLayoutManager as LinearLayoutManager).findLastVisibleItemPosition()
        }

        // GridLayoutManager extends LinearLayoutManager, so grids are read here too; staggered
        // grids get 0 and therefore never set hasScrolled.
        lastPosition = (mLayoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: 0
        if (lastPosition > firstVisibleItem){
            hasScrolled = true
        }

        // Only positive positions are stored, so scrolling back to the top keeps the previous
        // value for the hasScrolled comparison.
        if (mLayoutManager is LinearLayoutManager) {
            if (lastPosition > 0){
                firstVisibleItem = lastPosition
            }
        }

        // With 100 items, last visible 90 and threshold 15, 100 - 90 = 10 < 15, so loadItems runs;
        // otherwise hasLoadAllItems fires only when the last item is fully shown.
        if (hasMoreItems && lastVisibleItemPosition > 0 && totalItemCount - lastVisibleItemPosition < visibleThreshold) {
            loadItems(lastVisibleItemPosition, totalItemCount, view)
        } else if ((mLayoutManager as? LinearLayoutManager)?.findLastCompletelyVisibleItemPosition() == totalItemCount-1 && hasScrolled){
            hasLoadAllItems()
        }

        // A positive dy means the user is scrolling down, so the fragment is marked not searchable
        // and showSearch refreshes the control.
        if (dy > 0) // Scroll down
        {
            if(mActivity is SynthesisActivity) {
                if((mActivity as SynthesisActivity).getCurrentFragment() is AccountMovementsFragment) {
                    ((mActivity as SynthesisActivity).getCurrentFragment() as AccountMovementsFragment).searcheable = false
                    showSearch()
                }
            }
        }
        else // Scroll up
        {
            if(mActivity is SynthesisActivity) {
                if ((mActivity as SynthesisActivity).getCurrentFragment() is AccountMovementsFragment) {
                    // This branch also handles dy == 0; search is re-enabled only when the first
                    // visible position is exactly 1.
                    if (lastPosition == 1) {
                        ((mActivity as SynthesisActivity).getCurrentFragment() as AccountMovementsFragment).searcheable = true
                        showSearch()
                    }
                }
            }
        }
    }

    fun loadItems(lastVisibleItemPosition: Int, totalItemCount: Int, view: RecyclerView) {
        // A smaller count than before means the data was replaced, so paging restarts from
        // startingPageIndex; an empty list is treated as still loading.
        if (totalItemCount < previousTotalItemCount) {
            currentPage = startingPageIndex
            previousTotalItemCount = totalItemCount
            if (totalItemCount == 0) {
                isLoading = true
            }
        }
        // If it’s still loading, we check to see if the dataset count has
        // changed
        if (isLoading && totalItemCount > previousTotalItemCount) {
            isLoading = false
            previousTotalItemCount = totalItemCount
        }

        // With last visible 90, threshold 15 and 100 items, 105 > 100 triggers the next page;
        // setting isLoading afterwards blocks repeat requests until the count grows, and the
        // Boolean returned by onLoadMore is ignored.
        if (!isLoading && lastVisibleItemPosition + visibleThreshold > totalItemCount) {
            currentPage++
            onLoadMore(currentPage, totalItemCount, view)
            isLoading = true
        }
    }

    /**
     * Call this after clearing the list; it also clears hasScrolled so hasLoadAllItems waits for a
     * new scroll.
     */
    fun resetState() {
        currentPage = startingPageIndex
        this.previousTotalItemCount = 0
        isLoading = true
        hasMoreItems = true
        hasScrolled = false
    }

    abstract fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView): Boolean
    abstract fun showSearch()
    abstract fun hasLoadAllItems()
}
