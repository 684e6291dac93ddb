/*
 * Lifecycle callbacks plus currency-change registration for the portfolios screen controller.
 */
package lu.cyvanex.spm.data.controllers.modules.synthesis.details.portfolios;

public interface PortfoliosController {
    void onCreate();

    void onStart();

    void onResume();

    void onStop();

    void registerOnCurrencyChanged();
}
