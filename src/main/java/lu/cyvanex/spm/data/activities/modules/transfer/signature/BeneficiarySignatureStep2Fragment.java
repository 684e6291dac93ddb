/*
 * Contract for the second beneficiary signature step, which shows the beneficiary lists and an
 * info text.
 */
package lu.cyvanex.spm.data.activities.modules.transfer.signature;

import lu.cyvanex.spm.data.utils.application.activities.SPMActivityInterface;

public interface BeneficiarySignatureStep2Fragment extends SPMActivityInterface {

    //layout related
    void bindView();

    void showBeneficiaryLists();

    void showTextInfo(String infoText);
}
