/*
 * Shows a preview of the express-view dashboard for one primary contract: an accounts slider and a
 * credit-card slider, or a "no account" or "no card" placeholder wherever a list is null or empty.
 * The contract reference comes from the "stringTag" argument in onCreateView. Lifecycle calls are
 * forwarded to a controller that is given this fragment as its view. The overridden interface
 * methods (bindView, loaders, errors, dashboard changes) are how the controller drives the screen.
 * Widgets live in the activity's fragment manager under fixed tags, so tag lookups decide whether
 * an existing widget is reused. onDestroyView removes the sliders again.
 */
package lu.cyvanex.spm.core.activities.expressview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.ArrayList;
import java.util.HashMap;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.core.activities.expressview.widgets.ExpressviewEmptySliderWidgetFragment;
import lu.cyvanex.spm.core.activities.expressview.widgets.account.accountwidget.XPVAccountSliderWidget;
import lu.cyvanex.spm.core.activities.expressview.widgets.account.accountwidget.XPVAccountSliderWidgetListener;
import lu.cyvanex.spm.core.activities.expressview.widgets.card.cardwidget.XPVCreditCardSliderWidget;
import lu.cyvanex.spm.core.activities.expressview.widgets.card.cardwidget.XPVCreditCardSliderWidgetListener;
import lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog;
import lu.cyvanex.spm.core.utils.application.activities.SPMFragment;
import lu.cyvanex.spm.core.utils.helpers.SPMLoaderHelper;
import lu.cyvanex.spm.core.utils.tracking.AdobeTracking;
import lu.cyvanex.spm.data.activities.expressview.ExpressViewPreviewFragment;
import lu.cyvanex.spm.data.controllers.expressview.ExpressViewPreviewController;
import lu.cyvanex.spm.data.controllers.expressview.ExpressViewPreviewControllerImpl;
import lu.cyvanex.spm.data.domain.expressview.SPMDashboardConfig;
import lu.cyvanex.spm.data.domain.expressview.SPMDashboardConfigItem;
import lu.cyvanex.spm.data.models.SPMMainModelBusLine;
import lu.cyvanex.spm.data.models.expressview.SPMExpressViewModel;
import lu.cyvanex.spm.data.utils.tracking.AdobeTrackingDataClass;
import lu.cyvanex.spm.data.utils.tracking.BusinessLineToTrack;

public class ExpressViewPreviewFragmentImpl extends SPMFragment implements ExpressViewPreviewFragment {

    /**
     * Built at field initialisation with this fragment as its view, so it already exists before
     * any lifecycle callback forwards to it.
     */
    ExpressViewPreviewController controller = new ExpressViewPreviewControllerImpl(this);
    /**
     * Set from the "stringTag" argument in onCreateView and used by displayDashboardExConfig to
     * pick which accounts and cards to list; Bundle.getString gives null if the key is absent.
     */
    private String selectedContractReference;
    LinearLayout view;

    // Accounts
    private XPVAccountSliderWidget mAccountSliderWidget;
    /**
     * Fragment-manager tags for the account slider and its placeholder; lookups by these tags let
     * a later render reuse or remove what an earlier one added.
     */
    private static final String ACCOUNT_WIDGET = "ACCOUNT_WIDGET";
    private static final String NO_ACCOUNT_WIDGET = "NO_ACCOUNT_WIDGET";


    // Credit Cards
    private XPVCreditCardSliderWidget mCreditCardSliderWidget;
    /**
     * Same tagging scheme as the account widgets, for the credit-card container.
     */
    private static final String CREDIT_CARD_WIDGET = "CREDIT_CARD_WIDGET";
    private static final String NO_CREDIT_CARD_WIDGET = "NO_CREDIT_CARD_WIDGET";
    /**
     * Assigned only in notifyDashboardHasChanged; displayDashboardExConfig and refresh dereference
     * it, so they depend on that method having run first.
     */
    SPMExpressViewModel expressViewModel;


    public ExpressViewPreviewFragmentImpl() {
    }

    public String getSelectedContractReference() {
        return selectedContractReference;
    }

    public void setSelectedContractReference(String selectedContractReference) {
        this.selectedContractReference = selectedContractReference;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The controller is notified after the framework start; the cast below requires the host
        // to be ExpressViewActivityImpl, whose toolbar navigation icon is routed to the activity's
        // back handling.
        this.controller.onStart();

        ((ExpressViewActivityImpl) getActivity()).getMainToolbar().setNavigationOnClickListener(v -> getActivity().onBackPressed());
    }

    @Override
    public void onResume() {
        super.onResume();
        this.controller.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container, because the framework attaches the returned
        // view; the cast requires the layout root to be a LinearLayout.
        this.view = (LinearLayout) inflater.inflate(R.layout.expressview_preview, container, false);
        // getArguments() must be non-null here, or this line throws before the controller is
        // created.
        this.setSelectedContractReference(getArguments().getString("stringTag"));
        this.controller.onCreate();

        ((ExpressViewActivityImpl)(getActivity())).setActionBarStatus(
                ExpressViewActivityImpl.SPMActionBarStatus.BackAndModify,
                getResources().getString(R.string.express_view_preview_title).toUpperCase()
        );

        trackScreenState();

        return view;
    }

    /**
     * A panel height of 0 collapses the sliding panel to nothing, so only the main content of the
     * sliding layout is visible.
     */
    @Override
    public void bindView() {
        // hide slidingpanel
        ((SlidingUpPanelLayout)(view.findViewById(R.id.sliding_layout))).setPanelHeight(0);
    }

    @Override
    public void showLoaders() {
        SPMLoaderHelper.show();
    }

    @Override
    public void hideLoaders() {
        SPMLoaderHelper.hide();
    }

    @Override
    public void showError() {

        // Loaders are hidden even when the fragment is detached, so the spinner does not outlive a
        // failed request.
        hideLoaders();

        if(this.getActivity() == null){
            return;
        }

        // A generic technical error dialog with every optional text and action left null.
        AlertDialog.INSTANCE.getDialog(this.getActivity(), AlertDialog.Type.GENERIC_TECHNICAL_ERROR, null, null, null, null, null, null).show();
    }

    @Override
    public void notifyDashboardHasChanged(SPMDashboardConfig dashboardConfig) {

        // On the branch that renders, the loader is hidden again at the end of
        // displayDashboardExConfig.
        showLoaders();

        expressViewModel = SPMMainModelBusLine.Companion.getInstance().getExpressViewModel();

        // Preferences are looked up for the dashboard config's selected primary contract, not for
        // selectedContractReference; non-null means data can be fetched and drawn now, null means
        // the slider widgets are dropped and the controller reconciles instead.
        if(expressViewModel.retrieveDashboardPreferencesForPrimaryContract(
                expressViewModel.getDashboardConfig().getSelectedPrimaryContractReference()) != null){
            controller.retrieveData();
            displayDashboardExConfig(dashboardConfig);

        }else{

            // Force reload
            if (getActivity() != null && mAccountSliderWidget != null) {
                // The stale sliders are removed and both fields cleared, so nothing from the old
                // dashboard is kept in these fields while reconciling.
                getActivity().getSupportFragmentManager().beginTransaction().remove(mAccountSliderWidget).commit();
            }
            if (getActivity() != null && mCreditCardSliderWidget != null) {
                getActivity().getSupportFragmentManager().beginTransaction().remove(mCreditCardSliderWidget).commit();
            }
            mAccountSliderWidget = null;
            mCreditCardSliderWidget = null;

            controller.reconcilingData();
        }
    }

    @Override
    public void displayDashboardExConfig(SPMDashboardConfig dashboardConfig) {

        if(this.getActivity() == null){
            return;
        }

        // Raw cast: the model's list for this contract must be an ArrayList or null, otherwise a
        // ClassCastException is thrown.
        ArrayList<SPMDashboardConfigItem> xpvAccounts = (ArrayList) expressViewModel.retrieveViewAccountsForPrimaryContract(selectedContractReference);
        // Example: 3 accounts give the slider branch; null or 0 accounts give the placeholder
        // branch.
        if(xpvAccounts != null && xpvAccounts.size() > 0){

            // No Accounts fragment
            Fragment noAccountsFragment = getActivity().getSupportFragmentManager().findFragmentByTag(NO_ACCOUNT_WIDGET);

            // A widget found by tag is reused as it is; the account list, context and listener are
            // only set on a newly created instance.
            mAccountSliderWidget = (XPVAccountSliderWidget) (getActivity().getSupportFragmentManager().findFragmentByTag(ACCOUNT_WIDGET));
            if(mAccountSliderWidget == null){
                mAccountSliderWidget = new XPVAccountSliderWidget();
                mAccountSliderWidget.setXpvAccounts(xpvAccounts);
                mAccountSliderWidget.setXpvContext(ExpressViewActivityImpl.SPMActionBarStatus.BackAndModify);
                // hideContent swaps the slider for a tagged "no account" placeholder through
                // hideAccountSliderWidget.
                mAccountSliderWidget.setListener(new XPVAccountSliderWidgetListener() {
                    @Override
                    public void showContent() {
                        showAccountSliderWidget();
                    }

                    @Override
                    public void hideContent() {
                        hideAccountSliderWidget();
                    }
                });
            }

            // Adding a fragment that is already added throws an IllegalStateException, so it is
            // added only once.
            if(!mAccountSliderWidget.isAdded()){
                getActivity().getSupportFragmentManager().beginTransaction()
                        .add(R.id.frameLayout_preview_accounts, mAccountSliderWidget, ACCOUNT_WIDGET)
                        .commit();
            }

            // A placeholder left from an earlier empty render is removed so the container does not
            // show both.
            if(noAccountsFragment != null && noAccountsFragment.isAdded()) {
                getActivity().getSupportFragmentManager().beginTransaction().remove(noAccountsFragment).commit();
            }

        }else {

            // Any earlier placeholder is removed before a new one is added, so the container holds
            // at most one placeholder from this branch.
            Fragment noAccountsFragment = getActivity().getSupportFragmentManager().findFragmentByTag(NO_ACCOUNT_WIDGET);
            if(noAccountsFragment != null && noAccountsFragment.isAdded()) {
                getActivity().getSupportFragmentManager().beginTransaction().remove(noAccountsFragment).commit();
            }

            // Clearing the field keeps onDestroyView from removing an account slider that this
            // render did not show.
            mAccountSliderWidget = null;
            ExpressviewEmptySliderWidgetFragment emptyFragment = ExpressviewEmptySliderWidgetFragment.newInstance(
                    getResources().getString(R.string.express_view_preview_no_account)
            );
            getActivity().getSupportFragmentManager().beginTransaction()
                    .add(R.id.frameLayout_preview_accounts, emptyFragment, NO_ACCOUNT_WIDGET)
                    .commit();
        }

        // Mirrors the account logic for credit cards, in the credit-card container and under the
        // card tags.
        ArrayList<SPMDashboardConfigItem> xpvCreditCards = (ArrayList) expressViewModel.retrieveCreditCardsForPrimaryContract(selectedContractReference);
        if(xpvCreditCards != null && xpvCreditCards.size() > 0){

            // No Credit Cards fragment
            Fragment noCreditCardsFragment = getActivity().getSupportFragmentManager().findFragmentByTag(NO_CREDIT_CARD_WIDGET);

            mCreditCardSliderWidget = (XPVCreditCardSliderWidget) (getActivity().getSupportFragmentManager().findFragmentByTag(CREDIT_CARD_WIDGET));
            if(mCreditCardSliderWidget == null){
                mCreditCardSliderWidget = new XPVCreditCardSliderWidget();
                mCreditCardSliderWidget.setXpvCreditCardList(xpvCreditCards);
                mCreditCardSliderWidget.setXpvContext(ExpressViewActivityImpl.SPMActionBarStatus.BackAndModify);
                mCreditCardSliderWidget.setListener(new XPVCreditCardSliderWidgetListener() {
                    @Override
                    public void showContent() {
                        showCreditCardSliderWidget();
                    }

                    @Override
                    public void hideContent() {
                        hideCreditCardSliderWidget();
                    }
                });
            }

            if(!mCreditCardSliderWidget.isAdded()){
                getActivity().getSupportFragmentManager().beginTransaction()
                        .add(R.id.frameLayout_preview_creditcards, mCreditCardSliderWidget, CREDIT_CARD_WIDGET)
                        .commit();
            }

            if(noCreditCardsFragment != null && noCreditCardsFragment.isAdded()) {
                getActivity().getSupportFragmentManager().beginTransaction().remove(noCreditCardsFragment).commit();
            }

        }else {

            Fragment noCreditCardsFragment = getActivity().getSupportFragmentManager().findFragmentByTag(NO_CREDIT_CARD_WIDGET);
            if(noCreditCardsFragment != null && noCreditCardsFragment.isAdded()) {
                getActivity().getSupportFragmentManager().beginTransaction().remove(noCreditCardsFragment).commit();
            }

            mCreditCardSliderWidget = null;
            ExpressviewEmptySliderWidgetFragment emptyFragment = ExpressviewEmptySliderWidgetFragment.newInstance(
                    getResources().getString(R.string.express_view_preview_no_card)
            );
            getActivity().getSupportFragmentManager().beginTransaction()
                    .add(R.id.frameLayout_preview_creditcards, emptyFragment, NO_CREDIT_CARD_WIDGET)
                    .commit();
        }

        // Reached only when the activity is present; the early return above leaves the loader as
        // it is.
        hideLoaders();

    }

    private void showAccountSliderWidget(){
    }

    private void hideAccountSliderWidget(){
        // getResources and getActivity need an attached fragment, so slider callbacks that arrive
        // after detach do nothing.
        if(isAdded()){
            ExpressviewEmptySliderWidgetFragment fragment = ExpressviewEmptySliderWidgetFragment
                    .newInstance(getResources().getString(R.string.express_view_preview_no_account));
            // This placeholder is tagged, so later NO_ACCOUNT_WIDGET lookups find it.
            getActivity().getSupportFragmentManager().beginTransaction()
                    .replace(R.id.frameLayout_preview_accounts, fragment, NO_ACCOUNT_WIDGET)
                    .commit();
        }
    }

    private void showCreditCardSliderWidget(){
    }

    private void hideCreditCardSliderWidget(){
        // replace removes whatever fills the card container, the slider included, and puts a
        // tagged "no card" placeholder in its place.
        if(isAdded()){
            ExpressviewEmptySliderWidgetFragment fragment = ExpressviewEmptySliderWidgetFragment
                    .newInstance(getResources().getString(R.string.express_view_preview_no_card));
            getActivity().getSupportFragmentManager().beginTransaction()
                    .replace(R.id.frameLayout_preview_creditcards, fragment, NO_CREDIT_CARD_WIDGET)
                    .commit();
        }
    }

    @Override
    public void onDestroyView() {

        // commitAllowingStateLoss is used because this can run after the activity has saved its
        // state, where a plain commit would throw.
        if(this.getActivity() != null) {
            if (mAccountSliderWidget != null) {
                this.getActivity().getSupportFragmentManager().beginTransaction().remove(mAccountSliderWidget).commitAllowingStateLoss();
                mAccountSliderWidget = null;
            }

            if (mCreditCardSliderWidget != null) {
                this.getActivity().getSupportFragmentManager().beginTransaction().remove(mCreditCardSliderWidget).commitAllowingStateLoss();
                mCreditCardSliderWidget = null;
            }
        }

        // The framework's view teardown runs only after the sliders have been detached from the
        // activity's fragment manager.
        super.onDestroyView();
    }

    /**
     * Re-renders the sliders from the model's current dashboard config without showing the loader
     * first.
     */
    public void refresh(){
        displayDashboardExConfig(expressViewModel.getDashboardConfig());
    }

    private void trackScreenState() {
        HashMap<String, String> translations = new HashMap<String, String>();
        // Reports the screen as "express_view_settings" for the retail business line, with an
        // empty translation map.
        AdobeTrackingDataClass dataClass = new AdobeTrackingDataClass("express_view_settings", null, null, null, translations, BusinessLineToTrack.RETAIL);
        AdobeTracking.INSTANCE.trackState(dataClass);
    }

    /**
     * Contract for a host that sets the action-bar mode and title, the same pair that onCreateView
     * passes to the activity.
     */
    public interface OnExpressViewPreviewFragmentInteractionListener {
        void setActionBarStatus(ExpressViewActivityImpl.SPMActionBarStatus status, String title);
    }
}
