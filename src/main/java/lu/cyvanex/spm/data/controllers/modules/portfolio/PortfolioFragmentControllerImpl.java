/*
 * Turns the portfolio model's overview and performance history into chart elements and list rows
 * for PortfolioFragment, driven by the states of three event-bus keys. onCreate stores the retry
 * task. onStart attaches one lazily built receiver per key. onResume either redraws from data that
 * is already READY or restarts loading, and onDestroy detaches the same receiver objects. A READY
 * overview rebuilds totalBalance, doughnutData and listViewData before the fragment is told, and a
 * READY performance becomes monthly points sent with scale bounds from getMin and getMax.
 */
package lu.cyvanex.spm.data.controllers.modules.portfolio;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import android.content.Context;

import lu.cyvanex.spm.data.activities.modules.portfolio.PortfolioFragment;
import lu.cyvanex.spm.data.domain.portfolio.GraphValue;
import lu.cyvanex.spm.data.domain.portfolio.Portfolio;
import lu.cyvanex.spm.data.domain.portfolio.PortfolioCategories;
import lu.cyvanex.spm.data.domain.portfolio.PortfolioPerformanceHistoryResult;
import lu.cyvanex.spm.data.domain.portfolio.PortfolioSubTotals;
import lu.cyvanex.spm.data.domain.trading.portfolios.SPMPortfolioOverviewHandler;
import lu.cyvanex.spm.data.models.SPMMainModelBusLine;
import lu.cyvanex.spm.data.models.SPMModel;
import lu.cyvanex.spm.data.models.trading.SPMPortfolioModel;
import lu.cyvanex.spm.data.utils.async.SPMTask;
import lu.cyvanex.spm.data.utils.charts.Element;
import lu.cyvanex.spm.data.utils.charts.ExtentedElement;
import lu.cyvanex.spm.data.utils.formatters.AmountFormatter;
import lu.cyvanex.spm.data.utils.notifications.SPMDataState;
import lu.cyvanex.spm.data.utils.notifications.events.SPMEventBus;
import lu.cyvanex.spm.data.utils.notifications.events.SPMNotification;
import lu.cyvanex.spm.data.utils.notifications.events.SPMNotificationReceiver;

/**
 * Controller of the portfolio overview: the asset and currency doughnuts, the row list under them,
 * the total balance and the year-to-date performance line. It loads the portfolio contracts, then
 * the portfolio list, which chains the overview and the performance, and follows their state keys
 * on the event bus.
 */
public class PortfolioFragmentControllerImpl implements PortfolioFragmentController {

    /**
     * State keys on the event bus for contracts, overview and performance; onResume reads their
     * current state, and each key has one receiver.
     */
    private static final String PRIMARY_CONTRACTS_KEY = "PORTFOLIO_FRAGMENT_PRIMARY_CONTRACTS_STATE_CHANGE";
    private static final String OVERVIEW_KEY = "PORTFOLIO_FRAGMENT_OVERVIEW_STATE_CHANGE";
    private static final String PERFORMANCE_KEY = "PORTFOLIO_FRAGMENT_PERFORMANCE_STATE_CHANGE";
    /**
     * Label of the last list row, which holds the portfolio total; the fragment looks for it.
     */
    private static final String TOTAL_ROW_LABEL = "Total";
    /**
     * Last fallback of getCurrentCurrency, used when neither the overview nor the current
     * portfolio gives a usable code.
     */
    private static final String DEFAULT_CURRENCY = "EUR";

    private final PortfolioFragment mFragment;
    /**
     * Set in onCreate; onResume runs it when neither the overview nor the contracts are READY,
     * which restarts the whole chain from the contracts.
     */
    private SPMTask retryTask;
    /**
     * Changed only through setPerformanceData; onPerformanceReady sends its points straight to the
     * fragment without storing them here.
     */
    private List<Element> performanceData = new ArrayList<>();
    /**
     * Replaced, not appended to, on each READY overview, and empty until the first one.
     */
    private List<ExtentedElement> doughnutData = new ArrayList<>();
    private List<ExtentedElement> listViewData = new ArrayList<>();
    /**
     * Signed sum of the category amounts of the last overview; it stays null until then, which
     * makes getTotalBalance return an empty string.
     */
    private BigDecimal totalBalance;

    /**
     * Each receiver is built on the first onStart and reused afterwards, so onDestroy unregisters
     * the very objects that were registered.
     */
    private SPMNotificationReceiver notificationReceiverOnPrimaryContracts;
    private SPMNotificationReceiver notificationReceiverOnOverview;
    private SPMNotificationReceiver notificationReceiverOnPerformance;

    public PortfolioFragmentControllerImpl(PortfolioFragment mFragment) {
        this.mFragment = mFragment;
    }

    /**
     * The model of the current portfolio, created and registered for the selected primary
     * contract when there is none yet.
     */
    private SPMPortfolioModel getPortfolioModel() {
        // A fresh, empty model is added under the selected primary contract reference only when no
        // current portfolio exists; an existing one keeps its loaded data.
        if (SPMMainModelBusLine.Companion.getInstance().getCurrentPortfolio() == null) {
            SPMMainModelBusLine.Companion.getInstance().addPortfolioToList(getPrimaryContractReference(), new SPMPortfolioModel());
        }
        return SPMMainModelBusLine.Companion.getInstance().getCurrentPortfolio().getPortfolioModel();
    }

    @Override
    public SPMModel getModel() {
        return mFragment.getSPMContext().getModel();
    }

    @Override
    public SPMTask getRetryTask() {
        return retryTask;
    }

    @Override
    public void setRetryTask(SPMTask task) {
        this.retryTask = task;
    }

    @Override
    public String getTotalBalance() {
        // Formatted in the currency from getCurrentCurrency, so it follows the overview's
        // reference currency once that is known.
        return totalBalance != null ? AmountFormatter.formatAmount(getCurrentCurrency(), totalBalance) : "";
    }

    @Override
    public PortfolioPerformanceHistoryResult getPerformance() {
        return getPortfolioModel().getPortfolioPerformance();
    }

    /**
     * One row per currency slice: "EUR (40.00 %)" under key TITLE and the amount under key TOTAL,
     * the share taken from the portfolio total held by currencyData (the Total row).
     */
    @Override
    public ArrayList<HashMap<String, String>> prepareDataForCurrencyListView(List<ExtentedElement> list,
                                                                            HashMap<String, String> currencyData) {
        ArrayList<HashMap<String, String>> rows = new ArrayList<>();
        double total = 0;
        // The total comes from the TOTAL entry of the Total row. A null map or a missing entry
        // leaves total at 0, and then every share is 0 instead of a division by zero.
        String totalText = currencyData != null ? currencyData.get(String.valueOf(PortfolioFragment.TOTAL)) : null;
        if (totalText != null) {
            total = Double.parseDouble(totalText);
        }
        for (ExtentedElement element : list) {
            // Example: a slice of 400 against a total of 1000 gives 40.0, shown as "40.00 %".
            double share = total != 0 ? element.getValue() * 100d / total : 0;
            // The row shows its localized "other" label for OTHER, so the sum of the other
            // currencies is named that way.
            String label = PortfolioFragment.TOTALOTHERSSTRING.equalsIgnoreCase(element.getLabel()) ? PortfolioFragment.OTHERS : element.getLabel();
            // Currency rows pass no type, so unlike the asset rows they carry no CATEGORYTYPE key.
            rows.add(row(label, share, BigDecimal.valueOf(element.getValue()), null));
        }
        return rows;
    }

    @Override
    public double getMin() {
        // Stays 0 when there are no values or none has a cumulated figure; otherwise it is the
        // smallest cumulated value, which may be above 0.
        double min = 0;
        List<GraphValue> values = getGraphValues();
        if (values != null && !values.isEmpty()) {
            boolean first = true;
            for (GraphValue value : values) {
                // Points without a cumulated value are skipped and leave the first flag set, so
                // the first non-null value seeds the minimum; e.g. -3, 2 and 5 give -3.
                if (value.getCumul() == null) continue;
                min = first ? value.getCumul().doubleValue() : Math.min(min, value.getCumul().doubleValue());
                first = false;
            }
        }
        return min;
    }

    /**
     * Like the performance screen, the cumulated scale reaches at least 100.
     */
    @Override
    public double getMax() {
        // The result is 1 only when there are no graph values at all; a non-empty list, even one
        // whose cumulated values are all null, ends at 100 or more.
        double max = 1;
        List<GraphValue> values = getGraphValues();
        if (values != null && !values.isEmpty()) {
            boolean first = true;
            for (GraphValue value : values) {
                if (value.getCumul() == null) continue;
                // Example: 80 and 120 give 120, while 40 and 60 give 60, which is raised to 100
                // below.
                max = first ? value.getCumul().doubleValue() : Math.max(max, value.getCumul().doubleValue());
                first = false;
            }
            if (max < 100) {
                max = 100;
            }
        }
        return max;
    }

    /**
     * The overview's reference currency, else the current portfolio's, else EUR.
     */
    @Override
    public String getCurrentCurrency() {
        SPMPortfolioOverviewHandler overview = getPortfolioModel().getOverview();
        if (overview != null && overview.getReferenceCurrency() != null) {
            return overview.getReferenceCurrency();
        }
        Portfolio portfolio = SPMMainModelBusLine.Companion.getInstance().getCurrentPortfolioFull();
        // A currency code of "default", in any letter case, counts as no code and falls through to
        // EUR.
        if (portfolio != null && portfolio.getCurrencyCode() != null && !portfolio.getCurrencyCode().equalsIgnoreCase("default")) {
            return portfolio.getCurrencyCode();
        }
        return DEFAULT_CURRENCY;
    }

    @Override
    public String getPrimaryContractReference() {
        // Read from the shared selection on every call; nothing is cached in this controller.
        return SPMMainModelBusLine.Companion.getInstance().getSelectPrimaryContractModel().getCurrentPrimaryContract().getPrimaryContractReference();
    }

    /**
     * The retry reloads from the portfolio contracts; their READY loads the portfolio list.
     */
    @Override
    public void onCreate() {
        setRetryTask(() -> getPortfolioModel().getPrimaryContractsList(mFragment.getSPMContext()));
    }

    @Override
    public void onStart() {
        // Each start registers the three receivers again, reusing the objects built on the first
        // start.
        registerOnPrimaryContracts();
        registerOnOverview();
        registerOnPerformance();
    }

    /**
     * Loaded data is shown at once; anything else is fetched again.
     */
    @Override
    public void onResume() {
        // The overview is redrawn only if its key is READY and the model still holds it, and
        // performance is redrawn only together with a drawn overview.
        if (isReady(OVERVIEW_KEY) && getPortfolioModel().getOverview() != null) {
            onOverviewReady();
            if (isReady(PERFORMANCE_KEY)) {
                onPerformanceReady();
            }
        } else {
            mFragment.showLoaders();
            // With the contracts already READY, only the portfolio list is requested again;
            // otherwise the retry task starts over from the contracts.
            if (isReady(PRIMARY_CONTRACTS_KEY)) {
                loadPortfolio();
            } else {
                getRetryTask().runOnUIThread();
            }
        }
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onDestroy() {
        // Removes the instances registered in onStart, so they no longer call into the fragment.
        getEventBus().unregisterOn(PRIMARY_CONTRACTS_KEY, notificationReceiverOnPrimaryContracts);
        getEventBus().unregisterOn(OVERVIEW_KEY, notificationReceiverOnOverview);
        getEventBus().unregisterOn(PERFORMANCE_KEY, notificationReceiverOnPerformance);
    }

    @Override
    public List<Element> getPerformanceData() {
        return performanceData;
    }

    @Override
    public List<ExtentedElement> getDoughnutData() {
        return doughnutData;
    }

    /**
     * The currency slices behind the currency list view.
     */
    @Override
    public List<ExtentedElement> getListViewData() {
        return listViewData;
    }

    @Override
    public void setPerformanceData(List<Element> performanceData) {
        this.performanceData = performanceData;
    }

    private void loadPortfolio() {
        // Nothing is drawn here; the results come back only through the OVERVIEW_KEY and
        // PERFORMANCE_KEY receivers.
        getPortfolioModel().getPortfolioList(mFragment.getSPMContext(), getPrimaryContractReference());
    }

    /**
     * Builds the asset slices (one per category, liabilities as their absolute amount so the
     * doughnut can draw them), the currency slices (category subtotals summed per currency) and
     * the asset rows, ending with the Total row.
     */
    private void onOverviewReady() {
        SPMPortfolioOverviewHandler overview = getPortfolioModel().getOverview();
        // Without an overview or its categories the error is shown, and the previous slices, rows
        // and total stay as they were.
        if (overview == null || overview.getPortfolioCategories() == null) {
            mFragment.showError();
            return;
        }
        List<ExtentedElement> assets = new ArrayList<>();
        ArrayList<HashMap<String, String>> rows = new ArrayList<>();
        // LinkedHashMap keeps the currencies in the order they first appear, which becomes the
        // order of the currency slices.
        Map<String, BigDecimal> byCurrency = new LinkedHashMap<>();
        BigDecimal total = BigDecimal.ZERO;

        for (PortfolioCategories category : overview.getPortfolioCategories()) {
            // A category without a total, or without its number or percentage, counts as 0 in the
            // sum, its slice and its row.
            BigDecimal number = category.getTotal() != null && category.getTotal().getNumber() != null
                    ? category.getTotal().getNumber() : BigDecimal.ZERO;
            BigDecimal percentage = category.getTotal() != null && category.getTotal().getPercentage() != null
                    ? category.getTotal().getPercentage() : BigDecimal.ZERO;
            ExtentedElement.AssetType type = assetType(category.getType());
            if (type == ExtentedElement.AssetType.TOTAL) continue; // the portfolio's total: the Total row below
            String label = categoryLabel(type, category.getName());
            // The total keeps signs: a category of 1000 and a liability of -200 give 800, while
            // their slices are 1000 and 200.
            total = total.add(number);
            assets.add(new ExtentedElement(label, number.abs().floatValue(), type));
            // The row share is the server's percentage, not one computed from the total here.
            rows.add(row(label, percentage.doubleValue(), number, type.name()));

            if (category.getSubtotals() != null) {
                for (PortfolioSubTotals subtotal : category.getSubtotals()) {
                    // Subtotals missing a currency or an amount are left out of the currency sums.
                    if (subtotal.getCurrency() == null || subtotal.getNumber() == null) {
                        continue;
                    }
                    BigDecimal sum = byCurrency.get(subtotal.getCurrency());
                    // Example: EUR 100 and USD 50 in one category plus EUR 30 in another give EUR
                    // 130 and USD 50. Subtotals of a TOTAL category never get here because of the
                    // continue above.
                    byCurrency.put(subtotal.getCurrency(), sum == null ? subtotal.getNumber() : sum.add(subtotal.getNumber()));
                }
            }
        }

        List<ExtentedElement> currencies = new ArrayList<>();
        for (Map.Entry<String, BigDecimal> entry : byCurrency.entrySet()) {
            currencies.add(new ExtentedElement(entry.getKey(), entry.getValue().floatValue(), ExtentedElement.AssetType.OTHER));
        }

        HashMap<String, String> totalRow = new HashMap<>();
        // The Total row has no percentage in its title and no CATEGORYTYPE, and its amount is the
        // plain unrounded sum, unlike the two-decimal amounts of the other rows.
        totalRow.put(String.valueOf(PortfolioFragment.TITLE), TOTAL_ROW_LABEL);
        totalRow.put(String.valueOf(PortfolioFragment.TOTAL), total.toPlainString());
        rows.add(totalRow);

        // The fields are replaced before the fragment is notified, so getters called during the
        // notifications already return the new data.
        totalBalance = total;
        doughnutData = assets;
        listViewData = currencies;

        // Loaders are hidden first, then assets, currencies and rows are pushed, and
        // dispatchSubModule runs last, once all of them are set.
        mFragment.hideLoaders();
        mFragment.notifyAssetDataHasChanged(doughnutData);
        mFragment.notifyCurrencyDataHasChanged(listViewData);
        mFragment.notifyListViewDataHasChanged(null, rows, getCurrentCurrency());
        mFragment.dispatchSubModule();
    }

    /**
     * One point per month of the cumulated performance.
     */
    private void onPerformanceReady() {
        List<Element> elements = new ArrayList<>();
        List<GraphValue> values = getGraphValues();
        if (values != null) {
            for (GraphValue value : values) {
                // A point needs both a month and a cumulated value, and its label is the month's
                // toString text.
                if (value.getMonth() != null && value.getCumul() != null) {
                    elements.add(new Element(value.getMonth().toString(), value.getCumul().floatValue()));
                }
            }
        }
        // The bounds cover every graph value with a cumulated figure, including any that lack a
        // month and so have no point.
        mFragment.notifyPerformanceDataHasChanged(elements, getMin(), getMax());
    }

    private List<GraphValue> getGraphValues() {
        PortfolioPerformanceHistoryResult performance = getPerformance();
        // Null when there is no performance result yet; both getMin and getMax then return their
        // defaults, 0 and 1.
        return performance != null ? performance.getGraphValues() : null;
    }

    /**
     * A list row: "label (share %)" under key TITLE, the amount under key TOTAL and, for asset
     * rows, the asset type under key CATEGORYTYPE.
     */
    private static HashMap<String, String> row(String label, double share, BigDecimal amount, String type) {
        HashMap<String, String> row = new HashMap<>();
        // A DecimalFormat built from a pattern alone uses the default locale's symbols, so 40 may
        // show as "40.00" or "40,00"; the pattern gives two decimals, e.g. 0.5 becomes "0.50".
        row.put(String.valueOf(PortfolioFragment.TITLE), label + " (" + new DecimalFormat("####0.00").format(share) + " %)");
        // Amounts are rounded half up to two places, e.g. 12.345 becomes "12.35", and
        // toPlainString avoids exponent notation.
        row.put(String.valueOf(PortfolioFragment.TOTAL), amount.setScale(2, RoundingMode.HALF_UP).toPlainString());
        if (type != null) {
            row.put(String.valueOf(PortfolioFragment.CATEGORYTYPE), type);
        }
        return row;
    }

    private static ExtentedElement.AssetType assetType(String categoryType) {
        if (categoryType != null) {
            // Matching ignores case, so "total" maps to TOTAL; a null or unknown type becomes
            // OTHER.
            for (ExtentedElement.AssetType type : ExtentedElement.AssetType.values()) {
                if (type.name().equalsIgnoreCase(categoryType)) {
                    return type;
                }
            }
        }
        return ExtentedElement.AssetType.OTHER;
    }

    /**
     * The app's label of the asset type (string portfolio_global_<type>), which the fragment maps
     * back to a category; the server's name when the app has none.
     */
    private String categoryLabel(ExtentedElement.AssetType type, String serverName) {
        Context context = mFragment.getSPMContext().getContext();
        // Locale.ROOT keeps the resource name independent of the device language, and
        // getIdentifier returns 0 when no string of that name exists.
        int id = context.getResources().getIdentifier("portfolio_global_" + type.name().toLowerCase(Locale.ROOT), "string", context.getPackageName());
        if (id != 0) {
            return context.getString(id);
        }
        // Fallback order: the server's name, then the enum constant's name.
        return serverName != null ? serverName : type.name();
    }

    private boolean isReady(String key) {
        // Only READY counts; IN_PROGRESS, ERROR or any other state sends onResume down the reload
        // path.
        return getEventBus().getCurrentStatOfKey(key) == SPMDataState.READY;
    }

    private SPMEventBus getEventBus() {
        // The bus is taken from the fragment's context on each call, not kept in a field.
        return mFragment.getSPMContext().getEventBus();
    }

    private void registerOnPrimaryContracts() {
        if (notificationReceiverOnPrimaryContracts == null) {
            notificationReceiverOnPrimaryContracts = new SPMNotificationReceiver() {
                @Override
                public void notify(SPMNotification notification) {
                    // IN_PROGRESS and ERROR drive the loaders and the error view, READY moves on
                    // to the portfolio list, and other states are ignored.
                    switch (notification.getDataState()) {
                        case IN_PROGRESS:
                            mFragment.showLoaders();
                            break;
                        case READY:
                            loadPortfolio();
                            break;
                        case ERROR:
                            mFragment.showError();
                            break;
                        default:
                            break;
                    }
                }
            };
        }
        getEventBus().registerOnceOn(PRIMARY_CONTRACTS_KEY, notificationReceiverOnPrimaryContracts);
    }

    private void registerOnOverview() {
        if (notificationReceiverOnOverview == null) {
            notificationReceiverOnOverview = new SPMNotificationReceiver() {
                @Override
                public void notify(SPMNotification notification) {
                    // READY rebuilds every overview view from the model, while IN_PROGRESS shows
                    // the loaders again over any data already drawn.
                    switch (notification.getDataState()) {
                        case IN_PROGRESS:
                            mFragment.showLoaders();
                            break;
                        case READY:
                            onOverviewReady();
                            break;
                        case ERROR:
                            mFragment.showError();
                            break;
                        default:
                            break;
                    }
                }
            };
        }
        getEventBus().registerOnceOn(OVERVIEW_KEY, notificationReceiverOnOverview);
    }

    /**
     * A failed performance only leaves the line empty; the overview stays usable.
     */
    private void registerOnPerformance() {
        if (notificationReceiverOnPerformance == null) {
            notificationReceiverOnPerformance = new SPMNotificationReceiver() {
                @Override
                public void notify(SPMNotification notification) {
                    // IN_PROGRESS is ignored here as well, so the loaders stay under the control
                    // of the other two receivers.
                    if (notification.getDataState() == SPMDataState.READY) {
                        onPerformanceReady();
                    }
                }
            };
        }
        getEventBus().registerOnceOn(PERFORMANCE_KEY, notificationReceiverOnPerformance);
    }
}
