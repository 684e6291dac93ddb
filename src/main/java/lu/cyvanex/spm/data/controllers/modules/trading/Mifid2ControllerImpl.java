/*
 * Loads the Mifid2 mandatory data for one instrument and reports each loading state to a consumer.
 * mifid2MandatoryDataStart registers a receiver on the PRIMARY_CONTRACT_MIFID2_MANDATORY_DATA key,
 * then starts the load with the selected primary contract reference and the ISIN, currency and
 * transaction type fixed at construction. mifid2MandatoryDataStop unregisters that receiver. The
 * receiver maps IN_PROGRESS, READY and ERROR onto the three consumer callbacks, reading the data
 * from the trading model on READY.
 */
package lu.cyvanex.spm.data.controllers.modules.trading;

import lu.cyvanex.spm.data.domain.trading.mifid.SPMMifid2MandatoryData;
import lu.cyvanex.spm.data.models.SPMMainModelBusLine;
import lu.cyvanex.spm.data.models.trading.SPMTradingModel;
import lu.cyvanex.spm.data.utils.context.SPMContext;
import lu.cyvanex.spm.data.utils.notifications.events.SPMEventBus;
import lu.cyvanex.spm.data.utils.notifications.events.SPMNotification;
import lu.cyvanex.spm.data.utils.notifications.events.SPMNotificationReceiver;

public class Mifid2ControllerImpl implements Mifid2Controller {

    private Mifid2ControllerConsumer mConsumer;

    private SPMContext mContext;
    /**
     * These are fixed at construction, so a different instrument, currency or side needs a new
     * controller instance.
     */
    private String mIsin;
    private String mCurrency;
    private String mTransactionType;

    /**
     * Receives each state the receiver forwards; READY hands over the trading model's current
     * mandatory data.
     */
    public interface Mifid2ControllerConsumer {
        void handleMifid2MandatoryDataInProgress();
        void handleMifid2MandatoryDataReady(SPMMifid2MandatoryData data);
        void handleMifid2MandatoryDataError();
    }

    private SPMNotificationReceiver mNotificationReceiverMifid2MandatoryDataChanged;

    public Mifid2ControllerImpl(Mifid2ControllerConsumer consumer, SPMContext context, String isin, String currency, String transactionType) {
        mConsumer=consumer;
        mContext=context;
        mIsin=isin;
        mCurrency=currency;
        mTransactionType=transactionType;
    }

    @Override
    public void mifid2MandatoryDataStart() {
        // Registered before the load, so the load's state notifications find the receiver.
        registerOnMifid2MandatoryDataChanged();
        getTradingModel().loadMifid2MandatoryDataWithConnectionLostWorkAround(
                mContext,
                SPMMainModelBusLine.Companion.getInstance().getSelectPrimaryContractModel().getCurrentPrimaryContract().getPrimaryContractReference(),
                mIsin,
                mCurrency,
                mTransactionType
        );
    }

    @Override
    public void mifid2MandatoryDataStop() {
        unRegisterOnMifid2MandatoryDataChanged();
    }

    public void registerOnMifid2MandatoryDataChanged() {
        // An existing receiver is reused; mifid2MandatoryDataStop clears it so the next start
        // builds a new one.
        if (mNotificationReceiverMifid2MandatoryDataChanged == null) {
            mNotificationReceiverMifid2MandatoryDataChanged = new SPMNotificationReceiver() {
                @Override
                public void notify(SPMNotification notification) {
                    switch (notification.getDataState()) {
                        case IN_PROGRESS:
                            mConsumer.handleMifid2MandatoryDataInProgress();
                            break;
                        case READY:
                            // Without a trading model in the context, READY is reported to the
                            // consumer as an error.
                            if (getTradingModel() != null) {
                                mConsumer.handleMifid2MandatoryDataReady(getTradingModel().getMifid2MandatoryData());
                            } else {
                                mConsumer.handleMifid2MandatoryDataError();
                            }
                            break;
                        case ERROR:
                            mConsumer.handleMifid2MandatoryDataError();
                            break;
                        default:
                            break;
                    }
                }
            };
        }
        getEventBus().registerOnceOn("PRIMARY_CONTRACT_MIFID2_MANDATORY_DATA", mNotificationReceiverMifid2MandatoryDataChanged);
    }

    private void unRegisterOnMifid2MandatoryDataChanged() {
        if (mNotificationReceiverMifid2MandatoryDataChanged != null) {
            getEventBus().unregisterOn("PRIMARY_CONTRACT_MIFID2_MANDATORY_DATA", mNotificationReceiverMifid2MandatoryDataChanged);
            // Cleared so a later start registers a fresh receiver.
            mNotificationReceiverMifid2MandatoryDataChanged = null;
        }
    }

    public SPMEventBus getEventBus() {
        return mContext.getEventBus();
    }

    public SPMTradingModel getTradingModel() {
        return mContext.getTradingModel();
    }
}
