package lu.cyvanex.spm.data.controllers.expressview;

import lu.cyvanex.spm.data.services.authentification.AuthAPIClient;

/**
 * Controller of the express view main screen: the tiles of the configured accounts and cards
 */
public interface ExpressViewMainFragmentController {

    /**
     * Client of the CMS pages shown under the tiles
     */
    AuthAPIClient getClient();

    /**
     * Binds the main view
     */
    void onCreate();

    /**
     * Waits for the dashboard configuration
     */
    void onStart();

    /**
     * Displays the loaded dashboard configuration, or loads it
     */
    void onResume();

    /**
     * Stops waiting for the dashboard configuration
     */
    void onStop();
}
