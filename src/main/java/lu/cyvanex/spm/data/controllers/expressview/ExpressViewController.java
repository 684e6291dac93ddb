package lu.cyvanex.spm.data.controllers.expressview;

/**
 * Controller of the express view container: it binds the container and provides the primary
 * contracts the express view is built for.
 */
public interface ExpressViewController {

    /**
     * Binds the container view
     */
    void onCreate();

    /**
     * Fetches the primary contracts, then hands them to the container
     */
    void getPrimaryContracts();
}
