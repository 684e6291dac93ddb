/*
 * A fragment that shows the activated credit-card config items as ViewPager pages, with position
 * dots, a loading view and an error view. It also serves as the SynthesisFragment view of a
 * SynthesisController. The constructor creates the controller, and onCreateView, onStart and
 * onResume forward to it after the layout is inflated. bindView builds the adapter with an empty
 * list, applies xpvContext, and then renders from xpvCreditCardList. setXpvCreditCardList and
 * setXpvContext therefore take effect only if called before bindView or before a later render.
 * loadViewWithArray gathers the accounts of credit-card families into accounts and then renders
 * again from xpvCreditCardList.
 */
package lu.cyvanex.spm.core.activities.expressview.widgets.card.cardwidget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.core.activities.expressview.ExpressViewActivityImpl;
import lu.cyvanex.spm.core.utils.application.activities.SPMFragment;
import lu.cyvanex.spm.data.activities.modules.synthesis.SynthesisFragment;
import lu.cyvanex.spm.data.controllers.modules.synthesis.SynthesisController;
import lu.cyvanex.spm.data.controllers.modules.synthesis.SynthesisControllerImpl;
import lu.cyvanex.spm.data.domain.constants.SPMCurrency;
import lu.cyvanex.spm.data.domain.contracts.accounts.SPMAccount;
import lu.cyvanex.spm.data.domain.contracts.accounts.SPMFamily;
import lu.cyvanex.spm.data.domain.expressview.SPMDashboardConfigItem;
import lu.cyvanex.spm.data.utils.lists.SPMListItem;

/**
 * This class shows the high level view of credit cards.
 */
public class XPVCreditCardSliderWidget extends SPMFragment implements SynthesisFragment {

    private XPVCreditCardSliderWidgetListener listener;

    /**
     * Created in the constructor with this fragment as its view, so it exists before any lifecycle
     * callback forwards to it.
     */
    private SynthesisController controller;
    private View mainLayout;
    private ViewPager mViewPager;
    private XPVCreditCardSliderPagerAdapter mPagerAdapter;

    // Card Position indicator
    private LinearLayout cardPositionIndicatorLayout;
    private ImageView[] images;

    // Misc
    private View errorContainer;
    private View loadingContainer;

    private ArrayList<SPMAccount> accounts;
    /**
     * Set from outside and read by bindView for the offscreen limit, and by renderView for the
     * pages.
     */
    private ArrayList<SPMDashboardConfigItem> xpvCreditCardList;

    private String selectedContract;

    /**
     * Read only in bindView, where it is handed to the adapter.
     */
    ExpressViewActivityImpl.SPMActionBarStatus xpvContext;

    /**
     * Constructor
     */
    public XPVCreditCardSliderWidget() {
        super();
        controller = new SynthesisControllerImpl(this);
        accounts = new ArrayList<SPMAccount>();
        xpvCreditCardList = new ArrayList<SPMDashboardConfigItem>();
    }

    public void setXpvCreditCardList(ArrayList<SPMDashboardConfigItem> xpvCreditCardList) {
        // Stores the reference without rendering; the new list is shown on the next renderView.
        this.xpvCreditCardList = xpvCreditCardList;
    }

    public void setXpvContext(ExpressViewActivityImpl.SPMActionBarStatus xpvContext) {
        this.xpvContext = xpvContext;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        mainLayout = inflater.inflate(R.layout.xpv_creditcard_slider_widget, container, false);
        // mainLayout is assigned before the controller is notified, because bindView and the
        // loader methods read views found from it.
        controller.onCreate();
        return mainLayout;
    }

    @Override
    public void onStart() {
        super.onStart();
        controller.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        controller.onResume();
    }

    /**
     * Update position indicator to the current position (position dots).
     */
    private void refreshPositionIndicator(final int position) {
        // Emptying the layout lets the reused ImageViews be added again without already having a
        // parent.
        cardPositionIndicatorLayout.removeAllViews();

        if (mPagerAdapter.getCount() > 0) {
            if (mPagerAdapter.getCount() > 1) {
                for (int i = 0; i < mPagerAdapter.getCount(); ++i) {
                    // The array can be shorter than the card count: bindView first sizes it to the
                    // empty adapter, which gives length 0. Dots beyond its length are skipped, and
                    // nothing is drawn while the fragment has no activity.
                    if (images != null && i < images.length) {
                        if (getActivity() != null) {
                            if (images[i] == null) {
                                images[i] = new ImageView(getActivity());
                                images[i].setId(images.length - i);
                            }
                            if (i == position)
                                images[i].setImageDrawable(getResources().getDrawable(R.drawable.state_on));
                            else
                                images[i].setImageDrawable(getResources().getDrawable(R.drawable.state_off));
                            cardPositionIndicatorLayout.addView(images[i]);
                        }
                    }
                }
            }
            // The listener is told to show content whenever at least one page exists, even when no
            // dots are drawn for a single page.
            showContent();
        } else {
            hideContent();
        }

    }


    private void hideContent() {
        if (listener != null)
            listener.hideContent();
    }

    private void showContent() {
        if (listener != null)
            listener.showContent();
    }

    // TODO refactor : duplicated code starts here

    /**
     * Instantiate and populate the view.
     */
    @Override
    public void bindView() {
        mViewPager = (ViewPager) mainLayout.findViewById(R.id.xpv_card_slider_widget_view_pager);
        // The limit is the full list size, including deactivated items, so it is at least the page
        // count and keeps every page alive.
        mViewPager.setOffscreenPageLimit(xpvCreditCardList.size());
        // The adapter starts empty so that the real cards are built in renderView, after
        // setXpvContext has given the adapter its context.
        mPagerAdapter = new XPVCreditCardSliderPagerAdapter(this, new ArrayList<SPMDashboardConfigItem>());
        mPagerAdapter.setXpvContext(xpvContext);
        mViewPager.setAdapter(mPagerAdapter);

        images = new ImageView[mPagerAdapter.getCount()];

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(final int position) {
                refreshPositionIndicator(position);
            }

            @Override
            public void onPageScrolled(int mPosition, float mPositionOffset, int mPositionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int mState) {
            }
        });

        errorContainer = mainLayout.findViewById(R.id.xpv_card_slider_widget_errorContainer);
        loadingContainer = mainLayout.findViewById(R.id.xpv_card_slider_widget_loadingContainer);
        cardPositionIndicatorLayout = (LinearLayout) mainLayout.findViewById(R.id.xpv_card_slider_widget_card_position_indicator_layout);

        renderView();
    }

    /**
     * Instantiate and fill the view.
     */
    private void renderView() {
        mainLayout.invalidate();
        // The adapter is refreshed first so the dot array below matches the new page count. The
        // dots then reset to the first page, and the loader is always hidden.
        mPagerAdapter.refreshXpvAccounts(xpvCreditCardList);
        images = new ImageView[mPagerAdapter.getCount()];
        refreshPositionIndicator(0);
        hideLoaders();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void showLoaders() {
        errorContainer.setVisibility(View.GONE);
        mViewPager.setVisibility(View.INVISIBLE);
        loadingContainer.setVisibility(View.VISIBLE);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void hideLoaders() {
        loadingContainer.setVisibility(View.GONE);
        mViewPager.setVisibility(View.VISIBLE);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void showError() {
        // hideLoaders makes the pager visible, so it is hidden again afterwards to leave only the
        // error showing.
        hideLoaders();
        errorContainer.setVisibility(View.VISIBLE);
        mViewPager.setVisibility(View.GONE);
        final TextView errorText = (TextView) errorContainer.findViewById(R.id.xpv_card_errorText);
        errorText.setText(R.string.account_summary_emptyTableWarning);
    }

    // TODO refactor : duplicated code ends here

    /**
     * {@inheritDoc}
     */
    @Override
    public void loadViewWithArray(final List<SPMListItem> items) {
        // A null list is ignored, and accounts keeps its previous contents.
        if (items != null) {
            // Clearing first makes accounts hold only the families from this call.
            accounts.clear();
            for (int i = 0; i < items.size(); i++) {
                final SPMListItem item = items.get(i);
                if (item instanceof SPMFamily) {
                    SPMFamily family = (SPMFamily) item;
                    // Family names equal to creditcard in any letter case match. Families without
                    // an account list are skipped.
                    if (family.getName().toLowerCase().equalsIgnoreCase("creditcard".toLowerCase()) && family.getAccountList() != null) {
                        for (int j = 0; j < family.getAccountList().size(); ++j) {
                            accounts.add(family.getAccountList().get(j));
                        }
                    }
                }
            }
            // Renders from xpvCreditCardList; the collected accounts are not passed to the adapter
            // here.
            renderView();
        }
    }

    public void setListener(final XPVCreditCardSliderWidgetListener listener) {
        this.listener = listener;
    }

    //  For SynthesisFragment

    @Override
    public void resetCurrencySpinnerToDefaultCurrency() {

    }

    /**
     * These SynthesisFragment callbacks have empty bodies, so the controller's calls to them
     * change nothing in this widget.
     */
    @Override
    public void showSpinnerCurrencyHeader(List<SPMCurrency> currencies) {

    }

    @Override
    public void showFailureWithRetryAlert() {

    }
}
