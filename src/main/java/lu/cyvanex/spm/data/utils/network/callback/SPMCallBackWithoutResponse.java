/*
 * Callback that is invoked with no arguments and no response object.
 */
package lu.cyvanex.spm.data.utils.network.callback;

public interface SPMCallBackWithoutResponse {
    void callBack();
}
