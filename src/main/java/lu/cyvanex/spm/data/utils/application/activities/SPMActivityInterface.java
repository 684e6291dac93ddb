/*
 * Lets an implementing class expose and replace the SPMContext it carries.
 */
package lu.cyvanex.spm.data.utils.application.activities;

import lu.cyvanex.spm.data.utils.context.SPMContext;

public interface SPMActivityInterface {
    SPMContext getSPMContext();
    void setSPMContext(SPMContext spmContext);
}
