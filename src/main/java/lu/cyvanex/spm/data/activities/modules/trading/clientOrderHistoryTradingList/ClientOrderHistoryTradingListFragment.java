/*
 * Declares what a client order history screen must offer: binding its views, filling a list with
 * SPMClientOrder items, showing one order's detail, two separate loader pairs and two error
 * displays. The common screen contract comes from SPMActivityInterface.
 */
package lu.cyvanex.spm.data.activities.modules.trading.clientOrderHistoryTradingList;

import java.util.List;

import lu.cyvanex.spm.data.domain.trading.clientorder.SPMClientOrder;
import lu.cyvanex.spm.data.domain.trading.clientorder.SPMClientOrderDetail;
import lu.cyvanex.spm.data.utils.application.activities.SPMActivityInterface;

public interface ClientOrderHistoryTradingListFragment extends SPMActivityInterface {

    void bindView();

    /**
     * Receives the whole list to display in one call, as SPMClientOrder values.
     */
    void loadViewWithArray(List<SPMClientOrder> cards);

    void showClientOrderDetail(SPMClientOrderDetail clientOrderDetail);

    void showLoaderHelper();

    void hideLoaderHelper();

    void showLoaders();

    void hideLoaders();

    void showError();

    void showGenericError();
}
