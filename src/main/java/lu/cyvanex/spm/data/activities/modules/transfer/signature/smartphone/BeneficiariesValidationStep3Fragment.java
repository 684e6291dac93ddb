/*
 * Contract for validation step 3. Unlike its sibling steps it does not extend
 * SPMActivityInterface, so it declares getSPMContext itself. Its other members show errors, go on
 * to payment and hide loaders, the app-to-app loading screen and the keyboard.
 */
package lu.cyvanex.spm.data.activities.modules.transfer.signature.smartphone;

import lu.cyvanex.spm.data.utils.context.SPMContext;

public interface BeneficiariesValidationStep3Fragment {

    void showAlertError();

    void goToPayment();

    void hideLoaders();

    void hidingApp2AppLoadingScreen();

    SPMContext getSPMContext();

    void hideKeyboard();

}
