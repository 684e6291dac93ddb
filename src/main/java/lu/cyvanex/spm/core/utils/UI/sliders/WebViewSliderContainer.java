/*
 * Fragment that shows a list of URLs as swipeable pages with a row of dot indicators underneath.
 * onCreateView inflates the layout, and bindView wires up the pager, its adapter and the page
 * listener. The URL list may arrive before or after the layout exists, so updates render only once
 * the layout is there, and bindView renders whatever list was stored earlier. Rendering pushes the
 * list into the adapter, resizes the indicator array to the page count and draws the dots with
 * page 0 selected.
 */
package lu.cyvanex.spm.core.utils.UI.sliders;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.core.utils.application.activities.SPMFragment;

public class WebViewSliderContainer extends SPMFragment {

    private View mainLayout, errorContainer;
    private WebViewSliderPageAdapter mPagerAdapter;
    private List<String> imagesUrls = new ArrayList<>();
    private LinearLayout webViewPositionIndicatorLayout;
    /**
     * Holds one indicator slot per adapter page. renderView recreates it whenever the list may
     * have changed, and the views in it are created lazily.
     */
    private ImageView[] images;
    public WebViewSliderContainer() {}


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        this.mainLayout = inflater.inflate(R.layout.webview_slider_container, container, false);
        bindView();
        return mainLayout;
    }

    public void bindView(){
        ViewPager viewPager = (ViewPager) mainLayout.findViewById(R.id.webview_slider_view_pager);
        mPagerAdapter = new WebViewSliderPageAdapter(this, imagesUrls);
        viewPager.setAdapter(mPagerAdapter);
        // Keeps every page of the bind-time list alive off-screen, so swiping back does not reload
        // a page. The limit is not updated when a later list arrives.
        viewPager.setOffscreenPageLimit(imagesUrls.size());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }
            @Override
            public void onPageSelected(int i) {
                refreshPositionIndicator(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) { }
        });

        errorContainer = mainLayout.findViewById(R.id.webview_slider_errorContainer);
        webViewPositionIndicatorLayout = (LinearLayout)mainLayout.findViewById(R.id.webview_slider_position_indicator_layout);

        if (imagesUrls != null) renderView();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();

    }


    /**
     * Rebuilds the indicator row from scratch for selected page i, with one dot per page: on for i
     * and off otherwise. The row is hidden when there is at most one page. For example, with three
     * pages and i = 1 the row becomes off, on, off.
     */
    private void refreshPositionIndicator(int i){
        webViewPositionIndicatorLayout.removeAllViews();
        if (mPagerAdapter.getCount()>1){
            for (int index=0; index<mPagerAdapter.getCount(); index++){
                if (images[index]==null){
                    images[index] = new ImageView(getActivity());
                    // Ids count down from the array length, so with three pages the dots get ids
                    // 3, 2, 1.
                    images[index].setId(images.length-index);
                }
                if(index==i){
                    images[index].setImageDrawable(getResources().getDrawable(R.drawable.state_on));
                } else {
                    images[index].setImageDrawable(getResources().getDrawable(R.drawable.state_off));
                }
                webViewPositionIndicatorLayout.addView(images[index]);
            }
            webViewPositionIndicatorLayout.setVisibility(View.VISIBLE);
        } else {
            webViewPositionIndicatorLayout.setVisibility(View.GONE);
        }
    }

    private void renderView(){
        mainLayout.invalidate();
        mPagerAdapter.refreshUrls(imagesUrls);
        images = new ImageView[mPagerAdapter.getCount()];
        refreshPositionIndicator(0);
    }

    /**
     * The list is stored even before the view exists, and bindView renders it once onCreateView
     * runs.
     */
    public void updateWebViewSliderContainerImageUrls(List<String> imagesUrls) {
        this.imagesUrls = imagesUrls;
        if (mainLayout!=null) renderView();
    }
}
