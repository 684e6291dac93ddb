/*
 * Runs the notification server calls and caches their results: registering and removing a device,
 * loading and accepting notification conditions, and loading and saving preferences. Each public
 * call first checks its own key and does nothing if that key is IN_PROGRESS. Otherwise it pushes
 * IN_PROGRESS, hands the request to NotificationsAPI with a success callback and an error
 * callback, and each callback pushes READY or ERROR under the same key. Listeners can react to
 * these states and then read the cached preferences, the conditions status or the bad-signature
 * flag through the getters.
 */
package lu.cyvanex.spm.data.models.notifications;

import java.io.IOException;

import lu.cyvanex.spm.data.domain.notifications.SPMDeviceRequest;
import lu.cyvanex.spm.data.domain.notifications.SPMNotificationsConditionsRequest;
import lu.cyvanex.spm.data.domain.notifications.SPMNotificationsConditionsStatus;
import lu.cyvanex.spm.data.domain.notifications.SPMNotificationsPreferences;
import lu.cyvanex.spm.data.services.notifications.NotificationsAPI;
import lu.cyvanex.spm.data.utils.GlobalUtils;
import lu.cyvanex.spm.data.utils.context.SPMContext;
import lu.cyvanex.spm.data.utils.network.callback.SPMCallBack;
import lu.cyvanex.spm.data.utils.network.errors.SPMServerError;
import lu.cyvanex.spm.data.utils.network.responses.SPMServerResponse;
import lu.cyvanex.spm.data.utils.notifications.SPMDataState;
import lu.cyvanex.spm.data.utils.notifications.events.SPMEventBus;

public class SPMNotificationsModel {
    /**
     * Created in the constructor and used by every request method, so one model sends all its
     * calls through one API object.
     */
    private NotificationsAPI notificationsAPI;
    /**
     * Null until getNotifications parses a response or the setter is called; saveNotifications
     * does not update it.
     */
    private SPMNotificationsPreferences notificationsPreferences;
    /**
     * Null until getConditionsAccepted parses a response or the setter is called;
     * createNotificationsConditionsAccepted only changes the accepted flag of a status that
     * already exists.
     */
    private SPMNotificationsConditionsStatus notificationsConditionsStatus;
    /**
     * Set to true only when createNotificationsConditionsAccepted gets a BAD_SIGNATURE error code,
     * and reset to false each time that call starts a request.
     */
    private boolean badSignature;

    public SPMNotificationsModel() {
        this.notificationsAPI = new NotificationsAPI();
    }

    public NotificationsAPI getNotificationsAPI() {
        return notificationsAPI;
    }

    public SPMNotificationsPreferences getNotificationsPreferences() {
        return notificationsPreferences;
    }

    public void setNotificationsPreferences(SPMNotificationsPreferences notificationsPreferences) {
        this.notificationsPreferences = notificationsPreferences;
    }

    public SPMNotificationsConditionsStatus getNotificationsConditionsStatus() {
        return notificationsConditionsStatus;
    }

    public void setNotificationsConditionsStatus(SPMNotificationsConditionsStatus notificationsConditionsStatus) {
        this.notificationsConditionsStatus = notificationsConditionsStatus;
    }

    public boolean hasBadSignature() {
        return badSignature;
    }

    public void setBadSignature(boolean badSignature) {
        this.badSignature = badSignature;
    }

    /**
     * If ADD_DEVICE is already IN_PROGRESS, the call is dropped without any event, so a caller
     * waiting for a state only gets the outcome of the earlier request.
     */
    public void addDevice(final SPMContext context, SPMDeviceRequest spmDeviceRequest) {
        if (isNotInProgress("ADD_DEVICE")) {
            context.getEventBus().pushNotification("ADD_DEVICE", SPMDataState.IN_PROGRESS);

            getNotificationsAPI().addDevice(context, spmDeviceRequest, new SPMCallBack<String>() {
                @Override
                public void callBack(SPMServerResponse<String> objectSPMServerResponse) {
                    // The response body is not read; any answer on the success path counts as
                    // READY.
                    context.getEventBus().pushNotification("ADD_DEVICE", SPMDataState.READY);
                }
            }, new SPMCallBack() {
                @Override
                public void callBack(SPMServerResponse objectSPMServerResponse) {
                    context.getEventBus().pushNotification("ADD_DEVICE", SPMDataState.ERROR);
                }
            });
        }
    }

    public void getConditionsAccepted(final SPMContext context, String codeNotificationCond) {
        if (isNotInProgress("NOTIFICATIONS_CONDITIONS_ACCEPTED")) {
            context.getEventBus().pushNotification("NOTIFICATIONS_CONDITIONS_ACCEPTED", SPMDataState.IN_PROGRESS);

            getNotificationsAPI().getConditionsAccepted(context, codeNotificationCond, new SPMCallBack<String>() {
                @Override
                public void callBack(SPMServerResponse<String> objectSPMServerResponse) {
                    try {
                        // The status is stored before READY is pushed, so a listener that reacts
                        // to READY reads the new value. If parsing throws IOException, the earlier
                        // status is kept and ERROR is pushed instead.
                        SPMNotificationsModel.this.setNotificationsConditionsStatus(GlobalUtils.getObjectMapper().readValue(objectSPMServerResponse.getObject(), SPMNotificationsConditionsStatus.class));
                        context.getEventBus().pushNotification("NOTIFICATIONS_CONDITIONS_ACCEPTED", SPMDataState.READY);
                    } catch (IOException e) {
                        context.getEventBus().pushNotification("NOTIFICATIONS_CONDITIONS_ACCEPTED", SPMDataState.ERROR);
                        e.printStackTrace();
                    }
                }
            }, new SPMCallBack() {
                @Override
                public void callBack(SPMServerResponse objectSPMServerResponse) {
                    context.getEventBus().pushNotification("NOTIFICATIONS_CONDITIONS_ACCEPTED", SPMDataState.ERROR);
                }
            });
        }
    }

    public void createNotificationsConditionsAccepted(final SPMContext context, final SPMNotificationsConditionsRequest notificationsConditionsRequest) {
        if (isNotInProgress("CREATE_NOTIFICATIONS_CONDITIONS_ACCEPTED")) {
            context.getEventBus().pushNotification("CREATE_NOTIFICATIONS_CONDITIONS_ACCEPTED", SPMDataState.IN_PROGRESS);
            // Clearing the flag first keeps a BAD_SIGNATURE result from an earlier attempt from
            // showing while this request runs or after it succeeds.
            setBadSignature(false);
            getNotificationsAPI().createNotificationsConditionsAccepted(context, notificationsConditionsRequest, new SPMCallBack<String>() {
                @Override
                public void callBack(SPMServerResponse<String> objectSPMServerResponse) {
                    // The success response is also parsed as an SPMServerError; a body that fails
                    // to parse leaves error null and is treated as success.
                    SPMServerError error = null;
                    try {
                        error = GlobalUtils.getObjectMapper().readValue(objectSPMServerResponse.getObject(), SPMServerError.class);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // The comparison is made on the constant, so a null error code also takes the
                    // success path, while an error code such as bad_signature, in any letter case,
                    // takes the else branch.
                    if (error == null || !"BAD_SIGNATURE".equalsIgnoreCase(error.getErrorCode())) {
                        // The status is only updated when it was loaded, for example by
                        // getConditionsAccepted. It is not created here.
                        if (SPMNotificationsModel.this.notificationsConditionsStatus != null)
                            SPMNotificationsModel.this.notificationsConditionsStatus.setAccepted(notificationsConditionsRequest.getNotificationConditionsAccepted());
                        context.getEventBus().pushNotification("CREATE_NOTIFICATIONS_CONDITIONS_ACCEPTED", SPMDataState.READY);
                    } else {
                        // On a bad signature, a loaded status is marked not accepted whatever the
                        // request asked for. The flag is raised before ERROR is pushed, so through
                        // hasBadSignature listeners can tell this error apart from a failed call.
                        if (SPMNotificationsModel.this.notificationsConditionsStatus != null)
                            SPMNotificationsModel.this.notificationsConditionsStatus.setAccepted(false);
                        SPMNotificationsModel.this.setBadSignature(true);
                        context.getEventBus().pushNotification("CREATE_NOTIFICATIONS_CONDITIONS_ACCEPTED", SPMDataState.ERROR);
                    }
                }
            }, new SPMCallBack() {
                @Override
                public void callBack(SPMServerResponse objectSPMServerResponse) {
                    // This path leaves badSignature false, as reset at the start, and leaves the
                    // cached status unchanged.
                    context.getEventBus().pushNotification("CREATE_NOTIFICATIONS_CONDITIONS_ACCEPTED", SPMDataState.ERROR);
                }
            });
        }
    }

    public void saveNotifications(final SPMContext context, SPMNotificationsPreferences notificationsPreferences) {
        if (isNotInProgress("SAVE_NOTIFICATIONS")) {
            context.getEventBus().pushNotification("SAVE_NOTIFICATIONS", SPMDataState.IN_PROGRESS);

            // Only the server copy changes; the model's notificationsPreferences field is not
            // updated here.
            getNotificationsAPI().saveNotifications(context, notificationsPreferences, new SPMCallBack<String>() {
                @Override
                public void callBack(SPMServerResponse<String> objectSPMServerResponse) {
                    context.getEventBus().pushNotification("SAVE_NOTIFICATIONS", SPMDataState.READY);
                }
            }, new SPMCallBack() {
                @Override
                public void callBack(SPMServerResponse objectSPMServerResponse) {
                    context.getEventBus().pushNotification("SAVE_NOTIFICATIONS", SPMDataState.ERROR);
                }
            });
        }
    }

    public void getNotifications(final SPMContext context) {
        if (isNotInProgress("GET_NOTIFICATIONS")) {
            context.getEventBus().pushNotification("GET_NOTIFICATIONS", SPMDataState.IN_PROGRESS);

            getNotificationsAPI().getNotifications(context, new SPMCallBack<String>() {
                @Override
                public void callBack(SPMServerResponse<String> objectSPMServerResponse) {

                    try {
                        // The preferences are stored before READY is pushed, so listeners read the
                        // new value; a parse failure keeps the old preferences and pushes ERROR.
                        SPMNotificationsModel.this.setNotificationsPreferences(GlobalUtils.getObjectMapper().readValue(objectSPMServerResponse.getObject(), SPMNotificationsPreferences.class));
                        context.getEventBus().pushNotification("GET_NOTIFICATIONS", SPMDataState.READY);
                    } catch (IOException e) {
                        context.getEventBus().pushNotification("GET_NOTIFICATIONS", SPMDataState.ERROR);
                        e.printStackTrace();
                    }
                }
            }, new SPMCallBack() {
                @Override
                public void callBack(SPMServerResponse objectSPMServerResponse) {
                    context.getEventBus().pushNotification("GET_NOTIFICATIONS", SPMDataState.ERROR);
                }
            });
        }
    }

    public void removeDevice(final SPMContext context, SPMDeviceRequest spmDeviceRequest) {
        // This call tracks its state under REMOVE_NOTIFICATIONS, so listeners must watch that key
        // for device removal.
        if (isNotInProgress("REMOVE_NOTIFICATIONS")) {
            context.getEventBus().pushNotification("REMOVE_NOTIFICATIONS", SPMDataState.IN_PROGRESS);

            getNotificationsAPI().removeDevice(context, spmDeviceRequest, new SPMCallBack<String>() {
                @Override
                public void callBack(SPMServerResponse<String> objectSPMServerResponse) {
                    context.getEventBus().pushNotification("REMOVE_NOTIFICATIONS", SPMDataState.READY);
                }
            }, new SPMCallBack() {
                @Override
                public void callBack(SPMServerResponse objectSPMServerResponse) {
                    context.getEventBus().pushNotification("REMOVE_NOTIFICATIONS", SPMDataState.ERROR);
                }
            });
        }
    }

    /**
     * Reads the key's state from SPMEventBus.getInstance(), while the methods push states through
     * context.getEventBus(), so the guard only blocks a repeat call when both report the same
     * state. A key that stays IN_PROGRESS, for example if neither callback runs, blocks every
     * later call for that key.
     */
    private boolean isNotInProgress(final String key) {
        return SPMEventBus.getInstance().getCurrentStatOfKey(key) != SPMDataState.IN_PROGRESS;
    }
}
