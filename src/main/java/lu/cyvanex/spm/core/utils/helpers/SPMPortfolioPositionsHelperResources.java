package lu.cyvanex.spm.core.utils.helpers;

import android.content.res.Resources;

import java.util.HashMap;

import lu.cyvanex.spm.core.R;

/*
* Cette classe permet de charger les libellés
* */
public class SPMPortfolioPositionsHelperResources {
    /**
     * Builds, once at construction, a map from integer column codes to localized position labels.
     */
    private Resources resAccess;
    private String currency;
    private String posCurrency;

    private HashMap<Integer, String> resourcesLabelsMapping;

    public SPMPortfolioPositionsHelperResources(Resources resResources, String mainCurrency, String portfolioPosCurrency) {

        // If resResources or mainCurrency is null, no field is set and the label map is never
        // built.
        if (resResources != null && mainCurrency != null) {
            resAccess = resResources;
            currency = mainCurrency;
            posCurrency = portfolioPosCurrency;
            initResourcesLabels();
        }
    }

    private void initResourcesLabels() {
        // Keys must stay distinct: a repeated put would silently replace the earlier label.
        // Several codes share one label, such as the currency and percent labels.
        resourcesLabelsMapping = new HashMap<>();

        resourcesLabelsMapping.put(30, resAccess.getString(R.string.portfolio_label_cur_smart));
        resourcesLabelsMapping.put(10, resAccess.getString(R.string.portfolio_label_instrument_name_smart));
        resourcesLabelsMapping.put(200, resAccess.getString(R.string.portfolio_label_invested_amount_smart));
        resourcesLabelsMapping.put(900, resAccess.getString(R.string.portfolio_label_actual_price_smart));
        resourcesLabelsMapping.put(210, resAccess.getString(R.string.portfolio_label_amount_solde_smart));
        resourcesLabelsMapping.put(220, resAccess.getString(R.string.portfolio_label_forward_rate_smart));
        resourcesLabelsMapping.put(10000, resAccess.getString(R.string.portfolio_label_product));
        resourcesLabelsMapping.put(11, resAccess.getString(R.string.portfolio_ptf_detail_code_isin));
        resourcesLabelsMapping.put(12, resAccess.getString(R.string.portfolio_label_account_number));
        // Codes 20 and 130 show a literal dash rather than a resource string.
        resourcesLabelsMapping.put(20, "-");
        resourcesLabelsMapping.put(40, resAccess.getString(R.string.generique_label_quantity));
        resourcesLabelsMapping.put(40000, resAccess.getString(R.string.portfolio_label_amount));
        // Line breaks are stripped from these two labels so each reads as a single line.
        resourcesLabelsMapping.put(40001, resAccess.getString(R.string.portfolio_label_quantity_amount).replace("\n", ""));
        resourcesLabelsMapping.put(40002, resAccess.getString(R.string.portfolio_label_quantity_nominal).replace("\n", ""));
        resourcesLabelsMapping.put(40003, resAccess.getString(R.string.portfolio_ptf_detail_nominal));
        resourcesLabelsMapping.put(500, resAccess.getString(R.string.portfolio_ptf_detail_cost_price));
        resourcesLabelsMapping.put(501, resAccess.getString(R.string.portfolio_label_cur));
        resourcesLabelsMapping.put(51, resAccess.getString(R.string.portfolio_label_percent));
        // Codes 60 and 100 use the main currency, while 80 and 102 use the position currency.
        // Changing either currency needs a new instance.
        resourcesLabelsMapping.put(60, String.format(resAccess.getString(R.string.portfolio_label_market_value_smart), currency));
        resourcesLabelsMapping.put(61, resAccess.getString(R.string.portfolio_label_cur));
        resourcesLabelsMapping.put(70, resAccess.getString(R.string.portfolio_label_percent));
        resourcesLabelsMapping.put(80, String.format(resAccess.getString(R.string.portfolio_label_market_value), posCurrency));
        resourcesLabelsMapping.put(81, resAccess.getString(R.string.portfolio_label_cur));
        resourcesLabelsMapping.put(2040, resAccess.getString(R.string.portfolio_label_actual_price_inv));
        resourcesLabelsMapping.put(900000, resAccess.getString(R.string.portfolio_label_exch_rate));
        resourcesLabelsMapping.put(901, resAccess.getString(R.string.portfolio_label_cur));
        resourcesLabelsMapping.put(91, resAccess.getString(R.string.portfolio_label_percent));
        resourcesLabelsMapping.put(100, String.format(resAccess.getString(R.string.portfolio_label_p_l), currency));
        resourcesLabelsMapping.put(102, String.format(resAccess.getString(R.string.portfolio_label_p_l), posCurrency));
        resourcesLabelsMapping.put(103, resAccess.getString(R.string.portfolio_label_p_lpos));
        resourcesLabelsMapping.put(101, resAccess.getString(R.string.portfolio_label_cur));
        resourcesLabelsMapping.put(110, resAccess.getString(R.string.portfolio_ptf_detail_accrued_interest));
        resourcesLabelsMapping.put(120, resAccess.getString(R.string.portfolio_ptf_detail_accrued_interest));
        resourcesLabelsMapping.put(121, resAccess.getString(R.string.portfolio_label_cur));
        resourcesLabelsMapping.put(130, "-");
        resourcesLabelsMapping.put(140, resAccess.getString(R.string.portfolio_label_maturity));
        resourcesLabelsMapping.put(150, resAccess.getString(R.string.portfolio_ptf_detail_interest_rate));
        resourcesLabelsMapping.put(160, resAccess.getString(R.string.portfolio_ptf_detail_region));
        resourcesLabelsMapping.put(170, resAccess.getString(R.string.portfolio_ptf_detail_rating));
        resourcesLabelsMapping.put(180, resAccess.getString(R.string.portfolio_ptf_detail_duration));
        resourcesLabelsMapping.put(190, resAccess.getString(R.string.infofin_LB_SELECTION_BONDS_SECTORS));
        resourcesLabelsMapping.put(201, resAccess.getString(R.string.portfolio_label_cur));
        resourcesLabelsMapping.put(211, resAccess.getString(R.string.portfolio_label_cur));
        resourcesLabelsMapping.put(230, resAccess.getString(R.string.portfolio_label_forward_rate_inv));
        resourcesLabelsMapping.put(2041, resAccess.getString(R.string.portfolio_label_cur));
        resourcesLabelsMapping.put(241, resAccess.getString(R.string.portfolio_label_percent));
        resourcesLabelsMapping.put(250, resAccess.getString(R.string.portfolio_label_buy_date));
        resourcesLabelsMapping.put(260, resAccess.getString(R.string.portfolio_label_ytm));
        resourcesLabelsMapping.put(261, resAccess.getString(R.string.portfolio_label_emitteur));
    }

    /**
     * Returns null for any code not put in the map above.
     */
    public String getLabel(int labelKey) {
        return resourcesLabelsMapping.get(labelKey);
    }
}
