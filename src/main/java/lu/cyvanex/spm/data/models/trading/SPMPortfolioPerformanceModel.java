/*
 * Plain holder for a portfolio's performance object, its chart elements, the value bounds and an
 * HTML string. No logic ties the fields together; callers fill and read each one on its own.
 */
package lu.cyvanex.spm.data.models.trading;

import java.util.List;

import lu.cyvanex.spm.data.domain.trading.portfolios.SPMPortfolioPerformance;
import lu.cyvanex.spm.data.utils.charts.Element;

public class SPMPortfolioPerformanceModel {
    private SPMPortfolioPerformance performance;
    private List<Element> performanceData;
    /**
     * Both bounds stay at 0.0 until a caller sets them.
     */
    private double min, max;
    /**
     * Returned exactly as set, or null if never set.
     */
    private String webViewHtml;

    public SPMPortfolioPerformance getPerformance() {
        return performance;
    }

    public void setPerformance(SPMPortfolioPerformance performance) {
        this.performance = performance;
    }


    public List<Element> getPerformanceData() {
        return performanceData;
    }

    public void setPerformanceData(List<Element> performanceData) {
        this.performanceData = performanceData;
    }

    public double getMin() {
        return min;
    }

    public void setMin(double min) {
        this.min = min;
    }

    public double getMax() {
        return max;
    }

    public void setMax(double max) {
        this.max = max;
    }

    public String getWebViewHtml() {
        return webViewHtml;
    }

    public void setWebViewHtml(String webViewHtml) {
        this.webViewHtml = webViewHtml;
    }
}
