package lu.cyvanex.spm.data.utils.notifications;

/**
 * State for a Notification Event.
 */
public enum SPMDataState {
    /**
     * The bus substitutes this for a null pushed state, and reports it for keys that were never
     * set.
     */
    UNKNOWN,    //by default
    EMPTY,
    INIT,
    IN_PROGRESS,
    READY,
    status,
    state,
    ERROR
}
