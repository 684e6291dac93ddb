/*
 * Builds a collapsing header for a drawer activity. A view or a title is placed in a top
 * container, sized from the theme's action bar height and optionally paired with a tab strip. An
 * AppBarLayout offset listener then fades views as the bar collapses. Callers set the public
 * configuration fields first and then call initHeader, which picks the fixed-title path or the
 * injected-view path, and then a cross-fade or a fade-out animation. The two listener fields are
 * cleared before each new listener is attached, so only the latest animation stays active.
 */
package lu.cyvanex.spm.core.activities

import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textview.MaterialTextView
import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.utils.DpConverter
import kotlin.math.abs

/**
 * ContainerActivityType extends DrawerActivity on purpose to access all the following methods below.
 *
 */
open class ContainerActivityType : DrawerActivity() {



    /**
     * height() returns a multiplier applied to the action bar height, not a pixel value. The
     * constant order does not follow size: small (2) is taller than medium (1), and system (0)
     * yields a zero-height header.
     */
    enum class HeaderType(){
        system {
            override fun height(): Int {
                return 0
            }
        },
        medium{
            override fun height(): Int {
                return 1
            }
        },
        small{
            override fun height(): Int {
                return 2
            }
        },
        mediumPlus{
            override fun height(): Int {
                return 3
            }
        },
        big{
            override fun height(): Int {
                return 4
            }
        };
        abstract fun height() : Int
    }

    /**
     * Offset listener for the fade-out paths (addTopAnimationViewToKeep), kept so a later setup
     * can detach it.
     */
    private var listener: AppBarLayout.OnOffsetChangedListener? = null
    /**
     * Offset listener for the cross-fade paths (addTopAnimationNewText), kept so a later setup can
     * detach it.
     */
    private var newTextListener: AppBarLayout.OnOffsetChangedListener? = null
    /**
     * Must be assigned before initHeader runs with needFixedSize false, because initHeader passes
     * it straight to initToolbarWithViewAndTabBar.
     */
    lateinit var viewToInject : View
    /**
     * In cross-fade mode this view fades in and nothing happens if it is null. In fade-out mode it
     * is only made visible.
     */
    var viewNewOrViewToKeep : View? = null
    /**
     * When non-empty, this list takes precedence over the single viewToHide in every initHeader
     * branch.
     */
    var viewsToHide : ArrayList<View> = arrayListOf()
    /**
     * Factor read by setHeaderHeights. The default of 0 gives the injected view zero height unless
     * it is changed.
     */
    var headerTypeMultiplier = HeaderType.system
    /**
     * Text for the inflated title header, used only when needFixedSize is true.
     */
    var fixedSizeString : String? = null
    /**
     * Single-view fallback, used only when viewsToHide is empty and this has been initialized.
     */
    lateinit var viewToHide : View
    /**
     * True selects the cross-fade, where a new view appears while others fade. False selects the
     * plain fade-out.
     */
    var newView : Boolean = false
    var needTabLayout : Boolean = false
    /**
     * Tab titles; when null the tab strip is shown or hidden but not refilled.
     */
    var tabLayoutListData : List<String>? = null
    /**
     * Read only by the list cross-fade. When false, hidden views keep their alpha and the new view
     * snaps between fixed alphas.
     */
    var needAnimation = true
    /**
     * True makes initHeader skip the injected view and use the inflated title header instead.
     */
    var needFixedSize = false

    override fun onStart() {
        super.onStart()
        /**
         * Elevation effect for the AppBarLayout
         */
        appBarLayout?.elevation = DpConverter.dpToPx(getContext(), 5).toFloat()
        // Applied on every start, so the 5dp elevation is restored even if something changed it
        // while the activity was stopped.
        appBarLayout?.translationZ = DpConverter.dpToPx(getContext(), 5).toFloat()
    }

    /**
     * Clears only the animation inputs. viewToHide, header type and tab settings keep their values
     * for the next initHeader call.
     */
    fun resetView(){
        newView = false
        viewNewOrViewToKeep = null
        viewsToHide = arrayListOf()
    }

    fun initHeader(){
        // The fixed-size branch never registers an offset listener, so no fade happens in this
        // mode.
        if(needFixedSize){
            initToolBarFixedSize(needTabLayout, fixedSizeString)
        }else{
            initToolbarWithViewAndTabBar(viewToInject, needTabLayout)
            if(newView){
                if (viewNewOrViewToKeep != null) {
                    if(viewsToHide.isNullOrEmpty()){
                        // An uninitialized lateinit viewToHide is skipped rather than read, so
                        // with an empty list and no single view no listener is attached.
                        if (this::viewToHide.isInitialized) addTopAnimationNewText(viewNewOrViewToKeep!!, viewToHide)
                    }else{
                        addTopAnimationNewText(viewNewOrViewToKeep!!, viewsToHide)
                    }
                }
            }else{
                // The fade-out branch runs even when viewNewOrViewToKeep is null, since that view
                // is optional here.
                if(viewsToHide.isNullOrEmpty()){
                    if (this::viewToHide.isInitialized) {
                        addTopAnimationViewToKeep(viewNewOrViewToKeep, viewToHide)
                    }
                }else{
                    addTopAnimationViewToKeep(viewNewOrViewToKeep, viewsToHide)
                }
            }
        }
    }

    /**
     * Injects header view with optional tab layout
     * @view : the inflated view
     * @tabBarVisible : bool to show or hide tabBar (placed automatically)
     */
    fun initToolbarWithViewAndTabBar(viewToInject : View, tabBarVisible: Boolean = true) {

        // Shows the container in case an earlier layout state hid it.
        findViewById<FrameLayout>(R.id.topInjectableContainer)?.visibility = View.VISIBLE

        if(tabBarVisible){
            showTabLayout()
            tabLayoutListData?.let { instantiateTabLayoutItems(it) }
        }else{
            hideTabLayout()
        }

        // Width fills the parent while height wraps content, so the header height comes from the
        // layout params that setHeaderHeights puts on the injected view.
        findViewById<CollapsingToolbarLayout>(R.id.collaspingTollbarLayout)?.layoutParams?.width = ConstraintLayout.LayoutParams.MATCH_PARENT
        findViewById<CollapsingToolbarLayout>(R.id.collaspingTollbarLayout)?.layoutParams?.height = ConstraintLayout.LayoutParams.WRAP_CONTENT // set by code the header height
        // Resets spacing; the animation setups later replace the toolbar margin with the action
        // bar height.
        setToolbarBottomMargin(0)
        setNestedScrollViewOverlayTop(0)
        // The field must be assigned before setHeaderHeights, which reads this.viewToInject rather
        // than the parameter.
        this.viewToInject = viewToInject
        setHeaderHeights()
        // Clearing first makes repeated calls replace the header instead of stacking views.
        findViewById<FrameLayout>(R.id.topInjectableContainer)?.removeAllViews()
        findViewById<FrameLayout>(R.id.topInjectableContainer)?.addView(viewToInject)

    }

    /**
     * Public variant that injects a caller-made view without tabs or height scaling. It does not
     * store the view in viewToInject.
     */
    fun initToolBarFixedSize(viewToInject : View) {

        findViewById<FrameLayout>(R.id.topInjectableContainer)?.visibility = View.VISIBLE

        hideTabLayout()
        findViewById<CollapsingToolbarLayout>(R.id.collaspingTollbarLayout)?.layoutParams?.width = ConstraintLayout.LayoutParams.MATCH_PARENT
        findViewById<CollapsingToolbarLayout>(R.id.collaspingTollbarLayout)?.layoutParams?.height = ConstraintLayout.LayoutParams.WRAP_CONTENT // set by code the header height
        setToolbarBottomMargin(0)
        setNestedScrollViewOverlayTop(0)
        findViewById<FrameLayout>(R.id.topInjectableContainer)?.removeAllViews()
        findViewById<FrameLayout>(R.id.topInjectableContainer)?.addView(viewToInject)

    }

    /**
     * Inflates the title layout, fills its text from titleString, and gives it a toolbar-high
     * bottom margin. If the attribute does not resolve, the margin is left unchanged.
     */
    private fun initToolBarFixedSize(tabBarVisible: Boolean = true, titleString : String?){
        val view = layoutInflater.inflate(R.layout.header_title, null)
        view.findViewById<TextView>(R.id.title_header).text = titleString

        findViewById<FrameLayout>(R.id.topInjectableContainer).visibility = View.VISIBLE

        if(tabBarVisible){
            showTabLayout()
            tabLayoutListData?.let { instantiateTabLayoutItems(it) }
        }else{
            hideTabLayout()
        }

        findViewById<CollapsingToolbarLayout>(R.id.collaspingTollbarLayout).layoutParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT
        findViewById<CollapsingToolbarLayout>(R.id.collaspingTollbarLayout).layoutParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT // set by code the header height
        setNestedScrollViewOverlayTop(0)

        val tv = TypedValue()
        // Resolves the theme's action bar size and converts it to pixels for the current display
        // density.
        if (theme.resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            setToolbarBottomMargin(
                TypedValue.complexToDimensionPixelSize(
                    tv.data,
                    resources.displayMetrics
                ))
        }

        findViewById<FrameLayout>(R.id.topInjectableContainer).removeAllViews()
        findViewById<FrameLayout>(R.id.topInjectableContainer).addView(view)

    }

    /**
     * Set header custom height
     * using the height of the toolbar (action bar size attribute)
     * then multiply that by the required factor of {@link HeaderType}
     */
    private fun setHeaderHeights(){
        val tv = TypedValue()
        if (theme.resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            // Example: an action bar of 56dp at density 3 is 168px, and mediumPlus (3) gives 504px
            // for the injected view.
            val scaledHeight =
                (TypedValue.complexToDimensionPixelSize(tv.data,
                    resources.displayMetrics)) * headerTypeMultiplier.height()
            viewToInject.layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT,
                scaledHeight)
        }
    }




    /**
     * this method is to add the view to the topArea
     * add an animation to the parent view (alpha of view 1 to 0 and alpha of view  2 to 1)
     * not used by default
     */
    private fun addTopAnimationNewText(viewNewText : View, viewToHide : View){
        // The replaced view starts INVISIBLE, and the listener makes it VISIBLE again on the first
        // offset where its alpha is above zero.
        viewNewText.visibility = View.VISIBLE
        viewToHide.visibility = View.INVISIBLE

        val tv = TypedValue()
        if (theme.resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            val mActionBarHeight = TypedValue.complexToDimensionPixelSize(
                tv.data,
                resources.displayMetrics)
            setToolbarBottomMargin(mActionBarHeight)
        }

        // Detaches the previous cross-fade listener before the field is overwritten, since the old
        // reference would otherwise be lost.
        newTextListener?.let { findViewById<AppBarLayout>(R.id.appBarLayout2)?.removeOnOffsetChangedListener(it) }
        newTextListener = AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->


            val alpha = 1 - abs(verticalOffset.toFloat() / appBarLayout.totalScrollRange)
            viewToHide.alpha = alpha
            viewNewText.alpha = abs(verticalOffset.toFloat() / appBarLayout.totalScrollRange)
            // INVISIBLE keeps the view's layout space, so the header does not reflow while fading.
            if (alpha == 0f) {
                viewToHide.visibility = View.INVISIBLE
            }
            else if (viewToHide.visibility == View.INVISIBLE) {
                viewToHide.visibility = View.VISIBLE
            }
        }

        // Both listener fields are detached so a fade-out listener from an earlier setup cannot
        // keep running beside this one.
        if(listener != null){
            findViewById<AppBarLayout>(R.id.appBarLayout2)?.removeOnOffsetChangedListener(listener!!)
        }
        if(newTextListener != null){
            findViewById<AppBarLayout>(R.id.appBarLayout2)?.removeOnOffsetChangedListener(newTextListener!!)
        }
        // The listener was just assigned above, so the non-null assertion holds here.
        findViewById<AppBarLayout>(R.id.appBarLayout2)?.addOnOffsetChangedListener(newTextListener!!)

    }

    /**
     * this method is to add the view to the topArea
     * add an animation to the parent view (alpha of view 1 to 0 and alpha of views 2 to 1 (in this case, views could be more than 1)
     * not used by default
     */
    private fun addTopAnimationNewText(viewNewText : View, viewsToHide : ArrayList<View>){
        // Every listed view starts INVISIBLE. The listener restores each one once the offset gives
        // a nonzero alpha.
        viewNewText.visibility = View.VISIBLE
        for(viewToHide in viewsToHide){
            viewToHide.visibility = View.INVISIBLE
        }

        val tv = TypedValue()
        if (theme.resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            val mActionBarHeight = TypedValue.complexToDimensionPixelSize(
                tv.data,
                resources.displayMetrics
            )
            setToolbarBottomMargin(mActionBarHeight)
        }

        newTextListener?.let { findViewById<AppBarLayout>(R.id.appBarLayout2)?.removeOnOffsetChangedListener(it) }
        newTextListener = AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val verticalOffsetFloat = verticalOffset.toFloat()
            val mAlpha = 1 - abs(verticalOffsetFloat / appBarLayout.totalScrollRange)

            // Without braces, this condition guards only the alpha loop below. The visibility loop
            // further down runs regardless.
            if (needAnimation)
            for(viewToHide in viewsToHide){
                viewToHide.alpha= mAlpha
            }
            val alfa = abs(verticalOffsetFloat / appBarLayout.totalScrollRange)
            // With animation off, the new view stays transparent until the bar is fully collapsed
            // (alfa exactly 1), then shows at half alpha.
            when {
                needAnimation -> viewNewText.alpha = alfa
                alfa < 1 -> viewNewText.alpha = 0.0F
                alfa == 1f -> viewNewText.alpha = 0.5F
            }
            // Visibility still follows the computed alpha even when needAnimation left the alphas
            // untouched.
            for(viewToHide in viewsToHide){
                if (mAlpha == 0f) {
                    viewToHide.visibility = View.INVISIBLE
                }
                else if (viewToHide.visibility == View.INVISIBLE) {
                    viewToHide.visibility = View.VISIBLE
                }
            }

        }

        if(listener != null){
            findViewById<AppBarLayout>(R.id.appBarLayout2)?.removeOnOffsetChangedListener(listener!!)
        }
        if(newTextListener != null){
            findViewById<AppBarLayout>(R.id.appBarLayout2)?.removeOnOffsetChangedListener(newTextListener!!)
        }
        findViewById<AppBarLayout>(R.id.appBarLayout2)?.addOnOffsetChangedListener(newTextListener!!)

    }

    /**
     * Fade-out only: viewToHide goes from alpha 1 when expanded to 0 when collapsed, while the
     * optional kept view is just made visible.
     */
    private fun addTopAnimationViewToKeep(viewNewText : View?, viewToHide : View){

        viewNewText?.run {visibility = View.VISIBLE}

        val tv = TypedValue()
        if (theme.resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            val mActionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, resources.displayMetrics)
            setToolbarBottomMargin(mActionBarHeight)
        }



        // Detaches the previous fade-out listener before the field is replaced.
        listener?.let { findViewById<AppBarLayout>(R.id.appBarLayout2)?.removeOnOffsetChangedListener(it) }
        listener = AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val mAlpha = 1 - abs(verticalOffset.toFloat() / appBarLayout.totalScrollRange)
            viewToHide.alpha = mAlpha

            if (mAlpha == 0f) {
                viewToHide.visibility = View.INVISIBLE
            }
            else if (viewToHide.visibility == View.INVISIBLE) {
                viewToHide.visibility = View.VISIBLE
            }
        }

        if(listener != null){
            findViewById<AppBarLayout>(R.id.appBarLayout2)?.removeOnOffsetChangedListener(listener!!)
        }
        if(newTextListener != null){
            findViewById<AppBarLayout>(R.id.appBarLayout2)?.removeOnOffsetChangedListener(newTextListener!!)
        }
        findViewById<AppBarLayout>(R.id.appBarLayout2)?.addOnOffsetChangedListener(listener!!)
    }

    /**
     * List fade-out: views carrying a tag keep their alpha but still go GONE when fully collapsed.
     */
    private fun addTopAnimationViewToKeep(viewNewText : View?, viewsToHide : ArrayList<View>){

        viewNewText?.run {visibility = View.VISIBLE}


        val tv = TypedValue()
        if (theme.resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            val mActionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, resources.displayMetrics)
            setToolbarBottomMargin(mActionBarHeight)
        }

        // Detaches the previous fade-out listener before the field is replaced.
        listener?.let { findViewById<AppBarLayout>(R.id.appBarLayout2)?.removeOnOffsetChangedListener(it) }
        listener = AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val mAlpha = 1 - abs(verticalOffset.toFloat() / appBarLayout.totalScrollRange)
            for(viewToHide in viewsToHide){
                // A non-null tag opts a view out of alpha changes.
                if(viewToHide.tag == null) viewToHide.alpha = mAlpha
                if (mAlpha == 0f) {
                    // GONE, unlike INVISIBLE in the other paths, removes the view from layout, so
                    // surrounding header content can shift.
                    viewToHide.visibility = View.GONE
                }
                else if (viewToHide.visibility == View.GONE) {
                    viewToHide.visibility = View.VISIBLE
                }
            }
        }

        if(listener != null){
            findViewById<AppBarLayout>(R.id.appBarLayout2)?.removeOnOffsetChangedListener(listener!!)
        }
        if(newTextListener != null){
            findViewById<AppBarLayout>(R.id.appBarLayout2)?.removeOnOffsetChangedListener(newTextListener!!)
        }
        findViewById<AppBarLayout>(R.id.appBarLayout2)?.addOnOffsetChangedListener(listener!!)
    }

    /**
     * Fills the tab layout with one tab per item
     */
    fun instantiateTabLayoutItems(items : List<String>){
        // Old tabs are removed first so repeated calls rebuild the strip instead of appending.
        findViewById<TabLayout>(R.id.mainTabLayout)?.removeAllTabs()

        when {
            // Example: three titles make the strip scrollable, while two or fewer use fixed mode
            // with equal-width tabs.
            items.size > 2 -> changeTabLayoutMode(true)
            else -> changeTabLayoutMode(false)
        }

        var index = 0

        items.forEach{
            val tabItem = findViewById<TabLayout>(R.id.mainTabLayout).newTab()
            // The tab text shows each title with its first character uppercased.
            tabItem!!.text = it.capitalize()

            findViewById<TabLayout>(R.id.mainTabLayout).addTab(tabItem)

            //add the margin between items left of the very last one
            if(index != items.size - 1)
                addTabLayoutItemMargin(index)
            //if the index it's not the first therefor default selection, it should be normal, not the moved down variant
            if(index != 0)
                makeAllTabItemsNormal(index)

            index++
        }
    }

    private fun addTabLayoutItemMargin(index: Int) {
        // The tab strip is assumed to be the TabLayout's first child, and the cast fails if it is
        // not a ViewGroup.
        val tabs: ViewGroup = findViewById<TabLayout>(R.id.mainTabLayout).getChildAt(0) as ViewGroup
        val tab: View = tabs.getChildAt(index)
        val layoutParams = tab.layoutParams as ViewGroup.MarginLayoutParams
        // A 30 pixel right margin, in raw pixels and not scaled by density.
        layoutParams.setMargins(0, 0, 30, 0)
        // Requests a new layout so the changed margin takes effect.
        tab.requestLayout()
    }

    private fun makeAllTabItemsNormal(index: Int) {
        val typeface: Typeface? = ResourcesCompat.getFont(getContext(), R.font.bnpp_sans)
        // Each tab view is expected to be a LinearLayout whose child 1 is the text view. Safe
        // casts make any other structure a silent no-op.
        val textView = ((findViewById<TabLayout>(R.id.mainTabLayout)?.getChildAt(0) as? LinearLayout)?.getChildAt(index) as? LinearLayout)?.getChildAt(1)
        (textView as? MaterialTextView)?.setTypeface(typeface, Typeface.NORMAL)
    }

    private fun changeTabLayoutMode(scroll: Boolean){
        // The strip is looked up again on each call; if it is missing, the mode change does
        // nothing.
        if(scroll) findViewById<TabLayout>(R.id.mainTabLayout)?.tabMode = TabLayout.MODE_SCROLLABLE
        else findViewById<TabLayout>(R.id.mainTabLayout)?.tabMode = TabLayout.MODE_FIXED
    }

    /**
     * search for the TabLayout if it is activated
     * @return mainTabLayout or null
     */
    fun getTabLayout() = if(needTabLayout) findViewById<TabLayout>(R.id.mainTabLayout) else null

    /**
     * @return the top injectable container
     */
    fun getTopContainer() = findViewById<FrameLayout>(R.id.topInjectableContainer)
}
