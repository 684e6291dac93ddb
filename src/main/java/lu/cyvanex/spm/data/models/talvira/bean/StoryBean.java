/*
 * Holds the fields of a request for one item named by insightId. It uses the same dashboard
 * context, android device type, protocol version "2.5", locale language and primary contract
 * defaults as the inbox bean. type and insightId start as empty strings and stay that way unless
 * their setters are called.
 */
package lu.cyvanex.spm.data.models.talvira.bean;

import java.util.Locale;

import lu.cyvanex.spm.data.models.SPMMainModelBusLine;

public class StoryBean {

    private String type = "";
    private String insightId = "";
    private String lang = Locale.getDefault().getLanguage().toLowerCase();
    private String ctxId = "dashboard";
    private String deviceType = "android";
    private String protocolVersion = "2.5";
    /**
     * Snapshot of the selected primary contract taken at construction; changing the selection
     * afterwards does not update it, and a null in the chain throws NullPointerException from the
     * constructor.
     */
    private String primaryContract = SPMMainModelBusLine.Companion.getInstance().getSelectPrimaryContractModel().getCurrentPrimaryContract().getPrimaryContractReference();

    public String getPrimaryContract() {
        return primaryContract;
    }

    public void setPrimaryContract(String primaryContract) {
        this.primaryContract = primaryContract;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getInsightId() {
        return insightId;
    }

    public void setInsightId(String insightId) {
        this.insightId = insightId;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getCtxId() {
        return ctxId;
    }

    public void setCtxId(String ctxId) {
        this.ctxId = ctxId;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getProtocolVersion() {
        return protocolVersion;
    }

    public void setProtocolVersion(String protocolVersion) {
        this.protocolVersion = protocolVersion;
    }
}
