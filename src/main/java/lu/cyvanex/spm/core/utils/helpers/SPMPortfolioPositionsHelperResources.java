/*
 * Resolves the display labels for portfolio position attributes once, at construction, and caches
 * them in a map keyed by attribute constant. Some labels are templates filled with either the main
 * currency or the position currency. getLabel only reads that map, so strings stay as they were
 * when the object was built, even if the configuration changes later.
 */
package lu.cyvanex.spm.core.utils.helpers;

import android.content.res.Resources;

import java.util.HashMap;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.data.domain.trading.portfolios.SPMPortfolioPositionsAttribute;

/*
* Cette classe permet de charger les libellés
* */
public class SPMPortfolioPositionsHelperResources {
    /**
     * Kept only so initResourcesLabels can read the strings; it is set only when the constructor
     * guard passes.
     */
    private Resources resAccess;
    /**
     * Main reference currency, substituted into the market-value and P&L templates for
     * reference-currency columns.
     */
    private String currency;
    /**
     * Currency of the position itself, used for the position-currency variants of the same labels.
     */
    private String posCurrency;

    /**
     * Keyed by int constants from SPMPortfolioPositionsAttribute. It stays null if the constructor
     * guard fails.
     */
    private HashMap<Integer, String> resourcesLabelsMapping;

    /**
     * The map is built only when both resources and main currency are non-null. Otherwise it stays
     * null, and getLabel then throws a NullPointerException. A null position currency does not
     * stop construction.
     */
    public SPMPortfolioPositionsHelperResources(Resources resResources, String mainCurrency, String portfolioPosCurrency) {

        if (resResources != null && mainCurrency != null) {
            resAccess = resResources;
            currency = mainCurrency;
            posCurrency = portfolioPosCurrency;
            initResourcesLabels();
        }
    }

    /**
     * Called only from the constructor, after the fields it reads are set. Each put with the same
     * key would replace the earlier label.
     */
    private void initResourcesLabels() {
        resourcesLabelsMapping = new HashMap<>();

        resourcesLabelsMapping.put(SPMPortfolioPositionsAttribute.CURR, resAccess.getString(R.string.portfolio_label_cur_smart));
        resourcesLabelsMapping.put(SPMPortfolioPositionsAttribute.INST_NAME, resAccess.getString(R.string.portfolio_label_instrument_name_smart));
        resourcesLabelsMapping.put(SPMPortfolioPositionsAttribute.INVESTAMOUNT_AMOUNT_NUMBER, resAccess.getString(R.string.portfolio_label_invested_amount_smart));
        resourcesLabelsMapping.put(SPMPortfolioPositionsAttribute.ACTUALPRICE_AMOUNT_NUMBER, resAccess.getString(R.string.portfolio_label_actual_price_smart));
        resourcesLabelsMapping.put(SPMPortfolioPositionsAttribute.AMOUNTSOLD_AMOUNT_NUMBER, resAccess.getString(R.string.portfolio_label_amount_solde_smart));
        resourcesLabelsMapping.put(SPMPortfolioPositionsAttribute.FORWARDRATE, resAccess.getString(R.string.portfolio_label_forward_rate_smart));
        resourcesLabelsMapping.put(SPMPortfolioPositionsAttribute.PRODUCT, resAccess.getString(R.string.portfolio_label_product));
        resourcesLabelsMapping.put(SPMPortfolioPositionsAttribute.INST_ISIN, resAccess.getString(R.string.portfolio_ptf_detail_code_isin));
        resourcesLabelsMapping.put(SPMPortfolioPositionsAttribute.INST_ACC_REF, resAccess.getString(R.string.portfolio_label_account_number));
        // Category gets a literal dash rather than a localized string. BEGINDATE below does the
        // same.
        resourcesLabelsMapping.put(SPMPortfolioPositionsAttribute.CAT, "-");
        resourcesLabelsMapping.put(SPMPortfolioPositionsAttribute.QUANTITY, resAccess.getString(R.string.generique_label_quantity));
        resourcesLabelsMapping.put(SPMPortfolioPositionsAttribute.AMOUNT, resAccess.getString(R.string.portfolio_label_amount));
        // Newlines are stripped so that a label written on two lines in resources shows on one
        // line. QUANTITY_NOMINAL below does the same.
        resourcesLabelsMapping.put(SPMPortfolioPositionsAttribute.QUANTITY_AMOUNT, resAccess.getString(R.string.portfolio_label_quantity_amount).replace("\n", ""));
        resourcesLabelsMapping.put(SPMPortfolioPositionsAttribute.QUANTITY_NOMINAL, resAccess.getString(R.string.portfolio_label_quantity_nominal).replace("\n", ""));
        resourcesLabelsMapping.put(SPMPortfolioPositionsAttribute.NOMINAL, resAccess.getString(R.string.portfolio_ptf_detail_nominal));
        resourcesLabelsMapping.put(SPMPortfolioPositionsAttribute.COSTPRICE_AMOUNT_NUMBER, resAccess.getString(R.string.portfolio_ptf_detail_cost_price));
        // All the *_CURR attributes share one generic currency label, and the *_PERC attributes
        // share one percent label.
        resourcesLabelsMapping.put(SPMPortfolioPositionsAttribute.COSTPRICE_AMOUNT_CURR, resAccess.getString(R.string.portfolio_label_cur));
        resourcesLabelsMapping.put(SPMPortfolioPositionsAttribute.COSTPRICE_PERC, resAccess.getString(R.string.portfolio_label_percent));
        // The same kind of template is filled with the main currency here and with the position
        // currency for the POSCUR key. For example, a main currency of "EUR" is inserted where the
        // template's format specifier sits.
        resourcesLabelsMapping.put(SPMPortfolioPositionsAttribute.MARKETVALUEINREFCUR_AMOUNT_NUMBER, String.format(resAccess.getString(R.string.portfolio_label_market_value_smart), currency));
        resourcesLabelsMapping.put(SPMPortfolioPositionsAttribute.MARKETVALUEINREFCUR_AMOUNT_CURR, resAccess.getString(R.string.portfolio_label_cur));
        resourcesLabelsMapping.put(SPMPortfolioPositionsAttribute.MARKETVALUEPERC, resAccess.getString(R.string.portfolio_label_percent));
        resourcesLabelsMapping.put(SPMPortfolioPositionsAttribute.MARKETVALUEINPOSCUR_AMOUNT_NUMBER, String.format(resAccess.getString(R.string.portfolio_label_market_value), posCurrency));
        resourcesLabelsMapping.put(SPMPortfolioPositionsAttribute.MARKETVALUEINPOSCUR_AMOUNT_CURR, resAccess.getString(R.string.portfolio_label_cur));
        resourcesLabelsMapping.put(SPMPortfolioPositionsAttribute.ACTUALPRICEINV_AMOUNT_NUMBER, resAccess.getString(R.string.portfolio_label_actual_price_inv));
        resourcesLabelsMapping.put(SPMPortfolioPositionsAttribute.CHANGE, resAccess.getString(R.string.portfolio_label_exch_rate));
        resourcesLabelsMapping.put(SPMPortfolioPositionsAttribute.ACTUALPRICE_AMOUNT_CURR, resAccess.getString(R.string.portfolio_label_cur));
        resourcesLabelsMapping.put(SPMPortfolioPositionsAttribute.ACTUALPRICE_PERC, resAccess.getString(R.string.portfolio_label_percent));
        // The same P&L template is used twice: once with the main currency and once, for the _POS_
        // key, with the position currency.
        resourcesLabelsMapping.put(SPMPortfolioPositionsAttribute.PANDLAMOUNT_AMOUNT_NUMBER, String.format(resAccess.getString(R.string.portfolio_label_p_l), currency));
        resourcesLabelsMapping.put(SPMPortfolioPositionsAttribute.PANDLAMOUNT_POS_AMOUNT_NUMBER, String.format(resAccess.getString(R.string.portfolio_label_p_l), posCurrency));
        resourcesLabelsMapping.put(SPMPortfolioPositionsAttribute.PANDL_PERC, resAccess.getString(R.string.portfolio_label_p_lpos));
        resourcesLabelsMapping.put(SPMPortfolioPositionsAttribute.PANDLAMOUNT_AMOUNT_CURR, resAccess.getString(R.string.portfolio_label_cur));
        // INTERSTRATE and ACCRUEDINTEREST_AMOUNT_NUMBER both show the accrued-interest label.
        resourcesLabelsMapping.put(SPMPortfolioPositionsAttribute.INTERSTRATE, resAccess.getString(R.string.portfolio_ptf_detail_accrued_interest));
        resourcesLabelsMapping.put(SPMPortfolioPositionsAttribute.ACCRUEDINTEREST_AMOUNT_NUMBER, resAccess.getString(R.string.portfolio_ptf_detail_accrued_interest));
        resourcesLabelsMapping.put(SPMPortfolioPositionsAttribute.ACCRUEDINTEREST_AMOUNT_CURR, resAccess.getString(R.string.portfolio_label_cur));
        resourcesLabelsMapping.put(SPMPortfolioPositionsAttribute.BEGINDATE, "-");
        resourcesLabelsMapping.put(SPMPortfolioPositionsAttribute.MATURITY, resAccess.getString(R.string.portfolio_label_maturity));
        resourcesLabelsMapping.put(SPMPortfolioPositionsAttribute.INTERESTRATE, resAccess.getString(R.string.portfolio_ptf_detail_interest_rate));
        resourcesLabelsMapping.put(SPMPortfolioPositionsAttribute.REGION, resAccess.getString(R.string.portfolio_ptf_detail_region));
        resourcesLabelsMapping.put(SPMPortfolioPositionsAttribute.RATING, resAccess.getString(R.string.portfolio_ptf_detail_rating));
        resourcesLabelsMapping.put(SPMPortfolioPositionsAttribute.DURATION, resAccess.getString(R.string.portfolio_ptf_detail_duration));
        resourcesLabelsMapping.put(SPMPortfolioPositionsAttribute.INDUSTRYSECTOR, resAccess.getString(R.string.infofin_LB_SELECTION_BONDS_SECTORS));
        resourcesLabelsMapping.put(SPMPortfolioPositionsAttribute.INVESTAMOUNT_AMOUNT_CURR, resAccess.getString(R.string.portfolio_label_cur));
        resourcesLabelsMapping.put(SPMPortfolioPositionsAttribute.AMOUNTSOLD_AMOUNT_CURR, resAccess.getString(R.string.portfolio_label_cur));
        resourcesLabelsMapping.put(SPMPortfolioPositionsAttribute.FORWARDRATEINV, resAccess.getString(R.string.portfolio_label_forward_rate_inv));
        resourcesLabelsMapping.put(SPMPortfolioPositionsAttribute.ACTUALPRICEINV_AMOUNT_CURR, resAccess.getString(R.string.portfolio_label_cur));
        resourcesLabelsMapping.put(SPMPortfolioPositionsAttribute.ACTUALPRICEINV_PERC, resAccess.getString(R.string.portfolio_label_percent));
        resourcesLabelsMapping.put(SPMPortfolioPositionsAttribute.BUYDATE, resAccess.getString(R.string.portfolio_label_buy_date));
        resourcesLabelsMapping.put(SPMPortfolioPositionsAttribute.YTM, resAccess.getString(R.string.portfolio_label_ytm));
        resourcesLabelsMapping.put(SPMPortfolioPositionsAttribute.EMITTER_NAME, resAccess.getString(R.string.portfolio_label_emitteur));
    }

    /**
     * The int is boxed for the lookup. Keys that were never put return null.
     */
    public String getLabel(int labelKey) {
        return resourcesLabelsMapping.get(labelKey);
    }
}
