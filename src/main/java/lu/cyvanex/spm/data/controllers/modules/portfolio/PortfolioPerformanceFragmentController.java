package lu.cyvanex.spm.data.controllers.modules.portfolio;

import lu.cyvanex.spm.data.models.SPMModel;
import lu.cyvanex.spm.data.models.trading.SPMPortfolioModel;
import lu.cyvanex.spm.data.models.trading.SPMPortfolioPerformanceModel;
import lu.cyvanex.spm.data.utils.async.SPMTask;

import org.joda.time.LocalDate;

/**
 * Portfolio trends controller
 */

public interface PortfolioPerformanceFragmentController {
    /**
     * Get performance model
     * @return SPMPortfolioPerformanceModel
     */
    SPMPortfolioPerformanceModel getPerformanceModel();

    /**
     * Get portfolio model
     * @return SPMPortfolioModel
     */
    SPMPortfolioModel getPortfolioModel();

    /**
     * Call on start recycle
     */
    void onStart();

    /**
     * Call on destroy recycle
     */
    void onDestroy();

    /**
     * Get mModel
     * @return SPMModel
     */
    SPMModel getModel();

    /**
     * Get retryTask
     * @return SPMTask
     */
    SPMTask getRetryTask();

    /**
     * Set retryTask
     * @param retryTask SPMTask
     */
    void setRetryTask(SPMTask retryTask);

    /**
     * Request performance data from the given date until today
     * @param fromDate date
     */
    void fetchPerformance(LocalDate fromDate);

    /**
     * Prepara data for bar chart
     */
    void prepareDataForBarChart();

    /**
     * Init bar chart
     */
    void initDataForBarChart();

    /**
     * Get min value from graph
     * @param monthly true for monthly performance, false for cumulated values
     * @return double
     */
    double getMin(Boolean monthly);

    /**
     * Get max value from graph
     * @param monthly true for monthly performance, false for cumulated values
     * @return double
     */
    double getMax(Boolean monthly);

    /**
     * Compute from date
     * @param fromText one of following strings
     *                 portfolio_performance_period_6months
     *                 portfolio_performance_period_1year
     *                 portfolio_performance_period_3years
     *                 anything else gives the start of the current year
     * @return LocalDate
     */
    LocalDate computeFromDate(String fromText);

    /**
     * on create
     */
    void onCreate();

    /**
     * On resume
     */
    void onResume();
}
