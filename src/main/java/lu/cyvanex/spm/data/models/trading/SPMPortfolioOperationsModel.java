/*
 * Loads the accounted operations history of one primary contract over a date range and exposes it
 * through a handler, reporting progress on a single event bus key. getOperations returns early
 * while that key is IN_PROGRESS, then pushes IN_PROGRESS and sends the request. On success it
 * replaces the handler and pushes READY; on failure it pushes ERROR only.
 */
package lu.cyvanex.spm.data.models.trading;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import lu.cyvanex.spm.data.domain.portfolio.PortfolioOperationByPortfolio;
import lu.cyvanex.spm.data.domain.portfolio.PortfolioOperationHistoryRequest;
import lu.cyvanex.spm.data.domain.portfolio.PortfolioOperationHistoryResult;
import lu.cyvanex.spm.data.domain.trading.portfolios.SPMPortfolioOperationsHandler;
import lu.cyvanex.spm.data.services.RetrofitClient;
import lu.cyvanex.spm.data.services.portfolio.PortfolioApi;
import lu.cyvanex.spm.data.utils.context.SPMContext;
import lu.cyvanex.spm.data.utils.notifications.SPMDataState;
import lu.cyvanex.spm.data.utils.notifications.events.SPMEventBus;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;

import retrofit2.Call;

public class SPMPortfolioOperationsModel {

    /**
     * Replaced on each successful fetch. When the server returns no operations it holds null
     * operations.
     */
    private SPMPortfolioOperationsHandler portfolioOperationsHandler;

    public SPMPortfolioOperationsHandler getPortfolioOperationsHandler() {
        return portfolioOperationsHandler;
    }

    public void setPortfolioOperationsHandler(SPMPortfolioOperationsHandler portfolioOperationsHandler) {
        this.portfolioOperationsHandler = portfolioOperationsHandler;
    }

    /**
     * Any state other than IN_PROGRESS allows a new request.
     */
    private boolean isNotInProgress(final String key) {
        return SPMEventBus.getInstance().getCurrentStatOfKey(key) != SPMDataState.IN_PROGRESS;
    }

    /**
     * Sends dates as day/month/year with slashes and the locale's language code as the locale
     * gives it, unlike the upper-cased code the overview request uses.
     */
    public void getOperations(final SPMContext context, final String primaryContractId
            , final LocalDate startDate, final LocalDate endDate) {

        if (!isNotInProgress("PORTFOLIO_OPERATIONS_FRAGMENT_STATE_CHANGE"))
            return;

        context.getEventBus().pushNotification("PORTFOLIO_OPERATIONS_FRAGMENT_STATE_CHANGE",
                SPMDataState.IN_PROGRESS);

        PortfolioApi portfolioApi = RetrofitClient.INSTANCE.buildPortfolioApi(context, PortfolioApi.class);

        PortfolioOperationHistoryRequest request = new PortfolioOperationHistoryRequest();
        // Both status bounds are ACCOUNTED, so only operations in that status are requested.
        request.setStartStatus("ACCOUNTED");
        request.setEndStatus("ACCOUNTED");
        request.setLanguage(Locale.getDefault().getLanguage());
        request.setStartExtractionPeriod(startDate.toString(DateTimeFormat.forPattern("dd/MM/yyyy")));
        request.setEndExtractionPeriod(endDate.toString(DateTimeFormat.forPattern("dd/MM/yyyy")));

        List<Integer> primaryContractIds = new ArrayList<>();
        // The id must be a decimal integer string. Integer.valueOf throws otherwise, after
        // IN_PROGRESS has already been pushed.
        primaryContractIds.add(Integer.valueOf(primaryContractId));
        request.setPrimaryContractIds(primaryContractIds);

        Call<PortfolioOperationHistoryResult> call = portfolioApi.fetchPortfolioOperationHistory(request);

        RetrofitClient.INSTANCE.call(call, result -> {
            List<PortfolioOperationByPortfolio> operationsList = result.getOperationsByPortfolios();

            // A null or empty result still counts as READY, with a handler holding null
            // operations, so the view can show its empty state instead of an error.
            if (operationsList == null || operationsList.isEmpty()) {
                /* Empty view */
                SPMPortfolioOperationsHandler operationsHandler = new SPMPortfolioOperationsHandler();
                operationsHandler.setPortfolioOperations(null);
                setPortfolioOperationsHandler(operationsHandler);

                context.getEventBus().pushNotification(
                        "PORTFOLIO_OPERATIONS_FRAGMENT_STATE_CHANGE",
                        SPMDataState.READY);
            } else {
                /* Load data in view */
                SPMPortfolioOperationsHandler operationsHandler = new SPMPortfolioOperationsHandler();
                // Only the first portfolio entry's operations are kept; any further entries are
                // ignored.
                operationsHandler.setPortfolioOperations(operationsList.get(0).getOperations());
                setPortfolioOperationsHandler(operationsHandler);

                context.getEventBus().pushNotification(
                        "PORTFOLIO_OPERATIONS_FRAGMENT_STATE_CHANGE",
                        SPMDataState.READY);
            }

            return null;
        }, error -> {
            // On failure the previous handler stays in place.
            context.getEventBus().pushNotification(
                    "PORTFOLIO_OPERATIONS_FRAGMENT_STATE_CHANGE",
                    SPMDataState.ERROR);
            return null;
        });
    }
}
