/*
 * Adds fields to the order reply for a deposit value, a list of warnings, a risk text and several
 * message and link strings. It inherits code, reason, reference and amount range from
 * SPMOrderResult, so a single Jackson read fills both levels.
 */
package lu.cyvanex.spm.data.models.trading;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * Repeats the ignore-unknown setting, so extra properties in the reply are dropped rather than
 * making the mapping of this subclass fail.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SPMOrderValidate extends SPMOrderResult {

    private String newSecuritiesDeposit;

    /**
     * Null when the reply has no warnings field, not an empty list, so code that loops over it
     * must check for null first.
     */
    private List<String> warnings;
    private String advertRisk;
    private String idmsLinkLabel;
    private String kiidMessage;
    private String kiidLink;
    private String suitabilityStatementMessage;
    private String suitabilityStatementPDF;


    public String getNewSecuritiesDeposit() {
        return newSecuritiesDeposit;
    }

    public void setNewSecuritiesDeposit(String newSecuritiesDeposit) {
        this.newSecuritiesDeposit = newSecuritiesDeposit;
    }

    public List<String> getWarnings() {
        return warnings;
    }

    public void setWarnings(List<String> warnings) {
        this.warnings = warnings;
    }

    public String getAdvertRisk() {
        return advertRisk;
    }

    public void setAdvertRisk(String advertRisk) {
        this.advertRisk = advertRisk;
    }

    public String getIdmsLinkLabel() {
        return idmsLinkLabel;
    }

    public void setIdmsLinkLabel(String idmsLinkLabel) {
        this.idmsLinkLabel = idmsLinkLabel;
    }

    public String getKiidMessage() {
        return kiidMessage;
    }

    public void setKiidMessage(String kiidMessage) {
        this.kiidMessage = kiidMessage;
    }

    public String getKiidLink() {
        return kiidLink;
    }

    public void setKiidLink(String kiidLink) {
        this.kiidLink = kiidLink;
    }

    public String getSuitabilityStatementMessage() {
        return suitabilityStatementMessage;
    }

    public void setSuitabilityStatementMessage(String suitabilityStatementMessage) {
        this.suitabilityStatementMessage = suitabilityStatementMessage;
    }

    public String getSuitabilityStatementPDF() {
        return suitabilityStatementPDF;
    }

    public void setSuitabilityStatementPDF(String suitabilityStatementPDF) {
        this.suitabilityStatementPDF = suitabilityStatementPDF;
    }

    @Override
    public String toString() {
        // Appends this class's fields after the parent's text, giving for example
        // SPMOrderResult{code='X', ...}, SPMOrderValidate{..., warnings=[A, B], ...}; the list
        // prints through its own toString.
        return super.toString() + ", SPMOrderValidate{" +
                ", newSecuritiesDeposit='" + newSecuritiesDeposit + '\'' +
                ", warnings=" + warnings +
                ", advertRisk='" + advertRisk + '\'' +
                ", idmsLinkLabel='" + idmsLinkLabel + '\'' +
                ", kiidMessage='" + kiidMessage + '\'' +
                ", kiidLink='" + kiidLink + '\'' +
                ", suitabilityStatementMessage='" + suitabilityStatementMessage + '\'' +
                ", suitabilityStatementPDF='" + suitabilityStatementPDF + '\'' +
                '}';
    }
}
