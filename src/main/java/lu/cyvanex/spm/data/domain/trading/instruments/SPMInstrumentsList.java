package lu.cyvanex.spm.data.domain.trading.instruments;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

import lu.cyvanex.spm.data.domain.contracts.accounts.SPMAmount;
import lu.cyvanex.spm.data.utils.lists.SPMListItem;

/**
 * A family of instruments of a portfolio (e.g. bonds): its name, its total value and its
 * instruments. In the flattened instrument list it is the section header.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SPMInstrumentsList implements SPMListItem {

    private String name;
    private SPMAmount mntValue;
    private List<SPMInstrument> instrumentList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public SPMAmount getMntValue() {
        return mntValue;
    }

    public void setMntValue(SPMAmount mntValue) {
        this.mntValue = mntValue;
    }

    public List<SPMInstrument> getInstrumentList() {
        return instrumentList;
    }

    public void setInstrumentList(List<SPMInstrument> instrumentList) {
        this.instrumentList = instrumentList;
    }

    @Override
    public boolean isSection() {
        return true;
    }
}
