/*
 * Holds the fields of a request whose type defaults to "initTalvira": protocol version "2.5", the
 * default locale's language and the current primary contract reference, each with a getter and
 * setter.
 */
package lu.cyvanex.spm.data.models.talvira.bean;

import java.util.Locale;

import lu.cyvanex.spm.data.models.SPMMainModelBusLine;

public class InitTalviraBean {

    private String lang = Locale.getDefault().getLanguage().toLowerCase();
    private String protocolVersion = "2.5";
    /**
     * Read once at construction from the bus-line singleton; a null anywhere in the chain makes
     * the constructor throw NullPointerException.
     */
    private String primaryContract = SPMMainModelBusLine.Companion.getInstance().getSelectPrimaryContractModel().getCurrentPrimaryContract().getPrimaryContractReference();
    private String  type = "initTalvira";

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
}
