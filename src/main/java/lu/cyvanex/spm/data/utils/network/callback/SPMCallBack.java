/*
 * Receives a server response whose body has the type parameter Body.
 */
package lu.cyvanex.spm.data.utils.network.callback;

import lu.cyvanex.spm.data.utils.network.responses.SPMServerResponse;

public interface SPMCallBack<Body> {
    void callBack(SPMServerResponse<Body> response);

}
