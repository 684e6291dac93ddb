/*
 * Declares a performance screen contract: a loader toggle, a refresh hook, and a callback passing
 * chart points together with bounds yMin and yMax.
 */
package lu.cyvanex.spm.data.activities.modules.portfolio;

import java.util.List;

import lu.cyvanex.spm.data.utils.application.activities.SPMActivityInterface;
import lu.cyvanex.spm.data.utils.charts.Element;

public interface PortfolioPerformanceFragment extends SPMActivityInterface{

    String BALANCE = "balance";
    void showLoader();

    void hideLoader();

    void refreshView();

    void notifyPerformanceMonthDataHasChanged(List<Element> elementList, double yMin, double yMax);
}
