/*
 * Drives the performance bar chart for the selected primary contract. fetchPerformance asks the
 * portfolio model for data from a start date up to today in the portfolio's currency. A receiver
 * registered in onStart on PORTFOLIO_FRAGMENT_PERFORMANCE_STATE_CHANGE shows the loader until
 * READY and then refreshes the fragment; onDestroy unregisters it. prepareDataForBarChart turns
 * the stored graph values into bars with axis bounds from getMin and getMax, and computeFromDate
 * maps a period key to the start date passed to fetchPerformance. Every read goes through the bus
 * line singleton, so results follow its current portfolio and contract.
 */
package lu.cyvanex.spm.data.controllers.modules.portfolio;

import java.util.ArrayList;
import java.util.List;

import lu.cyvanex.spm.data.activities.modules.portfolio.PortfolioPerformanceFragment;
import lu.cyvanex.spm.data.domain.portfolio.GraphValue;
import lu.cyvanex.spm.data.models.SPMMainModelBusLine;
import lu.cyvanex.spm.data.models.SPMModel;
import lu.cyvanex.spm.data.models.trading.SPMPortfolioModel;
import lu.cyvanex.spm.data.models.trading.SPMPortfolioPerformanceModel;
import lu.cyvanex.spm.data.utils.async.SPMTask;
import lu.cyvanex.spm.data.utils.charts.Element;
import lu.cyvanex.spm.data.utils.notifications.events.SPMEventBus;
import lu.cyvanex.spm.data.utils.notifications.events.SPMNotification;
import lu.cyvanex.spm.data.utils.notifications.events.SPMNotificationReceiver;

import org.joda.time.LocalDate;

public class PortfolioPerformanceFragmentControllerImpl implements PortfolioPerformanceFragmentController{
    private static final String TAG = "PortfolioFragmentControllerImpl";
    private PortfolioPerformanceFragment mFragment;
    private SPMTask retryTask;
    /**
     * Created on the first onStart and reused, so onDestroy unregisters the same instance.
     */
    private SPMNotificationReceiver notif;

    public PortfolioPerformanceFragmentControllerImpl(PortfolioPerformanceFragment mFragment) {
        this.mFragment = mFragment;
    }

    @Override
    public SPMPortfolioPerformanceModel getPerformanceModel() {
        // Returns null when the bus line has no current portfolio.
        if(SPMMainModelBusLine.Companion.getInstance().getCurrentPortfolio() != null)
            return SPMMainModelBusLine.Companion.getInstance().getCurrentPortfolio().getPerformanceModel();
        else
            return null;
    }

    @Override
    public SPMPortfolioModel getPortfolioModel() {
        // check for current portfolio
        if(SPMMainModelBusLine.Companion.getInstance().getCurrentPortfolio() != null){
            return SPMMainModelBusLine.Companion.getInstance().getCurrentPortfolio().getPortfolioModel();
        }else {
            // get the portfolioModel from the list
            SPMPortfolioModel model = new SPMPortfolioModel();
            model.getPrimaryContractsList(mFragment.getSPMContext());
            String contract = SPMMainModelBusLine.Companion.getInstance().getSelectPrimaryContractModel().getCurrentPrimaryContract().getPrimaryContractReference();
            SPMMainModelBusLine.Companion.getInstance().addPortfolioToList(contract,model);
            return SPMMainModelBusLine.Companion.getInstance().getPortfolioList().get(contract).getPortfolioModel();
        }
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onStart() {
        registerOnPerformanceChanged();
    }

    @Override
    public void onDestroy() {
        getEventBus().unregisterOn("PORTFOLIO_FRAGMENT_PERFORMANCE_STATE_CHANGE", notif);
    }


    @Override
    public SPMModel getModel(){
        return mFragment.getSPMContext().getModel();
    }

    @Override
    public SPMTask getRetryTask() {
        return this.retryTask;
    }

    @Override
    public void setRetryTask(SPMTask retryTask) {
        this.retryTask = retryTask;
    }

    /**
     * Fetch performance data
     * @param fromDate from
     */
    @Override
    public void fetchPerformance(LocalDate fromDate) {
        // The reference is read from the contract selection on each call.
        String reference = SPMMainModelBusLine.Companion.getInstance().getSelectPrimaryContractModel().getCurrentPrimaryContract().getPrimaryContractReference();
        // Currency falls back to EUR when there is no full current portfolio, and any spelling of
        // "default" (for example "DEFAULT") also becomes EUR; a code such as "USD" is passed
        // through unchanged.
        String currencyCode = "EUR";
        if(SPMMainModelBusLine.Companion.getInstance().getCurrentPortfolioFull() != null)
            currencyCode = SPMMainModelBusLine.Companion.getInstance().getCurrentPortfolioFull().getCurrencyCode();

        currencyCode = currencyCode.equalsIgnoreCase("default") ? "EUR" : currencyCode;
        // The end date is always today.
        getPortfolioModel().getPerformance(mFragment.getSPMContext(), reference, currencyCode, fromDate, new LocalDate());
    }

    @Override
    public void onResume() {

    }


    /**
     * Register on portfolio performance changed
     */
    private void registerOnPerformanceChanged() {
        if(notif == null){
            notif = new SPMNotificationReceiver() {
                @Override
                public void notify(SPMNotification notification) {
                    switch (notification.getDataState()){
                        // INIT, IN_PROGRESS and ERROR all just show the loader; the chart is
                        // refreshed and the loader hidden only on READY.
                        case INIT:
                        case IN_PROGRESS:
                        case ERROR:
                            mFragment.showLoader();
                            break;
                        case READY:
                            mFragment.refreshView();
                            mFragment.hideLoader();
                            break;
                    }
                }
            };
        }
        getEventBus().registerOnceOn("PORTFOLIO_FRAGMENT_PERFORMANCE_STATE_CHANGE",notif);

    }

    @Override
    public void prepareDataForBarChart(){
        // Each graph value becomes one bar, labelled with its month's toString and holding its
        // monthly performance as a float; the bounds use the monthly values. With no graph values
        // the fragment gets an empty list with bounds 0 and 1.
        List<Element> list = new ArrayList<>();
        if(getPortfolioModel().getPortfolioPerformance() != null &&
                getPortfolioModel().getPortfolioPerformance().getGraphValues() != null &&
                getPortfolioModel().getPortfolioPerformance().getGraphValues().size() > 0){
            for (int i = 0; i < getPortfolioModel().getPortfolioPerformance().getGraphValues().size(); i++) {
                list.add(new Element(getPortfolioModel().getPortfolioPerformance().getGraphValues().get(i).getMonth().toString(), getPortfolioModel().getPortfolioPerformance().getGraphValues().get(i).getMonthlyPerformance().floatValue()));
            }
        }
        mFragment.notifyPerformanceMonthDataHasChanged(list, getMin(true), getMax(true));
    }

    @Override
    public void initDataForBarChart() {
        // Placeholder of one zero bar with an empty label; the top bound is fixed at 100 and the
        // lower bound comes from getMin(true), which is 0 when there is no data.
        List<Element> list = new ArrayList<>();
            list.add(new Element("", 0f));
        mFragment.notifyPerformanceMonthDataHasChanged(list, getMin(true), 100);
    }

    @Override
    public double getMin(Boolean monthly) {
        // With no data the bounds are min 0 and max 1. With data, both are seeded from the first
        // value with data (a null cumul is skipped), so min can be positive and max can be negative.
        double min = 0;
        // Example: monthly values 2, -3, 5 give -3; cumul values null, 20, 40 skip the null and
        // give 20.
        if(getPortfolioModel() != null &&
                getPortfolioModel().getPortfolioPerformance() != null &&
                getPortfolioModel().getPortfolioPerformance().getGraphValues() != null &&
                getPortfolioModel().getPortfolioPerformance().getGraphValues().size() > 0){
            boolean first = true;
            for (GraphValue value : getPortfolioModel().getPortfolioPerformance().getGraphValues()){
                if (!monthly && value.getCumul() == null) continue;
                double mCurrVal = monthly ? value.getMonthlyPerformance().doubleValue() : value.getCumul().doubleValue();
                if(first || mCurrVal < min)
                    min = mCurrVal;
                first = false;
            }
        }
        return min;
    }

    @Override
    public double getMax(Boolean monthly) {
        // Starts at 1 for the no-data case; with data it is seeded from the first usable value, as
        // in getMin. Example: monthly values 2, -3, 5 give 5.
        double max = 1;
        if(getPortfolioModel() != null &&
                getPortfolioModel().getPortfolioPerformance() != null &&
                getPortfolioModel().getPortfolioPerformance().getGraphValues() != null &&
                getPortfolioModel().getPortfolioPerformance().getGraphValues().size() > 0){
            boolean first = true;
            for (GraphValue value : getPortfolioModel().getPortfolioPerformance().getGraphValues()){
                if (!monthly && value.getCumul() == null) continue;
                double mCurrVal = monthly ? value.getMonthlyPerformance().doubleValue() : value.getCumul().doubleValue();
                if(first || mCurrVal > max)
                    max = mCurrVal;
                first = false;
            }
            // Cumulated bounds are raised to at least 100, even when every cumul is null and no
            // value was read: cumul values 20 and 40 give 100, while 130 stays 130.
            if(!monthly && max < 100)
                max = 100;
        }
        return max;
    }

    @Override
    public LocalDate computeFromDate(String fromText) {
        // Today's date in the default time zone. equals is called on the constant, so a null key
        // falls through to the start-of-year case; the 6-months key gives six months before today.
        LocalDate date = new LocalDate();
        if("portfolio_performance_period_6months".equals(fromText))
            return date.minusMonths(6);
        else if("portfolio_performance_period_1year".equals(fromText))
            return date.minusYears(1);
        else if("portfolio_performance_period_3years".equals(fromText))
            return date.minusYears(3);
        else// any other period: start of the current year
            return date.withDayOfYear(1);
    }

    /**
     * getEventBus
     * @return event bus
     */
    private SPMEventBus getEventBus(){
        // Fetched from the fragment's context on each call; it is the same bus used for
        // registration and unregistration.
        return mFragment.getSPMContext().getEventBus();
    }
}
