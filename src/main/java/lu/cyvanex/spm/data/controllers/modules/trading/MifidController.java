/*
 * Start and stop calls for loading the Mifid accepted-conditions state.
 */
package lu.cyvanex.spm.data.controllers.modules.trading;

public interface MifidController {

    void mifidConditionsAcceptedStart();

    void mifidConditionsAcceptedStop();
}
