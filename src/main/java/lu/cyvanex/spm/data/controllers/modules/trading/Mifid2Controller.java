/*
 * Start and stop calls for loading the Mifid2 mandatory data.
 */
package lu.cyvanex.spm.data.controllers.modules.trading;

public interface Mifid2Controller {

    void mifid2MandatoryDataStart();

    void mifid2MandatoryDataStop();
}
