package lu.cyvanex.spm.data.controllers.expressview;

/**
 *  This controller manages data for express view configuration
 *
 */
public interface ExpressViewModifyController {

    /**
     * Manage correct start for configuration activities
     */
    void onCreate();
}
