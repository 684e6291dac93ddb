package lu.cyvanex.spm.data.controllers.modules.openingAccount;

import lu.cyvanex.spm.data.utils.context.SPMContext;

/**
 * Callbacks the opening-account screen uses to load customer data and follow its lifecycle.
 */
public interface NewAccountController {
    /**
     * load informations
     * @param spmContext spmContext
     */
    void loadInformationCustomerData(SPMContext spmContext);

    /**
     * Called on onStart recycle life
     */
    void onStart();

    /**
     * called on onPause recycle lifecycle;
     */
    void onPause();
}
