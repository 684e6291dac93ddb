/*
 * Marker contract for validation step 1, adding no members to SPMActivityInterface.
 */
package lu.cyvanex.spm.data.activities.modules.transfer.signature.smartphone;

import lu.cyvanex.spm.data.utils.application.activities.SPMActivityInterface;

public interface BeneficiariesValidationStep1Fragment extends SPMActivityInterface {

}
