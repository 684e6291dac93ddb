/*
 * Turns the portfolio overview held by the shared model into the rows and per-type position tables
 * that a positions fragment shows, and ties the loading of that overview to the fragment's
 * lifecycle calls. onCreate stores a request for today's overview, onStart subscribes a receiver
 * to the PORTFOLIO_FRAGMENT_OVERVIEW_STATE_CHANGE key, onResume either builds rows at once or runs
 * the request, and onStop unsubscribes. A READY notification, or a READY state found on resume,
 * leads to onPositionsReady and then prepareDataForListView, which walks every category and
 * subcategory and hands the result to the fragment. IN_PROGRESS and ERROR notifications only
 * switch the fragment's loaders and error view.
 */
package lu.cyvanex.spm.data.controllers.modules.portfolio;

import java.util.ArrayList;
import java.util.HashMap;

import lu.cyvanex.spm.data.activities.modules.portfolio.PortfolioPositionsFragment;
import lu.cyvanex.spm.data.domain.portfolio.PortfolioAssets;
import lu.cyvanex.spm.data.domain.portfolio.PortfolioCategories;
import lu.cyvanex.spm.data.domain.portfolio.PortfolioSubCategories;
import lu.cyvanex.spm.data.domain.trading.portfolios.PortfolioPositionsCategory;
import lu.cyvanex.spm.data.domain.trading.portfolios.SPMPortfolioOverviewHandler;
import lu.cyvanex.spm.data.domain.trading.portfolios.SPMPortfolioPositionsAttribute;
import lu.cyvanex.spm.data.models.SPMMainModelBusLine;
import lu.cyvanex.spm.data.models.SPMModel;
import lu.cyvanex.spm.data.models.trading.SPMPortfolioModel;
import lu.cyvanex.spm.data.utils.async.SPMTask;
import lu.cyvanex.spm.data.utils.notifications.SPMDataState;
import lu.cyvanex.spm.data.utils.notifications.events.SPMEventBus;
import lu.cyvanex.spm.data.utils.notifications.events.SPMNotification;
import lu.cyvanex.spm.data.utils.notifications.events.SPMNotificationReceiver;

import org.joda.time.LocalDate;

/**
 * One instance serves one fragment. Its own state is the two request parameters, the stored
 * request, the receiver, and a local model into which onPositionsReady sets the overview; the data
 * it turns into rows comes from the portfolio held by SPMMainModelBusLine.
 */
public class PortfolioPositionsFragmentControllerImpl implements PortfolioPositionsFragmentController {

    /**
     * Supplies the SPM context (model and event bus) and receives every UI call made here:
     * showLoaders, hideLoaders, showError and notifyPositionsHasChanged.
     */
    private final PortfolioPositionsFragment mFragment;
    /**
     * Created with the controller and only written by onPositionsReady; getPortfolioModel() and
     * prepareDataForListView read the shared portfolio model, not this field.
     */
    private final SPMPortfolioModel portfolioModel = new SPMPortfolioModel();
    /**
     * Passed to the overview request. It starts empty, and the stored request reads it through the
     * getter each time it runs, so a value set after onCreate still reaches the next request.
     */
    private String currentCurrency = "";
    /**
     * Read by the stored request at run time, like currentCurrency; it stays an empty string until
     * setPrimaryContractReference is called.
     */
    private String primaryContractReference = "";
    /**
     * Built on the first onStart and kept afterwards, so the same instance is registered on each
     * start and removed on each stop; it is null before the first onStart.
     */
    private SPMNotificationReceiver notificationReceiverOnPositionsChanged;
    /**
     * Set by onCreate and run by onResume when no ready overview is present, so onCreate has to be
     * called before onResume or getRetryTask() hands back null.
     */
    private SPMTask retryTask;

    /**
     * Only stores the fragment; nothing is registered and nothing is requested until the lifecycle
     * methods are called.
     */
    public PortfolioPositionsFragmentControllerImpl(PortfolioPositionsFragment fagment) {
        mFragment = fagment;

    }

    /**
     * Looks the portfolio up through the SPMMainModelBusLine singleton on every call instead of
     * caching it, so whichever portfolio is current at call time is the one read; every overview
     * check and the row building go through here.
     */
    public SPMPortfolioModel getPortfolioModel() {
        return SPMMainModelBusLine.Companion.getInstance().getCurrentPortfolio().getPortfolioModel();
    }

    public String getCurrentCurrency() {
        return currentCurrency;
    }

    @Override
    public void setCurrentCurrency(String currentCurrency) {
        this.currentCurrency = currentCurrency;
    }

    public String getPrimaryContractReference() {
        return primaryContractReference;
    }

    @Override
    public void setPrimaryContractReference(String primaryContractReference) {
        this.primaryContractReference = primaryContractReference;
    }

    @Override
    public SPMTask getRetryTask() {
        return retryTask;
    }

    /**
     * Replaces the task that onResume runs when no ready overview is present; onCreate uses it to
     * store the overview request.
     */
    @Override
    public void setRetryTask(SPMTask retryTask) {
        this.retryTask = retryTask;
    }

    ///Activity Lifecycle
    @Override
    public void onCreate() {
        // The lambda calls the getters when it runs, not when it is made, and new LocalDate()
        // gives the current date in the default time zone at that moment, so a request run on a
        // later day asks for that day's overview with the latest currency and contract reference.
        setRetryTask(() -> getPortfolioModel().getOverview(mFragment.getSPMContext(), getPrimaryContractReference(), getCurrentCurrency(), new LocalDate()));
    }

    @Override
    public void onStart() {
        // The receiver has to be on the bus before the request reports its states, or the
        // IN_PROGRESS, READY and ERROR changes it causes are not seen by this controller.
        registerOnPositionsChanged();
    }

    @Override
    public void onResume() {
        // Rows are built at once only when the bus reports READY for the key and the shared model
        // already holds an overview. Any other state, such as IN_PROGRESS or ERROR, or a missing
        // overview, runs the stored request on the UI thread instead, and the result then arrives
        // through the receiver.
        if (isReady("PORTFOLIO_FRAGMENT_OVERVIEW_STATE_CHANGE")
                && getPortfolioModel().getOverview() != null) {
            onPositionsReady();
        } else
            getRetryTask().runOnUIThread();
    }

    @Override
    public void onStop() {
        // Removes the same receiver instance that registerOnPositionsChanged added, under the same
        // key; the instance is kept so the next onStart can register it again.
        getEventBus().unregisterOn("PORTFOLIO_FRAGMENT_OVERVIEW_STATE_CHANGE", notificationReceiverOnPositionsChanged);
    }


    ///Util
    @Override
    public SPMModel getModel() {
        // Both this and getEventBus go through the fragment's SPM context on each call, so they
        // need the fragment to have one at that moment.
        return mFragment.getSPMContext().getModel();
    }

    public SPMEventBus getEventBus() {
        return mFragment.getSPMContext().getEventBus();
    }

    /**
     * Compares the state the bus reports for the key with READY by identity; every other state,
     * such as IN_PROGRESS or ERROR, gives false.
     */
    public boolean isReady(String key) {
        return mFragment.getSPMContext().getEventBus().getCurrentStatOfKey(key) == SPMDataState.READY;
    }


    ///Registration
    private void registerOnPositionsChanged() {
        // Creating the receiver only when it is null keeps one instance across stop and start
        // cycles, which lets onStop unregister the very object that was registered.
        if (notificationReceiverOnPositionsChanged == null) {
            notificationReceiverOnPositionsChanged = new SPMNotificationReceiver() {
                @Override
                public void notify(SPMNotification notification) {
                    // Each data state of the key maps to one UI step; states other than the three
                    // handled here change nothing.
                    switch (notification.getDataState()) {
                        case READY:
                            // READY goes through onPositionsReady, which checks the shared model
                            // and its overview again before building rows.
                            onPositionsReady();
                            break;
                        case IN_PROGRESS:
                            // Loaders stay shown until a later READY builds the rows, since
                            // prepareDataForListView hides them, or until an ERROR arrives.
                            mFragment.showLoaders();
                            break;
                        case ERROR:
                            // Loaders are hidden before the error view is shown, so a failed
                            // request does not leave them on screen next to the error.
                            mFragment.hideLoaders();
                            mFragment.showError();
                            break;
                        default:
                            //ignore
                            break;
                    }

                }
            };
        }
        // Runs on every onStart with the one receiver instance, under the same key that onResume
        // checks and onStop unregisters.
        getEventBus().registerOnceOn("PORTFOLIO_FRAGMENT_OVERVIEW_STATE_CHANGE", notificationReceiverOnPositionsChanged);

    }


    ///Callbacks
    private void onPositionsReady() {

        // The error view is shown in two cases: the shared portfolio model is null, or it holds no
        // overview; rows are built only when both are present.
        if (getPortfolioModel() != null) {
            // The local model's overview is set from the shared one before the null check, so the
            // check tests the overview the shared model holds at this moment.
            portfolioModel.setOverview(getPortfolioModel().getOverview());
            if (portfolioModel.getOverview() != null) {
                prepareDataForListView();
            } else {
                mFragment.showError();
            }
        } else mFragment.showError();
    }

    /**
     * Flattens the overview into two results. The list gets one PortfolioPositionsCategory row per
     * subcategory, in category order then subcategory order. The map goes from subcategory type to
     * a table of positions keyed 0, 1, 2 and so on in asset order, each position being a map from
     * SPMPortfolioPositionsAttribute keys to the asset's values. Example: one category with BONDS
     * (2 assets) and EQUITIES (1 asset) gives two rows and {BONDS: {0: bond A, 1: bond B},
     * EQUITIES: {0: share C}}.
     */
    private void prepareDataForListView() {
        // The overview is read again from the shared model. If it is null both loops are skipped,
        // both results stay empty, loaders are hidden and the fragment is not notified.
        SPMPortfolioOverviewHandler overview = getPortfolioModel().getOverview();
        ArrayList<PortfolioPositionsCategory> arrayListPositionsCategories = new ArrayList<PortfolioPositionsCategory>();
        // Keyed by the subcategory type string; each value maps a position index to that
        // position's attribute map.
        HashMap<String, HashMap<Integer, HashMap<Integer, Object>>> arrayListMapPositionsCategories = new HashMap<String, HashMap<Integer, HashMap<Integer, Object>>>();
        if (overview != null) {
            for (PortfolioCategories portfolioCategory : overview.getPortfolioCategories()) {
                for (PortfolioSubCategories portfolioSubCategory : portfolioCategory.getSubcategories()) {
                    // Each subcategory gives one row, whatever its number of assets, including
                    // none.
                    PortfolioPositionsCategory positionsCategories = new PortfolioPositionsCategory();
                    positionsCategories.setCategoryName(portfolioSubCategory.getName());
                    // The type set on the row is the same string used as the key of this
                    // subcategory's table in the map, which ties a row to its positions.
                    positionsCategories.setCategoryType(portfolioSubCategory.getType());
                    // Total amount and percentage come out as doubles through doubleValue(). The
                    // row's currency is the overview's reference currency, so every row carries
                    // the same currency whatever the currency of its assets.
                    positionsCategories.setNumber(portfolioSubCategory.getTotal().getNumber().doubleValue());
                    positionsCategories.setCurrency(overview.getReferenceCurrency());
                    positionsCategories.setCategoryPercentage(portfolioSubCategory.getTotal().getPercentage().doubleValue());
                    arrayListPositionsCategories.add(positionsCategories);
                    // Position indexes restart at 0 for each subcategory.
                    int positionsCategoryKey = 0;
                    // A new table is made per subcategory. When two subcategories share a type,
                    // the put after each asset stores the later one's table under that type in
                    // place of the earlier one, so the map keeps the table of the last subcategory
                    // of that type that has assets.
                    HashMap<Integer, HashMap<Integer, Object>> positionCategory = new HashMap<Integer, HashMap<Integer, Object>>();
                    // A subcategory with no assets never reaches the put below. It gets a list row
                    // and, unless its type already has one, an empty entry in the type map.
                    if (!arrayListMapPositionsCategories.containsKey(portfolioSubCategory.getType())) {
                        arrayListMapPositionsCategories.put(portfolioSubCategory.getType(), positionCategory);
                    }
                    for (PortfolioAssets assets : portfolioSubCategory.getAssets()) {
                        // A fresh map per asset. The type names tested by the blocks below all
                        // differ, so at most one block fills it; for a type no block names it
                        // stays empty and is still stored under the next index.
                        HashMap<Integer, Object> position = new HashMap<>();

                        ///Construire le map ici
                        //Autant de map que de positions

                        if (portfolioSubCategory.getType().equalsIgnoreCase("CURRENT_ACCOUNTS") || portfolioSubCategory.getType().equalsIgnoreCase("OTHER_CASH_ACCOUNTS")) {
                            // Each block starts with clear(), so the position holds only the keys
                            // of the block that filled it.
                            position.clear();
                            // Example: a current-account asset gives seven entries: PRODUCT, CURR,
                            // INST_ACC_REF, MARKETVALUEPERC, both market values and INTERESTRATE.
                            position.put(SPMPortfolioPositionsAttribute.PRODUCT, assets.getInstrument().getName());
                            position.put(SPMPortfolioPositionsAttribute.CURR, assets.getCurrency());
                            position.put(SPMPortfolioPositionsAttribute.INST_ACC_REF, assets.getInstrument().getAccountReference());
                            position.put(SPMPortfolioPositionsAttribute.MARKETVALUEPERC, assets.getMarketValuePerc());
                            position.put(SPMPortfolioPositionsAttribute.MARKETVALUEINPOSCUR_AMOUNT_NUMBER, assets.getMarketValueinPosCur());
                            position.put(SPMPortfolioPositionsAttribute.MARKETVALUEINREFCUR_AMOUNT_NUMBER, assets.getMarketValueinRefCur());
                            position.put(SPMPortfolioPositionsAttribute.INTERESTRATE, assets.getInterestRate());

                        }

                        // Loans give ten entries: name, currency and weight, plus maturity, both
                        // market values, accrued interest, cost and actual price, and ISIN.
                        if (portfolioSubCategory.getType().equalsIgnoreCase("LOANS")) {
                            position.clear();
                            position.put(SPMPortfolioPositionsAttribute.PRODUCT, assets.getInstrument().getName());
                            position.put(SPMPortfolioPositionsAttribute.CURR, assets.getCurrency());
                            position.put(SPMPortfolioPositionsAttribute.MARKETVALUEPERC, assets.getMarketValuePerc());
                            //no interest rate
                            position.put(SPMPortfolioPositionsAttribute.MATURITY, assets.getMaturity());
                            position.put(SPMPortfolioPositionsAttribute.MARKETVALUEINPOSCUR_AMOUNT_NUMBER, assets.getMarketValueinPosCur());
                            position.put(SPMPortfolioPositionsAttribute.MARKETVALUEINREFCUR_AMOUNT_NUMBER, assets.getMarketValueinRefCur());
                            position.put(SPMPortfolioPositionsAttribute.ACCRUEDINTEREST_AMOUNT_NUMBER, assets.getAccruedInterest());
                            position.put(SPMPortfolioPositionsAttribute.COSTPRICE_AMOUNT_NUMBER, assets.getCostPrice());
                            position.put(SPMPortfolioPositionsAttribute.ACTUALPRICE_AMOUNT_NUMBER, assets.getActualPrice());
                            //no Buy Date
                            //no  Capital
                            position.put(SPMPortfolioPositionsAttribute.INST_ISIN, assets.getInstrument().getIsin());
                            //no Account Number
                            //No Access
                            //no Sector
                            //no Region
                        }

                        // Short terms store the quantity under QUANTITY_AMOUNT rather than
                        // QUANTITY, and are the only type stored with BEGINDATE.
                        if (portfolioSubCategory.getType().equalsIgnoreCase("SHORT_TERMS")) {
                            position.clear();
                            position.put(SPMPortfolioPositionsAttribute.PRODUCT, assets.getInstrument().getName());
                            position.put(SPMPortfolioPositionsAttribute.CURR, assets.getCurrency());
                            position.put(SPMPortfolioPositionsAttribute.MARKETVALUEPERC, assets.getMarketValuePerc());
                            position.put(SPMPortfolioPositionsAttribute.QUANTITY_AMOUNT, assets.getQuantity());
                            position.put(SPMPortfolioPositionsAttribute.COSTPRICE_AMOUNT_NUMBER, assets.getCostPrice());
                            position.put(SPMPortfolioPositionsAttribute.ACTUALPRICE_AMOUNT_NUMBER, assets.getActualPrice());
                            position.put(SPMPortfolioPositionsAttribute.MARKETVALUEINPOSCUR_AMOUNT_NUMBER, assets.getMarketValueinPosCur());
                            position.put(SPMPortfolioPositionsAttribute.MARKETVALUEINREFCUR_AMOUNT_NUMBER, assets.getMarketValueinRefCur());
                            // PANDLAMOUNT_AMOUNT_NUMBER holds the P&L in reference currency from
                            // getPlRefCurr. Only the equity, structured-product and equity-fund
                            // blocks also store the position-currency P&L and PANDL_PERC.
                            position.put(SPMPortfolioPositionsAttribute.PANDLAMOUNT_AMOUNT_NUMBER, assets.getPlRefCurr());
                            //no PL POS CURR
                            //no PL Per
                            //no Buy Date
                            //no  Capital
                            position.put(SPMPortfolioPositionsAttribute.INST_ISIN, assets.getInstrument().getIsin());
                            //no Account Number
                            position.put(SPMPortfolioPositionsAttribute.INTERESTRATE, assets.getInterestRate());
                            //No Access
                            //no Sector
                            //no Region
                            position.put(SPMPortfolioPositionsAttribute.BEGINDATE, assets.getBeginDate());
                        }


                        // The two equity types share one block, the only one that stores
                        // INDUSTRYSECTOR; it also keeps REGION, BUYDATE and all three P&L values.
                        if (portfolioSubCategory.getType().equalsIgnoreCase("EQUITIES")
                                || portfolioSubCategory.getType().equalsIgnoreCase("PREFERRED_EQUITIES")) {
                            position.clear();
                            position.put(SPMPortfolioPositionsAttribute.INST_NAME, assets.getInstrument().getName());
                            position.put(SPMPortfolioPositionsAttribute.CURR, assets.getCurrency());
                            position.put(SPMPortfolioPositionsAttribute.MARKETVALUEPERC, assets.getMarketValuePerc());
                            position.put(SPMPortfolioPositionsAttribute.QUANTITY, assets.getQuantity());
                            position.put(SPMPortfolioPositionsAttribute.COSTPRICE_AMOUNT_NUMBER, assets.getCostPrice());
                            position.put(SPMPortfolioPositionsAttribute.ACTUALPRICE_AMOUNT_NUMBER, assets.getActualPrice());
                            position.put(SPMPortfolioPositionsAttribute.MARKETVALUEINPOSCUR_AMOUNT_NUMBER, assets.getMarketValueinPosCur());
                            position.put(SPMPortfolioPositionsAttribute.MARKETVALUEINREFCUR_AMOUNT_NUMBER, assets.getMarketValueinRefCur());
                            position.put(SPMPortfolioPositionsAttribute.PANDLAMOUNT_AMOUNT_NUMBER, assets.getPlRefCurr());
                            position.put(SPMPortfolioPositionsAttribute.PANDLAMOUNT_POS_AMOUNT_NUMBER, assets.getPlPosCurr());
                            position.put(SPMPortfolioPositionsAttribute.PANDL_PERC, assets.getPandLPerc());
                            // BUYDATE is stored by five blocks: equities, structured products,
                            // forwards and others, OTC options and equity funds.
                            position.put(SPMPortfolioPositionsAttribute.BUYDATE, assets.getBuyDate());
                            //no  Capital
                            position.put(SPMPortfolioPositionsAttribute.INST_ISIN, assets.getInstrument().getIsin());
                            //no Account Number
                            //no Interest Rate
                            //No Access
                            position.put(SPMPortfolioPositionsAttribute.INDUSTRYSECTOR, assets.getIndustrySector());
                            position.put(SPMPortfolioPositionsAttribute.REGION, assets.getRegion());
                        }

                        // Option securities carry MATURITY and the reference-currency P&L, and no
                        // buy date.
                        if (portfolioSubCategory.getType().equalsIgnoreCase("OPTIONS_SECURITIES")) {
                            position.clear();
                            position.put(SPMPortfolioPositionsAttribute.INST_NAME, assets.getInstrument().getName());
                            position.put(SPMPortfolioPositionsAttribute.CURR, assets.getCurrency());
                            position.put(SPMPortfolioPositionsAttribute.MARKETVALUEPERC, assets.getMarketValuePerc());
                            position.put(SPMPortfolioPositionsAttribute.QUANTITY, assets.getQuantity());
                            position.put(SPMPortfolioPositionsAttribute.COSTPRICE_AMOUNT_NUMBER, assets.getCostPrice());
                            position.put(SPMPortfolioPositionsAttribute.ACTUALPRICE_AMOUNT_NUMBER, assets.getActualPrice());
                            position.put(SPMPortfolioPositionsAttribute.MARKETVALUEINPOSCUR_AMOUNT_NUMBER, assets.getMarketValueinPosCur());
                            position.put(SPMPortfolioPositionsAttribute.MARKETVALUEINREFCUR_AMOUNT_NUMBER, assets.getMarketValueinRefCur());
                            position.put(SPMPortfolioPositionsAttribute.PANDLAMOUNT_AMOUNT_NUMBER, assets.getPlRefCurr());
                            //no PL POS CURR
                            //no PL Per
                            //no Buy Date
                            //no  Capital
                            position.put(SPMPortfolioPositionsAttribute.INST_ISIN, assets.getInstrument().getIsin());
                            //no Account Number
                            //no Interest Rate
                            //No Access
                            //no Sector
                            //no Region
                            position.put(SPMPortfolioPositionsAttribute.MATURITY, assets.getMaturity());
                        }
                        // Both structured-product types store the quantity under QUANTITY_NOMINAL
                        // and are the only ones stored with EMITTER_NAME.
                        if (portfolioSubCategory.getType().equalsIgnoreCase("NON_GUARANTEED_CAPITAL_STRUCTURED_PRODUCTS")
                                || portfolioSubCategory.getType().equalsIgnoreCase("GUARANTEED_CAPITAL_STRUCTURED_PRODUCTS")) {
                            position.clear();
                            position.put(SPMPortfolioPositionsAttribute.INST_NAME, assets.getInstrument().getName());
                            position.put(SPMPortfolioPositionsAttribute.CURR, assets.getCurrency());
                            position.put(SPMPortfolioPositionsAttribute.MARKETVALUEPERC, assets.getMarketValuePerc());
                            position.put(SPMPortfolioPositionsAttribute.QUANTITY_NOMINAL, assets.getQuantity());
                            position.put(SPMPortfolioPositionsAttribute.INTERESTRATE, assets.getInterestRate());
                            position.put(SPMPortfolioPositionsAttribute.MATURITY, assets.getMaturity());
                            position.put(SPMPortfolioPositionsAttribute.COSTPRICE_AMOUNT_NUMBER, assets.getCostPrice());
                            position.put(SPMPortfolioPositionsAttribute.ACTUALPRICE_AMOUNT_NUMBER, assets.getActualPrice());
                            position.put(SPMPortfolioPositionsAttribute.MARKETVALUEINPOSCUR_AMOUNT_NUMBER, assets.getMarketValueinPosCur());
                            position.put(SPMPortfolioPositionsAttribute.MARKETVALUEINREFCUR_AMOUNT_NUMBER, assets.getMarketValueinRefCur());
                            position.put(SPMPortfolioPositionsAttribute.PANDLAMOUNT_AMOUNT_NUMBER, assets.getPlRefCurr());
                            position.put(SPMPortfolioPositionsAttribute.PANDLAMOUNT_POS_AMOUNT_NUMBER, assets.getPlPosCurr());
                            position.put(SPMPortfolioPositionsAttribute.PANDL_PERC, assets.getPandLPerc());
                            position.put(SPMPortfolioPositionsAttribute.BUYDATE, assets.getBuyDate());
                            //no  Capital
                            position.put(SPMPortfolioPositionsAttribute.INST_ISIN, assets.getInstrument().getIsin());
                            //no Account Number
                            //No Access
                            //no Sector
                            //no Region
                            position.put(SPMPortfolioPositionsAttribute.EMITTER_NAME, assets.getEmitterName());
                        }

                        // The same keys as BONDS without ACCRUEDINTEREST, YTM, DURATION and
                        // REGION.
                        if (portfolioSubCategory.getType().equalsIgnoreCase("BONDS_WARRANTS")) {
                            position.clear();
                            position.put(SPMPortfolioPositionsAttribute.INST_NAME, assets.getInstrument().getName());
                            position.put(SPMPortfolioPositionsAttribute.CURR, assets.getCurrency());
                            position.put(SPMPortfolioPositionsAttribute.MARKETVALUEPERC, assets.getMarketValuePerc());
                            position.put(SPMPortfolioPositionsAttribute.QUANTITY, assets.getQuantity());
                            //no interest rate
                            position.put(SPMPortfolioPositionsAttribute.MATURITY, assets.getMaturity());
                            position.put(SPMPortfolioPositionsAttribute.COSTPRICE_AMOUNT_NUMBER, assets.getCostPrice());
                            position.put(SPMPortfolioPositionsAttribute.ACTUALPRICE_AMOUNT_NUMBER, assets.getActualPrice());
                            position.put(SPMPortfolioPositionsAttribute.MARKETVALUEINPOSCUR_AMOUNT_NUMBER, assets.getMarketValueinPosCur());
                            position.put(SPMPortfolioPositionsAttribute.MARKETVALUEINREFCUR_AMOUNT_NUMBER, assets.getMarketValueinRefCur());
                            position.put(SPMPortfolioPositionsAttribute.PANDLAMOUNT_AMOUNT_NUMBER, assets.getPlRefCurr());
                            //no PL POS CURR
                            //no PL Per
                            //no Buy Date
                            //no  Capital
                            position.put(SPMPortfolioPositionsAttribute.INST_ISIN, assets.getInstrument().getIsin());
                            //no Account Number
                            //No Access
                            //no Sector
                            //no Region
                        }

                        // Bonds add ACCRUEDINTEREST, YTM, DURATION and REGION to the key set of
                        // BONDS_WARRANTS.
                        if (portfolioSubCategory.getType().equalsIgnoreCase("BONDS")) {
                            position.clear();
                            position.put(SPMPortfolioPositionsAttribute.INST_NAME, assets.getInstrument().getName());
                            position.put(SPMPortfolioPositionsAttribute.CURR, assets.getCurrency());
                            position.put(SPMPortfolioPositionsAttribute.MARKETVALUEPERC, assets.getMarketValuePerc());
                            position.put(SPMPortfolioPositionsAttribute.QUANTITY, assets.getQuantity());
                            position.put(SPMPortfolioPositionsAttribute.ACCRUEDINTEREST_AMOUNT_NUMBER, assets.getAccruedInterest());
                            position.put(SPMPortfolioPositionsAttribute.MATURITY, assets.getMaturity());
                            position.put(SPMPortfolioPositionsAttribute.COSTPRICE_AMOUNT_NUMBER, assets.getCostPrice());
                            position.put(SPMPortfolioPositionsAttribute.ACTUALPRICE_AMOUNT_NUMBER, assets.getActualPrice());
                            position.put(SPMPortfolioPositionsAttribute.MARKETVALUEINPOSCUR_AMOUNT_NUMBER, assets.getMarketValueinPosCur());
                            position.put(SPMPortfolioPositionsAttribute.MARKETVALUEINREFCUR_AMOUNT_NUMBER, assets.getMarketValueinRefCur());
                            position.put(SPMPortfolioPositionsAttribute.YTM, assets.getYtm());
                            position.put(SPMPortfolioPositionsAttribute.PANDLAMOUNT_AMOUNT_NUMBER, assets.getPlRefCurr());
                            //no PL POS CURR
                            //no PL Per
                            //no Buy Date
                            //no  Capital
                            position.put(SPMPortfolioPositionsAttribute.INST_ISIN, assets.getInstrument().getIsin());
                            //no coupon
                            position.put(SPMPortfolioPositionsAttribute.DURATION, assets.getDuration());
                            //no rating
                            position.put(SPMPortfolioPositionsAttribute.REGION, assets.getRegion());
                            //No Access
                            //no Sector

                        }
                        // The only type stored with RATING; it also stores INTERESTRATE, which
                        // BONDS does not.
                        if (portfolioSubCategory.getType().equalsIgnoreCase("CONVERTIBLE_BONDS")) {
                            position.clear();
                            position.put(SPMPortfolioPositionsAttribute.INST_NAME, assets.getInstrument().getName());
                            position.put(SPMPortfolioPositionsAttribute.CURR, assets.getCurrency());
                            position.put(SPMPortfolioPositionsAttribute.MARKETVALUEPERC, assets.getMarketValuePerc());
                            position.put(SPMPortfolioPositionsAttribute.QUANTITY, assets.getQuantity());
                            position.put(SPMPortfolioPositionsAttribute.INTERESTRATE, assets.getInterestRate());
                            position.put(SPMPortfolioPositionsAttribute.MATURITY, assets.getMaturity());
                            position.put(SPMPortfolioPositionsAttribute.COSTPRICE_AMOUNT_NUMBER, assets.getCostPrice());
                            position.put(SPMPortfolioPositionsAttribute.ACTUALPRICE_AMOUNT_NUMBER, assets.getActualPrice());
                            position.put(SPMPortfolioPositionsAttribute.MARKETVALUEINPOSCUR_AMOUNT_NUMBER, assets.getMarketValueinPosCur());
                            //no Market value ref
                            position.put(SPMPortfolioPositionsAttribute.YTM, assets.getYtm());
                            position.put(SPMPortfolioPositionsAttribute.PANDLAMOUNT_AMOUNT_NUMBER, assets.getPlRefCurr());
                            //no PL POS CURR
                            //no PL Per
                            //no Buy Date
                            //no  Capital
                            position.put(SPMPortfolioPositionsAttribute.INST_ISIN, assets.getInstrument().getIsin());
                            position.put(SPMPortfolioPositionsAttribute.DURATION, assets.getDuration());
                            position.put(SPMPortfolioPositionsAttribute.RATING, assets.getRating());
                            position.put(SPMPortfolioPositionsAttribute.REGION, assets.getRegion());
                            //No Access
                            //no Sector

                        }
                        // Forwards and others store no quantity, ISIN or P&L; instead they keep
                        // the bought amount and currency under the INVESTAMOUNT keys and the sold
                        // amount and currency under the AMOUNTSOLD keys.
                        if (portfolioSubCategory.getType().equalsIgnoreCase("FORWARDS") || portfolioSubCategory.getType().equalsIgnoreCase("OTHERS")) {
                            position.clear();
                            position.put(SPMPortfolioPositionsAttribute.INST_NAME, assets.getInstrument().getName());
                            position.put(SPMPortfolioPositionsAttribute.MARKETVALUEPERC, assets.getMarketValuePerc());
                            position.put(SPMPortfolioPositionsAttribute.CURR, assets.getCurrency());
                            //no Quantity
                            //no interest rate
                            position.put(SPMPortfolioPositionsAttribute.INVESTAMOUNT_AMOUNT_NUMBER, assets.getBuyAmount());
                            // Amount and currency are separate entries here, while the other
                            // amount keys of this block hold only the value returned by each
                            // getter.
                            position.put(SPMPortfolioPositionsAttribute.INVESTAMOUNT_AMOUNT_CURR, assets.getBuyCurrency());
                            position.put(SPMPortfolioPositionsAttribute.AMOUNTSOLD_AMOUNT_NUMBER, assets.getSellAmount());
                            position.put(SPMPortfolioPositionsAttribute.AMOUNTSOLD_AMOUNT_CURR, assets.getSellCurrency());
                            position.put(SPMPortfolioPositionsAttribute.COSTPRICE_AMOUNT_NUMBER, assets.getCostPrice());
                            position.put(SPMPortfolioPositionsAttribute.ACTUALPRICE_AMOUNT_NUMBER, assets.getActualPrice());
                            position.put(SPMPortfolioPositionsAttribute.MARKETVALUEINPOSCUR_AMOUNT_NUMBER, assets.getMarketValueinPosCur());
                            position.put(SPMPortfolioPositionsAttribute.MARKETVALUEINREFCUR_AMOUNT_NUMBER, assets.getMarketValueinRefCur());
                            //no PL Ref Curr
                            //no PL POS CURR
                            //no PL Per
                            position.put(SPMPortfolioPositionsAttribute.BUYDATE, assets.getBuyDate());
                            //no  Capital
                            //no ISIN
                            //no Account Number
                            //no coupon
                            //no Duration
                            //no rating
                            //No Access
                            //no Sector
                            //no Region
                        }

                        // Ten type names share this block: name, currency, weight, quantity, cost
                        // and actual price, both market values, the reference-currency P&L and
                        // ISIN. EQUITIES_FUNDS is not among them; it has its own block below.
                        if (portfolioSubCategory.getType().equalsIgnoreCase("FUTURES")
                                || portfolioSubCategory.getType().equalsIgnoreCase("MISCELLANEOUS")
                                || portfolioSubCategory.getType().equalsIgnoreCase("MISCELLANEOUS_FUNDS")
                                || portfolioSubCategory.getType().equalsIgnoreCase("ALTERNATIVE_FUNDS")
                                || portfolioSubCategory.getType().equalsIgnoreCase("METALS")
                                || portfolioSubCategory.getType().equalsIgnoreCase("BONDS_FUNDS")
                                || portfolioSubCategory.getType().equalsIgnoreCase("MEMORIAS")
                                || portfolioSubCategory.getType().equalsIgnoreCase("PRIVATE_EQUITIES_FUNDS")
                                || portfolioSubCategory.getType().equalsIgnoreCase("ASSETS_ALLOCATION_FUNDS")
                                || portfolioSubCategory.getType().equalsIgnoreCase("CONVERTIBLE_BONDS_FUNDS")
                        ) {
                            position.clear();
                            position.put(SPMPortfolioPositionsAttribute.INST_NAME, assets.getInstrument().getName());
                            position.put(SPMPortfolioPositionsAttribute.CURR, assets.getCurrency());
                            position.put(SPMPortfolioPositionsAttribute.MARKETVALUEPERC, assets.getMarketValuePerc());
                            position.put(SPMPortfolioPositionsAttribute.QUANTITY, assets.getQuantity());
                            //no interest rate
                            //no Maturity or Begin Date
                            position.put(SPMPortfolioPositionsAttribute.COSTPRICE_AMOUNT_NUMBER, assets.getCostPrice());
                            position.put(SPMPortfolioPositionsAttribute.ACTUALPRICE_AMOUNT_NUMBER, assets.getActualPrice());
                            position.put(SPMPortfolioPositionsAttribute.MARKETVALUEINPOSCUR_AMOUNT_NUMBER, assets.getMarketValueinPosCur());
                            position.put(SPMPortfolioPositionsAttribute.MARKETVALUEINREFCUR_AMOUNT_NUMBER, assets.getMarketValueinRefCur());
                            position.put(SPMPortfolioPositionsAttribute.PANDLAMOUNT_AMOUNT_NUMBER, assets.getPlRefCurr());
                            //no PL POS CURR
                            //no PL Per
                            //no Buy Date
                            //no  Capital
                            position.put(SPMPortfolioPositionsAttribute.INST_ISIN, assets.getInstrument().getIsin());
                            //no Account Number
                            //no coupon
                            //no Duration
                            //no rating
                            //No Access
                            //no Sector
                            //no Region
                        }


                        // The same keys as OPTIONS_SECURITIES plus BUYDATE.
                        if (portfolioSubCategory.getType().equalsIgnoreCase("OTC_OPTIONS")) {
                            position.clear();
                            position.put(SPMPortfolioPositionsAttribute.INST_NAME, assets.getInstrument().getName());
                            position.put(SPMPortfolioPositionsAttribute.CURR, assets.getCurrency());
                            position.put(SPMPortfolioPositionsAttribute.MARKETVALUEPERC, assets.getMarketValuePerc());
                            position.put(SPMPortfolioPositionsAttribute.QUANTITY, assets.getQuantity());
                            //no interest rate
                            position.put(SPMPortfolioPositionsAttribute.COSTPRICE_AMOUNT_NUMBER, assets.getCostPrice());
                            position.put(SPMPortfolioPositionsAttribute.ACTUALPRICE_AMOUNT_NUMBER, assets.getActualPrice());
                            position.put(SPMPortfolioPositionsAttribute.MARKETVALUEINPOSCUR_AMOUNT_NUMBER, assets.getMarketValueinPosCur());
                            position.put(SPMPortfolioPositionsAttribute.MARKETVALUEINREFCUR_AMOUNT_NUMBER, assets.getMarketValueinRefCur());
                            position.put(SPMPortfolioPositionsAttribute.PANDLAMOUNT_AMOUNT_NUMBER, assets.getPlRefCurr());
                            //no PL POS CURR
                            //no PL Per
                            position.put(SPMPortfolioPositionsAttribute.BUYDATE, assets.getBuyDate());
                            //no  Capital
                            position.put(SPMPortfolioPositionsAttribute.INST_ISIN, assets.getInstrument().getIsin());
                            //no Account Number
                            //no coupon
                            //no Duration
                            //no rating
                            //No Access
                            //no Sector
                            //no Region
                            position.put(SPMPortfolioPositionsAttribute.MATURITY, assets.getMaturity());
                        }

                        // The same keys as the shared fund block above, plus the position-currency
                        // P&L, PANDL_PERC and BUYDATE.
                        if (portfolioSubCategory.getType().equalsIgnoreCase("EQUITIES_FUNDS")) {
                            position.clear();
                            position.put(SPMPortfolioPositionsAttribute.INST_NAME, assets.getInstrument().getName());
                            position.put(SPMPortfolioPositionsAttribute.CURR, assets.getCurrency());
                            position.put(SPMPortfolioPositionsAttribute.MARKETVALUEPERC, assets.getMarketValuePerc());
                            position.put(SPMPortfolioPositionsAttribute.QUANTITY, assets.getQuantity());
                            //no interest rate
                            //no Maturity or Begin Date
                            position.put(SPMPortfolioPositionsAttribute.COSTPRICE_AMOUNT_NUMBER, assets.getCostPrice());
                            position.put(SPMPortfolioPositionsAttribute.ACTUALPRICE_AMOUNT_NUMBER, assets.getActualPrice());
                            position.put(SPMPortfolioPositionsAttribute.MARKETVALUEINPOSCUR_AMOUNT_NUMBER, assets.getMarketValueinPosCur());
                            position.put(SPMPortfolioPositionsAttribute.MARKETVALUEINREFCUR_AMOUNT_NUMBER, assets.getMarketValueinRefCur());
                            position.put(SPMPortfolioPositionsAttribute.PANDLAMOUNT_AMOUNT_NUMBER, assets.getPlRefCurr());
                            position.put(SPMPortfolioPositionsAttribute.PANDLAMOUNT_POS_AMOUNT_NUMBER, assets.getPlPosCurr());
                            position.put(SPMPortfolioPositionsAttribute.PANDL_PERC, assets.getPandLPerc());
                            position.put(SPMPortfolioPositionsAttribute.BUYDATE, assets.getBuyDate());
                            //no Capital
                            position.put(SPMPortfolioPositionsAttribute.INST_ISIN, assets.getInstrument().getIsin());
                            //no Account Number
                            //no coupon
                            //no Duration
                            //no rating
                            //No Access
                            //no Sector
                            //no Region
                        }
                        //Drop in Category MAp
                        positionCategory.put(positionsCategoryKey, position);
                        //Drop Category in Parent Category MAp by type id
                        arrayListMapPositionsCategories.put(portfolioSubCategory.getType(), positionCategory);
                        // The index grows by one per asset, so a subcategory with three assets
                        // gets positions 0, 1 and 2; the map put just above runs for each asset,
                        // so the type always points at the table being filled.
                        positionsCategoryKey++;
                    }

                }
            }
        }
        // Loaders are hidden whether or not anything is sent, including when the overview was
        // null.
        mFragment.hideLoaders();
        // The fragment is only told when the row list is non-empty. If every subcategory has no
        // assets, the rows are still sent, each type with an empty table.
        if (arrayListPositionsCategories.size() != 0) {
            // Each row's category type is the key of its table in the map handed over with it.
            mFragment.notifyPositionsHasChanged(arrayListPositionsCategories, arrayListMapPositionsCategories);
        }
    }
}
