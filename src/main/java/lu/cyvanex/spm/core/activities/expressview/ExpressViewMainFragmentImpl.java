/*
 * Builds the express view preview screen: a list of an advert and two card carousels (accounts and
 * credit cards), a login button, and a sliding panel whose web view shows HTML fetched from the
 * CMS "infologin" resource. Lifecycle events are forwarded to the controller, while bindView
 * creates the views and stores them in fields. notifyDashboardHasChanged later fills or hides the
 * carousels at fixed positions in the card list that bindView stored. loadPascalette starts its
 * request once the view exists, and its callbacks use the web view and panel fields, so bindView
 * must have run before either callback fires.
 */
package lu.cyvanex.spm.core.activities.expressview;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.ArrayList;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.core.activities.DrawerActivity;
import lu.cyvanex.spm.core.activities.expressview.adapter.AccountCarouselCardViewLayoutXpv;
import lu.cyvanex.spm.core.activities.expressview.adapter.CreditCardCarouselCardViewLayoutXpv;
import lu.cyvanex.spm.core.activities.expressview.asynctask.ExpressViewAsyncTask;
import lu.cyvanex.spm.core.activities.login.LoginActivityImpl;
import lu.cyvanex.spm.core.activities.modules.dashboard.carousel.CarouselCardView;
import lu.cyvanex.spm.core.activities.modules.dashboard.carousel.CarouselCardViewAdapter;
import lu.cyvanex.spm.core.utils.DpConverter;
import lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog;
import lu.cyvanex.spm.core.utils.application.activities.SPMFragment;
import lu.cyvanex.spm.core.utils.cardView.CardViewType;
import lu.cyvanex.spm.core.utils.cardView.CarouselType;
import lu.cyvanex.spm.core.utils.cardView.advert.AdvertCardView;
import lu.cyvanex.spm.core.utils.cardView.generic.RecyclerViewAdapter;
import lu.cyvanex.spm.core.utils.helpers.SPMLoaderHelper;
import lu.cyvanex.spm.data.activities.expressview.ExpressViewMainFragment;
import lu.cyvanex.spm.data.controllers.expressview.ExpressViewMainFragmentController;
import lu.cyvanex.spm.data.controllers.expressview.ExpressViewMainFragmentControllerImpl;
import lu.cyvanex.spm.data.domain.expressview.SPMDashboardConfig;
import lu.cyvanex.spm.data.domain.expressview.SPMDashboardConfigItem;
import lu.cyvanex.spm.data.models.SPMMainModelBusLine;
import lu.cyvanex.spm.data.models.expressview.SPMExpressViewModel;
import lu.cyvanex.spm.data.utils.cms.CMSManager;
import lu.cyvanex.spm.data.utils.network.callback.SPMCallBack;

/**
 * Screen-side half of the express view: the controller drives it through the
 * ExpressViewMainFragment methods, and the host is always cast to ExpressViewActivityImpl, so this
 * fragment only works inside that activity.
 */
public class ExpressViewMainFragmentImpl extends SPMFragment implements ExpressViewMainFragment {

    /**
     * Built in the field initializer with this fragment as its view, so it exists before any
     * lifecycle callback forwards to it.
     */
    ExpressViewMainFragmentController controller = new ExpressViewMainFragmentControllerImpl(this);

    /// Add attributes and layouts.
    private ArrayList<View> cardListXpv;
    /**
     * Root of the inflated layout; every findViewById in bindView searches under it.
     */
    private LinearLayout view;
    private WebView infoWebview;
    private ConstraintLayout mLinearLayoutSlidePart;
    private ImageView mImageViewSlidingPanelArrow;
    private SlidingUpPanelLayout mSlidingUpPanelLayout;
    private MaterialButton mRelativeLayoutLogin;


    /**
     * Contract whose accounts and credit cards fill the carousels, read from the "stringTag"
     * argument.
     */
    private String selectedContractReference;
    /**
     * Set in loadPascalette before the request is sent and read in its success callback as the
     * base URL for the HTML.
     */
    private String mUrl;

    @Override
    public String getSelectedContractReference() {
        return selectedContractReference;
    }

    @Override
    public void setSelectedContractReference(String selectedContractReference) {
        this.selectedContractReference = selectedContractReference;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root of expressview_preview_main must be a LinearLayout for this cast to succeed; it
        // is not attached to the container, so the fragment manager can add it later.
        view = (LinearLayout) inflater.inflate(R.layout.expressview_preview_main, container, false);

        // Get the selected contract reference from the fragment arguments
        setSelectedContractReference(getArguments().getString("stringTag"));

        // Runs after the contract reference is stored, so work the controller starts here can
        // already see it; getArguments() must not be null on the line above.
        controller.onCreate();

        ((ExpressViewActivityImpl) getActivity()).setActionBarStatus(ExpressViewActivityImpl.SPMActionBarStatus.XPV,
                getResources().getString(R.string.express_view_main_title).toUpperCase());
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts the CMS request once the view hierarchy exists; the result is shown only through
        // the panel and web view fields set in bindView.
        loadPascalette();
    }

    @Override
    public void onStart() {
        super.onStart();
        controller.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        controller.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        controller.onResume();

        // Show the session expired popup once if the user has been disconnected
        if(getSPMContext().getModel().isHasBeenDisconnected()  && ! getSPMContext().getModel().isReconnectPopupIsVisible() ){
            // The flag is set before the dialog is shown, and even when there is no activity, so
            // later resumes do not show the popup again while the model keeps it set.
            getSPMContext().getModel().setReconnectPopupIsVisible(true);
            if(getActivity() != null){
                AlertDialog.INSTANCE.getDialog(getActivity() , AlertDialog.Type.SESSION_EXPIRED, null, null, null, null, null, null).show();
            }
        }
    }

    @Override
    public void bindView() {

        /// Create Adapter and his needed attributes
        RecyclerView mRecyclerView = view.findViewById(R.id.expressViewMainList);
        // The order of this list fixes the indexes used in notifyDashboardHasChanged, so
        // reordering getCardViewList breaks the carousel refresh.
        cardListXpv = getCardViewList();
        // The adapter receives the card views already built, plus a footer card type; the
        // carousels inside those views are refreshed in place later rather than through this
        // adapter.
        RecyclerViewAdapter mRecyclerViewAdapter = new RecyclerViewAdapter(cardListXpv,
                spmContext.getApplicativeConstants().getFlavor(),
                (ExpressViewActivityImpl) getActivity(),
                RecyclerViewAdapter.CardType.FOOTER_VIEW);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mRecyclerViewAdapter);

        infoWebview = view.findViewById(R.id.infoWebview);
        // A transparent background lets the sliding panel's own background show behind the loaded
        // HTML.
        infoWebview.setBackgroundColor(Color.TRANSPARENT);

        /// Get the reference of views of the sliding panel holding the webview
        mLinearLayoutSlidePart = view.findViewById(R.id.slidePart);
        mImageViewSlidingPanelArrow = view.findViewById(R.id.imageView_arrow);
        mSlidingUpPanelLayout = view.findViewById(R.id.sliding_layout);


        // The button is shown unconditionally and its side margins come from the activity;
        // onConfigurationChanged applies them again after rotation.
        mRelativeLayoutLogin = view.findViewById(R.id.connexionButton);
        mRelativeLayoutLogin.setVisibility(View.VISIBLE);
        ((ExpressViewActivityImpl) getActivity()).setStartAndEndMargins(mRelativeLayoutLogin);
        // Opens the login screen with the "EV" extra and finishes the host activity, so back
        // navigation from login does not return to this preview.
        mRelativeLayoutLogin.setOnClickListener(view -> {
            Intent intent = new Intent(getContext(), LoginActivityImpl.class);
            intent.putExtra("EV", "EV");
            startActivity(intent);
            getActivity().finish();
        });


        // Create arrow drawable with the color redesign_button_color
        Drawable arrow_up_wrappedDrawable = DrawableCompat.wrap(AppCompatResources.getDrawable(getContext(), R.drawable.arrow_up_black));
        DrawableCompat.setTint(arrow_up_wrappedDrawable, getResources().getColor(R.color.redesign_button_color));

        // Both tinted arrows are created once here and captured by the listener below, which only
        // swaps between them.
        Drawable arrow_down_wrappedDrawable = DrawableCompat.wrap(AppCompatResources.getDrawable(getContext(), R.drawable.arrow_down_black));
        DrawableCompat.setTint(arrow_down_wrappedDrawable, getResources().getColor(R.color.redesign_button_color));


        // Only collapse and expand change anything: collapsed shows the down arrow, expanded shows
        // the up arrow; sliding, anchoring and hiding are ignored.
        mSlidingUpPanelLayout.setPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {

            }

            @Override
            public void onPanelCollapsed(View panel) {
                // Display down arrow when sliding layout is collapsed
                mImageViewSlidingPanelArrow.setImageDrawable(arrow_down_wrappedDrawable);
            }

            @Override
            public void onPanelExpanded(View panel) {
                // Display up arrow when sliding layout is expanded
                mImageViewSlidingPanelArrow.setImageDrawable(arrow_up_wrappedDrawable);
            }

            @Override
            public void onPanelAnchored(View panel) {

            }

            @Override
            public void onPanelHidden(View view) {

            }
        });

        // The panel starts with zero height and is only given height when the CMS content arrives
        // in loadPascalette.
        hideSlidingUpPanelLayout();
    }

    @Override
    public void showLoaders() {
        ((ExpressViewActivityImpl) getActivity()).showLoader();
    }

    @Override
    public void hideLoaders() {
        // The activity can be gone when this runs from a network callback after the fragment is
        // detached, so the loader is hidden only when it exists.
        if (getActivity() != null) {
            ((ExpressViewActivityImpl) getActivity()).hideLoader();
        }
    }

    @Override
    public void showError() {
        // The loader is hidden before the generic technical error dialog, so the dialog is not
        // left under a running loader.
        hideLoaders();
        if (getActivity() != null) {
            AlertDialog.INSTANCE.getDialog(getActivity(), AlertDialog.Type.GENERIC_TECHNICAL_ERROR, null, null, null, null, null, null).show();
        }
    }

    /**
     * Creates the advert and two carousels with no data; the advert starts loading its content at
     * once, while the carousels stay empty until notifyDashboardHasChanged fills them.
     */
    private ArrayList<View> getCardViewList() {
        ArrayList<View> cardsList = new ArrayList<>();

        AdvertCardView mAdvertCardView = new AdvertCardView(CardViewType.ADVERTEXPRESSVIEW, null, (DrawerActivity) getActivity());
        mAdvertCardView.loadAdvertisement();
        cardsList.add(mAdvertCardView); // index = 0

        CarouselCardView carouselCardViewAccount = new CarouselCardView(
                getContext(),
                null,
                (ExpressViewActivityImpl) getActivity(),
                CarouselType.ACCOUNT);
        cardsList.add(createSliderWithDots(carouselCardViewAccount)); // index = 1

        CarouselCardView carouselCardViewCreditCard = new CarouselCardView(
                getContext(),
                null,
                (ExpressViewActivityImpl) getActivity(),
                CarouselType.CREDITCARD);
        cardsList.add(createSliderWithDots(carouselCardViewCreditCard)); // index = 2

        return cardsList;
    }

    /**
     * Wraps a carousel in a ConstraintLayout with a dot indicator laid over its bottom edge. The
     * carousel is 195dp high and the dots 20dp, both dots and carousel bottoms are bound to the
     * same line, so the dots cover the lowest 20dp of the carousel. Child order is carousel at 0
     * and dots at 1, which notifyDashboardHasChanged depends on.
     */
    private ConstraintLayout createSliderWithDots(CarouselCardView carouselCardView) {

        ConstraintLayout carouselCardViewWithDots = new ConstraintLayout(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        carouselCardViewWithDots.setLayoutParams(layoutParams);

        ConstraintSet set = new ConstraintSet();

        View usualTabLayout = getLayoutInflater().inflate(R.layout.tab_layout_carousel, null);
        // ConstraintSet links views by ID, so both children need generated IDs before the
        // constraints are built.
        usualTabLayout.setId(View.generateViewId());
        TabLayout tabLayout = (TabLayout)usualTabLayout;
        // With auto refresh on, the dots follow later adapter changes, such as the new adapter set
        // by refreshCards.
        tabLayout.setupWithViewPager(carouselCardView, true);
        usualTabLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                (int) DpConverter.dpToPx(getContext(), 20) ));
        tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);


        carouselCardView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                (int) DpConverter.dpToPx(getContext(), 195) ));
        carouselCardView.setId(View.generateViewId());

        carouselCardViewWithDots.addView(carouselCardView);
        carouselCardViewWithDots.addView(usualTabLayout);



        // clone must come after both addView calls so the set holds entries for both children.
        set.clone(carouselCardViewWithDots);

        set.connect(carouselCardView.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP,0);
        set.connect(carouselCardView.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START,0);
        set.connect(carouselCardView.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END,0);
        set.connect(carouselCardView.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM,0);

        // The dots are only bound at the bottom and sides, so they sit centred horizontally on the
        // carousel's lower edge.
        set.connect(usualTabLayout.getId(), ConstraintSet.BOTTOM, carouselCardView.getId(), ConstraintSet.BOTTOM, 0);
        set.connect(usualTabLayout.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0);
        set.connect(usualTabLayout.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0);

        set.applyTo(carouselCardViewWithDots);

        return carouselCardViewWithDots;
    }

    /**
     * Fills each carousel from the model's dashboard data, or hides it. For each list: null or
     * empty hides the wrapper; otherwise only activated items become cards; zero activated hides
     * the wrapper; exactly one hides the dots; the carousel then gets a new adapter. Example:
     * three accounts with one activated give one card and no dots. The loader is hidden at the end
     * even when the fragment is not added.
     */
    @Override
    public void notifyDashboardHasChanged(SPMDashboardConfig data) {

        // Check if there are dashboard preferences for the selected primary contract before displaying its cards
        if (isAdded()) {
            SPMExpressViewModel mExpressViewModel = SPMMainModelBusLine.getInstance().getExpressViewModel();

            // The check uses the primary contract stored in the model's dashboard config, while
            // the lists below are looked up with this fragment's selectedContractReference.
            if (mExpressViewModel.retrieveDashboardPreferencesForPrimaryContract(
                    mExpressViewModel.getDashboardConfig().getSelectedPrimaryContractReference()) != null) {

                /// Refresh adapter for accounts
                ArrayList<SPMDashboardConfigItem> mAccounts = (ArrayList) mExpressViewModel.retrieveViewAccountsForPrimaryContract(selectedContractReference);
                if (mAccounts != null && mAccounts.size() > 0) {
                    ArrayList<View> cardsList = new ArrayList<>();
                    for (SPMDashboardConfigItem item : mAccounts) {
                        if (item.isActivated()) {
                            cardsList.add(new AccountCarouselCardViewLayoutXpv(
                                    getContext(),
                                    CardViewType.ACCOUNTCAROUSSEL,
                                    item
                            ));

                        }
                    }

                    if (cardsList.isEmpty()) {
                        // Hide carousel view if there is no card to display
                        cardListXpv.get(1).setVisibility(View.GONE);
                    } else {
                        // Hide dots if cards list contains only one card
                        if (cardsList.size() == 1){
                            // getChildAt(1) contains TabLayout for the dots
                            ((ConstraintLayout)(cardListXpv.get(1))).getChildAt(1).setVisibility(View.GONE) ;
                        }

                        CarouselCardViewAdapter accountAdapter = new CarouselCardViewAdapter(cardsList);
                        // getChildAt(0) contains CarouselCardView
                        ((CarouselCardView)((ConstraintLayout)(cardListXpv.get(1))).getChildAt(0)).refreshCards(accountAdapter);
                    }

                } else {
                    // Hide carousel view if there is no account to display
                    cardListXpv.get(1).setVisibility(View.GONE);
                }

                /// Refresh adapter for creditCards
                ArrayList<SPMDashboardConfigItem> mCreditCards = (ArrayList) mExpressViewModel.retrieveCreditCardsForPrimaryContract(selectedContractReference);
                // Same steps as the account carousel, applied to the wrapper at index 2; credit
                // card views also receive the activity.
                if (mCreditCards != null && mCreditCards.size() > 0) {
                    ArrayList<View> cardsList = new ArrayList<>();
                    for (SPMDashboardConfigItem item : mCreditCards) {
                        if (item.isActivated()) {
                            cardsList.add(new CreditCardCarouselCardViewLayoutXpv(
                                    getContext(),
                                    CardViewType.CREDITCARDCAROUSSEL,
                                    item,
                                    (ExpressViewActivityImpl) getActivity()
                            ));

                        }
                    }

                    if (cardsList.isEmpty()) {
                        // Hide carousel view if there is no card to display
                        cardListXpv.get(2).setVisibility(View.GONE);
                    } else {
                        // Hide dots if cards list contains only one card
                        if (cardsList.size() == 1){
                            // getChildAt(1) contains TabLayout for the dots
                            ((ConstraintLayout)(cardListXpv.get(2))).getChildAt(1).setVisibility(View.GONE) ;
                        }

                        CarouselCardViewAdapter creditAdapter = new CarouselCardViewAdapter(cardsList);
                        // getChildAt(0) contains CarouselCardView
                        ((CarouselCardView)((ConstraintLayout)(cardListXpv.get(2))).getChildAt(0)).refreshCards(creditAdapter);
                    }
                } else {
                    // Hide carousel view if there is no card to display
                    cardListXpv.get(2).setVisibility(View.GONE);
                }


            } else {

                // Hide carousel views if there is no card to display
                cardListXpv.get(1).setVisibility(View.GONE);
                cardListXpv.get(2).setVisibility(View.GONE);

            }
        }
        // Called whether or not the fragment is added; hideLoaders checks for the activity itself.
        hideLoaders();
    }


    /**
     * Requests the CMS "infologin" resource through the controller's client. On success the
     * returned HTML goes into the web view and the panel is given height; on error the panel stays
     * at zero height and the status code and server error are logged.
     */
    public void loadPascalette() {

        /// Create callbacks for the pascalette call
        SPMCallBack successCallBack = (SPMCallBack<String>) serverResponse -> {

            spmContext.getApplicativeConstants().log("url : ", mUrl);
            // The HTML is loaded with mUrl as base URL, so relative links and resources in it
            // resolve against the CMS resource address.
            infoWebview.loadDataWithBaseURL(
                    mUrl,
                    serverResponse.getObject(),
                    "text/html",
                    "UTF-8",
                    "");

            showSlidingUpPanelLayout();

        };

        SPMCallBack errorCallBack = (SPMCallBack) serverResponse -> {

            hideSlidingUpPanelLayout();

            spmContext.getApplicativeConstants().log("error", serverResponse.getStatusCode() + " / " + serverResponse.getServerError());
        };

        // mUrl must be set before the request, because the success callback reads this field
        // rather than a local copy.
        mUrl = CMSManager.resourceUrl(getSPMContext(), "infologin");
        controller.getClient().getInfoLoginGeneral(getSPMContext(), successCallBack, errorCallBack, mUrl);

    }

    /**
     * Called from the network callback, so it does nothing once the fragment has no activity or is
     * detached. It also hides the global loader. At a display density of 2.0, the 40dp panel
     * height becomes 80px and the 33dp top padding 66px.
     */
    private void showSlidingUpPanelLayout() {
        if (getActivity() != null) {
            if (isAdded()) {
                SPMLoaderHelper.hide();
                // Show sliding panel therefore we change its height to 40dp
                mSlidingUpPanelLayout.setPanelHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        40,
                        getResources().getDisplayMetrics()));

                // Change padding too
                mLinearLayoutSlidePart.setPadding(
                        0,
                        (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                33,
                                getResources().getDisplayMetrics()),
                        0,
                        0
                );
            }
        }
    }

    /**
     * Same guards as showSlidingUpPanelLayout. Zero height hides the panel while its 6dp top
     * padding is kept (12px at density 2.0); bindView relies on this to start with the panel
     * hidden.
     */
    private void hideSlidingUpPanelLayout() {
        if (getActivity() != null) {
            if (isAdded()) {
                // Hide sliding panel therefore we change its height to 0dp
                mSlidingUpPanelLayout.setPanelHeight(0);

                // Change padding too
                mLinearLayoutSlidePart.setPadding(0,
                        (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                6,
                                getResources().getDisplayMetrics()),
                        0,
                        0);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // In case of rotation, update the start and end margins of the button
        ((ExpressViewActivityImpl) getActivity()).setStartAndEndMargins(mRelativeLayoutLogin);
    }

    @Override
    public ExpressViewAsyncTask getExpressViewAsyncTask() {
        // Each call returns a new task instead of reusing one.
        return new ExpressViewAsyncTask();
    }

    /**
     * Single-method contract for setting the action bar status and title, the same call
     * onCreateView makes on ExpressViewActivityImpl.
     */
    public interface OnExpressViewMainFragmentInteractionListener {

        void setActionBarStatus(ExpressViewActivityImpl.SPMActionBarStatus status, String stringTitle);
    }
}
