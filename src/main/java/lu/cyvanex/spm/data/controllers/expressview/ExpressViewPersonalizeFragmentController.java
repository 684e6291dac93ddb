package lu.cyvanex.spm.data.controllers.expressview;

/**
 * Controller for personalisation Fragment
 *
 */
public interface ExpressViewPersonalizeFragmentController {


    /**
     * Unregister previous receivers waiting for the dashboard configuration
     */
    void onCreate();

    /**
     * Get dashboard from server
     */
    void onResume();

    /**
     * Save current dashboard asynchronously / Activate or running status
     * @param activated
     */
    void saveDashboard(boolean activated);
}
