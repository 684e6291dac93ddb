/*
 * Declares what this view offers its caller on top of SPMActivityInterface: loader toggles, mail
 * success and failure notices, back handling and its SPMContext. The showError flag tells whether
 * the error came from signing.
 */
package lu.cyvanex.spm.data.activities.modules.account;

import lu.cyvanex.spm.data.utils.application.activities.SPMActivityInterface;
import lu.cyvanex.spm.data.utils.context.SPMContext;

public interface NewAccountFragment extends SPMActivityInterface{

    void bindView();

    void showError(boolean isFromSignature);

    void mailCorrectlySent();

    void showMailError();

    void refreshContent();

    void showLoaders();

    void hideLoaders();

    void onBackPressed();

    void notifySignatureError();

    SPMContext getSPMContext();


    }
