package lu.cyvanex.spm.data.controllers.modules.dashboardInvest;

import lu.cyvanex.spm.data.domain.trading.clientorder.SPMClientOrder;

/**
 * Lifecycle hooks and data requests for a client order trading list screen: reload the orders, or
 * fetch one order's detail.
 */
public interface ClientOrderTradingListController {
    void onCreate();
    void onResume();
    void onStop();
    void onStart();
    void onPause();

    void getClientOrderDetail(SPMClientOrder clientOrder);

    void refresh();
}
