/*
 * Drives a client order screen through the event bus. It listens for asset information, client
 * order account, portfolio and instrument state changes, and forwards each state to the fragment
 * as a loader, data or error display. onResume resets the loading counters, then registers each
 * receiver before starting the matching load; onPause unregisters all four receivers. On a SELL
 * order, a portfolio READY event starts an instrument fetch for each portfolio that has no
 * instrument list. The accounts reach the fragment only once both the accounts and all those
 * fetches have reported READY.
 */
package lu.cyvanex.spm.data.controllers.modules.trading;

import lu.cyvanex.spm.data.activities.modules.trading.clientOrderTrading.ClientOrderTradingFragment;
import lu.cyvanex.spm.data.controllers.modules.contact.stepup.StepUpUtil;
import lu.cyvanex.spm.data.domain.trading.clientorder.SPMAssetInformationsResult;
import lu.cyvanex.spm.data.domain.trading.clientorder.SPMClientOrderAccounts;
import lu.cyvanex.spm.data.domain.trading.portfolios.SPMPortfolio;
import lu.cyvanex.spm.data.models.SPMMainModelBusLine;
import lu.cyvanex.spm.data.models.trading.SPMTradingModel;
import lu.cyvanex.spm.data.services.transfer.SignatureClient;
import lu.cyvanex.spm.data.utils.context.SPMContext;
import lu.cyvanex.spm.data.utils.network.callback.SPMCallBack;
import lu.cyvanex.spm.data.utils.network.responses.SPMServerResponse;
import lu.cyvanex.spm.data.utils.notifications.events.SPMEventBus;
import lu.cyvanex.spm.data.utils.notifications.events.SPMNotification;
import lu.cyvanex.spm.data.utils.notifications.events.SPMNotificationReceiver;

public class ClientOrderTradingControllerImpl implements ClientOrderTradingController {


    /**
     * Every getter below reads the context through the fragment on each call, so no context, bus
     * or model is cached here.
     */
    private ClientOrderTradingFragment mFragment;
    private SignatureClient signatureClient = new SignatureClient();
    /**
     * Each receiver field is null while it is not registered. Register methods build the receiver
     * lazily and unregister methods clear it, so a screen that is paused and resumed gets new
     * receiver instances.
     */
    private SPMNotificationReceiver notificationReceiverEventAssetInformationStateChanged;
    private SPMNotificationReceiver notificationReceiverEventClientOrderAccountsStateChanged;
    private SPMNotificationReceiver notificationReceiveEventPortfolioChanged;
    private SPMNotificationReceiver notificationReceiverEventInstrumentStateChanged;

    /**
     * Set when the accounts report READY; it is one of the two conditions in
     * loadClientOrderAccountsWhenPossible.
     */
    private boolean clientOrderAccountLoaded = false;
    /**
     * Counts the portfolios whose instrument fetch was started in this resume cycle; the accounts
     * wait until nbPortfolioLoaded equals it.
     */
    private int nbPortfolioToLoad = 0;
    private int nbPortfolioLoaded = 0;

    public ClientOrderTradingControllerImpl(ClientOrderTradingFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void onResume() {
        // Reset on each resume so counts left from an earlier cycle do not take part in the gate.
        clientOrderAccountLoaded = false;
        nbPortfolioToLoad = 0;
        nbPortfolioLoaded = 0;
        // Each receiver is registered before its load starts, so state notifications raised by
        // that load find a listener.
        registerOnAssetInformationChanged();
        getAssetInformation();
        registerOnClientOrderAccountsChanged();
        // The load is keyed by the currently selected primary contract's reference.
        getTradingModel().loadClientOrderAccountsWithConnectionLostWorkAround(mFragment.getSPMContext(), getPrimaryContractReference());
        registerOnPortfolioChanged();
        SPMContext context = mFragment.getSPMContext();
        // This portfolio fetch is what leads, through the portfolio receiver, to the instrument
        // fetches on a SELL order.
        SPMMainModelBusLine.Companion.getInstance().getSelectPrimaryContractModel().fetchPortfolio(context);
    }

    @Override
    public void onPause() {
        // The instruments receiver is unregistered here even though onResume never registers it;
        // the null check makes this a no-op when no SELL portfolio event arrived.
        unregisterOnAssetInformationChanged();
        unregisterOnClientOrderAccountsChanged();
        unregisterOnInstrumentsStateChanged();
        unRegisterOnPortfolioChanged();
    }

    public SPMTradingModel getTradingModel() {
        return mFragment.getSPMContext().getTradingModel();
    }

    public String getPrimaryContractReference() {
        // Read from the shared model bus singleton, so it reflects whichever primary contract is
        // selected at call time.
        return SPMMainModelBusLine.Companion.getInstance().getSelectPrimaryContractModel().
                getCurrentPrimaryContract().getPrimaryContractReference();
    }

    public void getAssetInformation() {
        // The result is not returned here: the asset information receiver reads it from the
        // trading model when READY arrives.
        getTradingModel().loadAssetInformationsWithConnectionLostWorkAround(mFragment.getSPMContext(), mFragment.getIsin(),mFragment.getCurrency());
    }

    public void registerOnAssetInformationChanged() {
        // An existing receiver is reused, so repeated registration passes the same instance to the
        // bus.
        if (notificationReceiverEventAssetInformationStateChanged == null) {
            notificationReceiverEventAssetInformationStateChanged = new SPMNotificationReceiver() {
                @Override
                public void notify(SPMNotification notification) {
                    switch (notification.getDataState()) {
                        case IN_PROGRESS:
                            mFragment.showLoaderHelper();
                            break;
                        case READY:
                            // A READY state with no stored result is shown as an asset error.
                            SPMAssetInformationsResult bondResult = getTradingModel().getAssetInformations();

                            if (bondResult != null) {
                                mFragment.loadAssetInformation(bondResult);
                            } else {
                                mFragment.showAssetError();
                            }
                            mFragment.hideLoaderHelper();
                            break;
                        case ERROR:
                            mFragment.showAssetError();
                            mFragment.hideLoaderHelper();
                            break;
                        default:
                            break;
                    }
                }
            };
        }
        getEventBus().registerOnceOn("CLIENTORDER_ASSETINFORMATIONS_STATE_CHANGE",
                notificationReceiverEventAssetInformationStateChanged);
    }

    private void unregisterOnAssetInformationChanged() {
        if (notificationReceiverEventAssetInformationStateChanged != null) {
            getEventBus().unregisterOn("CLIENTORDER_ASSETINFORMATIONS_STATE_CHANGE", notificationReceiverEventAssetInformationStateChanged);
            // Cleared so the next registration builds a fresh receiver.
            notificationReceiverEventAssetInformationStateChanged = null;
        }
    }

    public SPMEventBus getEventBus() {
        return mFragment.getSPMContext().getEventBus();
    }

    public void registerOnClientOrderAccountsChanged() {
        if (notificationReceiverEventClientOrderAccountsStateChanged == null) {
            notificationReceiverEventClientOrderAccountsStateChanged = new SPMNotificationReceiver() {
                @Override
                public void notify(SPMNotification notification) {
                    switch (notification.getDataState()) {
                        case IN_PROGRESS:
                            mFragment.showLoaderHelper();
                            break;
                        case READY:
                            // The flag is set before the gate is tried. The call below shows the
                            // accounts only if all pending instrument fetches have also finished.
                            clientOrderAccountLoaded = true;
                            loadClientOrderAccountsWhenPossible();
                            mFragment.hideLoaderHelper();
                            break;
                        case ERROR:
                            mFragment.showGenericError();
                            mFragment.hideLoaderHelper();
                            break;
                        default:
                            break;
                    }
                }
            };
        }
        getEventBus().registerOnceOn("CLIENTORDER_CLIENTORDERACCOUNTS_STATE_CHANGE",
                notificationReceiverEventClientOrderAccountsStateChanged);
    }

    private void unregisterOnClientOrderAccountsChanged() {
        if (notificationReceiverEventClientOrderAccountsStateChanged != null) {
            getEventBus().unregisterOn("CLIENTORDER_CLIENTORDERACCOUNTS_STATE_CHANGE", notificationReceiverEventClientOrderAccountsStateChanged);
            notificationReceiverEventClientOrderAccountsStateChanged = null;
        }
    }

    public void  registerOnPortfolioChanged() {
        if (notificationReceiveEventPortfolioChanged == null) {
            notificationReceiveEventPortfolioChanged = new SPMNotificationReceiver() {
                @Override
                public void notify(SPMNotification notification) {
                    switch (notification.getDataState()) {
                        case IN_PROGRESS:
                            mFragment.showLoaderHelper();
                            break;
                        case READY:
                            // Instruments are fetched only for SELL. For other transaction types
                            // both counters stay at 0, so the gate opens as soon as the accounts
                            // are READY.
                            if(mFragment.getTransactionType().equals("SELL")){
                                if(SPMMainModelBusLine.Companion.getInstance().getSelectPrimaryContractModel().getPortfolios() != null) {
                                    // Registered before the fetches start, so their READY events
                                    // are counted.
                                    registerOnInstrumentsStateChanged();
                                    for (SPMPortfolio portfolio : SPMMainModelBusLine.Companion.getInstance().getSelectPrimaryContractModel().getPortfolios().getPortfolios()) {
                                        // Portfolios that already hold an instrument list are
                                        // skipped and not counted. Example: three portfolios, two
                                        // of them with null lists, give nbPortfolioToLoad = 2.
                                        if (portfolio.getInstrumentsList() == null) {
                                            // Incremented before the fetch, so the target is
                                            // already raised if the fetch reports back at once.
                                            nbPortfolioToLoad++;
                                            SPMMainModelBusLine.Companion.getInstance().getSelectPrimaryContractModel().
                                                    getPortfoliosModel().
                                                    getInstrumentsModel().
                                                    fetchInstruments(mFragment.getSPMContext(), portfolio);
                                        }
                                    }
                                }
                            }
                            break;
                        case ERROR:
                            mFragment.showGenericError();
                            mFragment.hideLoaderHelper();
                            break;
                        default:
                            break;
                    }
                }
            };
        }
        getEventBus().registerOnceOn("PORTFOLIO_STATE_CHANGE", notificationReceiveEventPortfolioChanged);
    }

    private void unRegisterOnPortfolioChanged() {
        if (notificationReceiveEventPortfolioChanged != null) {
            getEventBus().unregisterOn("PORTFOLIO_STATE_CHANGE", notificationReceiveEventPortfolioChanged);
            notificationReceiveEventPortfolioChanged = null;
        }
    }

    /**
     * Called from the portfolio receiver rather than from onResume, so it is registered only on
     * the SELL path.
     */
    public void registerOnInstrumentsStateChanged(){
        if (notificationReceiverEventInstrumentStateChanged == null) {
            notificationReceiverEventInstrumentStateChanged = new SPMNotificationReceiver() {
                @Override
                public void notify(SPMNotification notification) {
                    switch (notification.getDataState()) {
                        case IN_PROGRESS:
                            mFragment.showLoaderHelper();
                            break;
                        case READY:
                            // Each READY counts one finished portfolio toward nbPortfolioToLoad.
                            nbPortfolioLoaded++;
                            loadClientOrderAccountsWhenPossible();
                            mFragment.hideLoaderHelper();
                            break;
                        case ERROR:
                            mFragment.showGenericError();
                            mFragment.hideLoaderHelper();
                            break;
                        default:
                            break;
                    }
                }
            };
        }
        getEventBus().registerOnceOn("INSTRUMENTS_STATE_CHANGE", notificationReceiverEventInstrumentStateChanged);
    }

    private void unregisterOnInstrumentsStateChanged() {
        if (notificationReceiverEventInstrumentStateChanged != null) {
            getEventBus().unregisterOn("INSTRUMENTS_STATE_CHANGE", notificationReceiverEventInstrumentStateChanged);
            notificationReceiverEventInstrumentStateChanged = null;
        }
    }

    // Shows the accounts once they and all pending portfolio instruments are loaded
    private void loadClientOrderAccountsWhenPossible(){
        // Example with nbPortfolioToLoad = 2: accounts READY sets the flag, but 0 ≠ 2. The first
        // instruments READY gives 1 ≠ 2. The second gives 2 = 2, and the accounts are passed to
        // the fragment.
        if (clientOrderAccountLoaded && nbPortfolioLoaded == nbPortfolioToLoad) {
            SPMClientOrderAccounts clientOrderAccounts = getTradingModel().getClientOrderAccounts();
            if (clientOrderAccounts != null) {
                mFragment.loadClientOrderAccounts(clientOrderAccounts);
            } else {
                // Accounts still missing after both conditions hold are shown as a generic error.
                mFragment.showGenericError();
                mFragment.hideLoaderHelper();
            }
        }
    }

    @Override
    public void checkStepUpStatus() {
        // A new StepUpUtil is created for each check; nothing is kept between calls.
        StepUpUtil stepUpUtil = new StepUpUtil();

        stepUpUtil.checkStepUpStatus(mFragment.getSPMContext(), new SPMCallBack<String>() {
            @Override
            public void callBack(SPMServerResponse<String> response) {
                // The response is not inspected. Whatever the step-up outcome, the fragment
                // reloads the accounts the trading model currently holds.
                mFragment.loadClientOrderAccounts(mFragment.getSPMContext().getTradingModel().getClientOrderAccounts());
            }
        });
    }
}
