/*
 * Loads the last year of portfolio operations for the selected primary contract and hands them to
 * the fragment as typed list rows. onCreate stores a retry task that requests the operations.
 * onStart registers two event-bus receivers: one reacts to a primary contract change by storing
 * the new reference and rerunning that task, and the other builds the list once operations are
 * READY. onResume either shows data that is already ready or runs the task, and onStop unregisters
 * the same two receivers. The contract reference and the retry task are the state these paths
 * share.
 */
package lu.cyvanex.spm.data.controllers.modules.portfolio;

import java.util.ArrayList;

import lu.cyvanex.spm.data.activities.modules.portfolio.PortfolioOperationsFragment;
import lu.cyvanex.spm.data.domain.portfolio.PortfolioOperation;
import lu.cyvanex.spm.data.models.SPMMainModelBusLine;
import lu.cyvanex.spm.data.models.SPMModel;
import lu.cyvanex.spm.data.models.trading.SPMPortfolioOperationsModel;
import lu.cyvanex.spm.data.utils.async.SPMTask;
import lu.cyvanex.spm.data.utils.helpers.TypedOperation;
import lu.cyvanex.spm.data.utils.notifications.SPMDataState;
import lu.cyvanex.spm.data.utils.notifications.events.SPMEventBus;
import lu.cyvanex.spm.data.utils.notifications.events.SPMNotificationReceiver;

import org.joda.time.LocalDate;

public class PortfolioOperationsFragmentControllerImpl implements PortfolioOperationsFragmentController {
    /**
     * The fragment supplies the context, event bus and model, and receives every display call
     * (loaders, error state, list).
     */
    private final PortfolioOperationsFragment mFragment;
    private SPMTask retryTask;
    /**
     * Local holder that onOperationsReady fills with the handler taken from the shared operations
     * model of the current portfolio.
     */
    SPMPortfolioOperationsModel mModel = new SPMPortfolioOperationsModel();
    /**
     * Starts empty; in this class it is only stored and returned.
     */
    private String currentCurrency = "";
    /**
     * Starts empty, so a task run before any contract update or setter call requests operations
     * with an empty reference.
     */
    private String primaryContractReference = "";
    /**
     * Created on the first onStart and kept, so that onStop can unregister the very instance that
     * was registered.
     */
    private SPMNotificationReceiver notificationReceiverOperationsChanged;
    private SPMNotificationReceiver notificationReceiverPrimaryContractChanged;

    /**
     * Portfolio operations controller
     * @param mFragment to display
     */
    public PortfolioOperationsFragmentControllerImpl(PortfolioOperationsFragment mFragment) {
        this.mFragment = mFragment;
    }

    /**
     * get operation model
     * @return SPMPortfolioOperationsModel
     */
    public SPMPortfolioOperationsModel getOperationsModel(){
        // Reads the operations model of the current portfolio on each call, so it follows whatever
        // portfolio the bus line holds at that moment.
        return SPMMainModelBusLine.Companion.getInstance().getCurrentPortfolio().getOperationsModel();
    }

    /**
     * Get mModel
     * @return SPMModel
     */
    public SPMModel getModel(){
        return mFragment.getSPMContext().getModel();
    }

    /**
     * Get operations
     */
    @Override
    public void onCreate(){
        // The lambda reads the reference and today's date when the task runs, not when it is
        // created, so a later setPrimaryContractReference changes what the next run requests; the
        // window runs from the same day one year earlier up to today. This must run before
        // onResume or any READY contract notification, because both of those call getRetryTask().
        setRetryTask(() -> getOperationsModel().getOperations(
                mFragment.getSPMContext(),
                getPrimaryContractReference(),
                new LocalDate().minusYears(1),
                new LocalDate()));
    }

    /**
     * call on start to register
     */
    @Override
    public void onStart() {
        registerOnPrimaryContractChanged();
        registerOnOperationsChanged();
    }

    /**
     * register on PORTFOLIO_FRAGMENT_LIST_STATE_CHANGE
     */
    private void registerOnPrimaryContractChanged() {
        // Build the receiver only on the first call; later onStart calls reuse the same instance.
        if (notificationReceiverPrimaryContractChanged == null) {
            notificationReceiverPrimaryContractChanged = notification -> {
                switch (notification.getDataState()){
                    case IN_PROGRESS:
                        mFragment.showLoaders();
                        break;
                    case READY:
                        // Store the newly selected contract reference before rerunning the task,
                        // because the task reads the reference at run time; reversing the order
                        // would fetch operations for the previous contract.
                        setPrimaryContractReference(SPMMainModelBusLine.Companion.getInstance()
                                .getSelectPrimaryContractModel().getCurrentPrimaryContract().getPrimaryContractReference());
                        getRetryTask().runOnUIThread();
                        break;
                    case ERROR:
                        // On error the loaders are hidden first, then the error state is shown.
                        mFragment.hideLoaders();
                        mFragment.showError();
                        break;
                }
            };
        }
        getEventBus().registerOnceOn("PORTFOLIO_FRAGMENT_LIST_STATE_CHANGE", notificationReceiverPrimaryContractChanged);
    }

    /**
     * Show the operations if they are ready, otherwise fetch them
     */
    @Override
    public void onResume() {
        // Uses the event bus's last known state for the operations key: data that has already
        // arrived is shown without a new request, otherwise the retry task fetches it.
        if(isReady("PORTFOLIO_OPERATIONS_FRAGMENT_STATE_CHANGE")){
            onOperationsReady();
        }else {
            getRetryTask().runOnUIThread();
        }
    }

    @Override
    public void onStop() {
        // Passes the same receiver instances that onStart registered.
        getEventBus().unregisterOn("PORTFOLIO_FRAGMENT_LIST_STATE_CHANGE", notificationReceiverPrimaryContractChanged);
        getEventBus().unregisterOn("PORTFOLIO_OPERATIONS_FRAGMENT_STATE_CHANGE", notificationReceiverOperationsChanged);
    }

    /**
     * register on PORTFOLIO_OPERATIONS_FRAGMENT_STATE_CHANGE
     */
    private void registerOnOperationsChanged() {
        if (notificationReceiverOperationsChanged == null) {
            notificationReceiverOperationsChanged = notification -> {
                switch (notification.getDataState()){
                    case IN_PROGRESS:
                        mFragment.showLoaders();
                        break;
                    case READY:
                        onOperationsReady();
                        break;
                    case ERROR:
                        mFragment.hideLoaders();
                        mFragment.showError();
                        break;
                }
            };
        }
        getEventBus().registerOnceOn("PORTFOLIO_OPERATIONS_FRAGMENT_STATE_CHANGE", notificationReceiverOperationsChanged);
    }

    /**
     * On received data state = READY state
     */
    private void onOperationsReady() {
        // Both a missing operations model and a missing handler end in the fragment's error
        // display; only a present handler leads on to building the list.
        if(getOperationsModel() != null){
            mModel.setPortfolioOperationsHandler(getOperationsModel().getPortfolioOperationsHandler());
            if(mModel.getPortfolioOperationsHandler() != null){
                prepareDataForListView();
            }else {
                mFragment.showError();
            }
        }else {
            mFragment.showError();
        }
    }

    /**
     * prepareDataForListView
     */
    private void prepareDataForListView() {
        // Maps each operation by its category code to a row type; codes outside the eight listed
        // are dropped, and because the codes differ each operation yields at most one row, in
        // source order. For example, codes INCOME, XYZ, OTHERS give two rows, INCOME then OTHERS.
        // A null or empty list still hides the loaders and passes an empty list to the fragment.
        ArrayList<TypedOperation> list = new ArrayList<>();
        if (getOperationsModel().getPortfolioOperationsHandler().getPortfolioOperations() != null &&
                getOperationsModel().getPortfolioOperationsHandler().getPortfolioOperations().size() > 0) {
            for (PortfolioOperation operation : getOperationsModel().getPortfolioOperationsHandler().getPortfolioOperations()){
                if(operation.getCategory().getCode().equals("INCOME"))
                    list.add(new TypedOperation(TypedOperation.OperationType.INCOME,operation));
                if(operation.getCategory().getCode().equals("CORPORATE_ACTION"))
                    list.add(new TypedOperation(TypedOperation.OperationType.CORPORATE,operation));
                if(operation.getCategory().getCode().equals("CASH_INVEST_WITHDRAW"))
                    list.add(new TypedOperation(TypedOperation.OperationType.WITHDRAW,operation));
                if(operation.getCategory().getCode().equals("SECURITIES_INVEST_WITHDRAW"))
                    list.add(new TypedOperation(TypedOperation.OperationType.SECURITIES_WITHDRAW,operation));
                if(operation.getCategory().getCode().equals("SECURITIES_BUY_SELL"))
                    list.add(new TypedOperation(TypedOperation.OperationType.BUYSELL,operation));
                if(operation.getCategory().getCode().equals("MANAGEMENT_FEES"))
                    list.add(new TypedOperation(TypedOperation.OperationType.FEES,operation));
                if(operation.getCategory().getCode().equals("FORWARDS_AND_SPOTS"))
                    list.add(new TypedOperation(TypedOperation.OperationType.FORWARDS,operation));
                if(operation.getCategory().getCode().equals("OTHERS"))
                    list.add(new TypedOperation(TypedOperation.OperationType.OTHERS,operation));
            }
        }
        mFragment.hideLoaders();
        mFragment.notifyOperationsHasChanged(list);
    }

    /**
     * Get current currency
     * @return currency
     */
    public String getCurrentCurrency() {
        return currentCurrency;
    }

    /**
     * Set current currency
     * @param currentCurrency to set
     */
    @Override
    public void setCurrentCurrency(String currentCurrency) {
        this.currentCurrency = currentCurrency;
    }

    /**
     * Get current primary contract
     * @return reference
     */
    public String getPrimaryContractReference() {
        return primaryContractReference;
    }

    /**
     * Set primary contract
     * @param primaryContractReference to set
     */
    @Override
    public void setPrimaryContractReference(String primaryContractReference) {
        this.primaryContractReference = primaryContractReference;
    }

    /**
     * Get event bus
     * @return event bus
     */
    public SPMEventBus getEventBus(){
        return mFragment.getSPMContext().getEventBus();
    }

    /**
     * Check current state of notificaion
     * @param notification notification
     * @return is READY or not
     */
    public boolean isReady(String notification){
        // True only when the bus reports READY for that key; any other state counts as not ready.
        return mFragment.getSPMContext().getEventBus().getCurrentStatOfKey(notification) == SPMDataState.READY;
    }

    /**
     * Get retry task
     * @return task
     */
    @Override
    public SPMTask getRetryTask() {
        return retryTask;
    }

    /**
     * Set retry task
     * @param task to set
     */
    @Override
    public void setRetryTask(SPMTask task) {
        this.retryTask = task;
    }
}
