/*
 * A one-method callback that receives an SPMServerError through runOnUIThread.
 */
package lu.cyvanex.spm.data.utils.async;

import lu.cyvanex.spm.data.utils.network.errors.SPMServerError;

public interface SPMFailureTask {

    void runOnUIThread(SPMServerError error);
}
