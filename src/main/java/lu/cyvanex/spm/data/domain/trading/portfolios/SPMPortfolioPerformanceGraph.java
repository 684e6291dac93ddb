/*
 * Holds the series behind a performance graph as a list of SPMPortfolioPerformancePeriode entries,
 * kept in the order the JSON supplies them; nothing here sorts them.
 */
package lu.cyvanex.spm.data.domain.trading.portfolios;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SPMPortfolioPerformanceGraph {

    private List<SPMPortfolioPerformancePeriode> periode;

    public List<SPMPortfolioPerformancePeriode> getPeriode() {
        return periode;
    }

    public void setPeriode(List<SPMPortfolioPerformancePeriode> periode) {
        this.periode = periode;
    }
}
