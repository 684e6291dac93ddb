/*
 * Single-method contract for a payment history row that toggles its detail section between shown
 * and hidden.
 */
package lu.cyvanex.spm.data.activities.modules.transfer.history;

public interface IPaymentHistoryRow {
    void showOrHideDetail();
}
