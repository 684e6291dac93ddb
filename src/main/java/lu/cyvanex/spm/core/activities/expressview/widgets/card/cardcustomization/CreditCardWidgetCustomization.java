/*
 * A fragment that shows customization cards in a ViewPager, with a row of position dots and
 * separate loading and error containers. onCreateView inflates the layout, and bindView creates
 * the adapter from the current account list and activation map, wires the page listener, finds the
 * containers and renders. setXpvAccounts swaps the list and renders again. Rendering refreshes the
 * adapter, sizes the dot array to the new card count, resets the dots to the first page and tells
 * the listener whether any content exists. The activation map reaches the adapter only when
 * bindView runs, so it must be set before the view is created.
 */
package lu.cyvanex.spm.core.activities.expressview.widgets.card.cardcustomization;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.HashMap;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.core.activities.modules.dashboard.widgets.accounts.cards_slider.CreditCardSliderWidgetListener;
import lu.cyvanex.spm.core.utils.application.activities.SPMActivity;
import lu.cyvanex.spm.core.utils.application.activities.SPMFragment;
import lu.cyvanex.spm.data.domain.expressview.SPMDashboardConfigItem;

public class CreditCardWidgetCustomization extends SPMFragment {

    private CreditCardSliderWidgetListener listener;

    private View mainLayout;
    private ViewPager mViewPager;
    private CreditCardCustomizationPagerAdapter mPagerAdapter;

    // Card Position indicator
    private LinearLayout cardPositionIndicatorLayout;
    /**
     * Holds one dot view per card. renderView reallocates it to the adapter's count, and the dot
     * views are created lazily when first drawn.
     */
    private ImageView[] images;

    // Misc
    private View errorContainer;
    private View loadingContainer;

    private ArrayList<SPMDashboardConfigItem> xpvAccounts;
    /**
     * Read only by bindView, which passes it to the adapter constructor. Setting it after the view
     * exists does not change cards that were already built.
     */
    private HashMap<String,Boolean> dashboardXpvCreditCardsModified;

    /**
     * Constructor
     */
    public CreditCardWidgetCustomization() {
        super();
        xpvAccounts = new ArrayList<>();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        mainLayout = inflater.inflate(R.layout.credit_card_widget_customization, container, false);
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
     * Update position indicator to the current position (position dots).
     */
    private void refreshPositionIndicator(final int position) {
        // getActivity and getResources need an attached fragment, so nothing is redrawn while this
        // fragment is detached.
        if (isAdded()) {
            // The layout is emptied first because the same ImageView instances are added again
            // below, and a view cannot be added while it still has a parent.
            cardPositionIndicatorLayout.removeAllViews();

            // With 0 cards the content is hidden. With 1 card the content is shown without dots.
            // With 3 cards and position 1, the dots read off, on, off.
            if (mPagerAdapter.getCount() > 0) {
                if (mPagerAdapter.getCount() > 1) {
                    for (int i = 0; i < mPagerAdapter.getCount(); ++i) {
                        if (images[i] == null) {
                            images[i] = new ImageView(getActivity());
                            // Ids run from images.length down to 1, so for 3 dots they are 3, 2,
                            // 1, and none of them is zero.
                            images[i].setId(images.length - i);
                        }
                        if (i == position)
                            images[i].setImageDrawable(getResources().getDrawable(R.drawable.state_on));
                        else
                            images[i].setImageDrawable(getResources().getDrawable(R.drawable.state_off));
                        cardPositionIndicatorLayout.addView(images[i]);
                    }
                }
                showContent();
            } else {
                hideContent();
            }
        }
    }


    private void hideContent(){
        if(listener!= null)
            listener.hideContent();
    }
    private void showContent(){
        if(listener!= null)
            listener.showContent();
    }


    /**
     * Instantiate and fill the view.
     */
    private void renderView() {
        if (isAdded()) {
            mainLayout.invalidate();
            // The adapter must be refreshed before the array is allocated, so the array length
            // matches the new card count.
            mPagerAdapter.refreshAccounts(xpvAccounts);
            images = new ImageView[mPagerAdapter.getCount()];
            refreshPositionIndicator(0);

            // The loader is hidden only when there are accounts; an empty list leaves the loading
            // state as it was.
            if (xpvAccounts != null && !xpvAccounts.isEmpty()) {
                hideLoaders();
            }
        }
    }

    /**
     * Instantiate and populate the view.
     */
    public void bindView() {
        mViewPager = (ViewPager) mainLayout.findViewById(R.id.credit_card_widget_customization_view_pager);
        // The adapter receives the list reference and map held at this moment. Later calls to
        // setXpvAccounts reach it through renderView.
        mPagerAdapter = new CreditCardCustomizationPagerAdapter((SPMActivity) getActivity(), xpvAccounts,getDashboardXpvCreditCardsModified());
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(final int position) {
                refreshPositionIndicator(position);
            }

            @Override
            public void onPageScrolled(final int positionOffset, final float positionOffsetPixels, final int positionOffsetPixel) {
            }

            @Override
            public void onPageScrollStateChanged(final int state) {
            }
        });

        errorContainer = mainLayout.findViewById(R.id.credit_card_widget_customization_errorContainer);
        loadingContainer = mainLayout.findViewById(R.id.credit_card_widget_customization_loadingContainer);
        cardPositionIndicatorLayout = (LinearLayout) mainLayout.findViewById(R.id.credit_card_widget_customization_card_position_indicator_layout);

        renderView();
    }

    /**
     * Shows loading state: show loader and hide anything else.
     */
    public void showLoaders() {
        // INVISIBLE keeps the pager's layout space while the loader is shown, unlike GONE.
        errorContainer.setVisibility(View.GONE);
        mViewPager.setVisibility(View.INVISIBLE);
        loadingContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Hides loading state: hide loader only.
     */
    public void hideLoaders() {
        loadingContainer.setVisibility(View.GONE);
        mViewPager.setVisibility(View.VISIBLE);
    }

    /**
     * Shows error state: show message and hide anything else.
     */
    public void showError() {
        // hideLoaders makes the pager VISIBLE, so GONE must be set after it. Otherwise the pager
        // would show over the error.
        hideLoaders();
        errorContainer.setVisibility(View.VISIBLE);
        mViewPager.setVisibility(View.GONE);
        final TextView errorText = (TextView) errorContainer.findViewById(R.id.accounts_errorText);
        errorText.setText(R.string.account_summary_emptyTableWarning);
    }

    public void setListener(final CreditCardSliderWidgetListener listener) {
        this.listener = listener;
    }

    /**
     * @return xpvAccounts
     */
    public ArrayList<SPMDashboardConfigItem> getXpvAccounts() {
        return xpvAccounts;
    }

    /**
     * @param xpvAccounts to set
     */
    public void setXpvAccounts(final ArrayList<SPMDashboardConfigItem> xpvAccounts) {
        // The reference is replaced and then rendered. The adapter copies the items, so the new
        // list is compared element by element with the old copy.
        this.xpvAccounts = xpvAccounts;
        renderView();
    }

    @Nullable public HashMap<String, Boolean> getDashboardXpvCreditCardsModified() {
        return dashboardXpvCreditCardsModified;
    }

    public void setDashboardXpvCreditCardsModified(@Nullable HashMap<String, Boolean> dashboardXpvCreditCardsModified) {
        this.dashboardXpvCreditCardsModified = dashboardXpvCreditCardsModified;
    }
}
