package lu.cyvanex.spm.data.models.talvira.bean;

import java.util.Locale;

import lu.cyvanex.spm.data.models.SPMMainModelBusLine;

/**
 * Request body storing the user's rating of an insight.
 * id and type name the insight and start empty, so the caller must set them before sending.
 */
public class UpdateRatingBean {

    private String id = "";
    private String type = "";
    private String rating = "";
    private String lang = Locale.getDefault().getLanguage().toLowerCase();
    private String protocolVersion = "2.5";
    private String primaryContract = SPMMainModelBusLine.Companion.getInstance().getSelectPrimaryContractModel().getCurrentPrimaryContract().getPrimaryContractReference();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getLang() {
        return lang;
    }

    public String getProtocolVersion() {
        return protocolVersion;
    }

    public String getPrimaryContract() {
        return primaryContract;
    }
}
