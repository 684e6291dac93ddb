/*
 * Declares a single onCreate callback for implementing controllers.
 */
package lu.cyvanex.spm.data.utils.application;

public interface SPMController {

    void onCreate();

}
