/*
 * Callback a list row calls to ask its owner to cancel the client order with the given string ID.
 */
package lu.cyvanex.spm.data.activities.modules.trading.clientOrderTradingList;

public interface IClientOrderTradingListListener {

    void cancelOrder(String orderID);
}
