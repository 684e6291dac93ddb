/*
 * Contract for the first beneficiary signature step. It shows loaders, an info text and the list
 * of SPMBeneficiaryToSign items.
 */
package lu.cyvanex.spm.data.activities.modules.transfer.signature;

import java.util.List;

import lu.cyvanex.spm.data.domain.transfer.beneficiary.SPMBeneficiaryToSign;
import lu.cyvanex.spm.data.utils.application.activities.SPMActivityInterface;

public interface BeneficiarySignatureStep1Fragment extends SPMActivityInterface {

    //layout related
    void bindView();

    void showLoader();

    void hideLoader();

    void showTextInfo(String infoText);

    void showBeneficiaryList(List<SPMBeneficiaryToSign> result);
}
