/*
 * Lets the user choose which accounts and credit cards of one primary contract appear in the
 * express view, then writes those choices into that contract's dashboard preferences. onCreateView
 * reads the contract reference from the arguments and starts the controller. bindView, from the
 * ExpressViewModifyFragment interface, loads the model and puts either a customization fragment or
 * an empty-state message into each of two frames. The two pending-change maps are passed by
 * reference to those customization fragments. The Valid button runs applyModifications, which
 * copies the map entries onto the preference items and clears the maps, then returns to the
 * preview.
 */
package lu.cyvanex.spm.core.activities.expressview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.core.activities.expressview.widgets.ExpressviewEmptySliderWidgetFragment;
import lu.cyvanex.spm.core.activities.expressview.widgets.account.accountcustomization.AccountWidgetCustomization;
import lu.cyvanex.spm.core.activities.expressview.widgets.account.accountcustomization.AccountWidgetCustomizationListener;
import lu.cyvanex.spm.core.activities.expressview.widgets.account.accountcustomization.XPVAccountActivated;
import lu.cyvanex.spm.core.activities.expressview.widgets.card.cardcustomization.CreditCardWidgetCustomization;
import lu.cyvanex.spm.core.activities.modules.dashboard.widgets.accounts.cards_slider.CreditCardSliderWidgetListener;
import lu.cyvanex.spm.core.utils.application.activities.SPMFragment;
import lu.cyvanex.spm.core.utils.tracking.AdobeTracking;
import lu.cyvanex.spm.data.activities.expressview.ExpressViewModifyFragment;
import lu.cyvanex.spm.data.controllers.expressview.ExpressViewModifyController;
import lu.cyvanex.spm.data.controllers.expressview.ExpressViewModifyControllerImpl;
import lu.cyvanex.spm.data.domain.expressview.SPMDashBoardPreferences;
import lu.cyvanex.spm.data.domain.expressview.SPMDashboardConfigItem;
import lu.cyvanex.spm.data.models.SPMMainModelBusLine;
import lu.cyvanex.spm.data.models.expressview.SPMExpressViewModel;
import lu.cyvanex.spm.data.utils.tracking.AdobeTrackingDataClass;
import lu.cyvanex.spm.data.utils.tracking.BusinessLineToTrack;

import timber.log.Timber;

public class ExpressViewModifyFragmentImpl extends SPMFragment implements ExpressViewModifyFragment {

    /**
     * Tags under which the customization fragments are added to the activity's fragment manager,
     * so bindView can find and reuse one already there instead of adding a second copy.
     */
    private static final String ACCOUNT_WIDGET_CUSTOM = "ACCOUNT_WIDGET_CUSTOM";
    private static final String CREDIT_CARD_WIDGET_CUSTOM = "CREDIT_CARD_WIDGET_CUSTOM";

    /**
     * Built at field initialisation with this fragment passed in, before any lifecycle callback
     * has run.
     */
    private ExpressViewModifyController controller = new ExpressViewModifyControllerImpl(this);

    private AccountWidgetCustomization mAccountWidgetCustomization;
    private CreditCardWidgetCustomization mCreditCardWidgetCustomization;
    /**
     * Primary contract reference taken from the "stringTag" argument; every model lookup in
     * bindView and applyModifications is keyed on it.
     */
    private String selectedContractReference;
    private SPMExpressViewModel expressViewModel;
    /**
     * Pending account changes keyed by account reference, created lazily by its getter and shared
     * with the account customization fragment, so both work on one map.
     */
    private HashMap<String, XPVAccountActivated> dashboardXpvAccountsModified;
    /**
     * Pending credit-card activation flags keyed by account reference, shared the same way with
     * the card customization fragment.
     */
    private HashMap<String, Boolean> dashboardXpvCreditCardsModified;

    public String getSelectedContractReference() {
        return selectedContractReference;
    }

    public void setSelectedContractReference(String selectedContractReference) {
        this.selectedContractReference = selectedContractReference;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.expressview_modify, container, false);
        // The fragment must be created with an arguments bundle, or this line throws; if the key
        // is missing the reference is null.
        String mCardProduct = getArguments().getString("stringTag");
        setSelectedContractReference(mCardProduct);
        // The reference is stored first, so a bindView reached through the controller already has
        // a contract to query.
        controller.onCreate();
        ((ExpressViewActivityImpl) this.getActivity()).setActionBarStatus(ExpressViewActivityImpl.SPMActionBarStatus.CancelOrValid, getResources().getString(R.string.express_view_edition_title).toUpperCase());
        trackScreenState();
        return layout;
    }

    @Override
    public void onStart() {
        // The toolbar and Valid button belong to the host activity, so their listeners are set
        // again on every start; the host must be an ExpressViewActivityImpl or the casts throw.
        super.onStart();
        ((ExpressViewActivityImpl) this.getActivity()).getMainToolbar().setNavigationOnClickListener(v -> getActivity().onBackPressed());
        ((ExpressViewActivityImpl) this.getActivity()).getValidButton().setOnClickListener(v -> {
            // Preferences are updated before navigating back to the preview.
            applyModifications();
            ((ExpressViewActivityImpl) this.getActivity()).backToPreview();
        });
    }

    @Override
    public void bindView() {
        // applyModifications reads this field, so bindView must have run before the Valid button
        // is pressed.
        expressViewModel = SPMMainModelBusLine.Companion.getInstance().getExpressViewModel();

        //Accounts
        List<SPMDashboardConfigItem> mAccountsItems = expressViewModel.retrieveViewAccountsForPrimaryContract(selectedContractReference);

        // A null or empty list goes to the empty-state branch.
        if (mAccountsItems != null && mAccountsItems.size() > 0) {
            //Instantiate or reuse the account fragment
            mAccountWidgetCustomization = (AccountWidgetCustomization) getActivity().getSupportFragmentManager().findFragmentByTag(ACCOUNT_WIDGET_CUSTOM);
            // The fragment manager can still hold an earlier instance under the tag. Only a new
            // instance gets the list, the shared map and the listener; a reused one keeps what it
            // was given before.
            if (mAccountWidgetCustomization == null) {
                mAccountWidgetCustomization = new AccountWidgetCustomization();
                // The cast assumes the model returns an ArrayList; any other List type throws
                // ClassCastException.
                mAccountWidgetCustomization.setXpvAccounts((ArrayList<SPMDashboardConfigItem>) mAccountsItems);
                mAccountWidgetCustomization.setDashboardXpvAccountsModified(getDashboardXpvAccountsModified());
                // Only hideContent does anything: when the child reports it has nothing to show,
                // its frame is switched to the no-account message.
                mAccountWidgetCustomization.setListener(new AccountWidgetCustomizationListener() {
                    @Override
                    public void showContent() {

                    }

                    @Override
                    public void hideContent() {
                        hideAccountSliderWidget();
                    }
                });
            }
            //Commit the fragment to the current activity
            if (!mAccountWidgetCustomization.isAdded())
                getActivity().getSupportFragmentManager().beginTransaction().add(R.id.frameLayout_modify_accounts, mAccountWidgetCustomization, ACCOUNT_WIDGET_CUSTOM).commit();
        } else {
            //Clean up
            mAccountWidgetCustomization = null;
            //No view account found
            ExpressviewEmptySliderWidgetFragment noDataFragment = ExpressviewEmptySliderWidgetFragment.newInstance(getResources().getString(R.string.express_view_preview_no_account));
            // replace removes whatever fragment sat in the frame. The field was cleared just
            // above, so onDestroyView does not try to remove a customization fragment that was
            // never added.
            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout_modify_accounts, noDataFragment).commit();
        }


        //Cards
        //Credit cards
        List<SPMDashboardConfigItem> mCreditCards = expressViewModel.retrieveCreditCardsForPrimaryContract(selectedContractReference);

        // Same flow as for accounts, using the card tag, the card frame and the card map.
        if (mCreditCards != null && mCreditCards.size() > 0) {
            //Instantiate or reuse the credit card fragment
            mCreditCardWidgetCustomization = (CreditCardWidgetCustomization) getActivity().getSupportFragmentManager().findFragmentByTag(CREDIT_CARD_WIDGET_CUSTOM);
            if (mCreditCardWidgetCustomization == null) {
                mCreditCardWidgetCustomization = new CreditCardWidgetCustomization();
                mCreditCardWidgetCustomization.setXpvAccounts((ArrayList<SPMDashboardConfigItem>) mCreditCards);
                mCreditCardWidgetCustomization.setDashboardXpvCreditCardsModified(getDashboardXpvCreditCardsModified());
                mCreditCardWidgetCustomization.setListener(new CreditCardSliderWidgetListener() {
                    @Override
                    public void showContent() {

                    }

                    @Override
                    public void hideContent() {
                        hideCreditCardSliderWidget();
                    }
                });
            }
            //Commit the fragment to the current activity
            if (!mCreditCardWidgetCustomization.isAdded())
                getActivity().getSupportFragmentManager().beginTransaction().add(R.id.frameLayout_modify_creditcards, mCreditCardWidgetCustomization, CREDIT_CARD_WIDGET_CUSTOM).commit();
        } else {
            //Clean up
            mCreditCardWidgetCustomization = null;
            //No credit card found
            ExpressviewEmptySliderWidgetFragment noDataFragment = ExpressviewEmptySliderWidgetFragment.newInstance(getResources().getString(R.string.express_view_preview_no_card));
            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout_modify_creditcards, noDataFragment).commit();
        }

    }


    private void hideAccountSliderWidget() {

        // The child's callback can arrive after this fragment has been detached, when getResources
        // and getActivity would fail, so nothing happens then.
        if (isAdded()) {

            ExpressviewEmptySliderWidgetFragment noDataFragment = ExpressviewEmptySliderWidgetFragment.newInstance(getResources().getString(R.string.express_view_preview_no_account));
            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout_modify_accounts, noDataFragment).commit();

        }
    }

    /**
     * Same as hideAccountSliderWidget, for the credit-card frame and its message.
     */
    private void hideCreditCardSliderWidget() {
        if (isAdded()) {
            ExpressviewEmptySliderWidgetFragment noDataFragment = ExpressviewEmptySliderWidgetFragment.newInstance(getResources().getString(R.string.express_view_preview_no_card));
            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout_modify_creditcards, noDataFragment).commit();
        }
    }

    @Override
    public void onDestroyView() {
        // The children were added to the activity's fragment manager, not to a child manager, so
        // they stay unless removed here. If a commit throws IllegalStateException, it is logged
        // and the remaining removal is skipped.
        if (getActivity() != null) {
            try {
                if (mAccountWidgetCustomization != null) {
                    getActivity().getSupportFragmentManager().beginTransaction().remove(mAccountWidgetCustomization).commit();
                }
                if (mCreditCardWidgetCustomization != null) {
                    getActivity().getSupportFragmentManager().beginTransaction().remove(mCreditCardWidgetCustomization).commit();
                }
            } catch (IllegalStateException e) {
                Timber.e("onDestroyView");
                e.printStackTrace();
            }
        }
        super.onDestroyView();
    }

    /**
     * Created on first use and never null afterwards, so the child fragment and applyModifications
     * always work on the same instance.
     */
    public HashMap<String, XPVAccountActivated> getDashboardXpvAccountsModified() {
        if (dashboardXpvAccountsModified == null) {
            dashboardXpvAccountsModified = new HashMap<>();
        }

        return dashboardXpvAccountsModified;
    }

    public HashMap<String, Boolean> getDashboardXpvCreditCardsModified() {
        if (dashboardXpvCreditCardsModified == null) {
            dashboardXpvCreditCardsModified = new HashMap<>();
        }

        return dashboardXpvCreditCardsModified;
    }

    /**
     * Changes only the items that have an entry in a map and leaves the rest untouched. For
     * example, if the account map holds reference "A1" with activated false and an icon, the item
     * with reference "A1" becomes inactive and takes that icon's name. The preference objects are
     * changed in place.
     */
    public void applyModifications() {
        // Get the dashboard preferences
        SPMDashBoardPreferences preferences = expressViewModel.retrieveDashboardPreferencesForPrimaryContract(getSelectedContractReference());

        List<SPMDashboardConfigItem> accounts = preferences.getViewAccounts();
        if (accounts != null) {
            for (int i = 0; i < accounts.size(); i++) {
                SPMDashboardConfigItem account = accounts.get(i);
                XPVAccountActivated accountActivated = getDashboardXpvAccountsModified().get(account.getAccountReference());
                if (accountActivated != null) {
                    account.setActivated(accountActivated.isActivated());
                    // Every stored entry needs a non-null icon, or this line throws.
                    account.setIcon(accountActivated.getIcon().getIconName());
                }
            }
        }

        List<SPMDashboardConfigItem> cards = preferences.getCreditCards();
        if (cards != null) {
            for (int i = 0; i < cards.size(); i++) {
                SPMDashboardConfigItem card = cards.get(i);
                // The card map holds only a flag, so cards change only their activation and keep
                // their icon.
                Boolean cardActivated = getDashboardXpvCreditCardsModified().get(card.getAccountReference());
                if (cardActivated != null) {
                    card.setActivated(cardActivated);
                }
            }
        }

        // Clear hashmaps
        getDashboardXpvAccountsModified().clear();
        // These are the same map instances the child fragments hold, so clearing them here also
        // empties them there, and the next edit starts with no pending changes.
        getDashboardXpvCreditCardsModified().clear();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Callback contract for a host that switches the action bar mode and sets its title.
     */
    public interface OnExpressViewModifyFragmentInteractionListener {
        void setActionBarStatus(ExpressViewActivityImpl.SPMActionBarStatus status, String title);
    }


    /**
     * Sends one screen-state event named "express_view_settings_modification" with empty context
     * data under the retail business line; onCreateView calls it each time the view is created.
     */
    private void trackScreenState() {
        HashMap<String, String> contextData = new HashMap<>();

        AdobeTrackingDataClass atdc = new AdobeTrackingDataClass(
                "express_view_settings_modification",
                null,
                null,
                null,
                contextData,
                BusinessLineToTrack.RETAIL
        );

        AdobeTracking.INSTANCE.trackState(atdc);
    }
}
