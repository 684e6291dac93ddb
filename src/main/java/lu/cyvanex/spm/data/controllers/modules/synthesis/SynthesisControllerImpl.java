/*
 * Feeds the synthesis fragment a flat list of families and their accounts, driven by data-state
 * notifications on the fragment's event bus. onCreate decides whether the fragment is the plain
 * synthesis screen. That flag picks which family key is watched and which currency-specific family
 * set is read. onStart binds the view and subscribes to primary contract, currency and family
 * events. onResume either rebuilds the list at once or starts a local family fetch. onStop drops
 * the family and primary contract subscriptions. Receivers are created once and kept, so
 * start/stop cycles reuse the same objects.
 */
package lu.cyvanex.spm.data.controllers.modules.synthesis;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import lu.cyvanex.spm.data.activities.modules.dashboard.widgets.accounts.IAccountSliderWidget;
import lu.cyvanex.spm.data.activities.modules.dashboard.widgets.accounts.ICreditCardsSliderWidget;
import lu.cyvanex.spm.data.activities.modules.synthesis.SynthesisFragment;
import lu.cyvanex.spm.data.domain.constants.SPMCurrency;
import lu.cyvanex.spm.data.domain.contracts.accounts.SPMAccount;
import lu.cyvanex.spm.data.domain.contracts.accounts.SPMFamily;
import lu.cyvanex.spm.data.models.SPMMainModelBusLine;
import lu.cyvanex.spm.data.models.contracts.SPMFamilyModel;
import lu.cyvanex.spm.data.models.contracts.SPMPrimaryContractModel;
import lu.cyvanex.spm.data.models.expressview.SPMExpressViewModel;
import lu.cyvanex.spm.data.utils.context.SPMContext;
import lu.cyvanex.spm.data.utils.lists.SPMListItem;
import lu.cyvanex.spm.data.utils.notifications.SPMDataState;
import lu.cyvanex.spm.data.utils.notifications.events.SPMEventBus;
import lu.cyvanex.spm.data.utils.notifications.events.SPMNotification;
import lu.cyvanex.spm.data.utils.notifications.events.SPMNotificationReceiver;

public class SynthesisControllerImpl implements SynthesisController {

    private SynthesisFragment activity;

    public static final String FAMILIES_STATE_CHANGE_SYNTHESIS = "FAMILIES_STATE_CHANGE_SYNTHESIS";

    /**
     * Set in onCreate and read by registration, onResume and onStop, so onCreate must run first
     * for registration and unregistration to use the same family key.
     */
    private boolean isContextSynthesisFragment = false;

    private HashMap<String, SPMMainModelBusLine> mModelMapForSynthesis;

    /**
     * Null until the first onResume copies it from the shared model; refreshListForFamilyList
     * treats null as leave to build the list directly.
     */
    private SPMExpressViewModel expressViewModel;

    private SPMNotificationReceiver notificationReceiverFamilyChanged;
    private SPMNotificationReceiver notificationReceiverPrimaryContractChanged;
    private SPMNotificationReceiver notificationReceiverDashboardConfigHasChanged;
    private SPMNotificationReceiver notificationReceiverCurrencyChanged;

    private SPMExpressViewModel getExpressViewModel() {
        return expressViewModel;
    }

    public SynthesisControllerImpl(SynthesisFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onCreate() {
        // The field is typed SynthesisFragment, so the first test only rules out null; the flag is
        // false when the fragment also acts as an account or credit card slider widget.
        isContextSynthesisFragment = activity instanceof SynthesisFragment && !(activity instanceof IAccountSliderWidget) && !(activity instanceof ICreditCardsSliderWidget);
    }

    @Override
    public void onStart() {
        activity.bindView();

        if (mModelMapForSynthesis == null) {
            mModelMapForSynthesis = new HashMap<>();
        }

        // Primary contract and currency registrations come first; the family key registered last
        // depends on the flag set in onCreate.
        registerToEventPrimaryContractChanged();
        registerCurrencyChanged();
        registerToEventFamilyChanged();
    }

    @Override
    public void onResume() {
        // In the aggregation view the early return skips everything below, including fetching the
        // express view model.
        if (SPMMainModelBusLine.Companion.getInstance().getAggregationModel().getUserIsInAggregationView()) {
            return;
        } else if (getEventBus().getCurrentStatOfKey("PRIMARY_CONTRACT_STATE_CHANGE") == SPMDataState.READY &&
                getEventBus().getCurrentStatOfKey(
                        isContextSynthesisFragment ? FAMILIES_STATE_CHANGE_SYNTHESIS : "FAMILIES_STATE_CHANGE") == SPMDataState.READY) {
            // Primary contract and family data are both READY, so the list is rebuilt from the
            // model without a fetch.
            refreshListForFamilyList();
        } else if (isContextSynthesisFragment) {
            // Only the plain synthesis screen fetches here, for the selected synthesis currency
            // under the synthesis key, whose READY then reaches the family receiver. With no
            // selected primary contract, nothing is fetched.
            SPMContext spmContext = activity.getSPMContext();
            SPMPrimaryContractModel primaryContractModel = SPMMainModelBusLine.Companion.getInstance().getSelectPrimaryContractModel();
            if (primaryContractModel != null) {
                primaryContractModel.fetchFamiliesLocal(spmContext, primaryContractModel, FAMILIES_STATE_CHANGE_SYNTHESIS, primaryContractModel.getSelectedCurrencyForSynthesis());
            }
        }

        if (getExpressViewModel() == null) {
            expressViewModel = SPMMainModelBusLine.Companion.getInstance().getExpressViewModel();
        }
    }

    @Override
    public void onStop() {
        // Uses the same flag-based key as registerToEventFamilyChanged; the currency and dashboard
        // config receivers stay registered.
        getEventBus().unregisterOn(isContextSynthesisFragment ? FAMILIES_STATE_CHANGE_SYNTHESIS : "FAMILIES_STATE_CHANGE", notificationReceiverFamilyChanged);
        getEventBus().unregisterOn("PRIMARY_CONTRACT_STATE_CHANGE", notificationReceiverPrimaryContractChanged);
    }

    public void registerToEventPrimaryContractChanged() {
        if (notificationReceiverPrimaryContractChanged == null) {
            notificationReceiverPrimaryContractChanged = new SPMNotificationReceiver() {
                @Override
                public void notify(SPMNotification data) {
                    switch (data.getDataState()) {
                        case IN_PROGRESS:
                            activity.showLoaders();
                            break;
                        case READY:

                            // If a family fetch is already running, its own READY will refresh the
                            // list, so a second fetch is not started.
                            SPMDataState state = getEventBus().getCurrentStatOfKey(isContextSynthesisFragment ? FAMILIES_STATE_CHANGE_SYNTHESIS : "FAMILIES_STATE_CHANGE");
                            if (state == SPMDataState.IN_PROGRESS) {
                                return;
                            }

                            // The currency spinner is reset before refetching, and the fetch uses
                            // the newly selected contract's synthesis currency under the synthesis
                            // family key.
                            activity.resetCurrencySpinnerToDefaultCurrency();
                            SPMPrimaryContractModel primaryContractModel = SPMMainModelBusLine.Companion.getInstance().getSelectPrimaryContractModel();
                            primaryContractModel.fetchFamiliesLocal(activity.getSPMContext(), primaryContractModel, FAMILIES_STATE_CHANGE_SYNTHESIS, primaryContractModel.getSelectedCurrencyForSynthesis());
                            break;
                        case ERROR:
                            activity.showError();
                            break;
                    }
                }
            };
        }

        getEventBus().registerOnceOn("PRIMARY_CONTRACT_STATE_CHANGE", notificationReceiverPrimaryContractChanged);
    }

    public void registerToEventFamilyChanged() {
        if (notificationReceiverFamilyChanged == null) {
            notificationReceiverFamilyChanged = new SPMNotificationReceiver() {
                @Override
                public void notify(SPMNotification data) {
                    switch (data.getDataState()) {
                        case IN_PROGRESS:
                            activity.showLoaders();
                            break;
                        case READY:
                            // Outside the plain synthesis screen, READY on the general family key
                            // is also pushed as READY on the synthesis key before the list is
                            // rebuilt.
                            if (!isContextSynthesisFragment) {
                                getEventBus().pushNotification(FAMILIES_STATE_CHANGE_SYNTHESIS, SPMDataState.READY);
                            }
                            refreshListForFamilyList();
                            break;
                        case ERROR:
                            activity.showError();
                            break;
                    }
                }
            };
        }

        getEventBus().registerOnceOn(isContextSynthesisFragment ? FAMILIES_STATE_CHANGE_SYNTHESIS : "FAMILIES_STATE_CHANGE", notificationReceiverFamilyChanged);
    }

    public void refreshListForFamilyList() {
        // Because the field is typed SynthesisFragment, the third test holds for any non-null
        // fragment. Otherwise, with no dashboard config yet, this subscribes to the config event,
        // requests the config, and builds the list when that event reports READY.
        if (expressViewModel == null || expressViewModel.getDashboardConfig() != null || activity instanceof SynthesisFragment) {
            refreshListForFamilyListReady();
        } else {
            registerDashboardConfigHasChanged();
            expressViewModel.getDashboardConfigEx(activity.getSPMContext(), activity.getSPMContext().getExpressViewAsyncTask());
        }
    }

    private List<SPMFamily> getFamilies() {
        SPMPrimaryContractModel primaryContractModel = SPMMainModelBusLine.Companion.getInstance().getSelectPrimaryContractModel();
        // No selected primary contract yields an empty list rather than null, so callers can
        // iterate without a null check.
        List<SPMFamily> familyList = primaryContractModel != null ? primaryContractModel.getFamilyList() : new ArrayList<SPMFamily>();

        // On the plain synthesis screen, the family set stored for the selected synthesis currency
        // replaces the contract's list. If the contract, currency, map or map entry is missing,
        // the general list is kept.
        if (isContextSynthesisFragment && primaryContractModel != null && primaryContractModel.getSelectedCurrencyForSynthesis() != null && primaryContractModel.getDicoFamilies() != null) {
            SPMFamilyModel familyModel = primaryContractModel.getDicoFamilies().get(primaryContractModel.getSelectedCurrencyForSynthesis());
            if (familyModel != null) {
                familyList = familyModel.getFamilies();
            }
        }
        return familyList;
    }

    public void refreshListForFamilyListReady() {
        //family accounts
        List<SPMListItem> items = new ArrayList<>();
        List<SPMFamily> families = getFamilies();
        // Each family is followed by its accounts: families A with two accounts and B with one
        // give [A, a1, a2, B, b1], five items.
        for (int i = 0; i < families.size(); i++) {
            SPMFamily family = families.get(i);

            items.add(family);
            items.addAll(family.getAccountList());
        }
        // Loaders are hidden before the list is handed over, also when there are no families and
        // the list is empty.
        activity.hideLoaders();
        activity.loadViewWithArray(items);
    }

    @Override
    public List<SPMFamily> getFamilyList() {
        // Returns a new list holding the same family objects, so adding or removing entries leaves
        // the model's list unchanged.
        List<SPMFamily> res = new ArrayList<>();
        res.addAll(getFamilies());
        return res;
    }

    @Override
    public List<SPMAccount> getFamilyAccountList(SPMFamily family) {
        List<SPMAccount> res = new ArrayList<>();
        List<SPMFamily> families = getFamilies();
        for (int i = 0; i < families.size(); i++) {
            SPMFamily myFamily = families.get(i);
            // Families are matched by name, not identity. Accounts of same-named families are
            // concatenated in list order, and no match gives an empty list.
            if (myFamily.getName().equals(family.getName())) {
                res.addAll(myFamily.getAccountList());
            }
        }
        return res;
    }

    private void registerDashboardConfigHasChanged() {
        if (notificationReceiverDashboardConfigHasChanged == null) {
            notificationReceiverDashboardConfigHasChanged = new SPMNotificationReceiver() {
                @Override
                public void notify(SPMNotification data) {
                    switch (data.getDataState()) {
                        case IN_PROGRESS:
                            activity.showLoaders();
                            break;
                        case READY:
                            activity.hideLoaders();
                            refreshListForFamilyListReady();
                            break;
                        case ERROR:
                            activity.showError();
                            break;
                    }
                }
            };
        }
        getEventBus().registerOnceOn("EXPRESSVIEW_GET_DASHBOARD_CONFIG", notificationReceiverDashboardConfigHasChanged);
    }

    public void registerCurrencyChanged() {
        // Every spinner list starts with an entry whose currency is "default"; the receiver below
        // captures this list, which is why it is final.
        final List<SPMCurrency> data = new ArrayList<SPMCurrency>();
        SPMCurrency currency = new SPMCurrency();
        currency.setCurrency("default");
        data.add(currency);
        // With no transfer model, no spinner data is shown and no receiver is registered.
        if (SPMMainModelBusLine.Companion.getInstance().getTransferModel() != null) {

            if (SPMMainModelBusLine.Companion.getInstance().getTransferModel().getCurrenciesList().isEmpty()) {
                // An empty currency list after a failed load triggers a new load; otherwise the
                // receiver just waits for the next notification.
                if (getEventBus().getCurrentStatOfKey("CURRENCY_STATE_CHANGE") == SPMDataState.ERROR) {
                    SPMMainModelBusLine.Companion.getInstance().loadCurrencies(activity.getSPMContext());
                }
                if (notificationReceiverCurrencyChanged == null) {
                    notificationReceiverCurrencyChanged = new SPMNotificationReceiver() {
                        @Override
                        public void notify(SPMNotification datas) {
                            switch (datas.getDataState()) {
                                case IN_PROGRESS:
                                    // While loading, and on error, the spinner shows only the
                                    // default entry from the captured list.
                                    activity.showSpinnerCurrencyHeader(data);
                                    break;
                                case READY:
                                    // READY builds a new list instead of extending the captured
                                    // one, so repeated READY notifications do not duplicate
                                    // currencies; two loaded currencies give three entries.
                                    List<SPMCurrency> finalData = new ArrayList<SPMCurrency>();
                                    SPMCurrency currency = new SPMCurrency();
                                    currency.setCurrency("default");
                                    finalData.add(currency);
                                    for (SPMCurrency currencyModel : SPMMainModelBusLine.Companion.getInstance().getTransferModel().getCurrenciesList()) {
                                        finalData.add(currencyModel);
                                    }
                                    activity.showSpinnerCurrencyHeader(finalData);

                                    break;
                                case ERROR:
                                    activity.showSpinnerCurrencyHeader(data);

                                    break;
                            }
                        }
                    };
                }
                getEventBus().registerOnceOn("CURRENCY_STATE_CHANGE", notificationReceiverCurrencyChanged);
            } else {
                // Currencies already loaded are shown at once after the default entry, without
                // subscribing.
                for (SPMCurrency currencyModel : SPMMainModelBusLine.Companion.getInstance().getTransferModel().getCurrenciesList()) {
                    data.add(currencyModel);
                }
                activity.showSpinnerCurrencyHeader(data);
            }
        }
    }

    public SPMEventBus getEventBus() {
        // Every receiver and lifecycle method reaches the bus through the fragment's context on
        // each call.
        return this.activity.getSPMContext().getEventBus();
    }

}
