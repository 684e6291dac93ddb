/*
 * Thin controller for the order type screen: its only step, on creation, asks the fragment to bind
 * its view.
 */
package lu.cyvanex.spm.data.controllers.modules.trading;

import lu.cyvanex.spm.data.activities.modules.trading.clientOrderTrading.ClientOrderTradingOrderTypeFragment;

public class ClientOrderTradingOrderTypeControllerImpl implements ClientOrderTradingOrderTypeController {

    private ClientOrderTradingOrderTypeFragment mFragment;

    public ClientOrderTradingOrderTypeControllerImpl(ClientOrderTradingOrderTypeFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void onCreate() {
        mFragment.bindView();
    }
}
