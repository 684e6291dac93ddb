/*
 * Holds what one push on SPMEventBus hands to each receiver: the key's new SPMDataState, an
 * optional payload and whether the change should be animated.
 */
package lu.cyvanex.spm.data.utils.notifications.events;

import lu.cyvanex.spm.data.utils.notifications.SPMDataState;

@SuppressWarnings("WeakerAccess")
public class SPMNotification {

    private Object notifyObject = null;
    private SPMDataState dataState;

    /**
     * False unless set. The bus copies its animate argument here, and its shorter pushNotification
     * overloads pass false.
     */
    private boolean animate;

    /**
     * Leaves the payload null.
     */
    public SPMNotification(SPMDataState dataState) {
        this.dataState = dataState;
    }

    public SPMNotification(SPMDataState dataState, Object notifyObject) {
        this.notifyObject = notifyObject;
        this.dataState = dataState;
    }

    public Object getNotifyObject() {
        return notifyObject;
    }

    public void setNotifyObject(Object notifyObject) {
        this.notifyObject = notifyObject;
    }

    public SPMDataState getDataState() {
        return dataState;
    }

    public void setDataState(SPMDataState dataState) {
        this.dataState = dataState;
    }

    public boolean isAnimate() {
        return animate;
    }

    public void setAnimate(boolean animate) {
        this.animate = animate;
    }

}
