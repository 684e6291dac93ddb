package lu.cyvanex.spm.data.domain.trading.clientorder;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Body of api/orders/assetInformations and api/orders/assetCategory: the asset by ISIN and the
 * currency it is traded in.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SPMAssetInformationsRequest {

    private String isin;
    private String currency;

    public SPMAssetInformationsRequest() {
    }

    public String getIsin() {
        return isin;
    }

    public void setIsin(String isin) {
        this.isin = isin;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }
}
