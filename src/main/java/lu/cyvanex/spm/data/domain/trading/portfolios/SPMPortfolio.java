/*
 * Maps one portfolio read from JSON: its label, reference, total amount and nested instrument
 * lists. isSection returns true, so a portfolio acts as a section entry among SPMListItem rows,
 * with its instruments grouped beneath it.
 */
package lu.cyvanex.spm.data.domain.trading.portfolios;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lu.cyvanex.spm.data.domain.contracts.accounts.SPMAmount;
import lu.cyvanex.spm.data.domain.trading.instruments.SPMInstrumentsList;
import lu.cyvanex.spm.data.utils.lists.SPMListItem;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SPMPortfolio implements SPMListItem {

    /**
     * The JSON keys portfolioLabel, portfolioReference and portfolioAmount are mapped onto the
     * shorter field names label, reference and mntAmount.
     */
    @JsonProperty("portfolioLabel")
    private String label;

    @JsonProperty("portfolioReference")
    private String reference;

    @JsonProperty("portfolioAmount")
    private SPMAmount mntAmount;

    private List<SPMInstrumentsList> instrumentsList;

    public List<SPMInstrumentsList> getInstrumentsList() {
        return instrumentsList;
    }

    public void setInstrumentsList(List<SPMInstrumentsList> instrumentsList) {
        this.instrumentsList = instrumentsList;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getReference() {
        return reference;
    }

    /**
     * setRef and setMntValue write the reference and mntAmount fields even though their own names
     * differ from those fields.
     */
    public void setRef(String ref) {
        this.reference = ref;
    }

    public SPMAmount getMntValue() {
        return mntAmount;
    }

    public void setMntValue(SPMAmount mntValue) {
        this.mntAmount = mntValue;
    }

    @Override
    public boolean isSection() {
        return true;
    }
}
