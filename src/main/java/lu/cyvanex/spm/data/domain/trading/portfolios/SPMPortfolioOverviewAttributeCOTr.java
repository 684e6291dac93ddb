/*
 * One section of the portfolio overview: a list of cell entries plus two summary rows, other and
 * totalRow, both of type SPMPortfolioOverviewAttributeAP. The cell list is null, not empty, when
 * its key is absent. totalRow is stored as received rather than computed from the cells, so code
 * that needs both must read them separately.
 */
package lu.cyvanex.spm.data.domain.trading.portfolios;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SPMPortfolioOverviewAttributeCOTr {

    private List<SPMPortfolioOverviewAttributeCell> cell;

    private SPMPortfolioOverviewAttributeAP other;

    private SPMPortfolioOverviewAttributeAP totalRow;

    public List<SPMPortfolioOverviewAttributeCell> getCell() {
        return cell;
    }

    public void setCell(List<SPMPortfolioOverviewAttributeCell> cell) {
        this.cell = cell;
    }

    public SPMPortfolioOverviewAttributeAP getOther() {
        return other;
    }

    public void setOther(SPMPortfolioOverviewAttributeAP other) {
        this.other = other;
    }

    public SPMPortfolioOverviewAttributeAP getTotalRow() {
        return totalRow;
    }

    public void setTotalRow(SPMPortfolioOverviewAttributeAP totalRow) {
        this.totalRow = totalRow;
    }
}
