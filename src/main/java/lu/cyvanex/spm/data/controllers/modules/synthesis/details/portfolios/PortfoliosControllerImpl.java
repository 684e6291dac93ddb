/*
 * Drives the portfolios screen from event-bus notifications: it binds the view on create,
 * registers receivers for the currency, portfolio and instrument state keys on start, starts the
 * portfolio fetch on resume, and unregisters the receivers on stop. Receivers read their results
 * from the selected primary contract model when a READY notification arrives and switch loaders
 * and errors for IN_PROGRESS and ERROR. Instrument groups are flattened into one list of group
 * headers, each followed by its instruments, together with a flag telling whether any estimated
 * position differs from its position. The currency spinner is filled right away when currencies
 * are already loaded, and otherwise once they become ready.
 */
package lu.cyvanex.spm.data.controllers.modules.synthesis.details.portfolios;

import java.util.ArrayList;
import java.util.List;

import lu.cyvanex.spm.data.activities.modules.synthesis.details.portfolios.Portfolios;
import lu.cyvanex.spm.data.domain.trading.instruments.SPMInstrument;
import lu.cyvanex.spm.data.domain.trading.instruments.SPMInstrumentsList;
import lu.cyvanex.spm.data.models.SPMMainModelBusLine;
import lu.cyvanex.spm.data.models.contracts.SPMPrimaryContractModel;
import lu.cyvanex.spm.data.utils.lists.SPMListItem;
import lu.cyvanex.spm.data.utils.notifications.SPMDataState;
import lu.cyvanex.spm.data.utils.notifications.events.SPMEventBus;
import lu.cyvanex.spm.data.utils.notifications.events.SPMNotification;
import lu.cyvanex.spm.data.utils.notifications.events.SPMNotificationReceiver;

public class PortfoliosControllerImpl implements PortfoliosController {

    /**
     * Each receiver is kept so onStop can pass the same instance back to the bus; a null field
     * means the receiver has not been created or was released.
     */
    private SPMNotificationReceiver notificationReceiverInstrumentChanged, notificationReceiverPortfolioChanged, notificationReceiverCurrencyChanged;

    private Portfolios activity;

    public PortfoliosControllerImpl(Portfolios activity) {
        this.activity = activity;
    }

    @Override
    public void onCreate() {
        activity.bindView();
    }

    @Override
    public void onStart() {
        // Receivers are registered here before onResume starts the fetch, so its progress and
        // result notifications reach them. onStop unregisters them.
        registerOnCurrencyChanged();
        registerOnPortfolioChanged();
        registerOnInstrumentChanged();
    }

    @Override
    public void onResume() {
        // Runs on every resume, so returning to the screen fetches the portfolio again.
        getPrimaryContractModel().fetchPortfolio(activity.getSPMContext());
    }

    @Override
    public void onStop() {
        unregisterToEventPortfolioChanged();
        unregisterToEventInstrumentChanged();
        // The currency receiver exists only when registerOnCurrencyChanged had to wait for
        // currencies, hence this null check.
        if (notificationReceiverCurrencyChanged != null) {
            getEventBus().unregisterOn("CURRENCY_STATE_CHANGE", notificationReceiverCurrencyChanged);
            notificationReceiverCurrencyChanged = null;
        }
    }

    // Method associated with event's

    @Override
    public void registerOnCurrencyChanged() {
        // Register to currencies notification
        if (SPMMainModelBusLine.Companion.getInstance().getTransferModel() != null && !SPMMainModelBusLine.Companion.getInstance().getTransferModel().getCurrenciesList().isEmpty()) {
            // With currencies already loaded, the spinner is filled at once and no currency
            // receiver is registered.
            activity.showSpinnerCurrencyHeader(SPMMainModelBusLine.Companion.getInstance().getTransferModel().getCurrenciesList());
        } else {
            // The currencies are in error we try to fetch them
            if (getEventBus().getCurrentStatOfKey("CURRENCY_STATE_CHANGE") == SPMDataState.ERROR) {
                SPMMainModelBusLine.Companion.getInstance().loadCurrencies(activity.getSPMContext());
            }

            // Init the receive for currencies
            notificationReceiverCurrencyChanged = new SPMNotificationReceiver() {
                @Override
                public void notify(SPMNotification notification) {
                    // Only READY is handled; the spinner is filled from the transfer model as it
                    // stands at that moment.
                    if (notification.getDataState() == SPMDataState.READY) {
                        activity.showSpinnerCurrencyHeader(SPMMainModelBusLine.Companion.getInstance().getTransferModel().getCurrenciesList());
                    }
                }
            };
            getEventBus().registerOn("CURRENCY_STATE_CHANGE", notificationReceiverCurrencyChanged);
        }
    }

    public void registerOnPortfolioChanged() {
        // The receiver is created only when absent, so repeated calls hand the same instance to
        // registerOnceOn.
        if (notificationReceiverPortfolioChanged == null) {
            notificationReceiverPortfolioChanged = new SPMNotificationReceiver() {
                @Override
                public void notify(SPMNotification notification) {
                    // Data states other than the three cases listed are ignored.
                    switch (notification.getDataState()) {
                        case IN_PROGRESS:
                            activity.showLoaderIcon();
                            break;
                        case READY:
                            // A READY notification with no portfolio list is treated like ERROR.
                            if (getPrimaryContractModel().getPortfolioList() != null) {
                                activity.hideLoaderIcon();
                                activity.setPortfolioSpinner(
                                        getPrimaryContractModel().getPortfolioList()
                                );
                            } else {
                                activity.hideLoaderIcon();
                                activity.showError();
                            }
                            break;
                        case ERROR:
                            activity.hideLoaderIcon();
                            activity.showError();
                            break;
                    }
                }
            };
        }
        getEventBus().registerOnceOn("PORTFOLIO_STATE_CHANGE", notificationReceiverPortfolioChanged);
    }

    public void unregisterToEventPortfolioChanged() {
        getEventBus().unregisterOn("PORTFOLIO_STATE_CHANGE", notificationReceiverPortfolioChanged);
        // Clearing the field makes the next registerOnPortfolioChanged build a fresh receiver.
        notificationReceiverPortfolioChanged = null;
    }

    public void registerOnInstrumentChanged() {
        if (notificationReceiverInstrumentChanged == null) {
            notificationReceiverInstrumentChanged = new SPMNotificationReceiver() {

                @Override
                public void notify(SPMNotification notification) {
                    switch (notification.getDataState()) {
                        case IN_PROGRESS:
                            activity.showLoaders();
                            break;
                        case READY:
                            activity.hideLoaders();
                            // A null instruments list is handled like ERROR.
                            if (getPrimaryContractModel().getPortfoliosModel().getInstrumentsModel().getInstrumentsList() != null) {

                                // Each group is added before its instruments, e.g. group A with a1
                                // and a2 and group B with b1 give A, a1, a2, B, b1, five items in
                                // all.
                                List<SPMListItem> instrumentsList = new ArrayList<>();
                                boolean isEstimatedPositionUpdated = false;

                                for (SPMInstrumentsList spmInstrumentsList : getPrimaryContractModel().getPortfoliosModel().getInstrumentsModel().getInstrumentsList()) {
                                    instrumentsList.add(spmInstrumentsList);

                                    for (SPMInstrument spmInstrument : spmInstrumentsList.getInstrumentList()) {
                                        instrumentsList.add(spmInstrument);

                                        // BigDecimal.equals also compares scale, so 10.0 against
                                        // 10.00 counts as different; one differing instrument is
                                        // enough to set the flag.
                                        if (!spmInstrument.getPositionBD().equals(spmInstrument.getEstimatedPositionBD())) {
                                            isEstimatedPositionUpdated = true;
                                        }
                                    }
                                }

                                activity.loadViewWithArray(instrumentsList, isEstimatedPositionUpdated);

                            } else {
                                activity.hideLoaders();
                                activity.showError();
                            }
                            break;
                        case ERROR:
                            activity.hideLoaders();
                            activity.showError();
                            break;
                    }
                }
            };
        }
        getEventBus().registerOnceOn("INSTRUMENTS_STATE_CHANGE", notificationReceiverInstrumentChanged);
    }

    public void unregisterToEventInstrumentChanged() {
        getEventBus().unregisterOn("INSTRUMENTS_STATE_CHANGE", notificationReceiverInstrumentChanged);
        // Clearing the field makes the next registerOnInstrumentChanged build a fresh receiver.
        notificationReceiverInstrumentChanged = null;
    }

    public SPMEventBus getEventBus() {
        // The bus is looked up through the activity's context on each call.
        return activity.getSPMContext().getEventBus();
    }

    public SPMPrimaryContractModel getPrimaryContractModel() {
        // Looked up on each call, so receivers always read the currently selected primary
        // contract's data.
        return SPMMainModelBusLine.Companion.getInstance().getSelectPrimaryContractModel();
    }
}
