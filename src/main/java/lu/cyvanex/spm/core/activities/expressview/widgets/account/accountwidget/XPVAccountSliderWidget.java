/*
 * Shows the account cards in a ViewPager, with a row of dot indicators that marks the current
 * page. The host sets the accounts, context and listener before the view is created. onCreateView
 * inflates the layout. bindView then builds the pager adapter and wires page changes, and
 * renderView loads the accounts, sizes the indicator array and selects page 0. Each page selection
 * redraws the dots and tells the listener, through showContent or hideContent, whether any page
 * exists. showLoaders, hideLoaders and showError switch between the pager, the loading container
 * and the error container.
 */
package lu.cyvanex.spm.core.activities.expressview.widgets.account.accountwidget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.core.activities.expressview.ExpressViewActivityImpl;
import lu.cyvanex.spm.core.utils.application.activities.SPMFragment;
import lu.cyvanex.spm.data.domain.expressview.SPMDashboardConfigItem;

public class XPVAccountSliderWidget extends SPMFragment {

    /**
     * setXpvAccounts only stores this list; the pager sees it when bindView runs renderView.
     */
    ArrayList<SPMDashboardConfigItem> xpvAccounts = new ArrayList<>();

    ExpressViewActivityImpl.SPMActionBarStatus xpvContext;

    private View mainLayout;
    private ViewPager mViewPager;
    private XPVAccountWidgetSliderPageAdapter mPagerAdapter;
    private LinearLayout cardPositionIndicatorLayout;
    /**
     * Holds one slot per page and is sized in renderView. Each dot view is created once and reused
     * on every redraw.
     */
    private ImageView[] images;
    private View errorContainer;
    private View loadingContainer;
    private String selectedContract;

    private XPVAccountSliderWidgetListener listener;

    public void setXpvAccounts(final ArrayList<SPMDashboardConfigItem> list) {
        this.xpvAccounts = list;
    }

    public void setListener(final XPVAccountSliderWidgetListener listener) {
        this.listener = listener;
    }

    public void setSelectedContract(final String contract) {
        this.selectedContract = contract;
    }

    public String getSelectedContract() {
        return this.selectedContract;
    }

    public void setXpvContext(final ExpressViewActivityImpl.SPMActionBarStatus xpvContext) {
        this.xpvContext = xpvContext;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        mainLayout = inflater.inflate(R.layout.xpv_account_slider_widget, container, false);

        bindView();

        return mainLayout;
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
     * Example: with three pages and position 1, the dots show off, on, off. With one page no dots
     * are drawn but content is still shown. With zero pages hideContent is called. The images
     * array must have at least getCount() slots.
     */
    private void refreshPositionIndicator(int position) {
        if (isAdded()) {
            // The layout is cleared first because the same ImageViews are added again, and a view
            // cannot be added to a parent twice.
            cardPositionIndicatorLayout.removeAllViews();

            if (mPagerAdapter.getCount() > 0) {
                if (mPagerAdapter.getCount() > 1) {
                    for (int i = 0; i < mPagerAdapter.getCount(); i++) {
                        if (images[i] == null) {
                            images[i] = new ImageView(getActivity());
                            // Ids count down from the array length, so with three pages the dots
                            // get ids 3, 2 and 1.
                            images[i].setId(images.length - i);
                        }
                        if (i == position) {
                            this.images[i].setImageDrawable(getResources().getDrawable(R.drawable.state_on));
                        } else {
                            this.images[i].setImageDrawable(getResources().getDrawable(R.drawable.state_off));
                        }
                        cardPositionIndicatorLayout.addView(this.images[i]);
                    }
                }
                showContent();
            } else {
                hideContent();
            }
        }
    }

    /**
     * The pager and adapter are set up before the containers are looked up. renderView runs last
     * because it uses the indicator layout and the loading container. xpvContext is read here, so
     * setXpvContext has to be called before onCreateView.
     */
    public void bindView() {
        mViewPager = mainLayout.findViewById(R.id.xpv_account_slider_widget_view_pager);
        // The adapter starts empty and uses this fragment's child fragment manager. renderView
        // fills it.
        mPagerAdapter = new XPVAccountWidgetSliderPageAdapter(this, new ArrayList<SPMDashboardConfigItem>());
        mPagerAdapter.setXpvContext(this.xpvContext);
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(final int position) {
                refreshPositionIndicator(position);
            }

            @Override
            public void onPageScrollStateChanged(final int state) {
            }
        });

        errorContainer = mainLayout.findViewById(R.id.xpv_account_slider_widget_errorContainer);
        loadingContainer = mainLayout.findViewById(R.id.xpv_account_slider_widget_loadingContainer);

        cardPositionIndicatorLayout = (LinearLayout) mainLayout.findViewById(R.id.xpv_account_slider_widget_card_position_indicator_layout);

        renderView();
    }

    /**
     * The indicator array is sized after refreshXpvAccounts, so its length matches the new page
     * count before page 0 is marked.
     */
    private void renderView() {
        mainLayout.invalidate();
        mPagerAdapter.refreshXpvAccounts(this.xpvAccounts);
        images = new ImageView[mPagerAdapter.getCount()];
        refreshPositionIndicator(0);
        hideLoaders();
    }

    public void showLoaders() {
        errorContainer.setVisibility(View.GONE);
        // INVISIBLE rather than GONE keeps the pager's space in the layout while the loader is
        // shown.
        mViewPager.setVisibility(View.INVISIBLE);
        loadingContainer.setVisibility(View.VISIBLE);

    }

    public void hideLoaders() {
        loadingContainer.setVisibility(View.GONE);
        mViewPager.setVisibility(View.VISIBLE);
    }

    /**
     * hideLoaders makes the pager visible, so it is hidden again afterwards and the error
     * container takes its place.
     */
    public void showError() {
        hideLoaders();
        errorContainer.setVisibility(View.VISIBLE);
        mViewPager.setVisibility(View.GONE);

        TextView errorTextView = (TextView) errorContainer.findViewById(R.id.xpv_accounts_errorText);
        errorTextView.setText(R.string.account_summary_emptyTableWarning);
    }

    private void hideContent() {
        if (listener != null) {
            listener.hideContent();
        }
    }

    private void showContent() {
        if (listener != null) {
            listener.showContent();
        }
    }
}
