/*
 * Drives the notifications settings screen by pairing each NotificationsFragment action with a
 * call on the shared SPMNotificationsModel. For each operation a receiver is built once,
 * registered on the context's event bus under a string key, and only then is the model request
 * started. Each receiver turns IN_PROGRESS, READY and ERROR events into loader, success and error
 * calls on the fragment. onCreate must run first, because it loads the model that every other
 * method uses. Condition acceptance is read back from the model's conditions status, with
 * mRequestedConditionsAccepted as the fallback when that status is absent.
 */
package lu.cyvanex.spm.data.controllers.modules.notifications;

import lu.cyvanex.spm.data.activities.modules.notifications.NotificationsFragment;
import lu.cyvanex.spm.data.domain.authentication.SPMStepUpStatus;
import lu.cyvanex.spm.data.domain.notifications.SPMDeviceRequest;
import lu.cyvanex.spm.data.domain.notifications.SPMNotificationsConditionsRequest;
import lu.cyvanex.spm.data.domain.notifications.SPMNotificationsConditionsStatus;
import lu.cyvanex.spm.data.domain.notifications.SPMNotificationsPreferences;
import lu.cyvanex.spm.data.models.SPMMainModelBusLine;
import lu.cyvanex.spm.data.models.notifications.SPMNotificationsModel;
import lu.cyvanex.spm.data.utils.async.SPMTask;
import lu.cyvanex.spm.data.utils.notifications.SPMDataState;
import lu.cyvanex.spm.data.utils.notifications.events.SPMNotification;
import lu.cyvanex.spm.data.utils.notifications.events.SPMNotificationReceiver;

public class NotificationsControllerImpl implements NotificationsController {

    private NotificationsFragment mFragment;
    /**
     * Null until onCreate runs. Every method that reaches the model depends on onCreate having
     * been called first.
     */
    private SPMNotificationsModel mNotificationsModel;

    /**
     * Each receiver is created lazily on first use and kept, so every later registration under the
     * same key passes the same instance.
     */
    private SPMNotificationReceiver notificationReceiverOnConditionsAcceptedHasChanged;
    private SPMNotificationReceiver notificationReceiverNotificationsConfiguration;
    private SPMNotificationReceiver notificationReceiverSaveNotifications;
    private SPMNotificationReceiver notificationReceiverOnAddDeviceHasChanged;
    private SPMNotificationReceiver notificationReceiverOnRemoveDeviceHasChanged;
    private SPMNotificationReceiver notificationReceiverOnSignatureHasChanged;
    private SPMNotificationReceiver notificationReceiverCreateNotificationsConditionsAccepted;
    /**
     * The value last passed to createNotification. The READY handler reports it when the model
     * holds no conditions status.
     */
    private boolean mRequestedConditionsAccepted;

    public NotificationsControllerImpl(NotificationsFragment fragment) {
        this.mFragment = fragment;
    }

    @Override
    public void onCreate() {
        this.mNotificationsModel = SPMMainModelBusLine.Companion.getInstance().getNotificationsModel();
        mFragment.bindView();
    }

    @Override
    public void onResume() {
        // The receiver is registered before any request is made, so the
        // NOTIFICATIONS_CONDITIONS_ACCEPTED event it triggers is caught. When the conditions are
        // already accepted, the fragment is notified directly and no request is sent.
        registerOnConditionsAcceptedHasChanged();
        if (mNotificationsModel.getNotificationsConditionsStatus() != null && mNotificationsModel.getNotificationsConditionsStatus().isAccepted())
            onConditionsAcceptedReady();
        else {
            new SPMTask() {
                @Override
                public void runOnUIThread() {
                    // Asks the model for the condition status of the currently selected primary
                    // contract. The answer arrives through the receiver registered above.
                    mNotificationsModel.getConditionsAccepted(mFragment.getSPMContext(), SPMMainModelBusLine.Companion.getInstance().getSelectPrimaryContractModel().getCurrentPrimaryContract().getPrimaryContractReference());
                }
            }.runOnUIThread();
        }
    }

    @Override
    public void sendRegistrationTokenToServer(String token) {
        // The ADD_DEVICE receiver is registered even for a null token, but with a null token no
        // addDevice request is sent, so nothing from this call reaches it.
        registerOnAddDeviceHasChanged();
        if (token != null) {
            SPMDeviceRequest deviceRequest = new SPMDeviceRequest();
            deviceRequest.setDeviceToken(token);
            mNotificationsModel.addDevice(mFragment.getSPMContext(), deviceRequest);
        }
    }

    private void registerOnAddDeviceHasChanged() {
        if (notificationReceiverOnAddDeviceHasChanged == null) {
            notificationReceiverOnAddDeviceHasChanged = new SPMNotificationReceiver() {
                @Override
                public void notify(SPMNotification event) {
                    // Only these three states are handled. Any other state is ignored because
                    // there is no default branch.
                    switch (event.getDataState()) {
                        case IN_PROGRESS:
                            mFragment.showLoaders();
                            break;
                        case READY:
                            onAddDeviceReady();
                            mFragment.hideLoaders();
                            break;
                        case ERROR:
                            mFragment.showError(false);
                            break;
                    }
                }
            };
        }
        mFragment.getSPMContext().getEventBus().registerOnceOn("ADD_DEVICE", notificationReceiverOnAddDeviceHasChanged);
    }

    private void onAddDeviceReady() {
        mFragment.notifyAddDeviceSuccess();
    }

    @Override
    public void createNotification(boolean isConditionsOfUseAccepted) {
        // The requested value is stored, and also written into an existing conditions status
        // before the server answers, so reads of that status during the request see the requested
        // value.
        mRequestedConditionsAccepted = isConditionsOfUseAccepted;
        if (mNotificationsModel.getNotificationsConditionsStatus() != null)
            mNotificationsModel.getNotificationsConditionsStatus().setAccepted(isConditionsOfUseAccepted);
        registerCreateNotificationsConditionsAccepted();

        SPMNotificationsConditionsRequest conditionsRequest = new SPMNotificationsConditionsRequest();
        conditionsRequest.setPrimaryContract(SPMMainModelBusLine.Companion.getInstance().getSelectPrimaryContractModel().getCurrentPrimaryContract().getPrimaryContractReference());
        conditionsRequest.setNotificationConditionsAccepted(isConditionsOfUseAccepted);
        // A user without a step-up status gets a new empty one attached, and the request goes out
        // without a signature. Otherwise the existing status's signature is sent.
        if (mFragment.getSPMContext().getModel().getUser().getStepUpStatus() == null) {
            mFragment.getSPMContext().getModel().getUser().setStepUpStatus(new SPMStepUpStatus());
        } else {
            conditionsRequest.setSignatureRequest(mFragment.getSPMContext().getModel().getUser().getStepUpStatus().getSignature());
        }

        // The outcome arrives on the CREATE_NOTIFICATIONS_CONDITIONS_ACCEPTED receiver registered
        // above.
        mNotificationsModel.createNotificationsConditionsAccepted(mFragment.getSPMContext(), conditionsRequest);
    }


    private void registerCreateNotificationsConditionsAccepted() {
        if (notificationReceiverCreateNotificationsConditionsAccepted == null) {
            notificationReceiverCreateNotificationsConditionsAccepted = new SPMNotificationReceiver() {

                @Override
                public void notify(SPMNotification event) {
                    switch (event.getDataState()) {
                        case IN_PROGRESS:
                            // call loader here
                            mFragment.showLoaders();
                            break;
                        // Receive answer here

                        case READY:
                            // Prefers the model's status over the requested value. For example,
                            // createNotification(true) with no status in the model reports true
                            // from mRequestedConditionsAccepted.
                            onCreateNotificationsConditionsAcceptedSuccess(mNotificationsModel.getNotificationsConditionsStatus() != null ? mNotificationsModel.getNotificationsConditionsStatus().isAccepted() : mRequestedConditionsAccepted);
                            mFragment.hideLoaders();
                            break;
                        case ERROR:
                            // The flag is true only when the conditions are not accepted (or there
                            // is no status) and the model reports a bad signature. For example,
                            // accepted=false with a bad signature gives true, while accepted=true
                            // always gives false.
                            mFragment.showError(!(mNotificationsModel.getNotificationsConditionsStatus() != null && mNotificationsModel.getNotificationsConditionsStatus().isAccepted()) && mNotificationsModel.hasBadSignature());
                            break;
                    }
                }
            };
        }
        // This is the one key that onPause unregisters.
        mFragment.getSPMContext().getEventBus().registerOnceOn("CREATE_NOTIFICATIONS_CONDITIONS_ACCEPTED", notificationReceiverCreateNotificationsConditionsAccepted);
    }

    private void onCreateNotificationsConditionsAcceptedSuccess(boolean isConditionsOfUseAccepted) {
        mFragment.notifyAcceptTermsOnUseSuccess(isConditionsOfUseAccepted);
    }

    private void registerOnConditionsAcceptedHasChanged() {
        if (notificationReceiverOnConditionsAcceptedHasChanged == null) {
            notificationReceiverOnConditionsAcceptedHasChanged = new SPMNotificationReceiver() {

                @Override
                public void notify(SPMNotification event) {
                    switch (event.getDataState()) {
                        case IN_PROGRESS:
                            // call loader here
                            mFragment.showLoaders();
                            break;
                        // Receive answer here

                        case READY:
                            onConditionsAcceptedReady();
                            mFragment.hideLoaders();
                            break;
                        case ERROR:
                            mFragment.showError(false);
                            break;
                    }
                }
            };
        }
        mFragment.getSPMContext().getEventBus().registerOnceOn("NOTIFICATIONS_CONDITIONS_ACCEPTED", notificationReceiverOnConditionsAcceptedHasChanged);
    }

    /**
     * A missing status is shown to the fragment as not accepted, together with an error.
     */
    private void onConditionsAcceptedReady() {
        SPMNotificationsConditionsStatus status = mNotificationsModel.getNotificationsConditionsStatus();
        if (status != null)
            mFragment.notifyConditionsAcceptedHasChanged(status.isAccepted());
        else {
            mFragment.notifyConditionsAcceptedHasChanged(false);
            mFragment.showError(false);
        }
    }

    @Override
    public void getNotificationsConfiguration() {
        if (notificationReceiverNotificationsConfiguration == null) {
            notificationReceiverNotificationsConfiguration = new SPMNotificationReceiver() {
                @Override
                public void notify(SPMNotification event) {
                    switch (event.getDataState()) {
                        case IN_PROGRESS:
                            // call loader here
                            mFragment.showLoaders();
                            break;
                        // Receive answer here

                        case READY:
                            onNotificationsConfigurationReady();
                            mFragment.hideLoaders();
                            break;
                        case ERROR:
                            mFragment.showError(false);
                            break;
                    }
                }
            };
        }
        // Registration comes before the model call so the GET_NOTIFICATIONS event is not missed.
        registerOnNotificationsConfigurationHasChanged(notificationReceiverNotificationsConfiguration);
        mNotificationsModel.getNotifications(mFragment.getSPMContext());
    }

    private void registerOnNotificationsConfigurationHasChanged(SPMNotificationReceiver spmNotificationReceiver) {
        mFragment.getSPMContext().getEventBus().registerOnceOn("GET_NOTIFICATIONS", spmNotificationReceiver);
    }

    private void onNotificationsConfigurationReady() {
        // The fragment receives the preferences the model now holds, not a copy built here.
        mFragment.notifyNotificationsConfigurationHasChanged(mNotificationsModel.getNotificationsPreferences());
    }

    @Override
    public void saveNotifications(SPMNotificationsPreferences spmNotificationsPreferences) {
        if (notificationReceiverSaveNotifications == null) {
            notificationReceiverSaveNotifications = new SPMNotificationReceiver() {

                @Override
                public void notify(SPMNotification event) {
                    switch (event.getDataState()) {
                        case IN_PROGRESS:
                            // call loader here
                            mFragment.showLoaders();
                            break;
                        // Receive answer here

                        case READY:
                            onNotificationsSavedSuccess();
                            mFragment.hideLoaders();
                            break;
                        case ERROR:
                            // The accepted flag of the conditions status is passed as the
                            // showError argument.
                            mFragment.showError(mNotificationsModel.getNotificationsConditionsStatus().isAccepted());
                            break;
                    }
                }
            };
        }
        // As with the other operations, the SAVE_NOTIFICATIONS receiver is registered before the
        // save request starts.
        registerOnNotificationsSaved(notificationReceiverSaveNotifications);
        mNotificationsModel.saveNotifications(mFragment.getSPMContext(), spmNotificationsPreferences);
    }

    private void registerOnNotificationsSaved(SPMNotificationReceiver spmNotificationReceiver) {
        mFragment.getSPMContext().getEventBus().registerOnceOn("SAVE_NOTIFICATIONS", spmNotificationReceiver);
    }

    private void onNotificationsSavedSuccess() {
        mFragment.notifyNotificationsSavedSuccess(mNotificationsModel.getNotificationsPreferences());
    }

    /**
     * Flips the mail flag on the model's own preferences object, then saves the whole object, so
     * the result comes back through the SAVE_NOTIFICATIONS receiver.
     */
    @Override
    public void updateNewMessageNotificationAndSave(boolean isChecked) {
        if (mNotificationsModel != null)
            mNotificationsModel.getNotificationsPreferences().setMailNotification(isChecked);
        saveNotifications(mNotificationsModel.getNotificationsPreferences());
    }


    @Override
    public void unregisterDevice(String deviceToken) {
        // The REMOVE_NOTIFICATIONS receiver is registered even for a null token, but no
        // removeDevice request is sent in that case.
        registerOnRemoveDeviceHasChanged();
        if (deviceToken != null) {
            SPMDeviceRequest deviceRequest = new SPMDeviceRequest();
            deviceRequest.setDeviceToken(deviceToken);
            mNotificationsModel.removeDevice(mFragment.getSPMContext(), deviceRequest);
        }
    }

    private void registerOnRemoveDeviceHasChanged() {
        if (notificationReceiverOnRemoveDeviceHasChanged == null) {
            notificationReceiverOnRemoveDeviceHasChanged = new SPMNotificationReceiver() {

                @Override
                public void notify(SPMNotification event) {
                    switch (event.getDataState()) {
                        case IN_PROGRESS:
                            // call loader here
                            mFragment.showLoaders();
                            break;
                        // Receive answer here
                        case READY:
                            onRemoveDeviceReady();
                            mFragment.hideLoaders();
                            break;
                        case ERROR:
                            mFragment.showError(mNotificationsModel.getNotificationsConditionsStatus().isAccepted());
                            break;
                    }
                }
            };
        }
        mFragment.getSPMContext().getEventBus().registerOnceOn("REMOVE_NOTIFICATIONS", notificationReceiverOnRemoveDeviceHasChanged);
    }

    private void onRemoveDeviceReady() {
        // A successful device removal is reported to the fragment as the success of un-accepting
        // the conditions of use.
        mFragment.notifyUnacceptedConditionsOfUseSuccess();
    }

    /**
     * Only registers a listener on ACTIVE_NOTIFICATIONS and starts no request. UNKNOWN is treated
     * like READY, and IN_PROGRESS triggers no loader.
     */
    @Override
    public void registerOnSignatureHasChanged() {

        if (notificationReceiverOnSignatureHasChanged == null) {
            notificationReceiverOnSignatureHasChanged = new SPMNotificationReceiver() {
                @Override
                public void notify(SPMNotification event) {
                    if (event.getDataState() == SPMDataState.READY || event.getDataState() == SPMDataState.UNKNOWN) {
                        onRegisterOnSignatureReady();
                    } else if (event.getDataState() == SPMDataState.ERROR) {
                        onRegisterOnSignatureFailed();

                    }
                }
            };
        }
        mFragment.getSPMContext().getEventBus().registerOnceOn("ACTIVE_NOTIFICATIONS", notificationReceiverOnSignatureHasChanged);
    }

    private void onRegisterOnSignatureFailed() {
        mFragment.notifySignatureError();
    }

    private void onRegisterOnSignatureReady() {
        mFragment.notifySignatureSuccess();
    }

    /**
     * Only the CREATE_NOTIFICATIONS_CONDITIONS_ACCEPTED receiver is unregistered here. No
     * unregisterOn call is made for the other keys.
     */
    public void onPause() {
        mFragment.getSPMContext().getEventBus().unregisterOn("CREATE_NOTIFICATIONS_CONDITIONS_ACCEPTED", notificationReceiverCreateNotificationsConditionsAccepted);
    }
}
