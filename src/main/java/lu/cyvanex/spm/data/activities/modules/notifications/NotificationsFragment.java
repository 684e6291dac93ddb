/*
 * Declares the notification settings view on top of SPMActivityInterface. It receives the
 * preferences after a save and after a configuration change, toggles loaders and shows errors
 * flagged by origin. It also hears of signature results, an added device, the conditions-of-use
 * state, and the outcome of accepting or unaccepting them.
 */
package lu.cyvanex.spm.data.activities.modules.notifications;

import lu.cyvanex.spm.data.domain.notifications.SPMNotificationsPreferences;
import lu.cyvanex.spm.data.utils.application.activities.SPMActivityInterface;

public interface NotificationsFragment extends SPMActivityInterface {

    void bindView();

    void notifyNotificationsSavedSuccess(SPMNotificationsPreferences notificationsPreferences);

    void notifyNotificationsConfigurationHasChanged(SPMNotificationsPreferences notificationsPreferences);

    void showLoaders();

    void hideLoaders();

    void showError(boolean isFromBack);

    void notifySignatureError();

    void notifySignatureSuccess();

    void notifyAddDeviceSuccess();

    void notifyConditionsAcceptedHasChanged(boolean isAccepted);

    void notifyAcceptTermsOnUseSuccess(boolean isFromActionClick);

    void notifyUnacceptedConditionsOfUseSuccess();
}
