/*
 * Declares the open client order list screen. It has the same members as the history list
 * contract: binding, a bulk list load, single order detail, two loader pairs and two error
 * displays.
 */
package lu.cyvanex.spm.data.activities.modules.trading.clientOrderTradingList;

import java.util.List;

import lu.cyvanex.spm.data.domain.trading.clientorder.SPMClientOrder;
import lu.cyvanex.spm.data.domain.trading.clientorder.SPMClientOrderDetail;
import lu.cyvanex.spm.data.utils.application.activities.SPMActivityInterface;

public interface ClientOrderTradingListFragment extends SPMActivityInterface {

    void bindView();

    void loadViewWithArray(List<SPMClientOrder> clientOrders);

    void showClientOrderDetail(SPMClientOrderDetail clientOrderDetail);

    void showLoaderHelper();

    void hideLoaderHelper();

    void showLoaders();

    /**
     * showLoaders and hideLoaders are a pair distinct from the helper loader methods above.
     */
    void hideLoaders();

    void showError();

    void showGenericError();
}
