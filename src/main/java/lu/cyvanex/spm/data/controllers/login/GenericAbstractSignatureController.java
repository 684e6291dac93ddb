/*
 * Actions a screen forwards to its signature controller, each with the current SPMContext; the
 * shown implementation acts on stepUp and backAction.
 */
package lu.cyvanex.spm.data.controllers.login;

import lu.cyvanex.spm.data.utils.context.SPMContext;

public interface GenericAbstractSignatureController {

    void stepUp(SPMContext spmContext);

    void backAction(SPMContext spmContext);

    void signature(SPMContext spmContext);
}
