/*
 * Drives the client order history screen. On resume it subscribes three receivers on the context's
 * event bus and then loads the order history for the selected primary contract. The trading model
 * reports each load through notifications. Each receiver turns IN_PROGRESS, READY and ERROR into
 * fragment calls that toggle loaders, fill the list, show a detail or show an error. A READY
 * notification for a primary contract change triggers refresh, so the list follows the selected
 * contract. Pause and stop unsubscribe the same receivers. A receiver field is non-null only while
 * that receiver is handed to the bus.
 */
package lu.cyvanex.spm.data.controllers.modules.dashboardInvest;

import lu.cyvanex.spm.data.activities.modules.trading.clientOrderHistoryTradingList.ClientOrderHistoryTradingListFragment;
import lu.cyvanex.spm.data.domain.trading.clientorder.SPMClientOrder;
import lu.cyvanex.spm.data.domain.trading.clientorder.SPMClientOrderDetail;
import lu.cyvanex.spm.data.models.SPMMainModelBusLine;
import lu.cyvanex.spm.data.models.trading.SPMTradingModel;
import lu.cyvanex.spm.data.utils.notifications.events.SPMEventBus;
import lu.cyvanex.spm.data.utils.notifications.events.SPMNotification;
import lu.cyvanex.spm.data.utils.notifications.events.SPMNotificationReceiver;

public class ClientOrderHistoryTradingListControllerImpl implements ClientOrderHistoryTradingListController {

    /**
     * Supplies the context, event bus and trading model, and receives every UI reaction made
     * below.
     */
    private ClientOrderHistoryTradingListFragment mFragment;

    /**
     * Built lazily on registration and reset to null on unregistration, so a non-null value marks
     * a receiver that was handed to the bus.
     */
    private SPMNotificationReceiver notificationReceiverEventTradingListStateChanged;
    private SPMNotificationReceiver notificationReceiverEventClientOrderDetailStateChanged;

    private SPMNotificationReceiver notificationReceiverEventPrimaryContractChanged;

    public ClientOrderHistoryTradingListControllerImpl(ClientOrderHistoryTradingListFragment clientOrderHistoryFragment) {
        this.mFragment = clientOrderHistoryFragment;
    }

    @Override
    public void onCreate() {
        mFragment.bindView();
    }

    /**
     * The receivers are subscribed before refresh so they are in place for the notifications the
     * load it starts produces.
     */
    @Override
    public void onResume() {

        registerOnClientOrderHistoryTradingListChanged();
        registerOnClientOrderDetailChanged();

        registerToEventPrimaryContractChanged();

        refresh();
    }

    /**
     * Undoes the subscriptions made in onResume. Each helper touches the bus only when its
     * receiver field is non-null.
     */
    @Override
    public void onPause() {

        unRegisterOnClientOrderHistoryTradingListChanged();
        unRegisterOnClientOrderDetailChanged();

        unRegisterToEventPrimaryContractChanged();
    }

    /**
     * Repeats the pause cleanup. After onPause has run, all three fields are null and these calls
     * do nothing.
     */
    @Override
    public void onStop() {

        unRegisterOnClientOrderHistoryTradingListChanged();
        unRegisterOnClientOrderDetailChanged();

        unRegisterToEventPrimaryContractChanged();
    }

    @Override
    public void onStart() {

    }

    /**
     * Requests one order's detail under the current primary contract. Nothing is returned. The
     * detail receiver reads the loaded detail back from the trading model when READY arrives.
     */
    @Override
    public void getClientOrderDetail(SPMClientOrder clientOrder) {

        getTradingModel().loadClientOrderDetailtWithConnectionLostWorkAround(mFragment.getSPMContext(), SPMMainModelBusLine.Companion.getInstance().getSelectPrimaryContractModel().getCurrentPrimaryContract().getPrimaryContractReference(), clientOrder.getOrderNumber());
    }

    /**
     * Reloads the history for the selected primary contract. The list reaches the fragment only
     * through the history receiver's READY branch.
     */
    @Override
    public void refresh() {
        getTradingModel().loadClientOrderTradingHistoryListWithConnectionLostWorkAround(mFragment.getSPMContext(), getPrimaryContractReference());
    }

    /*
        Tools
        */
    public SPMTradingModel getTradingModel(){

        // Read from the fragment's context on each call rather than cached in a field.
        return mFragment.getSPMContext().getTradingModel();
    }

    /**
     * Needs a selected primary contract: the chain is dereferenced with no null checks.
     */
    public String getPrimaryContractReference() {
        return SPMMainModelBusLine.Companion.getInstance().getSelectPrimaryContractModel().getCurrentPrimaryContract().getPrimaryContractReference();
    }

    /**
     * CLIENTORDER_TRADINGHISTORYLIST_STATE_CHANGE notification registering
     */
    public void registerOnClientOrderHistoryTradingListChanged() {

        // Because the receiver is created only when the field is null, repeated calls reuse the
        // same instance.
        if (notificationReceiverEventTradingListStateChanged == null) {
            notificationReceiverEventTradingListStateChanged = new SPMNotificationReceiver() {
                @Override
                public void notify(SPMNotification notification) {
                    // IN_PROGRESS shows the list loaders. READY and ERROR both hide them before
                    // doing anything else.
                    switch (notification.getDataState()) {
                        case IN_PROGRESS:
                            mFragment.showLoaders();
                            break;
                        case READY:
                            mFragment.hideLoaders();

                            // When the model is present, the history order list is read back from
                            // it and given to the fragment. A missing model is shown as an error.
                            if (getTradingModel() != null) {
                                mFragment.loadViewWithArray(getTradingModel().getClientOrderTradingHistoryList().getOrderList());
                            } else {
                                mFragment.showError();
                            }

                            break;
                        case ERROR:
                            mFragment.hideLoaders();
                            mFragment.showError();
                            break;
                    }
                }
            };
        }

        // Registration runs on every call, even when the receiver already existed.
        getEventBus().registerOnceOn("CLIENTORDER_TRADINGHISTORYLIST_STATE_CHANGE",
                notificationReceiverEventTradingListStateChanged);
    }

    private void unRegisterOnClientOrderHistoryTradingListChanged() {

        // The null check turns a second unregister, such as onStop after onPause, into a no-op.
        if (notificationReceiverEventTradingListStateChanged != null) {

            getEventBus()
                    .unregisterOn("CLIENTORDER_TRADINGHISTORYLIST_STATE_CHANGE",
                            notificationReceiverEventTradingListStateChanged);

            // Clearing the field makes the next registration build a fresh receiver.
            notificationReceiverEventTradingListStateChanged = null;
        }
    }

    /**
     * CLIENTORDER_DETAIL_STATE_CHANGE notification registering
     */
    public void registerOnClientOrderDetailChanged() {

        if (notificationReceiverEventClientOrderDetailStateChanged == null) {
            notificationReceiverEventClientOrderDetailStateChanged = new SPMNotificationReceiver() {
                @Override
                public void notify(SPMNotification notification) {

                    // Uses the separate helper loader, so loading a detail does not toggle the
                    // list loaders.
                    switch (notification.getDataState()) {
                        case IN_PROGRESS:
                            mFragment.showLoaderHelper();
                            break;
                        case READY:
                            mFragment.hideLoaderHelper();

                            // A null detail only hides the helper loader and shows nothing. ERROR
                            // below also just hides the helper loader.
                            SPMClientOrderDetail clientOrderDetail = getTradingModel().getClientOrderDetail();
                            if (clientOrderDetail != null) {
                                mFragment.showClientOrderDetail(clientOrderDetail);
                            }
                            break;
                        case ERROR:
                            mFragment.hideLoaderHelper();
                            break;
                    }
                }
            };
        }

        getEventBus()
                .registerOnceOn("CLIENTORDER_DETAIL_STATE_CHANGE",
                        notificationReceiverEventClientOrderDetailStateChanged);
    }

    private void unRegisterOnClientOrderDetailChanged() {

        if (notificationReceiverEventClientOrderDetailStateChanged != null) {

            getEventBus()
                    .unregisterOn("CLIENTORDER_DETAIL_STATE_CHANGE",
                            notificationReceiverEventClientOrderDetailStateChanged);

            notificationReceiverEventClientOrderDetailStateChanged = null;
        }
    }

    /**
     * PRIMARY_CONTRACT_STATE_CHANGE notification registering
     */
    public void registerToEventPrimaryContractChanged() {

        if (notificationReceiverEventPrimaryContractChanged == null) {

            notificationReceiverEventPrimaryContractChanged = new SPMNotificationReceiver() {
                @Override
                public void notify(SPMNotification notification) {
                    // The fragment's list loaders stay visible while the contract change is in
                    // progress.
                    switch (notification.getDataState()) {
                        case IN_PROGRESS:
                            mFragment.showLoaders();
                            break;
                        case READY:

                            // Hides the loaders, then reloads the history for the newly selected
                            // contract. The notifications from that load drive the history
                            // receiver.
                            mFragment.hideLoaders();
                            refresh();
                            break;
                        case ERROR:
                            mFragment.hideLoaders();

                            mFragment.showError();
                            break;
                    }
                }
            };
        }

        // Same lazy-create-then-register pattern as the two receivers above.
        getEventBus().registerOnceOn("PRIMARY_CONTRACT_STATE_CHANGE", notificationReceiverEventPrimaryContractChanged);
    }

    private void unRegisterToEventPrimaryContractChanged() {

        if (notificationReceiverEventPrimaryContractChanged != null) {

            getEventBus().unregisterOn("PRIMARY_CONTRACT_STATE_CHANGE", notificationReceiverEventPrimaryContractChanged);

            notificationReceiverEventPrimaryContractChanged = null;
        }
    }

    /**
     * Read from the fragment's context on each call, so both registration and unregistration go to
     * whichever bus the context holds at that moment.
     */
    public SPMEventBus getEventBus() {
        return mFragment.getSPMContext().getEventBus();
    }
}
