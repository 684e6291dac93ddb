/*
 * Loads whether the Mifid conditions were accepted for the selected primary contract and reports
 * each loading state to a consumer. mifidConditionsAcceptedStart registers a receiver on the
 * PRIMARY_CONTRACT_MIFID_CONDITIONS_ACCEPTED key, then requests the load when a primary contract
 * model is selected. mifidConditionsAcceptedStop unregisters that receiver. The receiver maps
 * IN_PROGRESS, READY and ERROR onto the three consumer callbacks, reading the accepted-conditions
 * detail from the trading model on READY.
 */
package lu.cyvanex.spm.data.controllers.modules.trading;

import lu.cyvanex.spm.data.domain.trading.mifid.SPMMifidConditionsAcceptedDetail;
import lu.cyvanex.spm.data.models.SPMMainModelBusLine;
import lu.cyvanex.spm.data.models.trading.SPMTradingModel;
import lu.cyvanex.spm.data.utils.context.SPMContext;
import lu.cyvanex.spm.data.utils.notifications.events.SPMEventBus;
import lu.cyvanex.spm.data.utils.notifications.events.SPMNotification;
import lu.cyvanex.spm.data.utils.notifications.events.SPMNotificationReceiver;

public class MifidControllerImpl implements MifidController {

    private MifidControllerConsumer mConsumer;
    private SPMContext mContext;

    /**
     * Receives each state the receiver forwards; READY hands over the trading model's current
     * accepted-conditions detail.
     */
    public interface MifidControllerConsumer {

        void handleMifidConditionAcceptedInProgress();

        void handleMifidConditionAcceptedReady(SPMMifidConditionsAcceptedDetail detail);

        void handleMifidConditionAcceptedError();
    }

    private SPMNotificationReceiver mNotificationReceiverMifidConditionsAcceptedChanged;

    public MifidControllerImpl(MifidControllerConsumer consumer, SPMContext context) {
        mConsumer = consumer;
        mContext = context;
    }

    @Override
    public void mifidConditionsAcceptedStart() {
        // Registered before the load, so the load's state notifications find the receiver.
        registerOnMifidConditionAcceptedChanged();
        // With no primary contract model selected, the receiver is still registered but no load is
        // requested here, so this call alone triggers no callback.
        if (SPMMainModelBusLine.Companion.getInstance().getSelectPrimaryContractModel() != null) {
            getTradingModel().loadMifidConditionsAcceptedWithConnectionLostWorkAround(
                    mContext,
                    SPMMainModelBusLine.Companion.getInstance().getSelectPrimaryContractModel().getCurrentPrimaryContract().getPrimaryContractReference()
            );
        }
    }

    @Override
    public void mifidConditionsAcceptedStop() {
        unRegisterOnMifidConditionAcceptedChanged();
    }

    public void registerOnMifidConditionAcceptedChanged() {
        // An existing receiver is reused; mifidConditionsAcceptedStop clears it so the next start
        // builds a new one.
        if (mNotificationReceiverMifidConditionsAcceptedChanged == null) {
            mNotificationReceiverMifidConditionsAcceptedChanged = new SPMNotificationReceiver() {
                @Override
                public void notify(SPMNotification notification) {
                    switch (notification.getDataState()) {
                        case IN_PROGRESS:
                            mConsumer.handleMifidConditionAcceptedInProgress();
                            break;
                        case READY:
                            // Without a trading model in the context, READY is reported to the
                            // consumer as an error.
                            if (getTradingModel() != null) {
                                mConsumer.handleMifidConditionAcceptedReady(getTradingModel().getMifidConditionsAcceptedDetail());
                            } else {
                                mConsumer.handleMifidConditionAcceptedError();
                            }
                            break;
                        case ERROR:
                            mConsumer.handleMifidConditionAcceptedError();
                            break;
                        default:
                            break;
                    }
                }
            };
        }
        getEventBus().registerOnceOn("PRIMARY_CONTRACT_MIFID_CONDITIONS_ACCEPTED", mNotificationReceiverMifidConditionsAcceptedChanged);
    }

    private void unRegisterOnMifidConditionAcceptedChanged() {
        if (mNotificationReceiverMifidConditionsAcceptedChanged != null) {
            getEventBus().unregisterOn("PRIMARY_CONTRACT_MIFID_CONDITIONS_ACCEPTED", mNotificationReceiverMifidConditionsAcceptedChanged);
            // Cleared so a later start registers a fresh receiver.
            mNotificationReceiverMifidConditionsAcceptedChanged = null;
        }
    }

    public SPMEventBus getEventBus() {
        return mContext.getEventBus();
    }

    public SPMTradingModel getTradingModel() {
        return mContext.getTradingModel();
    }
}
