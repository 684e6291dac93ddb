/*
 * Contract for the order type screen, which adds only bindView to SPMActivityInterface.
 */
package lu.cyvanex.spm.data.activities.modules.trading.clientOrderTrading;

import lu.cyvanex.spm.data.utils.application.activities.SPMActivityInterface;

public interface ClientOrderTradingOrderTypeFragment extends SPMActivityInterface {

    void bindView();
}
