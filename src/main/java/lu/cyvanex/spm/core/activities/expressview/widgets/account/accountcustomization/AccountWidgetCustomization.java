/*
 * Hosts a ViewPager of per-account customization cards, with a row of dots marking the current
 * page. The account list and the shared "modified" map must be set before the view is created,
 * because bindView hands both to the page adapter, which passes the same map to every card. Cards
 * record switch toggles and icon picks into that map, so whoever supplied it sees the changes.
 * Page changes rebuild the dots, and the listener is told to show content when there is at least
 * one card and to hide it otherwise.
 */
package lu.cyvanex.spm.core.activities.expressview.widgets.account.accountcustomization;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.HashMap;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.core.utils.application.activities.SPMFragment;
import lu.cyvanex.spm.data.domain.expressview.SPMDashboardConfigItem;

public class AccountWidgetCustomization extends SPMFragment {

    private View mainLayout;
    private ViewPager mViewPager;
    private View errorContainer;
    private View loadingContainer;
    private ImageView[] images;
    private AccountWidgetCustomizationPageAdapter mPagerAdapter;
    private ArrayList<SPMDashboardConfigItem> xpvAccounts;
    private HashMap<String, XPVAccountActivated> dashboardXpvAccountsModified;

    private LinearLayout cardPositionIndicatorLayout;

    private AccountWidgetCustomizationListener listener;

    /**
     * Starting with an empty list keeps the adapter's equals check in refreshAccounts from
     * receiving null when setXpvAccounts is never called.
     */
    public AccountWidgetCustomization() {
        // Required empty public constructor
        xpvAccounts = new ArrayList<>();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mainLayout = inflater.inflate(R.layout.account_widget_customization, container, false);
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
     * Rebuilds the indicator row for the selected page. The isAdded guard skips the work while
     * detached, since getActivity and getResources need a host activity. removeAllViews must come
     * first because the cached ImageViews are re-added, and Android refuses to add a view that
     * already has a parent. For example, with 3 cards and position 1 the dots are off, on, off
     * with ids 3, 2, 1. With 1 card no dots are drawn but content is still shown, and with 0 cards
     * content is hidden.
     */
    private void refreshPositionIndicator(int position) {
        if (isAdded()) {
            cardPositionIndicatorLayout.removeAllViews();
            if (mPagerAdapter.getCount() > 0) {
                if (mPagerAdapter.getCount() > 1) {
                    for (int i = 0; i < mPagerAdapter.getCount(); i++) {
                        if (images[i] == null) {
                            images[i] = new ImageView(getActivity());
                            images[i].setId(images.length - i);
                        }
                        if (i == position) {
                            images[i].setImageDrawable(getResources().getDrawable(R.drawable.state_on));
                        } else {
                            images[i].setImageDrawable(getResources().getDrawable(R.drawable.state_off));
                        }
                        cardPositionIndicatorLayout.addView(images[i]);
                    }
                }
                showContent();
            } else {
                hideContent();
            }
        }
    }

    public void bindView() {
        // Instantiate a ViewPager and a PagerAdapter.
        mViewPager = mainLayout.findViewById(R.id.account_widget_customization_view_pager);
        // Gives the adapter the current list and the shared map. Changing the list later through
        // setXpvAccounts does not reach the adapter until refreshAccounts runs again.
        mPagerAdapter = new AccountWidgetCustomizationPageAdapter(this, this.xpvAccounts, getDashboardXpvAccountsModified());
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                refreshPositionIndicator(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        errorContainer = mainLayout.findViewById(R.id.account_widget_customization_errorContainer);
        loadingContainer = mainLayout.findViewById(R.id.account_widget_customization_loadingContainer);
        cardPositionIndicatorLayout = mainLayout.findViewById(R.id.account_widget_customization_card_position_indicator_layout);
        renderView();
    }

    /**
     * The images array is resized to the adapter's count after the refresh, so indices in
     * refreshPositionIndicator stay in range. Loaders are hidden only for a non-empty list, so an
     * empty list leaves the loading state as the layout defines it.
     */
    private void renderView() {
        mainLayout.invalidate();
        mPagerAdapter.refreshAccounts(xpvAccounts);
        images = new ImageView[mPagerAdapter.getCount()];
        refreshPositionIndicator(0);
        if (xpvAccounts != null && !xpvAccounts.isEmpty()) {
            hideLoaders();
        }
    }

    public void showLoaders() {
        errorContainer.setVisibility(View.GONE);
        mViewPager.setVisibility(View.INVISIBLE);
        loadingContainer.setVisibility(View.VISIBLE);
    }

    public void hideLoaders() {
        loadingContainer.setVisibility(View.GONE);
        mViewPager.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the loader first, then replaces the pager with the error container and its empty-table
     * text.
     */
    public void showError() {
        hideLoaders();
        errorContainer.setVisibility(View.VISIBLE);
        mViewPager.setVisibility(View.GONE);
        ((TextView)errorContainer.findViewById(R.id.account_widget_customization_errorText)).setText(R.string.account_summary_emptyTableWarning);
    }

    public void setXpvAccounts(ArrayList<SPMDashboardConfigItem> xpvAccounts) {
        this.xpvAccounts = xpvAccounts;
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

    public void setListener(AccountWidgetCustomizationListener listener) {
        this.listener = listener;
    }

    public HashMap<String, XPVAccountActivated> getDashboardXpvAccountsModified() {
        return dashboardXpvAccountsModified;
    }

    public void setDashboardXpvAccountsModified(HashMap<String, XPVAccountActivated> dashboardXpvAccountsModified) {
        this.dashboardXpvAccountsModified = dashboardXpvAccountsModified;
    }
}
