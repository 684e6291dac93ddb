/*
 * Groups the portfolio, operations and performance models for one primary contract reference. The
 * constructor creates fresh instances of all three, so a new main model never shares sub-model
 * state with another and none of them starts null. The setters can replace any of them afterwards,
 * null included.
 */
package lu.cyvanex.spm.data.models.trading;

public class SPMPortfolioMainModel {

    private SPMPortfolioModel portfolioModel;
    private SPMPortfolioOperationsModel operationsModel;
    private SPMPortfolioPerformanceModel performanceModel;

    /**
     * The key this group belongs to; it is stored as given and can be changed by its setter
     * without rebuilding the sub-models.
     */
    private String primaryContractReference;

    public SPMPortfolioMainModel(String primaryContractReference) {
        this.portfolioModel = new SPMPortfolioModel();
        this.operationsModel = new SPMPortfolioOperationsModel();
        this.performanceModel =  new SPMPortfolioPerformanceModel();
        this.primaryContractReference = primaryContractReference;
    }

    public String getPrimaryContractReference() {
        return primaryContractReference;
    }

    public void setPrimaryContractReference(String primaryContractReference) {
        this.primaryContractReference = primaryContractReference;
    }

    public SPMPortfolioModel getPortfolioModel() {
        return portfolioModel;
    }

    public void setPortfolioModel(SPMPortfolioModel portfolioModel) {
        this.portfolioModel = portfolioModel;
    }

    public SPMPortfolioPerformanceModel getPerformanceModel() {
        return performanceModel;
    }

    public void setPerformanceModel(SPMPortfolioPerformanceModel performanceModel) {
        this.performanceModel = performanceModel;
    }

    public SPMPortfolioOperationsModel getOperationsModel() {
        return operationsModel;
    }

    public void setOperationsModel(SPMPortfolioOperationsModel operationsModel) {
        this.operationsModel = operationsModel;
    }

}
