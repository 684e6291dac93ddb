/*
 * Holds the fields of a request whose type defaults to "getInsights". Context, widget, device,
 * channel, auto-generate flag and protocol version have fixed defaults, while the language and
 * primary contract come from the environment when the object is created. Each field has a plain
 * getter and setter, so any default can be overridden after construction, and nothing checks the
 * values given.
 */
package lu.cyvanex.spm.data.models.talvira.bean;

import java.util.Locale;

import lu.cyvanex.spm.data.models.SPMMainModelBusLine;

public class InboxBean {

    private String type = "getInsights";
    private String ctxId = "dashboard";
    private String widgetType = "teaser-widget";
    private String deviceType = "android";
    private String channel = "android";
    /**
     * Kept as the string "true", not a boolean, and returned unchanged by its getter.
     */
    private String autoGenerate = "true";
    /**
     * Evaluated once per instance at construction from the shared bus-line singleton, so a bean
     * keeps the contract that was selected when it was built even if the selection changes later.
     * If any step of this call chain yields null, the constructor throws NullPointerException, so
     * a contract must be selected before a bean is created.
     */
    private String primaryContract = SPMMainModelBusLine.Companion.getInstance().getSelectPrimaryContractModel().getCurrentPrimaryContract().getPrimaryContractReference();
    /**
     * Language code of the JVM default locale at construction time; a French locale, for example,
     * gives "fr".
     */
    private String lang = Locale.getDefault().getLanguage().toLowerCase();
    private String protocolVersion = "2.5";
    private String userId = "B_1010";
    private String authToken = "B_1010";

    public String getUserId() {
        return userId;
    }

    public String getAuthToken() {
        return authToken;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCtxId() {
        return ctxId;
    }

    public void setCtxId(String ctxId) {
        this.ctxId = ctxId;
    }

    public String getAutoGenerate() {
        return autoGenerate;
    }

    public void setAutoGenerate(String autoGenerate) {
        this.autoGenerate = autoGenerate;
    }

    public String getPrimaryContract() {
        return primaryContract;
    }

    public void setPrimaryContract(String primaryContract) {
        this.primaryContract = primaryContract;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getProtocolVersion() {
        return protocolVersion;
    }

    public void setProtocolVersion(String protocolVersion) {
        this.protocolVersion = protocolVersion;
    }

    public String getWidgetType() {
        return widgetType;
    }

    public void setWidgetType(String widgetType) {
        this.widgetType = widgetType;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
