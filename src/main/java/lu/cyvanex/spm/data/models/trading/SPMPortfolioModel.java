/*
 * Holds portfolio screen data fetched with Retrofit and reports each fetch through event bus keys,
 * pushing IN_PROGRESS and then READY or ERROR. getPrimaryContractsList resets the overview, list,
 * performance and private banker keys to INIT and loads the contracts. getPortfolioList loads the
 * portfolios and, when the list is not empty, starts getOverview for today and getPerformance from
 * 1 January of the current year. Each fetch returns early while its own key is IN_PROGRESS; that
 * state is read from SPMEventBus.getInstance(), while notifications go through
 * context.getEventBus(). Results land in fields that callers read through the getters once READY
 * arrives.
 */
package lu.cyvanex.spm.data.models.trading;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import lu.cyvanex.spm.data.domain.contracts.PrimaryContract;
import lu.cyvanex.spm.data.domain.contracts.PrimaryContractListResponse;
import lu.cyvanex.spm.data.domain.portfolio.Portfolio;
import lu.cyvanex.spm.data.domain.portfolio.PortfolioListRequest;
import lu.cyvanex.spm.data.domain.portfolio.PortfolioListResponse;
import lu.cyvanex.spm.data.domain.portfolio.PortfolioOverviewAndPositionsRequest;
import lu.cyvanex.spm.data.domain.portfolio.PortfolioOverviewAndPositionsResponse;
import lu.cyvanex.spm.data.domain.portfolio.PortfolioPerformanceHistoryRequest;
import lu.cyvanex.spm.data.domain.portfolio.PortfolioPerformanceHistoryResult;
import lu.cyvanex.spm.data.domain.trading.portfolios.SPMPortfolioAdvisor;
import lu.cyvanex.spm.data.domain.trading.portfolios.SPMPortfolioOverviewHandler;
import lu.cyvanex.spm.data.models.trading.portfolios.AdvisorList;
import lu.cyvanex.spm.data.services.RetrofitClient;
import lu.cyvanex.spm.data.services.contractinformation.ContractInformationApi;
import lu.cyvanex.spm.data.services.portfolio.PortfolioApi;
import lu.cyvanex.spm.data.utils.context.SPMContext;
import lu.cyvanex.spm.data.utils.notifications.SPMDataState;
import lu.cyvanex.spm.data.utils.notifications.events.SPMEventBus;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;

import retrofit2.Call;

public class SPMPortfolioModel {
    private SPMPortfolioAdvisor advisor;
    private AdvisorList advisors;
    private List<Portfolio> portfolios;
    private SPMPortfolioOverviewHandler overview;
    private List<PrimaryContract> portfolioPrimaryContractList;
    /**
     * A null value means no period was chosen; the getter then falls back to the year-to-date key.
     */
    private String currentFilterPeriods;
    /**
     * The result getPerformance served last, taken either from the cache or from the network.
     */
    private PortfolioPerformanceHistoryResult portfolioPerformance;
    /**
     * Performance results keyed by dateFrom. The map is created lazily by
     * getMapFromDateToPerformance and cleared whenever performanceCacheOwner changes.
     */
    private Map<LocalDate, PortfolioPerformanceHistoryResult> mapFromDateToPerformance;
    /**
     * Holds "primaryContractId|currency" for the entries now in the cache. It is null until the
     * first getPerformance call, which therefore always resets the owner.
     */
    private String performanceCacheOwner;

    public AdvisorList getAdvisors() {
        return advisors;
    }

    public void setAdvisors(AdvisorList advisors) {
        this.advisors = advisors;
    }

    /**
     * Never returns null, so callers always get a period key.
     */
    public String getCurrentFilterPeriods() {
        return currentFilterPeriods == null ? "portfolio_performance_period_ytd" : currentFilterPeriods;
    }

    public List<PrimaryContract> getPortfolioPrimaryContractList() {
        return portfolioPrimaryContractList;
    }

    public List<Portfolio> getPortfolios() {
        return portfolios;
    }

    public SPMPortfolioOverviewHandler getOverview() {
        return overview;
    }

    public SPMPortfolioAdvisor getAdvisor() {
        return this.advisor;
    }

    /**
     * All cache access goes through here, so the map is never read while still null.
     */
    private Map<LocalDate, PortfolioPerformanceHistoryResult> getMapFromDateToPerformance() {
        if (mapFromDateToPerformance == null)
            mapFromDateToPerformance = new HashMap<>();

        return mapFromDateToPerformance;
    }

    public void setCurrentFilterPeriods(String currentFilterPeriods) {
        this.currentFilterPeriods = currentFilterPeriods;
    }

    public void setPortfolioPrimaryContractList(List<PrimaryContract> portfolioPrimaryContractList) {
        this.portfolioPrimaryContractList = portfolioPrimaryContractList;
    }

    public void setPortfolios(List<Portfolio> portfolios) {
        this.portfolios = portfolios;
    }

    public void setOverview(SPMPortfolioOverviewHandler overview) {
        this.overview = overview;
    }

    public void setAdvisor(SPMPortfolioAdvisor advisor) {
        this.advisor = advisor;
    }

    /**
     * Returns true for any state other than IN_PROGRESS, so a key in READY, ERROR or INIT allows a
     * new fetch.
     */
    private boolean isNotInProgress(final String key) {
        return SPMEventBus.getInstance().getCurrentStatOfKey(key) != SPMDataState.IN_PROGRESS;
    }

    /**
     * Only pushes INIT for the performance and overview keys and starts no request.
     */
    public void defaultViewForPerfomanceAndOverview(final SPMContext context) {
        context.getEventBus().pushNotification("PORTFOLIO_FRAGMENT_PERFORMANCE_STATE_CHANGE",
                SPMDataState.INIT);
        context.getEventBus().pushNotification("PORTFOLIO_FRAGMENT_OVERVIEW_STATE_CHANGE",
                SPMDataState.INIT);
    }

    public void getPrimaryContractsList(final SPMContext context) {
        // A second call while the contracts request is still pending returns here and changes
        // nothing.
        if (!isNotInProgress("PORTFOLIO_FRAGMENT_PRIMARY_CONTRACTS_STATE_CHANGE"))
            return;

        /* Contract Information Service to get primary contract list */
        context.getEventBus().pushNotification("PORTFOLIO_FRAGMENT_PRIMARY_CONTRACTS_STATE_CHANGE",
                SPMDataState.IN_PROGRESS);

        // The dependent keys go back to INIT before the request is sent, so their listeners see a
        // reset before the new contracts arrive.
        context.getEventBus().pushNotification("PORTFOLIO_FRAGMENT_OVERVIEW_STATE_CHANGE",
                SPMDataState.INIT);

        context.getEventBus().pushNotification("PORTFOLIO_FRAGMENT_LIST_STATE_CHANGE",
                SPMDataState.INIT);

        context.getEventBus().pushNotification("PORTFOLIO_FRAGMENT_PERFORMANCE_STATE_CHANGE",
                SPMDataState.INIT);

        context.getEventBus().pushNotification("PORTFOLIO_PRIVATE_BANKER_FRAGMENT_STATE_CHANGE",
                SPMDataState.INIT);

        Call<PrimaryContractListResponse> call =
                RetrofitClient.INSTANCE
                        .buildContractInformationApi(context, ContractInformationApi.class)
                        .fetchPrimaryContractsList();


        // On success the list is replaced and READY is pushed. On failure only ERROR is pushed,
        // and the previous contract list stays in place.
        RetrofitClient.INSTANCE.call(call,
                contractsList -> {
                    this.portfolioPrimaryContractList = contractsList.getPrimaryContractList();
                    context.getEventBus().pushNotification("PORTFOLIO_FRAGMENT_PRIMARY_CONTRACTS_STATE_CHANGE",
                            SPMDataState.READY);
                    return null;
                },
                error -> {
                    context.getEventBus().pushNotification("PORTFOLIO_FRAGMENT_PRIMARY_CONTRACTS_STATE_CHANGE",
                            SPMDataState.ERROR);
                    return null;
                });
    }

    /**
     * Loads all portfolios. primaryContractId is not sent with this request and only picks the
     * currency for the overview and performance requests that follow.
     */
    public void getPortfolioList(final SPMContext context, final String primaryContractId) {
        if (!isNotInProgress("PORTFOLIO_FRAGMENT_LIST_STATE_CHANGE"))
            return;

        context.getEventBus().pushNotification("PORTFOLIO_FRAGMENT_LIST_STATE_CHANGE",
                SPMDataState.IN_PROGRESS);

        final PortfolioApi portfolioApi = RetrofitClient.INSTANCE.buildPortfolioApi(context, PortfolioApi.class);

        final PortfolioListRequest request = new PortfolioListRequest();
        // The request carries only this flag.
        request.setEpbk(false);

        Call<PortfolioListResponse> call = portfolioApi.fetchPortfolioList(request);


        RetrofitClient.INSTANCE.call(call, portfolioList -> {
                    this.portfolios = portfolioList.getPortfolioList();
                    // READY for the list is pushed before the follow-up requests start, so
                    // listeners see the list while overview and performance are still loading.
                    context.getEventBus().pushNotification("PORTFOLIO_FRAGMENT_LIST_STATE_CHANGE",
                            SPMDataState.READY);

                    // With an empty list the follow-up requests are skipped, and overview and
                    // performance are marked ERROR directly.
                    if (!portfolios.isEmpty()) {
                        // The currency defaults to that of the first portfolio. When an id is
                        // given, the last portfolio whose id string matches it, ignoring case,
                        // overrides that default. Example: for [EUR with id 10, USD with id 20],
                        // id "20" gives USD and id "99" keeps EUR.
                        String currency = portfolios.get(0).getCurrencyCode();
                        if (primaryContractId != null && primaryContractId.length() > 0) {
                            if (portfolios != null)
                                for (Portfolio portfolio : portfolios) {
                                    if (String.valueOf(portfolio.getPrimaryContractId()).equalsIgnoreCase(primaryContractId)) {
                                        currency = portfolio.getCurrencyCode();
                                    }
                                }
                        }

                        // The overview uses today's date. Performance runs from 1 January of the
                        // current year to today, so a call made in year Y covers Y-01-01 to today.
                        getOverview(context, primaryContractId, currency
                                , new LocalDate());

                        getPerformance(context, primaryContractId,
                                currency,
                        /* Date interval goes from beginning of actual year*/
                                new LocalDate(Calendar.getInstance().get(Calendar.YEAR), 1, 1),
                                new LocalDate());

                    } else {
                        context.getEventBus().pushNotification("PORTFOLIO_FRAGMENT_OVERVIEW_STATE_CHANGE",
                                SPMDataState.ERROR);

                        context.getEventBus().pushNotification("PORTFOLIO_FRAGMENT_PERFORMANCE_STATE_CHANGE",
                                SPMDataState.ERROR);
                    }

                    return null;
                },
                error -> {
                    // When the list fails, the follow-up requests never run, so overview and
                    // performance are marked ERROR together with the list.
                    context.getEventBus().pushNotification("PORTFOLIO_FRAGMENT_LIST_STATE_CHANGE",
                            SPMDataState.ERROR);

                    context.getEventBus().pushNotification("PORTFOLIO_FRAGMENT_OVERVIEW_STATE_CHANGE",
                            SPMDataState.ERROR);

                    context.getEventBus().pushNotification("PORTFOLIO_FRAGMENT_PERFORMANCE_STATE_CHANGE",
                            SPMDataState.ERROR);
                    return null;
                });
    }

    /**
     * Fetches the categories and reference currency for one contract, currency and date, and
     * stores them in the overview field on success.
     */
    public void getOverview(final SPMContext context, final String primaryContractId
            , final String currency, final LocalDate date) {
        if (!isNotInProgress("PORTFOLIO_FRAGMENT_OVERVIEW_STATE_CHANGE"))
            return;

        context.getEventBus().pushNotification("PORTFOLIO_FRAGMENT_OVERVIEW_STATE_CHANGE",
                SPMDataState.IN_PROGRESS);


        PortfolioApi portfolioApi = RetrofitClient.INSTANCE.buildPortfolioApi(context, PortfolioApi.class);

        PortfolioOverviewAndPositionsRequest portfolioOverviewAndPositionsRequest = new PortfolioOverviewAndPositionsRequest();
        portfolioOverviewAndPositionsRequest.setCurrency(currency);
        // The date is sent as four-digit year, month and day joined by dashes. The language is the
        // default locale's code in upper case, for example "en" becomes "EN".
        portfolioOverviewAndPositionsRequest.setDate(date.toString(DateTimeFormat.forPattern("yyyy-MM-dd")));
        portfolioOverviewAndPositionsRequest.setLanguage(Locale.getDefault().getLanguage().toUpperCase());
        portfolioOverviewAndPositionsRequest.setPrimaryContractId(primaryContractId);

        Call<PortfolioOverviewAndPositionsResponse> call = portfolioApi.fetchPortfolioOverview(portfolioOverviewAndPositionsRequest);


        // A fresh handler is built for each call, and the overview field is replaced only on a
        // successful response, so a failed request keeps the previous overview.
        SPMPortfolioOverviewHandler portfolioOverviewHandler = new SPMPortfolioOverviewHandler();

        RetrofitClient.INSTANCE.callWithHttpResponse(call, portfolioOverviewAndPositionsResponseResponse -> {
            if (portfolioOverviewAndPositionsResponseResponse != null) {
                if (portfolioOverviewAndPositionsResponseResponse.isSuccessful() && portfolioOverviewAndPositionsResponseResponse.body() != null) {

                    // Each field is copied only when present; a missing one keeps the handler's
                    // default.
                    if (portfolioOverviewAndPositionsResponseResponse.body().getCategories() != null)
                        portfolioOverviewHandler.setPortfolioCategories(portfolioOverviewAndPositionsResponseResponse.body().getCategories());

                    if (portfolioOverviewAndPositionsResponseResponse.body().getReferenceCurrency() != null)
                        portfolioOverviewHandler.setReferenceCurrency(portfolioOverviewAndPositionsResponseResponse.body().getReferenceCurrency());

                    setOverview(portfolioOverviewHandler);

                    context.getEventBus().pushNotification("PORTFOLIO_FRAGMENT_OVERVIEW_STATE_CHANGE",
                            SPMDataState.READY);
                } else {
                    context.getEventBus().pushNotification("PORTFOLIO_FRAGMENT_OVERVIEW_STATE_CHANGE",
                            SPMDataState.ERROR);
                }
            }
            return null;
        }, error -> {
            context.getEventBus().pushNotification("PORTFOLIO_FRAGMENT_OVERVIEW_STATE_CHANGE",
                    SPMDataState.ERROR);
            return null;
        });
    }

    /**
     * Results are cached by dateFrom for one primaryContractId and currency at a time. A cache hit
     * ignores dateTo.
     */
    public void getPerformance(final SPMContext context, final String primaryContractId,
                               final String currency, final LocalDate dateFrom, final LocalDate dateTo) {
        if (!isNotInProgress("PORTFOLIO_FRAGMENT_PERFORMANCE_STATE_CHANGE"))
            return;

        context.getEventBus().pushNotification("PORTFOLIO_FRAGMENT_PERFORMANCE_STATE_CHANGE",
                SPMDataState.IN_PROGRESS);

        // The cache key joins contract id and currency. Going from "12|EUR" to "12|USD" empties
        // the cache, and a null id becomes the text "null".
        final String cacheOwner = primaryContractId + "|" + currency;
        if (!cacheOwner.equals(performanceCacheOwner)) {
            getMapFromDateToPerformance().clear();
            performanceCacheOwner = cacheOwner;
        }

        // On a hit the stored result becomes the current one and READY is pushed without any
        // request. A stored null counts as a miss.
        if (getMapFromDateToPerformance().get(dateFrom) != null) {
            portfolioPerformance = getMapFromDateToPerformance().get(dateFrom);
            context.getEventBus().pushNotification("PORTFOLIO_FRAGMENT_PERFORMANCE_STATE_CHANGE",
                    SPMDataState.READY);
            return;
        }

        PortfolioApi portfolioApi = RetrofitClient.INSTANCE.buildPortfolioApi(context, PortfolioApi.class);

        PortfolioPerformanceHistoryRequest portfolioPerformanceHistoryRequest = new PortfolioPerformanceHistoryRequest();
        portfolioPerformanceHistoryRequest.setPrimaryContractId(primaryContractId);
        portfolioPerformanceHistoryRequest.setDateFrom(dateFrom);
        portfolioPerformanceHistoryRequest.setDateTo(dateTo);
        portfolioPerformanceHistoryRequest.setCurrency(currency);

        Call<PortfolioPerformanceHistoryResult> call = portfolioApi.fetchPerformanceHistory(portfolioPerformanceHistoryRequest);

        RetrofitClient.INSTANCE.callWithHttpResponse(call, portfolioPerformanceHistoryResultResponse -> {
            // Only a successful HTTP status stores the body. A null body becomes the current
            // result and is put in the cache, but the lookup above treats it as absent, so it is
            // fetched again next time.
            if (portfolioPerformanceHistoryResultResponse.isSuccessful()) {

                portfolioPerformance = portfolioPerformanceHistoryResultResponse.body();
                getMapFromDateToPerformance().put(dateFrom, portfolioPerformance);

                context.getEventBus().pushNotification("PORTFOLIO_FRAGMENT_PERFORMANCE_STATE_CHANGE",
                        SPMDataState.READY);
            } else {
                // An unsuccessful status leaves portfolioPerformance and the cache unchanged.
                context.getEventBus().pushNotification("PORTFOLIO_FRAGMENT_PERFORMANCE_STATE_CHANGE",
                        SPMDataState.ERROR);
            }
            return null;
        }, error -> {
            context.getEventBus().pushNotification("PORTFOLIO_FRAGMENT_PERFORMANCE_STATE_CHANGE",
                    SPMDataState.ERROR);
            return null;
        });
    }

    /**
     * Null until a performance request succeeds or the setter is called.
     */
    public PortfolioPerformanceHistoryResult getPortfolioPerformance() {
        return portfolioPerformance;
    }

    public void setPortfolioPerformance(PortfolioPerformanceHistoryResult portfolioPerformance) {
        this.portfolioPerformance = portfolioPerformance;
    }
}
