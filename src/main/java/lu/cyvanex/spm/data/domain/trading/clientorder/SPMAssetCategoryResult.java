package lu.cyvanex.spm.data.domain.trading.clientorder;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Answer of api/orders/assetCategory: the category of an asset, e.g. ACTION, OBLIGATION or FUND.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SPMAssetCategoryResult {

    private String category;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }
}
