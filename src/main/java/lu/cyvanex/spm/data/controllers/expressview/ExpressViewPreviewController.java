package lu.cyvanex.spm.data.controllers.expressview;

import lu.cyvanex.spm.data.models.expressview.SPMExpressViewModel;

/**
 *  This controller manages data for tiles into preview dashboard configuration
 *
 */

public interface ExpressViewPreviewController {

    /**
     *
     * @return the current expressView model
     */
    SPMExpressViewModel getExpressViewModel();

    /**
     * Start main controller preview
     */
    void onCreate();

    /**
     * Main controller assign preview loader events
     */
    void onStart();

    /**
     * Restore last configuration for expressView preview
     */
    void onResume();

    /**
     * Get Data for each express View config item account or card
     */
    void retrieveData();

    /**
     * Display asynchronous each expressView configuration item
     * Fetch movement from server and display results into view tile
     */
    void reconcilingData();
}
