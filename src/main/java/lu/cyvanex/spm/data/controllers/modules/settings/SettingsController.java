/*
 * Declares the lifecycle callbacks that a settings screen forwards to its controller.
 */
package lu.cyvanex.spm.data.controllers.modules.settings;

public interface SettingsController {
    void onCreate();

    void onResume();

    void onStart();
}
