/*
 * Declares the payment history screen. Two button handlers switch between unique transfers and
 * standing orders, and each kind has its own list loading method. The contract also covers two
 * loader pairs, opening a PDF from raw bytes, state reset, deletion failure reports and error
 * displays.
 */
package lu.cyvanex.spm.data.activities.modules.transfer.history;

import android.content.Context;

import java.util.List;

import lu.cyvanex.spm.data.domain.transfer.history.SPMStandingOrderHistory;
import lu.cyvanex.spm.data.domain.transfer.history.SPMTransferHistory;
import lu.cyvanex.spm.data.utils.application.activities.SPMActivityInterface;

public interface PaymentHistoryFragment extends SPMActivityInterface {

    void UniqueTransferButtonClick();
    void StandingOrderButtonClick();

    /**
     * Returns a boolean state flag that callers read back from the screen.
     */
    boolean getTransferState();

    void showLoader();

    void hideLoader();

    void showGoToVirLoader();

    void hideGoToVirLoader();

    void loadViewWithArray(List<SPMTransferHistory> transferHistory);

    void loadViewWithStandingOrders(List<SPMStandingOrderHistory> transferHistory);

    /**
     * The PDF arrives as an in-memory byte array rather than a file path.
     */
    void openPdf(byte[] pdfContent);

    Context getContext();

    void onServerError();

    void resetScreenValues();

    void bindView();

    /**
     * Flag telling the screen whether it should start on the standing order history.
     */
    void setLaunchStandingOrderHistory(boolean launch);

    void resetState();

    void showTransferDeletionFailure(String date);

    /**
     * Overload of the method above with an extra success flag; both take the date as a string.
     */
    void showTransferDeletionFailure(String date, boolean success);

    void showGenericError();

    void showError();

    /**
     * Signals that every item has been loaded.
     */
    void notifyHasLoadAllItems();
}
