package lu.cyvanex.spm.data.controllers.modules.portfolio;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import lu.cyvanex.spm.data.domain.portfolio.PortfolioPerformanceHistoryResult;
import lu.cyvanex.spm.data.models.SPMModel;
import lu.cyvanex.spm.data.utils.async.SPMTask;
import lu.cyvanex.spm.data.utils.charts.Element;
import lu.cyvanex.spm.data.utils.charts.ExtentedElement;

/**
 * Portfolio fragment controller
 */

public interface PortfolioFragmentController {
    /**
     * Get the the current model
     * @return model
     */
    SPMModel getModel();

    /**
     * Get the retry task, that refresh the data
     * @return task
     */
    SPMTask getRetryTask();

    /**
     * Get the balance of actual portfolio
     * @return Balance
     */
    String getTotalBalance();

    /**
     * Get portfolio performance
     * @return PortfolioPerformanceHistoryResult object
     */
    PortfolioPerformanceHistoryResult getPerformance();

    /**
     * Prepare data for currencies list view
     * @param list list of ExtentedElement
     * @param currencyData HashMap of Strings
     * @return ArrayList<HashMap<String,String>>
     */
    ArrayList<HashMap<String,String>> prepareDataForCurrencyListView(List<ExtentedElement> list,
                                                                     HashMap<String, String> currencyData);

    /**
     * Return min from graph of performance
     * @return double value
     */
    double getMin();

    /**
     * Return max from graph of performance
     * @return double value
     */
    double getMax();

    /**
     * Get current currency
     * @return currency
     */
    String getCurrentCurrency();

    /**
     * Get primaryContractReference
     * @return reference
     */
    String getPrimaryContractReference();

    /**
     * Set retry task
     * @param task SPMTask
     */
    void setRetryTask(SPMTask task);

    /**
     * Lifecycle hooks that the owning fragment calls at the matching stage of its own lifecycle.
     */
    void onCreate();

    /**
     * Get performance data
     * @return data
     */
    List<Element> getPerformanceData();

    /**
     * Get doughnut data
     * @return data
     */
    List<ExtentedElement> getDoughnutData();

    /**
     * Get listView data
     * @return data
     */
    List<ExtentedElement> getListViewData();

    /**
     * Set performance data
     * @param performanceData data
     */
    void setPerformanceData(List<Element> performanceData);

    /**
     * Called each time the fragment comes back to the foreground.
     */
    void onResume();

    /**
     * Final lifecycle callback, for releasing whatever the controller registered while the
     * fragment was active.
     */
    void onDestroy();

    /**
     * Called when the fragment leaves the foreground.
     */
    void onPause();

    /**
     * Called when the fragment becomes visible, before onResume.
     */
    void onStart();
}
