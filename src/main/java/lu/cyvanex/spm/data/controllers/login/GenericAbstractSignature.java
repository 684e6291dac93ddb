/*
 * Callbacks that a signature controller invokes on its screen; the controller shown here calls
 * showOrelyFragment or showError during step-up.
 */
package lu.cyvanex.spm.data.controllers.login;

import lu.cyvanex.spm.data.utils.context.SPMContext;

public interface GenericAbstractSignature {

    void showOrelyFragment();

    void showError();

    void stepUpSuccess();

    void stepUpError();

    SPMContext getContextSPM();
}
