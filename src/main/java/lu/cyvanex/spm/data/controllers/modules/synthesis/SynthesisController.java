/*
 * Declares lifecycle callbacks for a synthesis screen, plus queries that return its families and
 * the accounts of one family.
 */
package lu.cyvanex.spm.data.controllers.modules.synthesis;

import java.util.List;

import lu.cyvanex.spm.data.domain.contracts.accounts.SPMAccount;
import lu.cyvanex.spm.data.domain.contracts.accounts.SPMFamily;

public interface SynthesisController {

    void onCreate();

    void onStart();

    void onResume();

    void onStop();

    List<SPMFamily> getFamilyList();

    List<SPMAccount> getFamilyAccountList(SPMFamily family);
}
