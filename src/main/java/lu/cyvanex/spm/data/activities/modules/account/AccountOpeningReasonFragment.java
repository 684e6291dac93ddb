/*
 * Declares only a view-binding step and, unlike the neighbouring view contracts, extends no other
 * interface.
 */
package lu.cyvanex.spm.data.activities.modules.account;

public interface AccountOpeningReasonFragment {

    void bindView();
}
