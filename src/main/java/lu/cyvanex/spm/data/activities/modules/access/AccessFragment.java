/*
 * Declares the operations the access view exposes on top of SPMActivityInterface, from binding and
 * clearing the form to dialogs. setSecurityPref takes a boxed Boolean, so null is accepted.
 */
package lu.cyvanex.spm.data.activities.modules.access;

import lu.cyvanex.spm.data.utils.application.activities.SPMActivityInterface;

public interface AccessFragment extends SPMActivityInterface{


    void bindView();

    void cleanView();

    void initView();

    void clearForm();

    void setSecurityPref(Boolean securityPref);


    void showSuccessFragment();

    void showDialogWithText(String message);

    void cleanNewPwd();

    void initializeImageButtons();

    void hideSecurityPref();
}
