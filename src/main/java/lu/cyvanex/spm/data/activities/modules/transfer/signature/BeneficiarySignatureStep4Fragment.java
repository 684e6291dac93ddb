/*
 * Contract for the fourth beneficiary signature step; it only binds its views.
 */
package lu.cyvanex.spm.data.activities.modules.transfer.signature;

import lu.cyvanex.spm.data.utils.application.activities.SPMActivityInterface;

public interface BeneficiarySignatureStep4Fragment extends SPMActivityInterface {

    //layout related
    void bindView();
}
