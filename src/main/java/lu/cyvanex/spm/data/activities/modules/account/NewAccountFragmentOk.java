/*
 * Declares only back handling and view binding on top of SPMActivityInterface.
 */
package lu.cyvanex.spm.data.activities.modules.account;

import lu.cyvanex.spm.data.utils.application.activities.SPMActivityInterface;

public interface NewAccountFragmentOk extends SPMActivityInterface {

    void onBackPressed();

    void bindView();
}
