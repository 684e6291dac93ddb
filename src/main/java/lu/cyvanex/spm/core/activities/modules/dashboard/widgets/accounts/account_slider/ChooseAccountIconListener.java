/*
 * Callback contract for a chosen icon, Serializable so ChooseAccountIcon can carry it in its
 * arguments Bundle.
 */
package lu.cyvanex.spm.core.activities.modules.dashboard.widgets.accounts.account_slider;

import java.io.Serializable;

import lu.cyvanex.spm.core.utils.helpers.accountIconHelper.Icon;

public interface ChooseAccountIconListener extends Serializable {
    void iconChosen(Icon iconChosen, boolean expressViewActivated);

    void iconChosen(Icon iconChosen);
}
