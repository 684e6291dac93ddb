/*
 * Marker contract for the beneficiaries-to-validate screen, adding no members to
 * SPMActivityInterface.
 */
package lu.cyvanex.spm.data.activities.modules.transfer.signature.smartphone;

import lu.cyvanex.spm.data.utils.application.activities.SPMActivityInterface;

public interface BeneficiariesToValidateFragment extends SPMActivityInterface {

}
