/*
 * A one-method callback with no arguments, called through runOnUIThread.
 */
package lu.cyvanex.spm.data.utils.async;

public interface SPMTask {
    void runOnUIThread();
}
