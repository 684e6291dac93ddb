package lu.cyvanex.spm.data.activities.modules.transfer.payment;

import lu.cyvanex.spm.data.utils.application.activities.SPMActivityInterface;

/**
 * Adds no methods. Any SPMActivityInterface implementation meets this contract.
 */
public interface BeneficiaryInformationFragment extends SPMActivityInterface {

}
