/*
 * Creation hook for the order type screen's controller.
 */
package lu.cyvanex.spm.data.controllers.modules.trading;

public interface ClientOrderTradingOrderTypeController {

    void onCreate();
}
