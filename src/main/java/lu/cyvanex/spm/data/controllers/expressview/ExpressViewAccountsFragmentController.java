package lu.cyvanex.spm.data.controllers.expressview;

/**
 * Controller of the express view screen listing the primary contracts to choose from
 */
public interface ExpressViewAccountsFragmentController {

    /**
     * Binds the list of primary contracts
     */
    void onCreate();
}
