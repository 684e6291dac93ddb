/*
 * Swipe callbacks by adapter position, which the trading adapter uses to reveal or hide a row's
 * cancel button.
 */
package lu.cyvanex.spm.core.activities.modules.trading.clientOrderTradingList.adapters;

public interface IClientOrderListSwipeListener {
    void swipeLeft(int position);
    void swipeRight(int position);
}
