package lu.cyvanex.spm.data.utils.notifications.events;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lu.cyvanex.spm.data.utils.notifications.SPMDataState;

/**
 * Process-wide bus that maps string keys to receiver lists and remembers the last state pushed on
 * each key.
 */
public class SPMEventBus {

    private static final SPMEventBus INSTANCE = new SPMEventBus();
    private Map<String, List<SPMNotificationReceiver>> bus;
    private Map<String, SPMDataState> currentStateList;

    private SPMEventBus() {
        bus = Collections.synchronizedMap(new HashMap<String, List<SPMNotificationReceiver>>());
        currentStateList = new HashMap<>();
        // The map is still empty here, so this call pushes nothing.
        resetNotification();
    }

    public static SPMEventBus getInstance() {
        return INSTANCE;
    }

    /**
     * registers to a specific key on the bus, a receiver for callback.
     *
     * @param busKey   The key identifying the bus instance.
     * @param receiver The receiver to callback whenever a notification comes in.
     */
    @Deprecated
    public void registerOn(final String busKey, final SPMNotificationReceiver receiver) {
        List<SPMNotificationReceiver> receivers = bus.get(busKey);
        if (receivers == null) {
            receivers = new ArrayList<>();
            bus.put(busKey, receivers);
        }
        // Duplicates are not checked. A receiver added twice is notified twice per push, which is
        // why registerOnceOn exists.
        receivers.add(receiver);
    }

    /**
     * registers to a specific key on the bus, a receiver for callback, removing any previous
     * registration of the same receiver on that key first.
     *
     * @param busKey   The key identifying the bus instance.
     * @param receiver The receiver to callback whenever a notification comes in.
     */
    public void registerOnceOn(final String busKey, final SPMNotificationReceiver receiver) {
        // Removing first keeps the receiver at most once on this key. It also moves it to the end
        // of the list, so it is notified first on the next push.
        unregisterOn(busKey, receiver);
        registerOn(busKey, receiver);
    }

    /**
     * unregisters a receiver for a specific key on the bus.
     *
     * @param busKey   The key identifying the bus instance.
     * @param receiver The receiver to unregister.
     */
    public void unregisterOn(final String busKey, final SPMNotificationReceiver receiver) {
        List<SPMNotificationReceiver> receivers = bus.get(busKey);
        if (receivers == null) return;
        // Removes only the first matching entry, matched by equals.
        receivers.remove(receiver);
    }

    /**
     * unregisters all ( and only those ) receivers for a specific key on the bus.
     *
     * @param busKey The key identifying the bus instance.
     */
    public void unregisterAllOn(final String busKey) {
        List<SPMNotificationReceiver> receivers = bus.get(busKey);
        if (receivers == null) return;

        // The key keeps its now-empty list and its stored state. Later pushes still record state
        // for it.
        receivers.clear();
    }

    /**
     * unregisters all receivers from all keys on the bus.
     */
    public void unregisterAll() {
        for (Map.Entry<String, List<SPMNotificationReceiver>> keyReceiver : bus.entrySet()) {
            String key = keyReceiver.getKey();

            List<SPMNotificationReceiver> receivers = keyReceiver.getValue();

            // create a new array list based on an existing one to avoid concurrent modification.
            List<SPMNotificationReceiver> safeRecievers = new ArrayList<>(receivers);

            // loop through the copied array and unregister them on the actual array on the bus.
            for (SPMNotificationReceiver receiver : safeRecievers) {
                // trigger the unregister.
                unregisterOn(key, receiver);
            }
        }
    }

    /**
     * pushes a notification on a key on the bus. the receivers will have a callback and be able to
     * have access to the notifyObject and the right state.
     *
     * @param busKey   The key identifying the bus instance.
     */
    public void pushNotification(final String busKey) {
        pushNotification(busKey, null, null);
    }

    /**
     * pushes a notification on a key on the bus. the receivers will have a callback and be able to
     * have access to the notifyObject and the right state.
     *
     * @param busKey   The key identifying the bus instance.
     * @param dataState The right state of the notification.
     */
    public void pushNotification(final String busKey, final SPMDataState dataState) {
        pushNotification(busKey, dataState, null);
    }

    /**
     * pushes a notification on a key on the bus. the receivers will have a callback and be able to
     * have access to the notifyObject and the right state.
     *
     * @param busKey        The key identifying the bus instance.
     * @param dataState      The right state of the notification.
     * @param notifyObject  The object associated with this notification.
     */
    public void pushNotification(final String busKey, SPMDataState dataState, final Object notifyObject) {
        pushNotification(busKey, dataState, notifyObject, false);

    }


    /**
     * pushes a notification on a key on the bus. the receivers will have a callback and be able to
     * have access to the notifyObject and the right state.
     *
     * @param busKey        The key identifying the bus instance.
     * @param dataState      The right state of the notification.
     * @param notifyObject  The object associated with this notification.
     * @param animate       The definition if the changement should be animated (if possible) or not.
     */
    public void pushNotification(final String busKey, SPMDataState dataState, final Object notifyObject, final boolean animate) {
        // Receivers and the stored state never see a null state.
        if (dataState == null) {
            dataState = SPMDataState.UNKNOWN;
        }
        // The state is stored before the group check so the group sees the new value. It is stored
        // even when nobody listens on the key.
        changeStateForKey(busKey, dataState);
        shouldCallAGroupNotif(busKey, notifyObject);

        // Returning here only skips delivery; the state and any group push have already happened.
        List<SPMNotificationReceiver> receivers = bus.get(busKey);
        if (receivers == null) return;

        // One instance is shared by all receivers, so changes one receiver makes are visible to
        // the next. The loop runs newest first, and going backwards lets a receiver unregister
        // itself during its callback without skipping the rest.
        SPMNotification notification = new SPMNotification(dataState, notifyObject);
        notification.setAnimate(animate);

        // iterate over all of the receivers and notify them.
        for (int i = receivers.size() - 1; i >= 0; i--) {
            if (i < receivers.size())
                receivers.get(i).notify(notification);
        }
    }


    /**
     * Pushes INIT to every key that has a receiver list. Keys that only ever had a state stored
     * are not reset.
     */
    public void resetNotification() {
        if (bus != null)
            for (String keys : bus.keySet()) {
                pushNotification(keys, SPMDataState.INIT);
            }
    }

    /**
     * check if the key should send a individual message or it's from the list of
     * Transfer Notification Group, if so, it checks the state of
     * the group and eventually sends a notification TRANSFER_NOTIFICATION
     *
     * @param busKey        The key identifying the bus instance.
     * @param notifyObject  The object associated with this notification.
     */
    public void shouldCallAGroupNotif(String busKey, Object notifyObject) {
        boolean shouldSendGroup = false;
        for (String s : BusConstants.TRANSFER_NOTIFICATION_GROUP) {
            if (s.equalsIgnoreCase(busKey)) shouldSendGroup = true;
        }
        SPMDataState dataState;
        // Priority is ERROR over IN_PROGRESS over READY. UNKNOWN, INIT, EMPTY and members never
        // pushed all count as ready. For example, BENEFICIARY in progress with COUNTRY in error
        // gives ERROR.
        if (!shouldSendGroup) return;
        boolean isAnyInProgress = false;
        for (String s : BusConstants.TRANSFER_NOTIFICATION_GROUP) {
            dataState = getCurrentStatOfKey(s);
            if (dataState.equals(SPMDataState.ERROR)) {
                pushNotification(BusConstants.TRANSFER_NOTIFICATION, SPMDataState.ERROR, notifyObject);
                return;//even if one get an error, we stop the loop
            }
            if (dataState.equals(SPMDataState.IN_PROGRESS)) isAnyInProgress = true;
        }
        if (isAnyInProgress) {
            pushNotification(BusConstants.TRANSFER_NOTIFICATION, SPMDataState.IN_PROGRESS, notifyObject);
        } else {
            //no element of the group is in error or in progress
            pushNotification(BusConstants.TRANSFER_NOTIFICATION, SPMDataState.READY, notifyObject);
        }

    }


    /**
     *
     * @param busKey    The key identifying the bus instance.
     * @param dataState The right state of the notification.
     */
    public void changeStateForKey(String busKey, SPMDataState dataState) {
        currentStateList.put(busKey, dataState);
    }

    /**
     *
     * @param busKey    The key identifying the bus instance.
     * @return the state of the key
     */
    public SPMDataState getCurrentStatOfKey(String busKey) {
        // Also covers a null stored through changeStateForKey, so callers always get a non-null
        // state.
        if (currentStateList.get(busKey) == null) {
            return SPMDataState.UNKNOWN;
        } else {
            return currentStateList.get(busKey);
        }
    }

    /**
     *
     * @param busKey        The key identifying the bus instance.
     * @return the receivers for a key
     */
    public List<SPMNotificationReceiver> getReceiversListForKey(String busKey) {
        // Returns the bus's own list, or null if nothing ever registered on the key. Changing the
        // returned list changes who is notified.
        return bus.get(busKey);
    }

}
