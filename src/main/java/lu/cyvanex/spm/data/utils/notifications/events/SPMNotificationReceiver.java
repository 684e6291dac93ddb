/*
 * Callback the bus invokes with each notification pushed on a registered key.
 */
package lu.cyvanex.spm.data.utils.notifications.events;

public interface SPMNotificationReceiver {
    void notify(SPMNotification notification);
}
