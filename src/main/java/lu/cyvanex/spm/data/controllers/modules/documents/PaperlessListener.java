/*
 * Callback contract for paperless operations: it receives the available roots and per-contract
 * demat results, and supplies the SPMContext.
 */
package lu.cyvanex.spm.data.controllers.modules.documents;

import java.util.ArrayList;
import java.util.HashMap;

import lu.cyvanex.spm.data.utils.context.SPMContext;

public interface PaperlessListener {

    void setPaperlessRootAvailable(ArrayList<String> paperlessRootAvailable);

    void setPaperlessStatus(HashMap<String, String> paperlessStatus);

    SPMContext getSPMContext();
}
