package lu.cyvanex.spm.core.activities.teasers;

import android.app.Activity;
import android.content.Intent;
import android.util.TypedValue;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import lu.cyvanex.spm.core.activities.teasers.adapter.PagerAdapterTeaser;
import lu.cyvanex.spm.data.activities.teasers.TeaserController;
import lu.cyvanex.spm.data.utils.context.SPMContext;

/**
 * A full-screen teaser shown by ActivityMainIntroductionImpl: a pager of pages and its buttons.
 * The screen sets the activity, context and controller, then calls createAdapter and show.
 * Subclasses build the pages, wire the buttons and react to page changes and clicks.
 */
public abstract class GenericTeaser implements ViewPager.OnPageChangeListener, View.OnClickListener {

    private Activity activity;
    private SPMContext spmContext;
    private TeaserController controller;
    private PagerAdapterTeaser adapter;

    /**
     * Builds the pages and puts them in the screen's pager. fileName names the content of the
     * teasers that load one, and may be null.
     */
    public abstract void createAdapter(SPMContext spmContext, String fileName);

    /**
     * Sets up the buttons around the pager.
     */
    public abstract void show();

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public SPMContext getSpmContext() {
        return spmContext;
    }

    public void setSpmContext(SPMContext spmContext) {
        this.spmContext = spmContext;
    }

    public TeaserController getController() {
        return controller;
    }

    public void setController(TeaserController controller) {
        this.controller = controller;
    }

    public PagerAdapterTeaser getAdapter() {
        return adapter;
    }

    public void setAdapter(PagerAdapterTeaser adapter) {
        this.adapter = adapter;
    }

    /**
     * The intent handed back as the teaser screen's result: the one that opened it, which carries
     * the teaser tag.
     */
    public Intent getIntent() {
        return activity != null && activity.getIntent() != null ? new Intent(activity.getIntent()) : new Intent();
    }

    /**
     * Converts dp to pixels for the screen of the teaser's activity.
     */
    public int toPX(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                activity.getResources().getDisplayMetrics());
    }
}
