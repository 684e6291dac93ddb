/*
 * Collects portfolio performance results: a graph of periods, initial and final market values, a
 * net return, a cumulated percentage and a second percentage named returnWithoutDeb. Every part is
 * a nested object filled straight from JSON, with unknown keys ignored. No value is derived here,
 * so netReturn is not computed from final minus initial value and can disagree with them if the
 * source data does.
 */
package lu.cyvanex.spm.data.domain.trading.portfolios;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SPMPortfolioPerformance {


    private SPMPortfolioPerformanceGraph graph;
    private SPMPortfolioPerformanceMarketValue initialMarketValue;
    private SPMPortfolioPerformanceMarketValue finalMarketValue;
    private SPMPortfolioPerformanceNetReturn netReturn;
    /**
     * cumulated and returnWithoutDeb share the SPMPortfolioAttributePercent type, so they are read
     * the same way but hold separate values.
     */
    private SPMPortfolioAttributePercent cumulated;

    private SPMPortfolioAttributePercent returnWithoutDeb;

    public SPMPortfolioPerformanceGraph getGraph() {
        return graph;
    }

    public void setGraph(SPMPortfolioPerformanceGraph graph) {
        this.graph = graph;
    }

    public SPMPortfolioPerformanceMarketValue getInitialMarketValue() {
        return initialMarketValue;
    }

    public void setInitialMarketValue(SPMPortfolioPerformanceMarketValue initialMarketValue) {
        this.initialMarketValue = initialMarketValue;
    }

    public SPMPortfolioPerformanceMarketValue getFinalMarketValue() {
        return finalMarketValue;
    }

    public void setFinalMarketValue(SPMPortfolioPerformanceMarketValue finalMarketValue) {
        this.finalMarketValue = finalMarketValue;
    }

    public SPMPortfolioPerformanceNetReturn getNetReturn() {
        return netReturn;
    }

    public void setNetReturn(SPMPortfolioPerformanceNetReturn netReturn) {
        this.netReturn = netReturn;
    }

    public SPMPortfolioAttributePercent getCumulated() {
        return cumulated;
    }

    public void setCumulated(SPMPortfolioAttributePercent cumulated) {
        this.cumulated = cumulated;
    }

    public SPMPortfolioAttributePercent getReturnWithoutDeb() {
        return returnWithoutDeb;
    }

    public void setReturnWithoutDeb(SPMPortfolioAttributePercent returnWithoutDeb) {
        this.returnWithoutDeb = returnWithoutDeb;
    }
}
