/*
 * Contract for the notifications screen controller: lifecycle hooks, loading and saving
 * preferences, accepting conditions of use, adding or removing a device token, and listening for
 * signature results.
 */
package lu.cyvanex.spm.data.controllers.modules.notifications;

import lu.cyvanex.spm.data.domain.notifications.SPMNotificationsPreferences;

public interface NotificationsController {

    void onCreate();

    void onResume();

    void getNotificationsConfiguration();

    void saveNotifications(SPMNotificationsPreferences notificationsPreferences);

    void sendRegistrationTokenToServer(String token);

    void unregisterDevice(String deviceToken);

    void createNotification(boolean conditionsOfUseAccepted);

    void updateNewMessageNotificationAndSave(boolean isChecked);

    void registerOnSignatureHasChanged();
}
